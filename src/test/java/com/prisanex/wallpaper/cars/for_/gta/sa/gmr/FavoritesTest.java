/*
 * Drives the favourites flow through one test in a fixed order. It likes two images in the viewer
 * and checks the favourites grid on the start screen and the favourites viewer opened from it. It
 * then checks the stored index across a recreate, back navigation, and the empty state once every
 * favourite is removed. Each step relies on what the earlier ones persisted.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.CategoryActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.FavoriteGalleryImageActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.GalleryImageActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.SharedPreferencesFile;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters.CategoryGridViewAdapter;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.DataBaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FavoritesTest extends AppTest {

    @Test
    public void likedImagesMakeTheFavouritesGrid() throws Exception {
        GalleryImageActivity viewer = GalleryActivityTest.openViewer(0, 0);
        like(viewer);
        assertLiked(viewer, true);
        ((ViewPager) viewer.findViewById(R.id.image_view_pager)).setCurrentItem(1);
        assertLiked(viewer, false);
        like(viewer);
        assertLiked(viewer, true);
        // Both likes are persisted: the database now holds the file names of the pages shown at
        // positions 0 and 1 of the viewer.
        assertEquals("[classic/1.png, classic/2.png]", favorites());

        CategoryActivity start = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // On the start screen the same action switches the grid to favourites, so the test waits
        // for two cells, one per liked image.
        like(start);
        assertLiked(start, true);
        final GridView grid = (GridView) start.findViewById(R.id.gridView);
        idleUntil(() -> grid.getChildCount() == 2);

        ActivityController<FavoriteGalleryImageActivity> favoriteScreen = GalleryActivityTest.tapCell(start,
                R.id.gridView, 1, R.id.grid_color_selector, FavoriteGalleryImageActivity.class);
        FavoriteGalleryImageActivity favorite = favoriteScreen.get();
        SharedPreferencesFile prefs = new SharedPreferencesFile(favorite);
        // Cell 1 is stored as the index. After the set button the test expects index 0, and
        // unliking that image leaves only classic/2.png.
        assertEquals(1, prefs.getNumberImage());
        favorite.findViewById(R.id.button_set).performClick();
        assertEquals(0, prefs.getNumberImage());
        assertLiked(favorite, true);
        like(favorite);
        assertLiked(favorite, false);
        assertEquals("[classic/2.png]", favorites());

        Gallery strip = (Gallery) favorite.findViewById(R.id.gallery1);
        strip.performItemClick(strip.getChildAt(1 - strip.getFirstVisiblePosition()), 1, 1);
        assertEquals(1, prefs.getNumberImage());
        assertLiked(favorite, true);
        favorite = favoriteScreen.recreate().get(); // a rotation: the stored index is past the one left
        assertEquals(0, prefs.getNumberImage());
        assertLiked(favorite, true);

        // Back from the favourites grid restores the category adapter and does not close the start
        // screen.
        start.onBackPressed();
        assertTrue(grid.getAdapter() instanceof CategoryGridViewAdapter);
        assertFalse(start.isFinishing());

        favorite.findViewById(R.id.button_set).performClick();
        like(favorite);
        assertEquals("[]", favorites());
        // Recreated with none left, the screen closes in onCreate, so the rest of its start never runs.
        assertTrue(Robolectric.buildActivity(FavoriteGalleryImageActivity.class).create(new Bundle()).get().isFinishing());
        // With no favourites left, switching to favourites shows the empty-favourites layout in
        // place of the grid.
        like(start);
        assertEquals(View.VISIBLE, start.findViewById(R.id.linearLayoutFavorite).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }

    /**
     * Toggles the like by running the menu item as if it were chosen; no view is pressed.
     */
    private static void like(Activity activity) {
        menu(activity).performIdentifierAction(R.id.action, 0);
    }

    /**
     * Compares constant states because getDrawable returns a new Drawable on each call, while
     * drawables from the same resource share one cached state.
     */
    private static void assertLiked(Activity activity, boolean liked) {
        int icon = liked ? R.drawable.custom_button_like_press : R.drawable.custom_button_like;
        assertSame(activity.getDrawable(icon).getConstantState(),
                menu(activity).findItem(R.id.action).getIcon().getConstantState());
    }

    /**
     * Reads favourites from the database, not from any screen; List.toString gives "[]" when there
     * are none.
     */
    private static String favorites() {
        List<String> names = new ArrayList<>();
        for (Wallpaper wallpaper : DataBaseUtils.getFavorites()) {
            names.add(wallpaper.getFile_name());
        }
        return names.toString();
    }
}
