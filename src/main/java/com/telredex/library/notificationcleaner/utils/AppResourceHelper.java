/*
 * Looks up an installed app's icon and label through PackageManager, returning null instead of
 * throwing when the package is missing or the lookup fails. getAppIconDrawable builds on
 * getAppIcon and yields a Bitmap only when the icon is a BitmapDrawable.
 */
package com.telredex.library.notificationcleaner.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class AppResourceHelper {

	// pkg 의 앱 icon 가져오기
	public static Drawable getAppIcon(Context context, String appPkgname) {
		Drawable drawable = null;
		try {
			drawable = context.getPackageManager().getApplicationIcon(appPkgname);
		} catch (Exception e) {
		}
		return drawable;
	}

	// pkg 의 앱 bitmap 가져오기
	public static Bitmap getAppIconDrawable(Context context, String appPkgname) {
		Bitmap bitmap = null;
		try {
			Drawable drawable = getAppIcon(context, appPkgname);
			// Icons of any other drawable type, such as vector or adaptive icons, give null.
			if (drawable != null && drawable instanceof BitmapDrawable){
				BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
				Bitmap b = bitmapDrawable.getBitmap(); 
            	if(b!=null)	
            		bitmap = b;
			}
				
		} catch (Exception e) {
		}
		return bitmap;
	}

	// 앱 이름 가져오기
	public static String getInstalledAppName(Context context, String pkgname) {
		String appName = null;
		try {
			final PackageManager pm = context.getPackageManager();
			// Flag 0 requests no extra metadata; an unknown package throws and ends as null.
			ApplicationInfo ai= pm.getApplicationInfo(pkgname, 0);
			appName = pm.getApplicationLabel(ai).toString();
		} catch (Exception e) {
		}
		return appName;
	}

}
