/*
 * Decodes one image from the app's assets into a Bitmap and closes the stream whether decoding
 * succeeds or not.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

    /**
     * Decodes the assets file at path, or gives null when it can't be read.
     */
    public static Bitmap getBitmap(String path, Context context) {
        try {
            InputStream in = context.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closed in finally so a failed decode still releases the stream. An IOException
                // from close lands in the catch below and gives null even after a successful
                // decode.
                in.close();
            }
        } catch (IOException e) {
            Log.e("BitmapLoader", "Can't read " + path, e);
            return null;
        }
    }
}
