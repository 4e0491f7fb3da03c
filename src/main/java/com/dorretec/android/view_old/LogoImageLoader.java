package com.dorretec.android.view_old;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the ad's icon for the v1 player and hands it to the player's MessageHandler.
 */
class LogoImageLoader implements Runnable {
	final ManVideoPlayer_old player;
	private final String url;

	LogoImageLoader(ManVideoPlayer_old player, String url) {
		this.player = player;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			InputStream in = new URL(url.trim()).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap != null) {
				player.defaultDrawable = new BitmapDrawable(player.context.getResources(), bitmap);
				player.messageHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
		}
	}
}
