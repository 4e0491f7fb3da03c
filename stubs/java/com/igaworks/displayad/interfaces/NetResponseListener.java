// Stand-in for the igaworks display-ad SDK's ad server reply callback (not served).
package com.igaworks.displayad.interfaces;

public interface NetResponseListener {
	/** On the main thread; isFail when the server could not be reached or answered no 200. */
	void onNetResponseListener(int type, String result, String spotKey, boolean isFail);
}
