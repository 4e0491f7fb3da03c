// Stand-in for the Kakao SDK's APIErrorResult (Kakao sign-in): the error a request reports.
package com.kakao;

public class APIErrorResult {
	private final String errorMessage;

	public APIErrorResult(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
