/* Stand-in for the ad service SDK: it shows no ads. Only the members that the app calls. */
package com.inappertising.ads;

import android.app.Activity;

public final class SDKManager {

    public static void init(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }
}
