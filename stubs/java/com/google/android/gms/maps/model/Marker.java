// Stand-in for Google Maps' Marker (Play services).
package com.google.android.gms.maps.model;

public final class Marker {
	private final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	/** The resource id of the marker's icon, 0 for none. */
	public int getIconResource() {
		return options.icon == null ? 0 : options.icon.resourceId;
	}
}
