// Stand-in for the Kakao SDK's UpdateProfileResponseCallback (Kakao sign-in).
package com.kakao;

public abstract class UpdateProfileResponseCallback {
	protected abstract void onSuccess(long userId);

	protected abstract void onSessionClosedFailure(APIErrorResult errorResult);

	protected abstract void onFailure(APIErrorResult errorResult);
}
