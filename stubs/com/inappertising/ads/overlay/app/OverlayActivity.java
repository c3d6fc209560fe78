/* Stand-in for the ad service SDK: it shows no ads. Only the members that the app calls. */
package com.inappertising.ads.overlay.app;

import android.app.Activity;
import android.os.Bundle;

/** Shows nothing and finishes. */
public class OverlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
