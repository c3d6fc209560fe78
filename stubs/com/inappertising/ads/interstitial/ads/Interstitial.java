/* Stand-in for the ad service SDK: it shows no ads. Only the members that the app calls. */
package com.inappertising.ads.interstitial.ads;

import android.content.Context;
import android.util.Log;

import com.inappertising.ads.core.model.AdParameters;

/** Never has an ad: showAd tells the listener that loading failed. */
public class Interstitial {

    public interface InterstitialListener {
        void onAdReady(Interstitial interstitial);

        void onAdReadyFailed(Interstitial interstitial);

        void onAdLoaded(Interstitial interstitial);

        void onAdLoadFailed(Interstitial interstitial);
    }

    private InterstitialListener listener;

    public Interstitial(Context context, AdParameters parameters) {
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        Log.i("Interstitial", "showAd: no ad");
        if (listener != null) {
            listener.onAdLoadFailed(this);
        }
    }
}
