package kr.mirino.phoneusage.activity;

import android.app.Activity;

/**
 * The look of the app's own screens (dark, no title bar); called before setContentView.
 */
public class Theme {
	public static void setTheme(Activity activity) {
		activity.setTheme(android.R.style.Theme_Black_NoTitleBar);
	}
}
