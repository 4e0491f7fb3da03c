package com.telredex.library.notificationcleaner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredex.library.notificationcleaner.R;
import com.telredex.library.notificationcleaner.manager.NotiManagerSDK;

/**
 * Explains the cleaner. "Start" asks for notification access when it is missing, else opens the
 * list.
 */
public class NotificationTutorialActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		TextView text = new TextView(this);
		text.setText(R.string.noti_cleaner_tutorial);
		Button start = new Button(this);
		start.setText(R.string.noti_cleaner_start);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NotiManagerSDK.getInstance().checkPermission(NotificationTutorialActivity.this)) {
					NotiManagerSDK.getInstance().startNotificationListActivity(NotificationTutorialActivity.this);
				}
				finish();
			}
		});
		layout.addView(text);
		layout.addView(start);
		setContentView(layout);
	}
}
