/*
 * An immutable pair of a category folder name and its display text, built from one JSON object by
 * JsonParserDir.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model;

/**
 * One entry of wp.json: a category folder name and the text shown for it.
 */
public class DirName {
    private String name;
    private String description;

    public DirName(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
