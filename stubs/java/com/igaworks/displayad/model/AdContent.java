// Stand-in for the igaworks display-ad SDK's ending ad (not served): its images and landing page.
package com.igaworks.displayad.model;

import com.igaworks.displayad.common.ImageLoader;

import java.util.ArrayList;

public class AdContent {
	private final String clickUrl;
	private final ArrayList<AdImage> images;

	public AdContent(String clickUrl, ArrayList<AdImage> images) {
		this.clickUrl = clickUrl;
		this.images = images;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public ArrayList<AdImage> getImages() {
		return images;
	}

	/** Whether its first image is already in memory. */
	public boolean isLoaded() {
		return ImageLoader.isLoaded(images.get(0).getImageUrl());
	}
}
