// Stand-in for the igaworks display-ad SDK's ending ad button callback (not served).
package com.igaworks.displayad.interfaces;

public interface IEndingAdEventCallbackListener {
	/** true: the user leaves the app. */
	void OnBtnClickListener(boolean exit);
}
