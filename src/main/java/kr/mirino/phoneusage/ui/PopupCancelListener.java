package kr.mirino.phoneusage.ui;

public interface PopupCancelListener {
	void onCancel(Popup popup);
}
