/*
 * Resolves relative paths against getFilesDir, so callers can check for, and decode, a stored copy
 * of an asset image.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Images kept under the app's internal files folder, at the same relative path as in the assets.
 */
public class ExternalStorage {

    public static boolean fileExist(Context context, String path) {
        return new File(context.getFilesDir(), path).isFile();
    }

    public static Bitmap readFileFromInternalStorage(Context context, String path) {
        // BitmapFactory returns null when the file is missing or can't be decoded.
        return BitmapFactory.decodeFile(new File(context.getFilesDir(), path).getPath());
    }
}
