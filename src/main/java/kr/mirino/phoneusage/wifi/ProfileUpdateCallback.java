/*
 * Handles the result of the Kakao profile update that stored the code property. On success it
 * saves the user id and code, starts the recommendation request and shows a toast. Both failure
 * cases show a login-failure toast and hide the popup.
 */
package kr.mirino.phoneusage.wifi;

import android.widget.Toast;

import com.kakao.APIErrorResult;
import com.kakao.UpdateProfileResponseCallback;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.popup.PopupHelper;

class ProfileUpdateCallback extends UpdateProfileResponseCallback {

	final WifiNotiActivity activity;
	final String code;

	ProfileUpdateCallback(WifiNotiActivity activity, String code) {
		this.activity = activity;
		// The code is kept here because onSuccess receives only the user id, and saveLoginInfo
		// needs both values.
		this.code = code;
	}

	@Override
	protected void onSuccess(long userId) {

		// 사용자 프로필 정보 저장 (userId & userCode)
		activity.saveLoginInfo(userId, code);

		// 추천 코드 등록
		activity.runRequestRecommand();

		Toast.makeText(activity, R.string.finish_login_from_kakao, Toast.LENGTH_SHORT).show();

	}

	@Override
	protected void onSessionClosedFailure(final APIErrorResult errorResult) {
		Toast.makeText(activity.getApplicationContext(), "로그인에 실패 하였습니다.", Toast.LENGTH_SHORT).show();
		
		PopupHelper.hidePopup();
	}

	@Override
	protected void onFailure(final APIErrorResult errorResult) {
		Toast.makeText(activity.getApplicationContext(), "로그인에 실패 하였습니다.", Toast.LENGTH_SHORT).show();
		
		PopupHelper.hidePopup();
	}
}
