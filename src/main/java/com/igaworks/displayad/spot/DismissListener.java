package com.igaworks.displayad.spot;

import android.content.DialogInterface;

/** Reports the popup ad's dialog closing to its manager. */
class DismissListener implements DialogInterface.OnDismissListener {
	final PopupAdManager owner;

	DismissListener(PopupAdManager owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.OnPopupAdClosed();
	}
}
