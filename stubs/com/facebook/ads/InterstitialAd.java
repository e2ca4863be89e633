// Stand-in for the facebook interstitial ad; without a facebook id none is made.
package com.facebook.ads;

public class InterstitialAd {
    public void destroy() {
    }
}
