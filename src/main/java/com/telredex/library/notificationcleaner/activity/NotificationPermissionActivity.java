package com.telredex.library.notificationcleaner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telredex.library.notificationcleaner.R;
import com.telredex.library.notificationcleaner.utils.AppResourceHelper;

/**
 * Shown above the notification-access settings: tells which entry to turn on. A tap closes it.
 */
public class NotificationPermissionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getString(R.string.noti_cleaner_permission, AppResourceHelper.getInstalledAppName(this, getPackageName())));
		text.setGravity(Gravity.CENTER);
		text.setTextColor(0xffffffff);
		text.setBackgroundColor(0xcc000000);
		text.setPadding(30, 30, 30, 30);
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(text);
	}
}
