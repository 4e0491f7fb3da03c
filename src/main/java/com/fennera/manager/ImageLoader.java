package com.fennera.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image into the cache folder on a worker thread, then shows it in the view on the
 * main thread and reports the original size to the listener.
 */
public class ImageLoader {

	public interface OnImageLoaderListener {
		void onCallback(ImageView targetView, boolean isLoaded, String url, String path, int oriWidth, int oriHeight);
	}

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mPhotoSizeFixed = true;
	private OnImageLoaderListener mListener;

	public ImageLoader(Context context) {
		mContext = context;
	}

	/** true: the bitmap is sampled down to the view's size; false: it is decoded at full size. */
	public void setPhotoSizeFixed(boolean fixed) {
		mPhotoSizeFixed = fixed;
	}

	public void setOnImageLoaderListener(OnImageLoaderListener listener) {
		mListener = listener;
	}

	public void onDisplayImage(final String url, final ImageView view) {
		final int viewWidth = view.getWidth();
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(mContext.getCacheDir(), "fennera_" + Integer.toHexString(url.hashCode()));
				Bitmap bitmap = null;
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				try {
					if (!file.exists()) {
						HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
						InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(file);
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
						out.close();
						in.close();
					}
					bounds.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(file.getPath(), bounds);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					if (mPhotoSizeFixed && viewWidth > 0) {
						while (bounds.outWidth / (options.inSampleSize * 2) >= viewWidth) options.inSampleSize *= 2;
					}
					bitmap = BitmapFactory.decodeFile(file.getPath(), options);
				} catch (Exception e) {
					LogPrint.e("ImageLoader :: onDisplayImage() Exception!", e);
					file.delete();
				}
				final Bitmap result = bitmap;
				final String path = file.getPath();
				final int width = bounds.outWidth;
				final int height = bounds.outHeight;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) view.setImageBitmap(result);
						if (mListener != null) mListener.onCallback(view, result != null, url, result != null ? path : null, width, height);
					}
				});
			}
		}).start();
	}
}
