// Stand-in for the Kakao SDK's UserManagement (Kakao sign-in): answers from the stand-in Session,
// "session closed" when nobody signed in; profile properties are kept in memory.
package com.kakao;

import java.util.HashMap;
import java.util.Map;

public class UserManagement {
	static final Map<String, String> properties = new HashMap<String, String>();

	public static void requestMe(MeResponseCallback callback) {
		Session session = Session.getCurrentSession();
		if (session == null || !session.opened) {
			callback.onSessionClosedFailure(new APIErrorResult("not signed in"));
		} else {
			callback.onSuccess(new UserProfile(session.userId));
		}
	}

	public static void requestUpdateProfile(UpdateProfileResponseCallback callback, Map<String, String> update) {
		Session session = Session.getCurrentSession();
		if (session == null || !session.opened) {
			callback.onSessionClosedFailure(new APIErrorResult("not signed in"));
		} else {
			properties.putAll(update);
			callback.onSuccess(session.userId);
		}
	}
}
