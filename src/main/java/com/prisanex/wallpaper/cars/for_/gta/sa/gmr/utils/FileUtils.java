package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FileUtils {

    /**
     * The names directly under the given assets folder, or an empty list when it can't be read.
     */
    public static List<String> getAssesResourceList(Context context, String path) {
        // The LinkedHashSet drops repeated segments and keeps the listing's order. For example,
        // "classic/1.png" and "classic/2.png" both reduce to "classic", which is kept once.
        Set<String> names = new LinkedHashSet<>();
        try {
            for (String name : context.getAssets().list(path)) {
                // Some hosts list every file below the folder: its first segment is the child.
                names.add(name.split("/")[0]);
            }
        } catch (IOException e) {
            Log.e("FileUtils", "Can't list assets " + path, e);
        }
        return new ArrayList<>(names);
    }
}
