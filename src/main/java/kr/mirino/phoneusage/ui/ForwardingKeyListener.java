/*
 * Forwards each key event to whatever keyListener its owner holds at that moment, so the owner can
 * swap listeners later; a null listener throws.
 */
package kr.mirino.phoneusage.ui;

import android.view.KeyEvent;
import android.view.View;

class ForwardingKeyListener implements View.OnKeyListener {
	final KeyHandlerHost owner;
	
	ForwardingKeyListener( KeyHandlerHost anOwner) {
		owner = anOwner;
	}


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (owner.keyListener == null) throw new NullPointerException("keyListener should not be null");
		return owner.keyListener.onKey(v,keyCode,event);
	}

}
