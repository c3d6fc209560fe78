package com.prisanex.wallpaper.cars.for_.gta.sa.gmr;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
