// Stand-in for the igaworks display-ad SDK's ending (exit) ad (not served): the first ad's image, an exit
// button (cancels the dialog: the app closes) and a stay button (dismisses it).
package com.igaworks.displayad.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.igaworks.displayad.common.ImageLoader;
import com.igaworks.displayad.model.AdContent;

import java.util.ArrayList;

public class EndingAdDialog extends Dialog {
	public EndingAdDialog(Context context, int theme, ArrayList ads, DialogInterface.OnDismissListener onDismiss,
			DialogInterface.OnCancelListener onCancel) {
		super(context, theme);
		setOnDismissListener(onDismiss);
		setOnCancelListener(onCancel);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(context);
		AdContent ad = (AdContent) ads.get(0);
		ImageLoader.loadImage(ad.getImages().get(0).getImageUrl(), image, 450, 675);
		root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button exit = new Button(context);
		exit.setText("종료");
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancel();
			}
		});
		root.addView(exit);
		Button stay = new Button(context);
		stay.setText("취소");
		stay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(stay);
		setContentView(root);
	}
}
