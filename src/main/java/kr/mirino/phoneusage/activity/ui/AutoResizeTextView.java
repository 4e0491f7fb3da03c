package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.widget.TextView;

/**
 * Value label of the graph bars.
 */
public class AutoResizeTextView extends TextView {

	public AutoResizeTextView(Context context) {
		super(context);
	}
}
