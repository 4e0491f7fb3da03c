// Stand-in for Google Play services' "not available" exception (not served); the stand-in client never throws it.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
	public GooglePlayServicesNotAvailableException() {
		super("Google Play services is not available");
	}
}
