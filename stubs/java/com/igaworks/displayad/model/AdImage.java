// Stand-in for the igaworks display-ad SDK's ad image (not served).
package com.igaworks.displayad.model;

public class AdImage {
	private final String imageUrl;

	public AdImage(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
