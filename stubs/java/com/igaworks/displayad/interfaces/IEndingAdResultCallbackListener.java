// Stand-in for the igaworks display-ad SDK's ending ad result callbacks (not served).
package com.igaworks.displayad.interfaces;

public interface IEndingAdResultCallbackListener {
	void OnEndingAdShowed();

	void OnEndingAdFailedToShow();
}
