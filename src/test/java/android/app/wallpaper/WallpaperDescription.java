package android.app.wallpaper;

/** Missing from android-all 15 but loaded by Robolectric's WallpaperManager shadow on SDK 35. */
public final class WallpaperDescription {
}
