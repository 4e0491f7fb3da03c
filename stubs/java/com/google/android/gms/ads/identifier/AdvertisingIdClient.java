// Stand-in for Google Play services' advertising id client (not served): it answers as a device with
// Play services does, one ad id per device, made the first time it is asked and kept.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
	public static synchronized Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		SharedPreferences store = context.getSharedPreferences("play_services_ad_id", Context.MODE_PRIVATE);
		if (!store.contains("id")) {
			store.edit().putString("id", UUID.randomUUID().toString()).commit();
		}
		return new Info(store.getString("id", null));
	}

	public static final class Info {
		private final String id;

		private Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public boolean isLimitAdTrackingEnabled() {
			return false;
		}
	}
}
