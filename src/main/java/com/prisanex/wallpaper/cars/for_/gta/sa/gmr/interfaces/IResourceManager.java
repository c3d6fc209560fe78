/*
 * A callback that takes the link string fetched in the background, or null when none was found.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.interfaces;

/**
 * Receives the link that JsonParserAsyncTask downloaded.
 */
public interface IResourceManager {
    void rateUsCall(String message);
}
