/*
 * Keeps at most one bottom popup on screen through a single static reference. Both showPopup
 * overloads remove any popup that is still showing, build a new one with the standard header and
 * footer and the given bottom margin, and show it. hidePopup dismisses the current one. Every
 * popup in this package goes through these methods, so opening a new popup always closes the
 * previous one.
 */
package kr.mirino.phoneusage.popup;

import android.view.View;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.ui.KeyHandlerHost;
import kr.mirino.phoneusage.ui.OnDismissListener;
import kr.mirino.phoneusage.ui.Popup;
import kr.mirino.phoneusage.ui.PopupCancelListener;

public class PopupHelper {

	/**
	 * Shared by every caller in the process. It is set by showPopup and cleared by hidePopup or by
	 * the next showPopup.
	 */
	private static Popup currentPopup;

	/**
	 * Variant that lets the caller choose whether the popup can be cancelled and whether the
	 * VIP-benefit button is visible.
	 */
	public static void showPopup(final View contentView, int outMostBottomMargin, boolean btVipBmnifitVisible,boolean cancelable, PopupCancelListener onCancel, OnDismissListener onDismiss) {

		// A previous popup that is no longer showing is simply overwritten; only one that is still
		// showing needs remove().
		if(currentPopup!=null && currentPopup.isShowing()) {
			currentPopup.remove();
			currentPopup = null;
		}
		
		currentPopup = new Popup.Builder(contentView.getContext()).setContentHolder(new KeyHandlerHost(contentView)).setFooter(R.layout.dialog_footer)
				.setHeader(R.layout.dialog_header).setOutMostMargin(0, 0, 0, outMostBottomMargin).setCancelable(cancelable)
				.setOnCancelListener(onCancel).setOnDismissListener(onDismiss).setVipBenifitBtn(btVipBmnifitVisible).create();
		
		currentPopup.show();
	}

	/**
	 * Variant used by PointItemPopup. It is always cancelable and leaves the VIP-benefit button at
	 * the builder default.
	 */
	public static void showPopup(final View contentView, int outMostBottomMargin, PopupCancelListener onCancel, OnDismissListener onDismiss) {
		
		if(currentPopup!=null && currentPopup.isShowing()) {
			currentPopup.remove();
			currentPopup = null;
		}
		currentPopup = new Popup.Builder(contentView.getContext()).setContentHolder(new KeyHandlerHost(contentView))
				.setFooter(R.layout.dialog_footer).setHeader(R.layout.dialog_header)
				.setOutMostMargin(0, 0, 0, outMostBottomMargin).setCancelable(true).setOnCancelListener(onCancel)
				.setOnDismissListener(onDismiss).create();
		currentPopup.show();
	}

	/**
	 * Safe to call when nothing is shown: a null or already hidden popup just clears the
	 * reference.
	 */
	public static void hidePopup() {
		if (currentPopup != null) {
			if (currentPopup.isShowing()) {
				currentPopup.dismiss();
				currentPopup = null;
			}
			currentPopup = null;
		}
	}

}
