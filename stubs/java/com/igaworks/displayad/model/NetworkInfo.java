// Stand-in for the igaworks display-ad SDK's registered network (not served): a network's key and optional ids.
package com.igaworks.displayad.model;

public class NetworkInfo {
	private final String name;
	private String key;
	private String extra;
	private String publisherIds = "";
	private String params = "";

	public NetworkInfo(String name, String key, String extra) {
		this.name = name;
		this.key = key;
		this.extra = extra;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getPublisherIds() {
		return publisherIds;
	}

	public void setPublisherIds(String publisherIds) {
		this.publisherIds = publisherIds;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
}
