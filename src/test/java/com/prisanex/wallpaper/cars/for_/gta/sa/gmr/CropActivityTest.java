/*
 * Checks cropping end to end. It writes a 300x150 PNG, black on the left and white on the right,
 * into internal storage at an image's path and opens it in the viewer. It then starts the crop
 * screen from the set button, drags the frame fully right, taps, and reads the bitmap the
 * wallpaper manager received. Native graphics mode makes the bitmaps hold real pixels.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.CropActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.GalleryImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest extends AppTest {

    @Test
    public void tapSetsTheFramedPartAsTheWallpaper() throws Exception {
        // A copy in internal storage wins over the asset: black on the left half, white on the right.
        Bitmap image = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(image).drawRect(150, 0, 300, 150, white);
        // Written under getFilesDir at the image's relative path under the assets, the layout
        // ExternalStorage reads.
        File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "img/classic/2.png");
        copy.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(copy)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryImageActivity viewer = GalleryActivityTest.openViewer(0, 1); // the 300 x 150 image
        viewer.findViewById(R.id.button_set).performClick();
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
        final CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        View cropView = crop.getWindow().getDecorView().findViewById(android.R.id.content);
        float x = cropView.getWidth() / 2f;
        float y = cropView.getHeight() / 2f;
        touch(cropView, MotionEvent.ACTION_DOWN, x, y);
        // The first move passes the slop and starts the drag. The next move, far past the right
        // edge, is clamped so the frame ends flush with the image's right side.
        touch(cropView, MotionEvent.ACTION_MOVE, x + 100, y);
        touch(cropView, MotionEvent.ACTION_MOVE, x + 400, y); // past the image's right edge
        touch(cropView, MotionEvent.ACTION_UP, x + 400, y);
        // A second down and up with no movement counts as a tap, which sets the wallpaper.
        touch(cropView, MotionEvent.ACTION_DOWN, x, y);
        touch(cropView, MotionEvent.ACTION_UP, x, y);

        idleUntil(crop::isFinishing);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        Point screen = GalleryImageActivity.getDisplaySize();
        // The image is wider than any portrait screen shape, so the crop takes the full 150 px
        // height. For a 1080x1920 screen its width is round(150 * 1080 / 1920) = 84.
        assertEquals(150, wallpaper.getHeight());
        assertEquals(Math.round(150f * screen.x / screen.y), wallpaper.getWidth());
        // Flush with the right edge, a crop about 84 px wide spans x = 216 to 300, all in the
        // white half, so its first column is white.
        assertEquals(Color.WHITE, wallpaper.getPixel(0, 75)); // the frame stopped at the right edge
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
