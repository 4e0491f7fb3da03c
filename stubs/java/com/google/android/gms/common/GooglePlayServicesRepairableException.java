// Stand-in for Google Play services' "repairable" exception (not served); the stand-in client never throws it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
