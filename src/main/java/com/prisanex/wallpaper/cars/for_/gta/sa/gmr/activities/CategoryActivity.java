/*
 * Main screen, which shows either the category grid or the favourites grid in the same GridView,
 * chosen by the category flag in SharedPreferencesFile. The like menu item and Back switch between
 * the two modes and rebuild the adapter. onResume rebuilds it as well, so changes made on other
 * screens appear. On a fresh create the screen counts app starts and sends an open_N event. On
 * every third start it also sends a conversion event and shows an ad that alternates between
 * interstitial and video.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inappertising.ads.SDKManager;
import com.inappertising.ads.analytics.EventTracker;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.R;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.WallpaperApplication;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters.CategoryGridViewAdapter;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters.FavoriteGalleryGridViewAdapter;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.CrashReportHandler;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.DataBaseUtils;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.JsonParserAsyncTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CategoryActivity extends BaseActivity {

    private GridView gridView;
    private LinearLayout linearLayout;
    private SharedPreferencesFile sharedPreferencesFile;

    /**
     * Set in onCreateOptionsMenu and null until the menu exists, which is why onBackPressed checks
     * it.
     */
    private MenuItem itemLike = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReportHandler.attach(this);
        SDKManager.init(this);
        // Shows only the custom view, which carries the localised category title centred across
        // the bar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.action_bar, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText(getString(R.string.category_text));
        getSupportActionBar().setCustomView(v, params);
        // Goes through BaseActivity.setContentView, which also loads the banner ad.
        setContentView(R.layout.category_grid_layout);
        // Must be created before trackEvents, which reads and updates the start counter. A
        // recreation, as on rotation, is no new start.
        sharedPreferencesFile = new SharedPreferencesFile(this);
        if (savedInstanceState == null) {
            trackEvents();
        }
        linearLayout = (LinearLayout) findViewById(R.id.linearLayoutFavorite);
        gridView = (GridView) findViewById(R.id.gridView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Failures to read the assets or parse wp.json are only logged, and the previous adapter,
        // if any, stays in place.
        try {
            loadAdapter();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the grid adapter for the current mode. In favourites mode with no favourites, the
     * empty-state layout replaces the grid, though the grid still gets an adapter. With favourites
     * present, the visibilities are left unchanged here.
     */
    private void loadAdapter() throws IOException, JSONException {
        if (sharedPreferencesFile.isCategory()) {
            linearLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new CategoryGridViewAdapter(this, R.layout.row_grid,
                    WallpaperApplication.getWallpaperList(this), WallpaperApplication.getDirNameList(this)));
        } else {
            if (DataBaseUtils.getFavorites().size() == 0) {
                linearLayout.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
            gridView.setAdapter(new FavoriteGalleryGridViewAdapter(this, R.layout.row_grid,
                    DataBaseUtils.getFavorites()));
        }
    }

    @Override
    public void onDestroy() {
        // Resets to category mode, so the next launch opens on categories. A rotation keeps the
        // mode.
        if (!isChangingConfigurations()) {
            sharedPreferencesFile.setCategory(true);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In favourites mode, Back returns to categories and restores the unpressed like icon
        // instead of leaving. In category mode the activity closes and the overlay screen starts.
        if (!sharedPreferencesFile.isCategory()) {
            sharedPreferencesFile.setCategory(true);
            if (itemLike != null) {
                itemLike.setIcon(R.drawable.custom_button_like);
            }
            try {
                loadAdapter();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
            showOverlay();
        }
    }

    /**
     * Example: a stored count of 6 sends a conversion event, shows the ad chosen by the flag and
     * flips the flag, then sends "open_6" and stores 7. A count of 0 or 4 sends only its open
     * event before the count is incremented.
     */
    private void trackEvents() {
        int countStart = sharedPreferencesFile.getCountStart();
        Map<String, String> params = new HashMap<>();

        params.put("aff", this.getString(R.string.aff_id));
        params.put("pub", this.getString(R.string.user_id));
        params.put("app", this.getString(R.string.app_key));
        params.put("market", this.getString(R.string.market));
        params.put("created_date", this.getString(R.string.created_date));

        // Every third start: report a conversion and alternate between interstitial and video ads
        if (((countStart % 3) == 0) && (countStart != 0)) {
            EventTracker.getInstance(this.getApplicationContext()).sendEvent(EventTracker.Event.CONVERSION, params);
            boolean flag = sharedPreferencesFile.getFlagAdvertising();
            if (flag) {
                showInterstitial();
            } else {
                launchVideo();
            }
            // Flipping the flag after each ad makes qualifying starts alternate; for example, if
            // the flag began true, start 3 shows an interstitial and start 6 a video.
            sharedPreferencesFile.setFlagAdvertising(!flag);
        }
        String simpleEventKey = "open_" + countStart;
        EventTracker.getInstance(this.getApplicationContext()).sendEvent(simpleEventKey, params);
        countStart++;
        sharedPreferencesFile.setCountStart(countStart);
    }

    @Override
    public void onStart() {
        super.onStart();
        SDKManager.onStart(this);
        EventTracker.getInstance(getApplicationContext()).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        SDKManager.onStop(this);
        EventTracker.getInstance(getApplicationContext()).activityStop(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu myMenu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.popup, myMenu);
        menuInflater.inflate(R.menu.main, myMenu);
        // Kept so that mode switches can change its icon; the pressed icon marks favourites mode.
        itemLike = myMenu.findItem(R.id.action);
        if (!sharedPreferencesFile.isCategory()) {
            itemLike.setIcon(R.drawable.custom_button_like_press);
        }
        // Returning false here hides the whole menu, not only the download item, although itemLike
        // is still set.
        return getResources().getBoolean(R.bool.visible_download_item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.download_wp:
                String URL_TO_HIT = "http://downloads.example/wp.json";
                // The task is started and not kept, so all handling of its result lies in
                // JsonParserAsyncTask.
                JsonParserAsyncTask asyncTask = new JsonParserAsyncTask(this);
                asyncTask.execute(URL_TO_HIT);
                return true;
            case R.id.action:
                // Categories switch to favourites; in favourites it acts as Back.
                if (sharedPreferencesFile.isCategory()) {
                    sharedPreferencesFile.setCategory(false);
                    itemLike.setIcon(R.drawable.custom_button_like_press);
                    try {
                        loadAdapter();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reuses the Back handling, which in favourites mode only returns to
                    // categories and resets the icon.
                    onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
