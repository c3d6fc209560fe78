/*
 * Puts a logging step in front of the default uncaught-exception handler. attach records the
 * current activity's simple class name in a static field. It installs the handler only when the
 * current default isn't already one, so repeated attaches never stack. On a crash the handler
 * logs, then forwards to whatever handler was the default at install time.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils;

import android.app.Activity;
import android.util.Log;

/**
 * Logs every uncaught exception with its stack trace and the last screen attached, then hands it
 * on to the handler that was installed before.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashReportHandler";
    /**
     * Static, so the single installed handler sees the screen named by the latest attach; it is
     * empty until the first attach.
     */
    private static String screen = "";
    private final Thread.UncaughtExceptionHandler previous;

    private CrashReportHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /**
     * Installs the handler once per process; later calls only note the screen.
     */
    public static void attach(Activity activity) {
        screen = activity.getClass().getSimpleName();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashReportHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Crash in " + screen + " on thread " + thread.getName(), throwable);
        // With no earlier handler, the throwable is only logged here.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
