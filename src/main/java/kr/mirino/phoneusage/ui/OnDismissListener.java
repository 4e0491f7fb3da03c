package kr.mirino.phoneusage.ui;

public interface OnDismissListener {
	void onDismiss(Popup popup);
}
