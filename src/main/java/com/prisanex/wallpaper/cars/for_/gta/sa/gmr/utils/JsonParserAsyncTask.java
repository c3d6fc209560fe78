/*
 * Fetches one JSON document over HTTP on a background thread and reads its "url" field.
 * doInBackground opens the connection, reads the whole body and always disconnects. onPostExecute
 * then runs on the main thread and passes the result, possibly null, to the IResourceManager given
 * at construction.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.interfaces.IResourceManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Downloads a JSON object off the UI thread and hands its "url" string to the resource manager on
 * the UI thread. Any failure hands on null, which opens nothing.
 */
public class JsonParserAsyncTask extends AsyncTask<String, Void, String> {
    private static final String TAG = "JsonParserAsyncTask";
    private final IResourceManager resourceManager;

    public JsonParserAsyncTask(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                InputStream in = connection.getInputStream();
                // The "\\A" delimiter makes next() return the whole body as one token, and an
                // empty body throws NoSuchElementException. optString with a null fallback gives
                // null when the key is absent.
                String url = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).optString("url", null);
                if (url == null) {
                    Log.w(TAG, "No url in " + urls[0]);
                }
                return url;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't read " + urls[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String url) {
        resourceManager.rateUsCall(url);
    }
}
