/*
 * Draws a bitmap fitted into the view, with a yellow outline shaped like the device display and as
 * large as fits inside the shown image. onSizeChanged lays out imageRect and frame in view
 * coordinates. Touch moves shift the frame, clamped to imageRect. A tap without a drag maps the
 * frame back to bitmap pixels and sets that crop as the system wallpaper on a background thread.
 * Meanwhile the activity's progress dialog shows, and the activity finishes when the work is done.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.view;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.CropActivity;
import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.GalleryImageActivity;

import java.io.IOException;

/**
 * Shows the image fitted to the view with a frame of the screen's shape over it. Dragging moves
 * the frame inside the image; a tap sets the framed part as the wallpaper.
 */
public class CropView extends View {
    private final Bitmap bitmap;
    private final CropActivity activity;
    private final Paint framePaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final int touchSlop;
    /**
     * The last touch point. Each move is measured from here, so the frame follows the finger step
     * by step.
     */
    private float lastX, lastY;
    /**
     * Set once a gesture passes the touch slop and kept until the next down, so a drag never also
     * counts as a tap.
     */
    private boolean dragged;

    public CropView(Bitmap bitmap, CropActivity activity) {
        super(activity);
        this.bitmap = bitmap;
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.YELLOW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A uniform fit scale keeps the whole image visible. A 300x150 bitmap in a 600x600 view
        // gives min(2, 4) = 2: the image is drawn 600x300 and centred, with 150 px bands above and
        // below.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float imageWidth = bitmap.getWidth() * scale;
        float imageHeight = bitmap.getHeight() * scale;
        imageRect.set((w - imageWidth) / 2, (h - imageHeight) / 2, (w + imageWidth) / 2, (h + imageHeight) / 2);
        Point screen = GalleryImageActivity.getDisplaySize();
        // Gives the frame the screen's shape at the largest size inside the image. A 1080x1920
        // screen on that 600x300 image gives min(0.556, 0.156) = 0.156, a centred frame of about
        // 169x300. It is recomputed on every size change, which also resets any dragged position.
        float frameScale = Math.min(imageWidth / screen.x, imageHeight / screen.y);
        float frameWidth = screen.x * frameScale;
        float frameHeight = screen.y * frameScale;
        frame.set(imageRect.centerX() - frameWidth / 2, imageRect.centerY() - frameHeight / 2,
                imageRect.centerX() + frameWidth / 2, imageRect.centerY() + frameHeight / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Moves within the slop are ignored. lastX and lastY stay at the down point, so
                // small moves add up until they pass it.
                if (dragged || Math.hypot(dx, dy) > touchSlop) {
                    dragged = true;
                    // Kept inside the image on both axes.
                    dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
                    dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
                    frame.offset(dx, dy);
                    // Updated to the real finger position, so the part of a drag removed by
                    // clamping is lost; the frame doesn't catch up when the finger comes back.
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    setWallpaper();
                }
                break;
        }
        // Consumes every event so the view keeps receiving the rest of a gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Crops the bitmap to the frame, in the bitmap's own pixels, and sets it off the UI thread.
     */
    private void setWallpaper() {
        // The factor from view to bitmap coordinates. The fit scale is uniform, so the width alone
        // serves both axes. In the example it is 300/600 = 0.5, so a 169x300 frame becomes about
        // 84x150 bitmap pixels.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.round((frame.left - imageRect.left) * scale);
        int y = Math.round((frame.top - imageRect.top) * scale);
        // The min stops rounding from reaching past the bitmap's right or bottom edge, which
        // createBitmap would reject.
        int width = Math.min(Math.round(frame.width() * scale), bitmap.getWidth() - x);
        int height = Math.min(Math.round(frame.height() * scale), bitmap.getHeight() - y);
        // The crop is made on the UI thread; only the slower setBitmap call runs in the
        // background.
        final Bitmap part = Bitmap.createBitmap(bitmap, x, y, width, height);
        final ProgressDialog progressDialog = activity.getProgressDialog();
        progressDialog.show();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    WallpaperManager.getInstance(activity).setBitmap(part);
                } catch (IOException e) {
                    Log.e("CropView", "Can't set the wallpaper", e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                progressDialog.dismiss();
                // Runs on the UI thread after setBitmap, even when it failed, because that error
                // is only logged.
                activity.finish();
            }
        }.execute();
    }
}
