/*
 * Fetches and decodes the image at the given URL on a worker thread and stores it on the view as
 * bitmapDrawable. It then sends an empty message to the view's imageHandler. Exceptions are
 * printed, and no message is sent.
 */
package com.dorretec.android.view_new;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;

import java.io.InputStream;
import java.net.URL;

class ImageLoader2 implements Runnable {
    final AdView_new view;
    private final String url;

    ImageLoader2(AdView_new view, String url) {
        this.view = view;
        this.url = url;
    }

    public void run() {
        try {
            Bitmap originalImage = BitmapFactory.decodeStream((InputStream) new URL(this.url).getContent());
            originalImage.getWidth();
            originalImage.getHeight();
            if (originalImage != null) {
                // The drawable is stored before the message goes out, so it is already in place
                // when imageHandler receives the message, which carries no payload.
                this.view.bitmapDrawable = new BitmapDrawable(originalImage);
                Message msg = this.view.imageHandler.obtainMessage();
                this.view.imageHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
