/*
 * Lays out the images of one wallpaper category as a grid of square thumbnails sized from the
 * screen width. getView reuses recycled cells through a ViewHolder tag, sizes the image and
 * progress bar, and then loads the file at the cell's position from the category's assets folder.
 * The loader's listener shows the progress bar while loading and swaps in the image on success.
 * Clicking a cell saves its position as the image number through SharedPreferencesFile and then
 * opens GalleryImageActivity.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.R;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.GalleryImageActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.SharedPreferencesFile;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.Constants;

public class GalleryGridViewAdapter extends ArrayAdapter {
    private Context context;
    private Wallpaper wallpaper;
    private int resourceId;
    private SharedPreferencesFile sharedPreferencesFile;

    public GalleryGridViewAdapter(Context context, int resourceId, Wallpaper objects) {
        // The adapter's items are the category's image list, so the grid count equals its size and
        // each position indexes that same list in getView.
        super(context, resourceId, objects.getListImage());

        this.resourceId = resourceId;
        this.wallpaper = objects;
        this.context = context;
        sharedPreferencesFile = new SharedPreferencesFile(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled convertView already carries its ViewHolder, so only new cells are inflated
        // and tagged.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(resourceId, null);

            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.progressBar = (ProgressBar)view.findViewById(R.id.progressGridGallery);
            // The LinearLayout that acts as the clickable cell background.
            holder.linearLayout = (LinearLayout) view.findViewById(R.id.grid_color_selector_gallery);
            view.setTag(holder);
        }
        LinearLayout grid_color_selector = (LinearLayout) view.findViewById(R.id.grid_color_selector_gallery);
        // The listener is rebound on each call so a recycled cell reports its current position,
        // and the number is saved before the activity starts.
        grid_color_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GalleryImageActivity.class);
                sharedPreferencesFile.setNumberImage(position);
                context.startActivity(intent);
            }
        });
        /** Get the display width */
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int displayWidth = display.getWidth();
        // Integer division gives a quarter of the screen width, so a width of 1080 px yields 270
        // px squares for both the image and the progress bar, and the width is read again on every
        // call.
        int iDisplayWidth = displayWidth/4;

        final String nameCategory = wallpaper.getNameCategory();


        ((ViewHolder) view.getTag()).image.setLayoutParams(new LinearLayout.LayoutParams(iDisplayWidth, iDisplayWidth));

        ((ViewHolder) view.getTag()).progressBar.setLayoutParams(new LinearLayout.LayoutParams(iDisplayWidth, iDisplayWidth));
        // finalView lets the callbacks reach the holder, since their own view parameter shadows
        // the outer variable.
        final View finalView = view;

        ImageLoader.getInstance().displayImage("assets://img/" + nameCategory + "/" + wallpaper.getListImage().get(position), ((ViewHolder)
                view.getTag()).image, Constants.DISPLAY_IMAGE_OPTIONS, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        ((ViewHolder) finalView.getTag()).linearLayout.setBackgroundColor(Color.TRANSPARENT); //set the layout color transparent to show only image when complete loading.
                        ((ViewHolder) finalView.getTag()).image.setVisibility(View.GONE); //hide image imageview untill it complete to load.
                        ((ViewHolder) finalView.getTag()).progressBar.setVisibility(View.VISIBLE); //show progressbar to indicate that image is loading.
                    }

                    // The image stays hidden after a failure, since only onLoadingComplete makes
                    // it visible again.
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ((ViewHolder) finalView.getTag()).linearLayout.setBackgroundResource(R.drawable.grid_color_selector_conents); //no image comes: the cell shows its background.
                        ((ViewHolder) finalView.getTag()).progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ((ViewHolder) finalView.getTag()).linearLayout.setBackgroundResource(R.drawable.grid_color_selector_conents); //restore the selector background after loading.
                        ((ViewHolder) finalView.getTag()).image.setImageBitmap(loadedImage);
                        ((ViewHolder) finalView.getTag()).image.setVisibility(View.VISIBLE); //show image after completed loading
                        ((ViewHolder) finalView.getTag()).progressBar.setVisibility(View.GONE); //gone progressbar after completed load image.

                    }

                    // Nothing is reset here, so a cancelled load leaves the cell as
                    // onLoadingStarted set it.
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });

        return view;
    }


    /**
     * linearLayout is the same view as the grid_color_selector_gallery looked up for the click
     * listener.
     */
    static class ViewHolder {
        ImageView image;
        ProgressBar progressBar;
        LinearLayout linearLayout;
    }
}
