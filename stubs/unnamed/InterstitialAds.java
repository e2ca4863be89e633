// Stand-in for an interstitial ad service: showDebug() shows a placeholder ad dialog whose Close
// tells the listener; show() has no ad to show and tells it at once. No ad network is asked.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.facebook.ads.InterstitialAd;

public class InterstitialAds {
    public final AdConfig config;
    public InterstitialListener listener;
    /** Stays null: it needs a facebook id, and none is set. */
    public InterstitialAd facebookInterstitial;
    private final Activity activity;

    public InterstitialAds(Activity activity, AdConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void load() {
        // The placeholder needs nothing loaded.
    }

    public void showDebug() {
        new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Test ad")
                .setCancelable(false)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdClosed();
                    }
                })
                .show();
    }

    public void show() {
        listener.onAdClosed();
    }
}
