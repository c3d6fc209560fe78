/*
 * Maps one row of the "items" table: an id the database generates and the favourite's name string,
 * which DAOs query through FIELD_NAME.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A favourite image, named "<category>/<image>".
 */
@DatabaseTable(tableName = "items")
public class Item {
    public static final String FIELD_NAME = "name";

    /**
     * Assigned by the database on insert; it stays 0 on a new, unsaved Item.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    public Item() {
        // needed by ORMLite
    }

    public Item(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
