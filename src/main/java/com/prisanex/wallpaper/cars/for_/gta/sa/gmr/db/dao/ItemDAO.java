/*
 * Wraps ORMLite's DAO for Item, keyed by the generated int id, and adds reads and deletes by the
 * name column. Names go in as SelectArg, so they are bound as statement arguments rather than
 * written into the SQL.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.tables.Item;

import java.sql.SQLException;
import java.util.List;

public class ItemDAO extends BaseDaoImpl<Item, Integer> {

    public ItemDAO(ConnectionSource connectionSource, Class<Item> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Item> getAllItems() throws SQLException {
        return queryForAll();
    }

    /**
     * Returns a list because the name column isn't unique; it is empty when nothing matches.
     */
    public List<Item> getItemByName(String name) throws SQLException {
        return queryBuilder().where().eq(Item.FIELD_NAME, new SelectArg(name)).query();
    }

    /**
     * Removes every row with that name, duplicates included.
     */
    public void deleteItem(String name) throws SQLException {
        DeleteBuilder<Item, Integer> deleteBuilder = deleteBuilder();
        deleteBuilder.where().eq(Item.FIELD_NAME, new SelectArg(name));
        deleteBuilder.delete();
    }
}
