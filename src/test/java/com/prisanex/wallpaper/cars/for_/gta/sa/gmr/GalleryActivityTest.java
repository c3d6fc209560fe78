/*
 * Checks that a category cell opens that category's image grid. It also checks that the image
 * viewer keeps its pager, thumbnail strip and stored index equal after a page change, a tap on the
 * strip and a click on the image already shown. The static helpers are shared with FavoritesTest.
 * Each tap reads the intent the current screen started and builds the next screen from it, so
 * extras pass along as in the app.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.CategoryActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.GalleryActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.GalleryImageActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.SharedPreferencesFile;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

public class GalleryActivityTest extends AppTest {

    /** Taps the cell at index of the grid's first screen and starts the screen it asks for. */
    static <T extends Activity> ActivityController<T> tapCell(Activity from, int gridId, int index, int cellId, Class<T> next) throws Exception {
        final GridView grid = (GridView) from.findViewById(gridId);
        // getChildAt counts only laid-out children from the first visible one, so index must fall
        // on the grid's first screen; the wait ends once that many cells exist.
        idleUntil(() -> grid.getChildCount() > index);
        grid.getChildAt(index).findViewById(cellId).performClick();
        // In Robolectric the click only records the start request. The next screen is built here
        // from that intent, after the class it names is checked.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup();
    }

    /**
     * Chains two taps: a category cell opens GalleryActivity, then an image cell opens the viewer
     * at that image.
     */
    static GalleryImageActivity openViewer(int category, int image) throws Exception {
        CategoryActivity start = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        GalleryActivity gallery = tapCell(start, R.id.gridView, category, R.id.grid_color_selector, GalleryActivity.class).get();
        return tapCell(gallery, R.id.gridView_gallery, image, R.id.grid_color_selector_gallery, GalleryImageActivity.class).get();
    }

    @Test
    public void categoryOpensItsImagesAndTheViewerKeepsPagerAndStripInStep() throws Exception {
        CategoryActivity start = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        GalleryActivity gallery = tapCell(start, R.id.gridView, 1, R.id.grid_color_selector, GalleryActivity.class).get();
        TextView title = (TextView) gallery.getSupportActionBar().getCustomView().findViewById(R.id.title);
        // Cell 1 of the start grid is the category titled Muscle cars, which has three images.
        assertEquals("Muscle cars", title.getText().toString());
        final GridView cells = (GridView) gallery.findViewById(R.id.gridView_gallery);
        idleUntil(() -> cells.getChildCount() == 3);

        GalleryImageActivity viewer = tapCell(gallery, R.id.gridView_gallery, 1, R.id.grid_color_selector_gallery,
                GalleryImageActivity.class).get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.image_view_pager);
        Gallery strip = (Gallery) viewer.findViewById(R.id.gallery1);
        SharedPreferencesFile prefs = new SharedPreferencesFile(viewer);
        assertInStep(1, pager, strip, prefs);

        pager.setCurrentItem(2, true); // as a swipe ends
        assertInStep(2, pager, strip, prefs);
        // Runs what the smooth scroll left queued before the strip is touched.
        shadowOf(Looper.getMainLooper()).idle();

        // A tap at the centre of strip item 1, down and then up 50 ms later, so the strip handles
        // it through its own touch code rather than through performItemClick.
        View tapped = strip.getChildAt(1 - strip.getFirstVisiblePosition());
        long now = SystemClock.uptimeMillis();
        float x = tapped.getLeft() + tapped.getWidth() / 2f;
        float y = tapped.getTop() + tapped.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Each pass advances the clock by one 16 ms frame and runs one queued task. It stops once
        // item 1 is selected or after 300 passes, about 4.8 s of clock time.
        for (int i = 0; i < 300 && strip.getSelectedItemPosition() != 1; i++) { // the strip scrolls
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertInStep(1, pager, strip, prefs);

        // Clicking the item already selected must leave all three in step; the pager then still
        // moves the strip and the index to 2.
        strip.performItemClick(strip.getSelectedView(), 1, 1); // the image already shown
        pager.setCurrentItem(2, true);
        assertInStep(2, pager, strip, prefs);
    }

    /**
     * The index must agree in three places: the pager page, the strip selection and the value
     * stored in preferences.
     */
    private static void assertInStep(int index, ViewPager pager, Gallery strip, SharedPreferencesFile prefs) {
        assertEquals(index, pager.getCurrentItem());
        assertEquals(index, strip.getSelectedItemPosition());
        assertEquals(index, prefs.getNumberImage());
    }
}
