/*
 * Supplies a pager with one page per image name in a single category. Each page is a new ImageView
 * that the shared image loader fills from "img/<category>/<image>" in the assets. Pages are built
 * on demand and removed when the pager drops them. The page view is also the key object the pager
 * keeps, so an identity check is the whole match test.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils.Constants;

/**
 * One full-size page per image of a category.
 */
public class ViewPagerImageAdapter extends PagerAdapter {
    private Context context;
    private Wallpaper wallpaper;

    public ViewPagerImageAdapter(Context context, Wallpaper wallpaper) {
        this.context = context;
        this.wallpaper = wallpaper;
    }

    @Override
    public int getCount() {
        // Needs a Wallpaper built with an image list; one made from a file name alone has no list.
        return wallpaper.getListImage().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The load is asynchronous: the view is returned at once and the image arrives later.
        ImageLoader.getInstance().displayImage("assets://img/" + wallpaper.getNameCategory() + "/"
                + wallpaper.getListImage().get(position), imageView, Constants.DISPLAY_IMAGE_OPTIONS);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
