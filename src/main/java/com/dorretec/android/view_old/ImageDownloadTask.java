/*
 * Downloads an image from a URL, stores it as the view's changeDrawable, and sends an empty
 * message to uiHandler so the UI thread can pick it up.
 */
package com.dorretec.android.view_old;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;

import java.io.InputStream;
import java.net.URL;

class ImageDownloadTask implements Runnable {
	final BannerAdView adView;
	private final String imageUrl;
	
	ImageDownloadTask(BannerAdView aThis, String url) {
		this.adView = aThis;
		this.imageUrl = url;
	}
	
	@Override
	public void run() {
		try {
			//이미지 다운로드
			Bitmap bitmap =null; 
			URL url = null; 
			url = new URL(imageUrl);
			bitmap = BitmapFactory.decodeStream((InputStream)url.getContent());
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			
			if (bitmap != null) {
				// Assigned before the message is sent, so the handler already sees the new
				// drawable.
				adView.changeDrawable = new BitmapDrawable(bitmap);
				Message msg = adView.uiHandler.obtainMessage();
				adView.uiHandler.sendMessage(msg);
			}
		}catch(Exception e){
			// Network and decode errors are printed and leave changeDrawable unchanged.
			e.printStackTrace();
		}
	}

}
