/*
 * Shows favorite wallpapers as a grid of thumbnails loaded from the app assets, with each cell's
 * title kept hidden. Clicking a cell opens FavoriteGalleryImageActivity and stores the clicked
 * position as the image number through SharedPreferencesFile.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.R;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.FavoriteGalleryImageActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.SharedPreferencesFile;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.Constants;

import java.util.List;

public class FavoriteGalleryGridViewAdapter extends ArrayAdapter {
    private Context context;
    private List<Wallpaper> wallpapers;
    private int resourceId;
    private final SharedPreferencesFile sharedPrefs;

    public FavoriteGalleryGridViewAdapter(Context context, int resourceId, List<Wallpaper> wallpapers) {
        super(context, resourceId, wallpapers);

        this.resourceId = resourceId;
        // The caller's list is kept as is, the same one given to super, so the count and getView
        // read the same items.
        this.wallpapers = wallpapers;
        this.context = context;
        /** Apply shared prefernce */
        this.sharedPrefs = new SharedPreferencesFile(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled convertView already holds its ViewHolder tag, so only new cells are inflated
        // and tagged.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(resourceId, null);

            ViewHolder holder = new ViewHolder();
            holder.imageTitle = (TextView) view.findViewById(R.id.textCategory);
            holder.image = (ImageView) view.findViewById(R.id.image);

            view.setTag(holder);
        }
        RelativeLayout grid_color_selector = (RelativeLayout)view.findViewById(R.id.grid_color_selector);
        // The listener is set again on each call so a recycled cell reports its current position.
        grid_color_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FavoriteGalleryImageActivity.class);
                context.startActivity(intent);
                /** Save index of image in shared preference */
                sharedPrefs.setNumberImage(position);
            }
        });
        Wallpaper wallpaper = wallpapers.get(position);

        ((ViewHolder) view.getTag()).imageTitle.setVisibility(View.GONE);

        // The path is the assets img folder plus the stored file name, and no listener is passed,
        // so no progress state is shown.
        ImageLoader.getInstance().displayImage("assets://img/" + wallpaper.getFile_name(),
                ((ViewHolder) view.getTag()).image, Constants.DISPLAY_IMAGE_OPTIONS);

        return view;
    }

    /**
     * Only the title and image are cached, and the click target is looked up on every call.
     */
    static class ViewHolder {
        TextView imageTitle;
        ImageView image;
    }
}
