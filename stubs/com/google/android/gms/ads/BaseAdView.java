// Stand-in for the ad SDK's banner view: a plain text view that BannerAds shows as a placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import unnamed.AdViewDelegate;

public class BaseAdView extends TextView {
    public final AdViewDelegate b = new AdViewDelegate();

    public BaseAdView(Context context) {
        super(context);
    }
}
