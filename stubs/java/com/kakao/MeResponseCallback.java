// Stand-in for the Kakao SDK's MeResponseCallback (Kakao sign-in).
package com.kakao;

public abstract class MeResponseCallback {
	public abstract void onSuccess(UserProfile userProfile);

	public abstract void onNotSignedUp();

	public abstract void onSessionClosedFailure(APIErrorResult errorResult);

	public abstract void onFailure(APIErrorResult errorResult);
}
