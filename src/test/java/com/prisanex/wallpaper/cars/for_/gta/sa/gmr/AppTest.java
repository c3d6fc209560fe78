/*
 * Base class for Robolectric screen tests. After each test it tears down the image loader
 * singleton and the database helper. It also offers helpers to wait for background work and to
 * find views in an activity's window.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.ActionMenuView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.factory.HelperFactory;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What every screen test shares: the loader and the database helper outlive the test's
 * Application, so both are let go after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void release() {
        ImageLoader.getInstance().destroy();
        HelperFactory.releaseHelper();
    }

    /** Idles the main looper until the condition holds, as background work reaches it. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Runs at most 500 rounds, each a 10 ms sleep plus a main-looper idle, about five seconds
        // before the final assert fails. Sleeping lets background threads run, and idling delivers
        // what they post to the main thread.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** The action bar's menu, once the activity has created it. */
    protected static Menu menu(Activity activity) {
        return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
    }

    /** The first view below root of the given class. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first, checking root before its children; it returns null when nothing
        // matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
