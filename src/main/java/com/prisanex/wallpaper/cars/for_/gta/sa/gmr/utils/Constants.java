/*
 * Holds one DisplayImageOptions instance, built once when the class is first loaded. It applies
 * EXIF orientation, and RGB_565 drops the alpha channel to use half the memory of ARGB_8888.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {

    /**
     * Shared by every grid, strip and pager: cached in memory and on disk, 2 bytes per pixel.
     */
    public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
