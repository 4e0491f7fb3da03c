/*
 * Fetches an image from a URL and stores a downsampled thumbnail on the view as both thumbBitmap
 * and thumbDrawable; any exception is swallowed. It does network I/O, so it must run off the main
 * thread.
 */
package com.dorretec.android.view_new;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;
import java.net.URL;

class BitmapLoader implements Runnable {
    final AdView_new view;
    private final String url;

    BitmapLoader(AdView_new view, String url) {
        this.view = view;
        this.url = url;
    }

    public void run() {
        try {
            InputStream is = (InputStream) new URL(this.url).getContent();
            // The old thumbnail is recycled only after the stream has opened, so a failed fetch
            // keeps it. A failed decode leaves thumbBitmap null while thumbDrawable keeps the
            // previous drawable.
            if (this.view.thumbBitmap != null) {
                this.view.thumbBitmap.recycle();
                this.view.thumbBitmap = null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 8 decodes at one eighth of the width and height. For example,
            // 800x480 becomes 100x60, about 1/64 of the pixels.
            options.inSampleSize = 8;
            this.view.thumbBitmap = BitmapFactory.decodeStream(is, null, options);
            if (this.view.thumbBitmap != null) {
                this.view.thumbDrawable = new BitmapDrawable(this.view.thumbBitmap);
            }
        } catch (Exception e) {
        }
    }
}
