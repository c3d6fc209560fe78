/*
 * Serves as the base for the app's screens and wires in the ad SDK. Every setContentView call also
 * loads a banner into the view with id banner1, so each subclass layout needs that view. The
 * banner, interstitial and video requests are built from the same string resources and differ
 * mainly in placement key. The banner and the video singleton are torn down in onDestroy. onStart
 * and onStop report the activity to the event tracker, and rateUsCall opens a given URI with a
 * view intent.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;

import com.inappertising.ads.analytics.EventTracker;
import com.inappertising.ads.banners.widget.BannerView;
import com.inappertising.ads.core.model.AdParameters;
import com.inappertising.ads.core.model.AdParametersBuilder;
import com.inappertising.ads.core.model.AdSize;
import com.inappertising.ads.interstitial.ads.Interstitial;
import com.inappertising.ads.overlay.app.OverlayActivity;
import com.inappertising.ads.video.ads.VideoAds;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.R;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.interfaces.IResourceManager;

public class BaseActivity extends ActionBarActivity implements Interstitial.InterstitialListener, IResourceManager {

    /**
     * Set by initBanner. It stays null if setContentView was never called, which is why onDestroy
     * checks it.
     */
    private BannerView bannerView;

    public void setContentView(int res) {
        super.setContentView(res);
        initBanner();
    }

    /**
     * All four interstitial callbacks are empty, so showInterstitial gets no feedback on whether
     * an ad appeared.
     */
    @Override
    public void onAdReady(Interstitial interstitial) {

    }

    @Override
    public void onAdReadyFailed(Interstitial interstitial) {

    }

    @Override
    public void onAdLoaded(Interstitial interstitial) {

    }

    @Override
    public void onAdLoadFailed(Interstitial interstitial) {

    }

    public void showInterstitial() {
        Interstitial interstitial = new Interstitial(this, getAdParameters());
        interstitial.setListener(this);
        interstitial.showAd();
    }

    /**
     * Uses the placement_i key where the banner uses placement; every other field matches
     * initBanner.
     */
    private AdParameters getAdParameters() {
        AdParametersBuilder adParametersBuilder = AdParametersBuilder.createTypicalBuilder(this)
                .setAppKey(getString(R.string.app_key))
                .setPlacementKey(getString(R.string.placement_i))
                .setPublisherId(getString(R.string.user_id))
                .setAffId(getString(R.string.aff_id))
                .setMarket(getString(R.string.market))
                .setSize(AdSize.SMART_BANNER)
                .setCreatedDate(getString(R.string.created_date));
        return adParametersBuilder.build();
    }

    /**
     * The placement key here is a fixed literal, not a resource. The VideoAds singleton is started
     * and shown at once, and its onStop is called in onDestroy.
     */
    public void launchVideo() {
        AdParameters params = AdParametersBuilder.createTypicalBuilder(this)
                .setAppKey(getString(R.string.app_key))
                .setPlacementKey("vr_game")
                .setPublisherId(getString(R.string.user_id))
                .setAffId(getString(R.string.aff_id))
                .setMarket(getString(R.string.market))
                .setSize(AdSize.SMART_BANNER)
                .setCreatedDate(getString(R.string.created_date))
                .build();
        VideoAds.get().onStart(params, this);
        VideoAds.get().show();
    }

    /**
     * Finishing right after the start removes this activity from the back stack, leaving the
     * overlay on top.
     */
    public void showOverlay() {
        Intent intent = new Intent(this, OverlayActivity.class);
        startActivity(intent);
        finish();
    }

    public void onStart() {
        super.onStart();
        EventTracker.getInstance(getApplicationContext()).activityStart(this);
    }

    public void onStop() {
        EventTracker.getInstance(getApplicationContext()).activityStop(this);
        super.onStop();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    private void initBanner() {
        AdParametersBuilder builder = AdParametersBuilder.createTypicalBuilder(this)
                .setAppKey(getString(R.string.app_key))
                .setPlacementKey(getString(R.string.placement))
                .setPublisherId(getString(R.string.user_id))
                .setAffId(getString(R.string.aff_id))
                .setMarket(getString(R.string.market))
                .setCreatedDate(getString(R.string.created_date))
                .setSize(AdSize.SMART_BANNER);
        // If the layout has no view with id banner1, findViewById returns null and loadAd then
        // throws NullPointerException.
        bannerView = (BannerView) findViewById(R.id.banner1);
        bannerView.loadAd(builder.build());
    }

    protected void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
        VideoAds.get().onStop();
    }

    @Override
    public void rateUsCall(String message) {
        // A null or empty message is ignored. Otherwise it is parsed as a URI and passed to
        // whichever app handles ACTION_VIEW; for example, an http URL opens in a browser.
        if (!TextUtils.isEmpty(message)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(message));
            startActivity(intent);
        }
    }
}
