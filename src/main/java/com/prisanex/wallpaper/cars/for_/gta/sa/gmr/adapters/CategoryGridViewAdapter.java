/*
 * Fills a grid with one cell per wallpaper category, showing the category's first image, an
 * optional title and an image count. getView reuses a recycled cell when one is offered, since its
 * child views are cached in a ViewHolder kept as the view's tag, and then rebinds the text,
 * visibility and click handler for the current position. Clicking a cell stores its position
 * through SharedPreferencesFile and opens GalleryActivity. Images load from the app assets through
 * the shared ImageLoader, whose listener swaps a progress bar for the image once the bitmap
 * arrives.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.R;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.GalleryActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.SharedPreferencesFile;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.DirName;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The count comes from the list handed to super, but getView reads listWallpaper, so the two must
 * keep the same size.
 */
public class CategoryGridViewAdapter extends ArrayAdapter {
    private Context context;
    private List<Wallpaper> listWallpaper;
    private List<DirName> dirNameList;
    private int resourceId;
    private SharedPreferencesFile sharedPreferencesFile;

    public CategoryGridViewAdapter(Context context, int resourceId, List<Wallpaper> objects, List<DirName> dirNameList) {
        super(context, resourceId, objects);

        this.resourceId = resourceId;
        // These copies are snapshots, so later changes to the caller's lists do not reach
        // listWallpaper or dirNameList.
        this.listWallpaper = new ArrayList<>(objects);
        this.dirNameList = new ArrayList<>(dirNameList);
        this.context = context;
        sharedPreferencesFile = new SharedPreferencesFile(context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Only a freshly inflated cell gets a ViewHolder, and a recycled convertView already
        // carries one, which every later getTag cast relies on.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(resourceId, null);

            ViewHolder holder = new ViewHolder();
            holder.imageTitle = (TextView) view.findViewById(R.id.textCategory);
            holder.imageCount = (TextView) view.findViewById(R.id.textCountCategory);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.progressBar = (ProgressBar)view.findViewById(R.id.progressGridGallery);
            holder.relativeLayout = (RelativeLayout)view.findViewById(R.id.grid_color_selector);

            view.setTag(holder);


        }
        RelativeLayout grid_color_selector = (RelativeLayout)view.findViewById(R.id.grid_color_selector);
        // The listener is replaced on every call, so a recycled cell reports the position it shows
        // now rather than the one it was built for.
        grid_color_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferencesFile.setNumberCategory(position);
                Intent intent = new Intent(context, GalleryActivity.class);
                context.startActivity(intent);

            }
        });

        Wallpaper wallpaper = listWallpaper.get(position);

        final String nameCategory = wallpaper.getNameCategory();


        final View finalView = view;
        ((ViewHolder) view.getTag()).imageTitle.setVisibility(View.GONE);
        if(context.getResources().getBoolean(R.bool.visible_title_category)) {
            view.findViewById(R.id.textCategory).setVisibility(View.VISIBLE);
            view.findViewById(R.id.linearTextLayout).setVisibility(View.VISIBLE);
        }
        // The count text is always set below, so 12 images gives "Total: 12", but only this flag
        // shows it, along with the shared linearTextLayout.
        if(context.getResources().getBoolean(R.bool.visible_count_category)) {
            view.findViewById(R.id.textCountCategory).setVisibility(View.VISIBLE);
            view.findViewById(R.id.linearTextLayout).setVisibility(View.VISIBLE);
        }

        // The title takes the description of each DirName whose name matches, so the last match
        // wins, and with no match a recycled cell keeps its earlier text.
        for (int i = 0; i < dirNameList.size(); i++) {
            if (nameCategory.equals(dirNameList.get(i).getName())) {
                ((ViewHolder) view.getTag()).imageTitle.setText(dirNameList.get(i).getDescription());
            }
        }
        ((ViewHolder) view.getTag()).imageCount.setText("Total: " + wallpaper.getListImage().size());
        if (!sharedPreferencesFile.isCategory()) {
            ((ViewHolder) view.getTag()).imageTitle.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage("assets://img/" + nameCategory + "/" + wallpaper.getListImage().get(0),
                ((ViewHolder) view.getTag()).image, Constants.DISPLAY_IMAGE_OPTIONS, new ImageLoadingListener() {
                    // finalView reaches the holder because this callback's own view parameter
                    // shadows the outer variable.
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        ((ViewHolder) finalView.getTag()).relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                        ((ViewHolder) finalView.getTag()).image.setVisibility(View.GONE);
                        ((ViewHolder) finalView.getTag()).progressBar.setVisibility(View.VISIBLE);


                    }

                    // No image comes: the progress bar goes and the cell shows its background.
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ((ViewHolder) finalView.getTag()).relativeLayout.setBackgroundResource(R.drawable.grid_color_selector);
                        ((ViewHolder) finalView.getTag()).progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ((ViewHolder) finalView.getTag()).relativeLayout.setBackgroundResource(R.drawable.grid_color_selector);
                        ((ViewHolder) finalView.getTag()).image.setImageBitmap(loadedImage);
                        ((ViewHolder) finalView.getTag()).image.setVisibility(View.VISIBLE);
                        ((ViewHolder) finalView.getTag()).progressBar.setVisibility(View.GONE);
                    }

                    // Nothing is reset here, so a cancelled load leaves the progress bar showing
                    // and the image hidden.
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });

        return view;
    }


    static class ViewHolder {
        TextView imageTitle;
        TextView imageCount;
        ImageView image;
        ProgressBar progressBar;
        RelativeLayout relativeLayout;
    }
}
