// Stand-in for the igaworks display-ad SDK's image loader (not served): downloads on a thread, keeps the images in memory.
package com.igaworks.displayad.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
	private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private static Handler main;

	public static void init(Context context) {
		main = new Handler(Looper.getMainLooper());
	}

	public static void release() {
		synchronized (cache) {
			cache.clear();
		}
	}

	public static boolean isLoaded(String url) {
		synchronized (cache) {
			return cache.containsKey(url);
		}
	}

	/** Shows the image in view, from memory or downloaded and scaled to width x height. */
	public static void loadImage(final String url, final ImageView view, final int width, final int height) {
		synchronized (cache) {
			if (cache.containsKey(url)) {
				view.setImageBitmap(cache.get(url));
				return;
			}
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null) {
						return;
					}
					final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
					synchronized (cache) {
						cache.put(url, scaled);
					}
					main.post(new Runnable() {
						public void run() {
							view.setImageBitmap(scaled);
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
