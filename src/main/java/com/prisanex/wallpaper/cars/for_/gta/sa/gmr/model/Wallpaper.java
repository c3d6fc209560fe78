/*
 * Holds one of two forms: a category with its list of images, or a single favourite file name.
 * Each constructor fills one form and leaves the other form's fields null.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.model;

import java.util.List;

/**
 * A category: its folder under the assets "img" folder and the image file names in it. A
 * favourite holds only its file name, "<category>/<image>".
 */
public class Wallpaper {
    private String nameCategory;
    private List<String> listImage;
    /**
     * Null for a category; only the one-argument constructor sets it.
     */
    private String file_name;

    public Wallpaper(String nameCategory, List<String> listImage) {
        this.nameCategory = nameCategory;
        this.listImage = listImage;
    }

    public Wallpaper(String file_name) {
        this.file_name = file_name;
    }

    public String getNameCategory() {
        return nameCategory;
    }

    public List<String> getListImage() {
        return listImage;
    }

    public String getFile_name() {
        return file_name;
    }
}
