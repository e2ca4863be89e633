package unnamed;

import android.view.View;

import com.selralio.roclicker.freerobux.MainActivity2;

/**
 * OK of the "too many connections" dialog: closes it and clears the saved time, so that the next
 * start opens the form fresh.
 */
public class RetryOkListener implements View.OnClickListener {
    private final MainActivity2 activity;

    public RetryOkListener(MainActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
        Utils.putLong(activity.getApplicationContext(), "time", 0);
    }
}
