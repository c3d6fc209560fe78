/*
 * Turns every row of the favourites table into a Wallpaper that holds only a file name.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.utils;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.factory.HelperFactory;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.tables.Item;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model.Wallpaper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DataBaseUtils {

    /**
     * Every stored favourite, in table order, as a Wallpaper holding its file name. A failed query
     * gives an empty list.
     */
    public static List<Wallpaper> getFavorites() {
        List<Wallpaper> favorites = new ArrayList<>();
        try {
            // Needs HelperFactory.setHelper to have run first. Otherwise getHelper is null and
            // this line throws before the catch, which handles only SQLException.
            for (Item item : HelperFactory.getHelper().getItemDAO().getAllItems()) {
                favorites.add(new Wallpaper(item.getName()));
            }
        } catch (SQLException e) {
            // The list comes back empty, because getAllItems fails before any row is added.
            e.printStackTrace();
        }
        return favorites;
    }
}
