package kr.mirino.phoneusage.ui;

import android.view.View;

/**
 * Holds the popup's content view and the key listener its ForwardingKeyListener hands keys to.
 */
public class KeyHandlerHost {
	final View view;
	View.OnKeyListener keyListener;

	public KeyHandlerHost(View content) {
		view = content;
	}
}
