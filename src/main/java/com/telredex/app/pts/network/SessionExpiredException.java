package com.telredex.app.pts.network;

/**
 * 세션이 만료되어 로그인이 다시 필요할 때.
 */
public class SessionExpiredException extends Exception {
	private static final long serialVersionUID = 1L;
}
