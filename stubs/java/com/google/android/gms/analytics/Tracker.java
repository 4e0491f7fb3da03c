// Stand-in for Google Analytics' Tracker: keeps the last hit it was given and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
	final String propertyId;
	Map<String, String> lastHit;

	Tracker(String propertyId) {
		this.propertyId = propertyId;
	}

	public void send(Map<String, String> hit) {
		lastHit = hit;
	}
}
