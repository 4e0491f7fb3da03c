// Stand-in for the igaworks display-ad SDK's spot configuration (not served).
package com.igaworks.displayad.model;

import java.util.ArrayList;

public class SpotConfig {
	private final ArrayList<String> networkList;
	private final ArrayList<String> sdkNetworks;
	private final ArrayList<NetworkEntry> networkEntries;
	private final int refreshSeconds;
	private final boolean reloadSpot;

	public SpotConfig(ArrayList<String> networkList, ArrayList<String> sdkNetworks, ArrayList<NetworkEntry> networkEntries,
			int refreshSeconds, boolean reloadSpot) {
		this.networkList = networkList;
		this.sdkNetworks = sdkNetworks;
		this.networkEntries = networkEntries;
		this.refreshSeconds = refreshSeconds;
		this.reloadSpot = reloadSpot;
	}

	/** The networks in the order they are tried. */
	public ArrayList<String> getNetworkList() {
		return networkList;
	}

	/** The networks served through the igaworks ad server. */
	public ArrayList<String> getSdkNetworks() {
		return sdkNetworks;
	}

	public ArrayList<NetworkEntry> getNetworkEntries() {
		return networkEntries;
	}

	public int getRefreshSeconds() {
		return refreshSeconds;
	}

	public boolean isReloadSpot() {
		return reloadSpot;
	}
}
