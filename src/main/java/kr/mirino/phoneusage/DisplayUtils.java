package kr.mirino.phoneusage;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Screen sizes in pixels and dp conversion.
 */
public class DisplayUtils {

	public static int PxFromDp(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getDeviceWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Height an activity gets: the screen without the navigation bar. */
	public static int getActivityHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	private static int getDimension(Context context, String name) {
		Resources res = context.getResources();
		int id = res.getIdentifier(name, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public static int getStatusBarHeight(Context context) {
		return getDimension(context, "status_bar_height");
	}

	public static int getNavigationBarHeight(Context context) {
		return hasSoftNavigationBar(context) ? getDimension(context, "navigation_bar_height") : 0;
	}

	/** True when the device has no hardware menu key, so the navigation bar is on screen. */
	public static boolean hasSoftNavigationBar(Context context) {
		return !ViewConfiguration.get(context).hasPermanentMenuKey();
	}

	public static boolean isDeviceOrientLandScape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** Height that keeps the width:height ratio of an image at the given width. */
	public static int getResizeHeight(int width, int imageWidth, int imageHeight) {
		return width * imageHeight / imageWidth;
	}

	/** Width that keeps the width:height ratio of an image at the given height. */
	public static int getResizeWidth(int height, int imageWidth, int imageHeight) {
		return height * imageWidth / imageHeight;
	}
}
