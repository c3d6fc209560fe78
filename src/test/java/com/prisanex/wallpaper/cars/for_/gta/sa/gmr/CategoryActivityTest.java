/*
 * Drives CategoryActivity through Robolectric. It covers the category grid and title, the counting
 * of starts with the event and ad logs that follow them, the back path through the overlay screen,
 * and the crash handler's log-and-forward behaviour. Each test builds fresh activities.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.inappertising.ads.overlay.app.OverlayActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.CategoryActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters.CategoryGridViewAdapter;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters.FavoriteGalleryGridViewAdapter;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.CrashReportHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class CategoryActivityTest extends AppTest {

    @Test
    public void startScreenShowsOneCellPerCategory() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // Waits until all three cells exist and the last one's image is set, since the loader
        // fills images in the background.
        idleUntil(() -> grid.getChildCount() == 3
                && ((ImageView) grid.getChildAt(2).findViewById(R.id.image)).getDrawable() != null);
        String[] descriptions = {"Classic cars", "Muscle cars", "Sport cars"};
        // Cells are expected in this order, each with the number of images its category holds.
        int[] counts = {2, 3, 2};
        for (int i = 0; i < 3; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(descriptions[i], ((TextView) cell.findViewById(R.id.textCategory)).getText().toString());
            assertEquals("Total: " + counts[i], ((TextView) cell.findViewById(R.id.textCountCategory)).getText().toString());
        }
        TextView title = (TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.title);
        assertEquals("Categories", title.getText().toString());
    }

    @Test
    public void everyThirdStartSendsAConversionAndShowsTheAdKindsInTurn() {
        // Seven full lifecycles, each including a recreate. The expected trace has exactly open_0
        // to open_6, one per build.
        for (int i = 0; i < 7; i++) {
            Robolectric.buildActivity(CategoryActivity.class).setup().recreate().pause().stop().destroy(); // a rotation is no start
        }
        List<String> seen = new ArrayList<>();
        // Merges the event names from "EventTracker" lines that start with "event " and the tag of
        // each ad log into one ordered trace.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("EventTracker") && item.msg.startsWith("event ")) {
                seen.add(item.msg.split(" ")[1]);
            } else if (item.tag.equals("VideoAds") || item.tag.equals("Interstitial")) {
                seen.add(item.tag);
            }
        }
        // After open_2 and open_5, that is after every third start, a CONVERSION event follows and
        // an ad shows: first a video, then an interstitial.
        assertEquals("[open_0, open_1, open_2, CONVERSION, VideoAds, open_3, open_4, open_5,"
                + " CONVERSION, Interstitial, open_6]", seen.toString());
    }

    @Test
    public void backLeavesThroughTheOverlayAndTheNextStartShowsCategories() {
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).setup();
        CategoryActivity activity = controller.get();
        // Switches this activity to favourites. The next fresh activity must still start on
        // categories, so the choice is not carried over.
        menu(activity).performIdentifierAction(R.id.action, 0);
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        assertTrue(grid.getAdapter() instanceof FavoriteGalleryGridViewAdapter);
        controller.pause().stop().destroy();

        activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        grid = (GridView) activity.findViewById(R.id.gridView);
        assertTrue(grid.getAdapter() instanceof CategoryGridViewAdapter);
        // Back from the category grid must launch the overlay activity and finish this one.
        activity.onBackPressed();
        assertEquals(OverlayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void crashHandlerLogsOnceAndHandsOn() {
        // The default handler is process-wide, so the earlier one is saved here and restored in
        // finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> handedOn = new ArrayList<>();
        // Installed before the activity is built, so this recording handler becomes the one
        // CrashReportHandler forwards to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        try {
            CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
            // Whether or not setup already attached, exactly one log line and one forward must
            // follow, so a second attach must not wrap the handler again.
            CrashReportHandler.attach(activity);
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(1, handedOn.size());
            assertSame(crash, handedOn.get(0));
            List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("CrashReportHandler");
            assertEquals(1, logged.size());
            assertSame(crash, logged.get(0).throwable);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
