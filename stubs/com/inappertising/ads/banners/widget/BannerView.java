/* Stand-in for the ad service SDK: it shows no ads. Only the members that the app calls. */
package com.inappertising.ads.banners.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.inappertising.ads.core.model.AdParameters;

/** Stays empty. */
public class BannerView extends FrameLayout {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdParameters parameters) {
    }

    public void destroy() {
    }
}
