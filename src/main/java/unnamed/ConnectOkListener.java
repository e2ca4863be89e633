package unnamed;

import android.content.DialogInterface;

import com.selralio.roclicker.freerobux.MainActivity2;

/**
 * OK of the "Successful connection" dialog: closes it.
 */
public class ConnectOkListener implements DialogInterface.OnClickListener {
    public ConnectOkListener(MainActivity2 activity) {
        // The dialog to close comes with the click, so the activity is not needed.
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
