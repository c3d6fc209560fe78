/*
 * Shows the favourite wallpapers loaded from the item table in a gallery, starting at the image
 * index stored in SharedPreferencesFile. Tapping an image or pressing the set button moves that
 * stored index, and the like icon is then recomputed by looking the image name up in the database.
 * The like action adds the current image to the favourites table or removes it. The loaded list is
 * not reloaded, so a removed image stays in the gallery until the screen is rebuilt. The default
 * display is kept in a static field for getDisplaySize.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.R;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters.FavoriteGalleryImageAdapter;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.factory.HelperFactory;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.tables.Item;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.CrashReportHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FavoriteGalleryImageActivity extends BaseActivity {

    /**
     * Static so that getDisplaySize needs no instance. It stays null until an onCreate of this
     * class gets past the empty-list check.
     */
    private static Display display = null;
    /**
     * Scratch value for the set button handler; the stored preference, not this field, holds the
     * current index.
     */
    private int pos;
    private ImageView imgView;
    private Gallery gallery;
    private SharedPreferencesFile sharedPreferencesFile;
    private List<Item> wallpapers;
    private MenuItem itemLike = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_image);
        CrashReportHandler.attach(this);
        sharedPreferencesFile = new SharedPreferencesFile(this);

        // Read before the list loads so it can be clamped against the list's size below.
        int numberImage = sharedPreferencesFile.getNumberImage();
        try {
            // If the query fails, wallpapers stays null, and the checks below then fail with
            // NullPointerException.
            wallpapers = HelperFactory.getHelper().getItemDAO().getAllItems();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Favourites removed here before a recreation can leave none, or the stored index past
        // the end: with none the screen closes, else the last one is shown.
        if (wallpapers.isEmpty()) {
            finish();
            return;
        }
        // For example, a stored index of 4 with three favourites becomes 2 and is written back, so
        // later reads of the preference agree with the gallery.
        if (numberImage >= wallpapers.size()) {
            numberImage = wallpapers.size() - 1;
            sharedPreferencesFile.setNumberImage(numberImage);
        }

        gallery = (Gallery) findViewById(R.id.gallery1);
        gallery.setAdapter(new FavoriteGalleryImageAdapter(this, wallpapers));
        gallery.setSelected(Boolean.TRUE);
        gallery.setSelection(numberImage);
        // The difference between Selected item
        // vis-a-vis Unselected item
        gallery.setUnselectedAlpha(0.35f);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String selectedImage =
                        wallpapers.get(position).getName();
                // The like action and its icon follow the tapped image.
                sharedPreferencesFile.setNumberImage(position);
                itemLike.setIcon(isExists(selectedImage) ? R.drawable.custom_button_like_press : R.drawable.custom_button_like);
            }
        });
        // Steps to the next favourite and wraps to the first after the last; with three items,
        // index 2 goes to 0. The new index is stored, and the like icon is refreshed for that
        // image.
        findViewById(R.id.button_set).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pos = sharedPreferencesFile.getNumberImage();
                if (pos < wallpapers.size() - 1) {
                    pos++;
                } else {
                    pos = 0;
                }
                gallery.setSelected(Boolean.TRUE);
                gallery.setSelection(pos);
                sharedPreferencesFile.setNumberImage(pos);
                Item item = wallpapers.get(sharedPreferencesFile.getNumberImage());
                if (isExists(item.getName())) {
                    itemLike.setIcon(R.drawable.custom_button_like_press);
                } else {
                    itemLike.setIcon(R.drawable.custom_button_like);
                }
            }
        });
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.action:
                // Toggles by name: a name with no row is inserted, and a name with a row is
                // deleted. The in-memory list keeps the entry either way, so the same image can be
                // liked again.
                final Item wpItem = new Item(wallpapers.get(sharedPreferencesFile.getNumberImage()).getName());
                try {
                    if (!isExists(wpItem.getName())) {
                        HelperFactory.getHelper().getItemDAO().create(
                                wpItem);
                        itemLike.setIcon(R.drawable.custom_button_like_press);
                    } else {
                        HelperFactory.getHelper().getItemDAO().deleteItem(wpItem.getName());
                        itemLike.setIcon(R.drawable.custom_button_like);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        itemLike = menu.findItem(R.id.action);
        // The icon starts pressed when the current image's name already has a row in the table.
        if (isExists(wallpapers.get(sharedPreferencesFile.getNumberImage()).getName())) {
            itemLike.setIcon(R.drawable.custom_button_like_press);
        } else {
            itemLike.setIcon(R.drawable.custom_button_like);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Throws NullPointerException if no instance has finished onCreate, since display is still
     * null then.
     */
    public static Point getDisplaySize() {
        return new Point(display.getWidth(), display.getHeight());
    }

    /**
     * True when at least one row has this name. A failed query is logged, and the empty list then
     * counts as absent.
     */
    private boolean isExists(String name) {
        List<Item> wallpaperItemList = new ArrayList<>();
        try {
            wallpaperItemList = HelperFactory.getHelper().getItemDAO().getItemByName(name);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return wallpaperItemList.size() > 0;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
