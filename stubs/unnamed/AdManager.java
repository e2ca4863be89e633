// Stand-in for the ad SDK's manager behind a banner: a remote service in the SDK, so each call
// can throw RemoteException. It only logs what it is told.
package unnamed;

import android.os.RemoteException;
import android.util.Log;

public class AdManager {
    private static final String TAG = "AdManager";

    public void pause() throws RemoteException {
        Log.i(TAG, "pause");
    }

    public void resume() throws RemoteException {
        Log.i(TAG, "resume");
    }

    public void destroy() throws RemoteException {
        Log.i(TAG, "destroy");
    }
}
