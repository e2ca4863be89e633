// Stand-in for the ad SDK's manager behind a banner: it only logs what it is told.
package unnamed;

import android.util.Log;

public class AdManager {
    private static final String TAG = "AdManager";

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
