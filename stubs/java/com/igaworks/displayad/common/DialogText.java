// Stand-in for the igaworks display-ad SDK's dialog texts (not served): the ending ad's retry dialog, in Korean or English.
package com.igaworks.displayad.common;

import android.content.Context;

import java.util.Locale;

public class DialogText {
	private static DialogText instance;

	public String message;
	public String positiveButtonText;
	public String negativeButtonText;

	public static DialogText getInstance(Context context) {
		if (instance == null) {
			instance = new DialogText();
		}
		instance.refresh();
		return instance;
	}

	/** Follows the current locale. */
	public void refresh() {
		boolean korean = "ko".equals(Locale.getDefault().getLanguage());
		message = korean ? "광고를 불러오지 못했습니다. 다시 시도할까요?" : "The ad could not be shown. Try again?";
		positiveButtonText = korean ? "닫기" : "Close";
		negativeButtonText = korean ? "다시 시도" : "Retry";
	}
}
