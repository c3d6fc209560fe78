/* Stand-in for the ad service SDK: it shows no ads. Only the members that the app calls. */
package com.inappertising.ads.core.model;

import android.content.Context;

/** Takes the values and drops them: no ad is ever requested. */
public final class AdParametersBuilder {

    public static AdParametersBuilder createTypicalBuilder(Context context) {
        return new AdParametersBuilder();
    }

    public AdParametersBuilder setAppKey(String value) {
        return this;
    }

    public AdParametersBuilder setPlacementKey(String value) {
        return this;
    }

    public AdParametersBuilder setPublisherId(String value) {
        return this;
    }

    public AdParametersBuilder setAffId(String value) {
        return this;
    }

    public AdParametersBuilder setMarket(String value) {
        return this;
    }

    public AdParametersBuilder setCreatedDate(String value) {
        return this;
    }

    public AdParametersBuilder setSize(AdSize size) {
        return this;
    }

    public AdParameters build() {
        return new AdParameters();
    }
}
