/* Stand-in for the ad service SDK: it shows no ads. Only the members that the app calls. */
package com.inappertising.ads.video.ads;

import android.app.Activity;
import android.util.Log;

import com.inappertising.ads.core.model.AdParameters;

/** Never has a video: show only logs that none was shown. */
public final class VideoAds {

    private static final VideoAds INSTANCE = new VideoAds();

    public static VideoAds get() {
        return INSTANCE;
    }

    public void onStart(AdParameters parameters, Activity activity) {
    }

    public void show() {
        Log.i("VideoAds", "show: no video");
    }

    public void onStop() {
    }
}
