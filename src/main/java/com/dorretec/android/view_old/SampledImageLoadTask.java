package com.dorretec.android.view_old;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;
import java.net.URL;

/**
 * @internal
 * 이미지를 1/8 크기로 읽어 BannerAdView의 reloadDrawable에 넣는 클래스
 */
class SampledImageLoadTask implements Runnable {
	final BannerAdView adView;
	private final String imageUrl;
	
	SampledImageLoadTask(BannerAdView aThis, String url) {
		this.adView = aThis;
		this.imageUrl = url;
	}
	
	@Override
	public void run() {
		try {
			URL url = new URL(imageUrl);

			InputStream is = (InputStream)url.getContent();
			// The old bitmap is recycled only after the new one decodes successfully; any failure
			// leaves reloadDrawable as it was.
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 8 decodes one pixel in eight per side, so a 640x400 image becomes
			// 80x50 (1/64 of the pixels).
			options.inSampleSize = 8;
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			if(bitmap != null) {
				Bitmap oldBitmap = adView.cachedBitmap;
				adView.cachedBitmap = bitmap;
				adView.reloadDrawable = new BitmapDrawable(bitmap);
				if(oldBitmap != null) {
					oldBitmap.recycle();
				}
			}
		} catch(Exception e) {
			// 실패는 무시한다.
		}
	}
}
