// Stand-in for the igaworks display-ad SDK's error code (not served).
package com.igaworks.displayad.common;

public class DAErrorCode {
	private final int errorCode;

	public DAErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
