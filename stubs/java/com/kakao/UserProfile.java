// Stand-in for the Kakao SDK's UserProfile (Kakao sign-in).
package com.kakao;

public class UserProfile {
	private final long id;

	UserProfile(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}
}
