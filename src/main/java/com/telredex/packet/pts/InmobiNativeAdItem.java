package com.telredex.packet.pts;

//native 광고 content (JSON)
public class InmobiNativeAdItem {
	public String title;
	public Image icon;
	public Image screenshots;

	public static class Image {
		public String url;
	}
}
