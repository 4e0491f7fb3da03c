/*
 * Receives the result of the Kakao "me" request made by loadKakaoProfile. On success it passes the
 * user id on to startBackgroundTask. The not-signed-up, session-closed and other failure cases are
 * ignored.
 */
package kr.mirino.phoneusage.wifi;

import com.kakao.APIErrorResult;
import com.kakao.MeResponseCallback;
import com.kakao.UserProfile;

class KakaoMeCallback extends MeResponseCallback {

	final WifiNotiActivity activity;

	KakaoMeCallback(WifiNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserProfile result) {
		activity.startBackgroundTask(result.getId());
	}

	@Override
	public void onNotSignedUp() {
	}

	@Override
	public void onSessionClosedFailure(APIErrorResult errorResult) {
	}

	@Override
	public void onFailure(APIErrorResult errorResult) {
	}
}
