// Stand-in for a banner ad service: load() shows a placeholder banner, a solid bar with the word
// "Ad", in the container. No ad network is asked.
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public class BannerAds {
    public BaseAdView admobView;
    /** Stays null: it needs a facebook id, and none is set. */
    public AdView facebookView;
    private final Activity activity;
    private final RelativeLayout container;

    public BannerAds(Activity activity, AdConfig config, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void load() {
        admobView = new BaseAdView(activity);
        admobView.setText("Ad");
        admobView.setGravity(Gravity.CENTER);
        admobView.setTextColor(Color.WHITE);
        admobView.setBackgroundColor(0xFF455A64);
        admobView.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        container.addView(admobView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
