/*
 * Shows the images of one category in a full-screen ViewPager with a Gallery strip, and lets the
 * user mark the shown image as a favourite. Both widgets start at the category and image indexes
 * saved in SharedPreferencesFile. A gallery tap moves the pager and a swipe moves the gallery, and
 * either path writes the new image index back, so the saved index follows the shown image.
 * Favourites are rows in the Item table keyed by "<category>/<image>", checked by isExists and
 * toggled from the options menu, while showLike keeps the menu icon in step.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.R;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.WallpaperApplication;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters.GalleryImageAdapter;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters.ViewPagerImageAdapter;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.factory.HelperFactory;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.tables.Item;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.CrashReportHandler;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.JsonParserAsyncTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GalleryImageActivity extends BaseActivity {
	private Gallery gallery;
	private ViewPager imageViewPager;
	private Wallpaper wallpaper;
	private int pos;
	/**
	 * Set by a gallery click that changes the page and cleared by the next onPageSelected. This
	 * stops the page change caused by that click from being fed back into the gallery.
	 */
	private boolean changedByGallery = false;
	/**
	 * Universal Image Loader options: cache images in memory and on disk, honour EXIF orientation,
	 * and decode as RGB_565. That format takes 2 bytes per pixel instead of the 4 of ARGB_8888, at
	 * the cost of alpha and colour depth.
	 */
	private DisplayImageOptions DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	private SharedPreferencesFile sharedPreferencesFile;

	private String nameCategory;
	private String nameImage;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReportHandler.attach(this);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View v = LayoutInflater.from(this).inflate(R.layout.action_bar, null);

		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);

		TextView textView = (TextView) v.findViewById(R.id.title);
		textView.setText(getString(R.string.gallery_text));
		getSupportActionBar().setCustomView(v, params);
		setContentView(R.layout.gallery_image);

		sharedPreferencesFile = new SharedPreferencesFile(this);
		int numberCategory = sharedPreferencesFile.getNumberCategory();
		int numberImage = sharedPreferencesFile.getNumberImage();

		wallpaper = WallpaperApplication.getWallpaperList(this).get(numberCategory);

		gallery = (Gallery) findViewById(R.id.gallery1);
		imageViewPager = (ViewPager) findViewById(R.id.image_view_pager);
		gallery.setAdapter(new GalleryImageAdapter(this,
				wallpaper));

		ViewPagerImageAdapter viewPagerImageAdapter = new ViewPagerImageAdapter(this, wallpaper);
		imageViewPager.setAdapter(viewPagerImageAdapter);

		gallery.setSelected(true);
		// The gallery starts on the saved image. setSelection does not call the item click
		// listener, which is attached after it in any case.
		gallery.setSelection(numberImage);
		gallery.setUnselectedAlpha(0.35f);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on the image already shown selects no page, so it sets no flag.
				changedByGallery = position != imageViewPager.getCurrentItem();
				// The index is saved before the page moves. While the flag is set, onPageSelected
				// skips saving and then calls showLike, which reads this index through
				// currentImageName.
				sharedPreferencesFile.setNumberImage(position);
				imageViewPager.setCurrentItem(position);
			}
		});
		
		imageViewPager.setSelected(true);
		// The start page is set before the listener is attached, so onPageSelected does not run
		// for it. Nothing is written back and the gallery is not moved a second time.
		imageViewPager.setCurrentItem(numberImage);
		imageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Skip syncing the gallery when the page change was triggered by a gallery click
				if (!changedByGallery)
				{
					// Here a swipe caused the page change, so the index is saved and the gallery
					// follows. Gallery.setSelection does not call the item click listener, so this
					// does not loop back into the pager.
					sharedPreferencesFile.setNumberImage(position);
					gallery.setSelection(position);
				}
				else {
					// Clearing the flag lets the next swipe sync the gallery again.
					changedByGallery = false;
				}
				// Runs on both paths so the like icon matches whichever image is now shown.
				showLike();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		nameCategory = wallpaper.getNameCategory();

		// Fixed to the start image; later page changes do not update it, unlike currentImageName.
		nameImage = wallpaper.getListImage().get(numberImage);
		findViewById(R.id.button_set).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GalleryImageActivity.this, CropActivity.class);
				startActivity(intent);
			}
		});
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The static display is overwritten by each instance's onCreate and read by
		// getDisplaySize.
		display = wm.getDefaultDisplay();
	}

	/**
	 * Returns the default display's width and height in pixels as a new Point on each call. It
	 * throws NullPointerException if no instance has set display in onCreate yet.
	 */
	public static Point getDisplaySize() {
		return new Point(display.getWidth(), display.getHeight());
	}

	private static Display display = null;

	/**
	 * Looks up favourite rows whose name equals path. If the query throws SQLException the empty
	 * list stays, so the image counts as not a favourite.
	 */
	private boolean isExists(String path)
	{
		List<Item> list = new ArrayList<Item>();
		try {
			list = HelperFactory.getHelper().getItemDAO().getItemByName(path);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return (list.size() > 0);
	}
    @SuppressLint("NewApi")
	@Override
    public boolean onCreateOptionsMenu(Menu myMenu)
    {

        getMenuInflater().inflate(R.menu.popup, myMenu);
        getMenuInflater().inflate(R.menu.main, myMenu);
        // itemLike is only set here, so showLike does nothing before the menu exists. The call
        // right after gives the icon its state for the current image.
        itemLike = myMenu.findItem(R.id.action);
        showLike();
        // When visible_download_item is false the menu is not shown, though itemLike has already
        // been set and showLike still updates it.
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
            case R.id.action:
                // Toggle the image shown now, as FavoriteGalleryImageActivity does.
                String name = currentImageName();
                try {
                    // An absent name gets a new Item row, and a present one is removed through
                    // deleteItem. For category cars and image 3.jpg the name is cars/3.jpg.
                    // showLike then redraws the icon from the table.
                    if (!isExists(name)) {
                        HelperFactory.getHelper().getItemDAO().create(new Item(name));
                    } else {
                        HelperFactory.getHelper().getItemDAO().deleteItem(name);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                showLike();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

	private MenuItem itemLike = null;

	/**
	 * The favourite name of the image shown now, "<category>/<image>".
	 */
	private String currentImageName() {
		return nameCategory + "/" + wallpaper.getListImage().get(sharedPreferencesFile.getNumberImage());
	}

	/**
	 * The like icon is pressed while the image shown now is a favourite. itemLike is null until
	 * the options menu has been created.
	 */
	private void showLike() {
		if (itemLike != null) {
			itemLike.setIcon(isExists(currentImageName()) ? R.drawable.custom_button_like_press : R.drawable.custom_button_like);
		}
	}

	@Override
	public void rateUsCall(String url) {
		// Null or empty addresses are ignored; otherwise the address is opened with ACTION_VIEW in
		// whatever app handles it.
		if(!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
	}
}
