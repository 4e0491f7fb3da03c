package com.telredex.library.notificationcleaner.utils;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Sends Google Analytics events, using one tracker per TrackerName that is created once and cached
 * for the process.
 */
public class AnalyticsNoti {

	private static final String PROPERTY_ID_KEY_PTS = "UA-XXXXXXXX-1";
	private static final String PROPERTY_ID_KEY_MIRINO_PHONE = "UA-XXXXXXXX-2";
    private static final String PROPERTY_ID_KEY_DOODLE_DOODLE = "UA-XXXXXXXX-3";
	
	public static final String ID_ACTION_NOTI_BAR = "action_notibar";
	
	
	/**
	 * Enum used to identify the tracker that needs to be used for tracking.
	 *
	 * A single tracker is usually enough for most purposes. In case you do need multiple trackers,
	 * storing them all in Application object helps ensure that they are created only once per
	 * application instance.
	 */
	public enum TrackerName {
	  APP_TRACKER, // Tracker used only in this app.
	  GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
	  ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
	}

	private static HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Gets the Tracker used by the application.
	 * @return the Tracker.
	 */
	synchronized public static Tracker getTracker(TrackerName trackerId, Context context) {
	  // Synchronized so that concurrent callers never create two trackers for the same
	  // TrackerName.
	  if (!mTrackers.containsKey(trackerId)) {

		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

		Tracker t;
		String appPkgName = context.getPackageName();
		// The property id is chosen by host package name; unknown hosts share the third property.
		if("com.example.hostone".equals(appPkgName)){
			t = analytics.newTracker(PROPERTY_ID_KEY_PTS);
		} else if("com.example.hosttwo".equals(appPkgName)) {
			t = analytics.newTracker(PROPERTY_ID_KEY_MIRINO_PHONE);
			} else if("com.example.hostthree".equals(appPkgName)){
			t = analytics.newTracker(PROPERTY_ID_KEY_DOODLE_DOODLE);
		} else {
			t = analytics.newTracker(PROPERTY_ID_KEY_DOODLE_DOODLE);
		}
		mTrackers.put(trackerId, t);

	  }
	  return mTrackers.get(trackerId);
	}
	

	/**
	 * Convenience method for using the AppTracker to track information about
	 * this app.
	 * @param category given to your event.
	 * @param actionName action of your event, "none" when empty.
	 */
	public static void send(Context context, String category, String actionName) {
		try {
			// Events are sent only above API 10; on older devices the call does nothing.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				
				// Null or empty action names are sent as "none".
				if (actionName == null || "".equals(actionName))
					actionName = "none";
				
				getTracker(TrackerName.APP_TRACKER, context).send(
						new HitBuilders.EventBuilder().setCategory(category)
								.setAction(actionName).setLabel(null).build());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
