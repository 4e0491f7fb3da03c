/*
 * Session callback that WifiNotiActivity registers in onCreate. An opened session starts the
 * profile request chain. The opening and closed events are ignored.
 */
package kr.mirino.phoneusage.wifi;

import com.kakao.SessionCallback;
import com.kakao.exception.KakaoException;

class KakaoSessionListener implements SessionCallback {

	final WifiNotiActivity activity;

	KakaoSessionListener(WifiNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSessionOpened() {

		// 받아온 세션 정보를 바탕으로 사용자 프로필 정보를 불러와 저장합니다.
		activity.loadKakaoProfile();
	}

	@Override
	public void onSessionOpening() {
	}

	@Override
	public void onSessionClosed(final KakaoException exception) {
	}
}
