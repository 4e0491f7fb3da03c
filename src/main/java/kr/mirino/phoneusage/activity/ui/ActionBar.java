package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.widget.TextView;

/**
 * Title bar of the main screen; shows the title of the page in front.
 */
public class ActionBar extends TextView {

	public ActionBar(Context context) {
		super(context);
	}

	public void setTitle(String title) {
		setText(title);
	}
}
