/*
 * Mutable holder for two ints, mc and us, and an image type string; the one constructor sets all
 * three, and the public fields are also reachable through plain getters and setters.
 */
package com.fennera.sdk;

/**
 * 광고 Model
 */
public class AdMcInfo {
	public int mc;
	public int us;
	public String imgType;

	public AdMcInfo(int mc, int us,String imgType) {
		this.mc = mc;
		this.us = us;
		this.imgType = imgType;
	}
	
	public int getMc() {
		return mc;
	}

	public void setMc(int mc) {
		this.mc = mc;
	}
	
	public int getUs() {
		return us;
	}

	public void setUs(int us) {
		this.us = us;
	}

	public String getImgType() {
		return imgType;
	}

	public void setImgType(String imgType) {
		this.imgType = imgType;
	}
}
