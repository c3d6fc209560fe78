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
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.tables.Item;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.Constants;

import java.util.List;

/**
 * Gallery strip of favorite Items. Each view is a square ImageView sized from the display width.
 */
public class FavoriteGalleryImageAdapter extends BaseAdapter {

    private Context context;
    private List<Item> wallpapers;

    private int mGalleryItemBackground;

    public FavoriteGalleryImageAdapter(Context context, List<Item> wallpapers)
    {
        this.context = context;
        this.wallpapers = wallpapers;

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
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        // No item is exposed, so callers can only work with positions.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every position shares id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is made on each call; convertView is never reused.
        ImageView imageView = new ImageView(context);
        /** Get the slide window width */
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The cells are square and 2.5 times narrower than the display, e.g. a width of 1080 gives
        // 432 px.
        int displayWidth = display.getWidth();
        ImageLoader.getInstance().displayImage("assets://img/" + wallpapers.get(position).getName(), imageView,
                Constants.DISPLAY_IMAGE_OPTIONS);
        /** Set the height and width of every image in slide gallery */
        imageView.setLayoutParams(new Gallery.LayoutParams((int)(displayWidth/2.5),(int)(displayWidth/2.5)));
        /** Set background resource for image */
        imageView.setBackgroundResource(mGalleryItemBackground);

        return imageView;
    }
}
