// Stand-in for the Kakao SDK's KakaoException (Kakao sign-in).
package com.kakao.exception;

public class KakaoException extends RuntimeException {
	public KakaoException(String message) {
		super(message);
	}
}
