// Stand-in for the igaworks display-ad SDK's popup ad callbacks (not served).
package com.igaworks.displayad.interfaces;

import com.igaworks.displayad.common.DAErrorCode;

public interface IPopupEventCallbackListener {
	void OnPopupAdClosed();

	void OnPopupAdReceiveFailed(DAErrorCode error);

	void OnPopupAdReceiveSuccess();
}
