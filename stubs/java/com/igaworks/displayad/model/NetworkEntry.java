// Stand-in for the igaworks display-ad SDK's network entry of a spot reply (not served).
package com.igaworks.displayad.model;

public class NetworkEntry {
	private final String networkName;
	private final String networkKey;
	private final String extra;
	private final String publisherIds;
	private final String params;

	public NetworkEntry(String networkName, String networkKey, String extra, String publisherIds, String params) {
		this.networkName = networkName;
		this.networkKey = networkKey;
		this.extra = extra;
		this.publisherIds = publisherIds;
		this.params = params;
	}

	public String getNetworkName() {
		return networkName;
	}

	public String getNetworkKey() {
		return networkKey;
	}

	public String getExtra() {
		return extra;
	}

	public String getPublisherIds() {
		return publisherIds;
	}

	public String getParams() {
		return params;
	}
}
