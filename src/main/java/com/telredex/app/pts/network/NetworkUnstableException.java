package com.telredex.app.pts.network;

/**
 * 서버 응답을 받지 못했을 때. 선언 없이 던질 수 있도록 unchecked.
 */
public class NetworkUnstableException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
