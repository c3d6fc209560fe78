/*
 * Opens the SQLite file "favorites.db" at schema version 1 through ORMLite and creates the Item
 * table the first time the file is made. It hands out one cached ItemDAO per helper until close
 * clears it.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.dao.ItemDAO;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.tables.Item;

import java.sql.SQLException;

/**
 * The favourites database: one table of Items.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "favorites.db";
    private static final int DATABASE_VERSION = 1;

    private ItemDAO itemDAO = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file is new. A failed create is rethrown unchecked,
            // because the override cannot declare SQLException.
            TableUtils.createTable(connectionSource, Item.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /**
     * Builds the DAO lazily; later calls return the same instance until close.
     */
    public ItemDAO getItemDAO() throws SQLException {
        if (itemDAO == null) {
            itemDAO = new ItemDAO(getConnectionSource(), Item.class);
        }
        return itemDAO;
    }

    @Override
    public void close() {
        super.close();
        // Cleared after the connection closes, so the next call builds a new DAO instead of
        // reusing one made on the closed connection source.
        itemDAO = null;
    }
}
