/* Stand-in for the ad service SDK: it shows no ads. Only the members that the app calls. */
package com.inappertising.ads.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Writes each event to the log instead of sending it. */
public final class EventTracker {

    public enum Event { CONVERSION }

    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void sendEvent(String name, Map<String, String> params) {
        Log.i(TAG, "event " + name + " " + params);
    }

    public void sendEvent(Event event, Map<String, String> params) {
        sendEvent(event.name(), params);
    }

    public void activityStart(Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }
}
