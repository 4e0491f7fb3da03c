package com.telredex.library.notificationcleaner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredex.library.notificationcleaner.R;
import com.telredex.library.notificationcleaner.manager.NotiManagerSDK;

/**
 * Reminder that the cleaner exists; "start" opens the tutorial.
 */
public class TutorialDlg extends Dialog {

	public TutorialDlg(final Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		TextView text = new TextView(context);
		text.setText(R.string.noti_cleaner_tutorial);
		Button start = new Button(context);
		start.setText(R.string.noti_cleaner_start);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				NotiManagerSDK.getInstance().showTutorialActivity(context);
			}
		});
		Button close = new Button(context);
		close.setText(R.string.noti_cleaner_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(text);
		layout.addView(start);
		layout.addView(close);
		setContentView(layout);
	}
}
