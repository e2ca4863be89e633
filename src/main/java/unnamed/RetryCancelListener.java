package unnamed;

import android.view.View;

import com.selralio.roclicker.freerobux.MainActivity2;

/**
 * Cancel of the "too many connections" dialog: closes it.
 */
public class RetryCancelListener implements View.OnClickListener {
    private final MainActivity2 activity;

    public RetryCancelListener(MainActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
