package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.R;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.Constants;

/**
 * Gallery strip of one category's images. It builds the same square cells as
 * FavoriteGalleryImageAdapter, but the path includes the category folder.
 */
public class GalleryImageAdapter extends BaseAdapter {

    private Context context;
    private Wallpaper wallpaper;

    private int mGalleryItemBackground;

    public GalleryImageAdapter(Context context, Wallpaper wallpaper)
    {
        this.context = context;
        this.wallpaper = wallpaper;

        /** This is like the "attrs.xml" file. In other words,
         *   - you add attributes to an XML element in "attrs.xml"
         *   -   here, you use these newly-added attributes with "obtainStyledAttributes"
         */
        TypedArray attr = context.obtainStyledAttributes(R.styleable.MyGallery);
        // 0 is returned when the attribute is unset, meaning no background.
        mGalleryItemBackground = attr.getResourceId(R.styleable.MyGallery_android_galleryItemBackground, 0);
        attr.recycle(); // necessary clean up

    }

    @Override
    public int getCount() {
        // The count follows the image list, while getItem returns null and getItemId returns 0 for
        // every position.
        return wallpaper.getListImage().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is created on each call and convertView is ignored.
        ImageView imageView = new ImageView(context);
        /** Get the slide window width */
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Cells are displayWidth / 2.5 px square, e.g. 720 gives 288 px.
        int displayWidth = display.getWidth();

        final String nameCategory = wallpaper.getNameCategory();
        ImageLoader.getInstance().displayImage("assets://img/" + nameCategory + "/" +
                wallpaper.getListImage().get(position), imageView,
                Constants.DISPLAY_IMAGE_OPTIONS);
        /** Set the height and width of every image in slide gallery */
        imageView.setLayoutParams(new Gallery.LayoutParams((int)(displayWidth/2.5),(int)(displayWidth/2.5)));
        /** Set background resource for image */
        imageView.setBackgroundResource(mGalleryItemBackground);

        return imageView;
    }
}
