// Stand-in for the igaworks display-ad SDK's popup ad (not served): a plain placeholder, the ad's title
// (a tap opens adUrl) and a close button.
package com.igaworks.displayad.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.displayad.model.AdItem;

public class PopupAdDialog extends Dialog {
	public PopupAdDialog(final Context context, int theme, AdItem ad, final String adUrl) {
		super(context, theme);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		TextView title = new TextView(context);
		title.setText(ad.getTitle());
		title.setGravity(Gravity.CENTER);
		title.setPadding(40, 120, 40, 120);
		title.setBackgroundColor(Color.rgb(0xff, 0xd5, 0x4f));
		title.setTextColor(Color.BLACK);
		title.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				dismiss();
			}
		});
		root.addView(title);
		Button close = new Button(context);
		close.setText("닫기");
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(close);
		setContentView(root);
	}
}
