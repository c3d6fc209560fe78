/*
 * Shows one category of wallpapers as a thumbnail grid and offers an options menu. onCreate reads
 * the category index saved in SharedPreferencesFile and takes that Wallpaper from
 * WallpaperApplication. It titles the custom action bar with the description of the directory
 * whose name equals the category name. It then sizes the grid columns from the screen width and
 * hands the Wallpaper to GalleryGridViewAdapter. The menu can start JsonParserAsyncTask on a fixed
 * JSON address, and rateUsCall opens a given address in an external viewer.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.R;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.WallpaperApplication;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters.GalleryGridViewAdapter;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.CrashReportHandler;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.JsonParserAsyncTask;

import java.io.IOException;

import org.json.JSONException;

public class GalleryActivity extends BaseActivity {
	private GridView gridView;
	private String textItem = "";
	private TextView textView;
	private SharedPreferencesFile sharedPreferencesFile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReportHandler.attach(this);

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		sharedPreferencesFile = new SharedPreferencesFile(this);
		// The saved category index defaults to 0 when none has been stored, so a first launch
		// shows the first category.
		Wallpaper wallpaper = WallpaperApplication.getWallpaperList(this).get(sharedPreferencesFile.getNumberCategory());
        try
        {
            // Title is the description of the directory matching the selected category
            for (int i = 0; i < WallpaperApplication.getDirNameList(this).size(); i++)
            {
                if (wallpaper.getNameCategory().equals(WallpaperApplication.getDirNameList(this).get(i).getName()))
                {
                    textItem = WallpaperApplication.getDirNameList(this).get(i).getDescription();
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
		// Inflated without a parent; its width and centring come from the LayoutParams passed to
		// setCustomView. The custom view only shows because DISPLAY_SHOW_CUSTOM was set above.
		View view = LayoutInflater.from(this).inflate(R.layout.action_bar, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);

		TextView textView = (TextView) view.findViewById(R.id.title);
		textView.setText(textItem);
		getSupportActionBar().setCustomView(view, params);
		setContentView(R.layout.gallery_grid_layout);

		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		int width = display.getWidth();
		// Integer division gives columns a fifth of the screen width, rounded down: a 1080-pixel
		// width gives 216, and a 1079-pixel width gives 215.
		int columnWidth = width/5;

		gridView = (GridView) findViewById(R.id.gridView_gallery);
		gridView.setColumnWidth(columnWidth);
		gridView.setAdapter(new GalleryGridViewAdapter(this, R.layout.row_grid_gallery, wallpaper));
	}
    @SuppressLint("NewApi")
	@Override
    public boolean onCreateOptionsMenu(Menu myMenu)
    {

        getMenuInflater().inflate(R.menu.popup, myMenu);
        // The inflated menu is only displayed when the visible_download_item resource is true;
        // returning false hides it entirely.
        return getResources().getBoolean(R.bool.visible_download_item);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId())
        {
            case R.id.download_wp:
                JsonParserAsyncTask jsonParserAsyncTask = new JsonParserAsyncTask(this);
                jsonParserAsyncTask.execute(
                        "http://wallpapers.example/wp.json");
                break;
            default:
                // Items other than the download entry go to BaseActivity's handling, and its
                // result is returned.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
	@Override
	public void rateUsCall(String url) {
		// TextUtils.isEmpty is true for null as well as for an empty string, so neither starts an
		// activity.
		if(!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
	}
}
