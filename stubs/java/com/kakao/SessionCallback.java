// Stand-in for the Kakao SDK's SessionCallback (Kakao sign-in).
package com.kakao;

import com.kakao.exception.KakaoException;

public interface SessionCallback {
	void onSessionOpened();

	void onSessionOpening();

	void onSessionClosed(KakaoException exception);
}
