/*
 * Two small bitmap helpers: one decodes an image file from a path, the other wraps a bitmap in a
 * drawable built with the app's resources.
 */
package kr.mirino.phoneusage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapHelper {

    /**
     * Decodes at full size with 32-bit ARGB pixels; BitmapFactory returns null when the file
     * cannot be decoded.
     */
    public static Bitmap bitmapFromOriginalFile(Context context, String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
