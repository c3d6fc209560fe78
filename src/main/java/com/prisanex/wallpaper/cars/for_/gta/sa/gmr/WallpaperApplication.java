/*
 * Sets up process-wide state and lazily builds the shared wallpaper catalogues. onCreate
 * configures the image loader singleton and registers the database helper with HelperFactory, and
 * onTerminate releases that helper. Each static getter builds its list on its first call and then
 * returns that same instance, so every caller shares one list for the life of the process.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.factory.HelperFactory;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.DirName;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.FileUtils;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.JsonParserDir;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WallpaperApplication extends Application {

    /**
     * Null until the first getWallpaperList call, and never reset afterwards, so asset changes
     * made while the process runs are not picked up.
     */
    private static List<Wallpaper> wallpaperList = null;
    private static List<DirName> dirNameList = null;

    @Override
    public void onCreate() {
        super.onCreate();
        //initialize and create the image loader logic
        initImageLoader(this);
        HelperFactory.setHelper(getApplicationContext());
    }

    /**
     * Initializes the Image Loader instance.
     */
    private void initImageLoader(Context context) {
        // Loader threads run at priority 3, below the normal 5. LIFO means the most recently
        // queued request is decoded first, and each file in the disk cache is named by the MD5
        // hash of its URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 MiB
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        //Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Builds one Wallpaper for each subfolder of the "img" assets folder, paired with that
     * folder's own listing. For example, img/cars holding a.jpg and b.jpg gives Wallpaper("cars",
     * [a.jpg, b.jpg]). Callers index into this list by position, so its order follows the asset
     * listing.
     */
    public static List<Wallpaper> getWallpaperList(Context context) {
        if (wallpaperList == null) {
            wallpaperList = new ArrayList<>();
            List<String> categories = FileUtils.getAssesResourceList(context, "img");
            for (String category : categories) {
                wallpaperList.add(new Wallpaper(category, FileUtils.getAssesResourceList(context, "img/" + category)));
            }
        }
        return wallpaperList;
    }

    /**
     * If parsing throws, the field stays null and the next call parses the file again.
     */
    public static List<DirName> getDirNameList(Context context) throws IOException, JSONException {
        if (dirNameList == null) {
            dirNameList = JsonParserDir.parseJSON(context, "wp.json");
        }
        return dirNameList;
    }

    @Override
    public void onTerminate() {
        // release the helper here.
        HelperFactory.releaseHelper();
        super.onTerminate();
    }
}
