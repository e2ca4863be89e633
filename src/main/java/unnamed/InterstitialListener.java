package unnamed;

import com.selralio.roclicker.freerobux.MainActivity2;

/**
 * Told when the interstitial ad closes. The calculate click returns right after showing the ad, so
 * this drops the ad and clicks calculate again, which then runs the calculation written after it.
 */
public class InterstitialListener {
    private final MainActivity2 activity;

    public InterstitialListener(MainActivity2 activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        activity.interstitialAds = null;
        activity.hackButton.performClick();
    }
}
