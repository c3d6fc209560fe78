/*
 * Reads a JSON array from an assets file into DirName objects, in array order. It throws on
 * failure instead of returning a partial list. An unreadable file gives IOException; a body that
 * isn't an array, or an entry without "name" or "description", gives JSONException.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils;

import android.content.Context;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.DirName;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserDir {

    /**
     * Reads an assets file holding a JSON array of {"name", "description"} objects.
     */
    public static List<DirName> parseJSON(Context context, String fileName) throws IOException, JSONException {
        InputStream in = context.getAssets().open(fileName);
        try {
            // Reads the whole file as one token; an empty file throws NoSuchElementException,
            // which is not among the declared exceptions.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<DirName> dirNames = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                dirNames.add(new DirName(object.getString("name"), object.getString("description")));
            }
            return dirNames;
        } finally {
            in.close();
        }
    }
}
