/*
 * Keeps one process-wide DatabaseHelper in a static field. setHelper must run before getHelper,
 * which gives null until then, and releaseHelper drops it again.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.factory;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.DatabaseHelper;

/**
 * Holds the one DatabaseHelper of the process.
 */
public class HelperFactory {
    private static DatabaseHelper databaseHelper;

    public static DatabaseHelper getHelper() {
        return databaseHelper;
    }

    public static void setHelper(Context context) {
        // OpenHelperManager counts each get, so every setHelper needs a matching releaseHelper.
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    public static void releaseHelper() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
    }
}
