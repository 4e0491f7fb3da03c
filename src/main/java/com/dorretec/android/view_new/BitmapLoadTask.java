/*
 * Downloads an image from a URL and decodes it scaled to the screen density. On success it stores
 * the image as the player's countBackground and sends an empty message to the player's
 * mainHandler. Network and decode failures are only printed.
 */
package com.dorretec.android.view_new;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.util.DisplayMetrics;

import java.io.InputStream;
import java.net.URL;

class BitmapLoadTask implements Runnable {

	final ManVideoPlayer_new_chg player;
	private final String url;
	
	BitmapLoadTask(ManVideoPlayer_new_chg player, String url) {
		this.player = player;
		this.url = url;
	}
	
	public void run() {
		try {
			
			InputStream is = (InputStream) new URL(url).getContent();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Treating the source as 160 dpi makes a 100 px image decode to 300 px on a 480 dpi
			// screen.
			options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
			options.inTargetDensity = player.context.getResources()
					.getDisplayMetrics().densityDpi;
			options.inScaled = true;

			Bitmap bm = BitmapFactory.decodeStream(is, null, options);
					
			if (bm != null) {
				player.countBackground = new BitmapDrawable(bm);

				Message msg = player.mainHandler.obtainMessage();
				player.mainHandler.sendMessage(msg);
			}

			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
