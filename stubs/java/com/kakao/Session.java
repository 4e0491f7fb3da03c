// Stand-in for the Kakao SDK's Session (Kakao sign-in): not signed in until open() is called (by the
// stand-in LoginButton or a test); it reaches no Kakao server.
package com.kakao;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static Session current;

	private final List<SessionCallback> callbacks = new ArrayList<SessionCallback>();
	long userId;
	boolean opened;

	public static synchronized void initialize(Context context) {
		if (current == null) {
			current = new Session();
		}
	}

	public static Session getCurrentSession() {
		return current;
	}

	public void addCallback(SessionCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(SessionCallback callback) {
		callbacks.remove(callback);
	}

	/** Reports an open session to the callbacks, as the real SDK does for a kept token. */
	public void checkAccessTokenInfo() {
		if (opened) {
			for (SessionCallback callback : new ArrayList<SessionCallback>(callbacks)) {
				callback.onSessionOpened();
			}
		}
	}

	/** Signs in as the given Kakao user and tells the callbacks. */
	public void open(long userId) {
		this.userId = userId;
		opened = true;
		checkAccessTokenInfo();
	}

	public void close() {
		opened = false;
		for (SessionCallback callback : new ArrayList<SessionCallback>(callbacks)) {
			callback.onSessionClosed(null);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
