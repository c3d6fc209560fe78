/*
 * Full-screen editor that loads the currently selected wallpaper as a bitmap and hands it, with
 * this activity, to CropView. The image path comes from SharedPreferencesFile. In category mode it
 * is found from the stored category and image indices in the shared asset list; otherwise it comes
 * from the stored favourite name. A file that ExternalStorage reports under the same path is read
 * in place of the bundled asset.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.WallpaperApplication;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.BitmapLoader;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.CrashReportHandler;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.ExternalStorage;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.view.CropView;

public class CropActivity extends Activity {

    private SharedPreferencesFile sharedPreferencesFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReportHandler.attach(this);
        // Must run before the first setContentView, because Android rejects window feature
        // requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedPreferencesFile = new SharedPreferencesFile(this);
        RelativeLayout rLayout = new RelativeLayout(getApplicationContext(), null);
        rLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rLayout.setGravity(Gravity.CENTER);
        setContentView(rLayout);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        String pathImage;
        if (sharedPreferencesFile.isCategory()) {
            // Both stored indices must be in range of the asset list, or get throws.
            Wallpaper wallpaper = WallpaperApplication.getWallpaperList(this).get(sharedPreferencesFile.getNumberCategory());
            String nameCategory = wallpaper.getNameCategory();
            String nameImage = wallpaper.getListImage().get(sharedPreferencesFile.getNumberImage());
            pathImage = "img/" + nameCategory + "/" + nameImage;
        } else {
            // In favourites mode the stored image name gives the path, e.g. name "cars/a.jpg" gives
            // "img/cars/a.jpg", and the stored indices are not looked up.
            pathImage = "img/" + sharedPreferencesFile.getImageName();
        }
        Bitmap bitmap;
        // The stored copy wins over the asset. For example, "img/cars/a.jpg" is read through
        // ExternalStorage if fileExist reports it, and through BitmapLoader otherwise.
        if (ExternalStorage.fileExist(getApplicationContext(), pathImage)) {
            bitmap = ExternalStorage.readFileFromInternalStorage(getApplicationContext(), pathImage);
        } else {
            bitmap = BitmapLoader.getBitmap(pathImage, getApplicationContext());
        }
        final CropView cropView = new CropView(bitmap, this);
        setContentView(cropView);
    }

    /**
     * Returns a new dialog on every call, tied to this activity and not yet shown; the caller
     * shows and dismisses it.
     */
    public ProgressDialog getProgressDialog() {
        return new ProgressDialog(this);
    }

    /**
     * Every menu item, the home button included, acts as Back and finishes this screen; super
     * still receives the item afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
