// Stand-in for the igaworks display-ad SDK's ad (not served).
package com.igaworks.displayad.model;

public class AdItem {
	private final String spotKey;
	private final String title;
	private final String clickUrl;

	public AdItem(String spotKey, String title, String clickUrl) {
		this.spotKey = spotKey;
		this.title = title;
		this.clickUrl = clickUrl;
	}

	public String getSpotKey() {
		return spotKey;
	}

	public String getTitle() {
		return title;
	}

	public String getClickUrl() {
		return clickUrl;
	}
}
