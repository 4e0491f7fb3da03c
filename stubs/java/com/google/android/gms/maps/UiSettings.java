// Stand-in for Google Maps' UiSettings (Play services).
package com.google.android.gms.maps;

public class UiSettings {
	boolean mapToolbarEnabled = true;

	public void setMapToolbarEnabled(boolean enabled) {
		mapToolbarEnabled = enabled;
	}
}
