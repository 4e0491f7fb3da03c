// Stand-in for Google Play services' advertising id client (not served): it answers as a device without Play services does.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
	public static Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		throw new GooglePlayServicesNotAvailableException();
	}

	/** Never built here: without Play services there is no id to give. */
	public static final class Info {
		private Info() {
		}

		public String getId() {
			return null;
		}

		public boolean isLimitAdTrackingEnabled() {
			return false;
		}
	}
}
