package com.dorretec.android.model;

/**
 * One v1 (XML) banner ad as the banner parser fills it; every value defaults to "".
 */
public class AdsItem {
	private String version = "";
	private String rotatetime = "";
	private String adsno = "";
	private String imgno = "";
	private String imgpath = "";
	private String path_type = "";
	private String impsurl = "";
	private String clickurl = "";
	private String randingurl = "";
	private String clicktype = "";
	private String interstitial = "";
	private String filename = "";
	private String enddatetime = "";
	private String ad_type = "";
	private String house = "";
	private String text_title = "";
	private String text_content = "";
	private String text_color = "";
	private String icon_path = "";
	private String icon_file = "";
	private String error_code = "";
	private String tracking = "";
	private String clickoption = "";
	private String rdimg_url = "";
	private boolean breload = true;

	public boolean isBreload() {
		return breload;
	}

	public void setBreload(boolean breload) {
		this.breload = breload;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version == null ? "" : version;
	}

	public String getRotatetime() {
		return rotatetime;
	}

	public void setRotatetime(String rotatetime) {
		this.rotatetime = rotatetime == null ? "" : rotatetime;
	}

	public String getAdsno() {
		return adsno;
	}

	public void setAdsno(String adsno) {
		this.adsno = adsno == null ? "" : adsno;
	}

	public String getImgno() {
		return imgno;
	}

	public void setImgno(String imgno) {
		this.imgno = imgno == null ? "" : imgno;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath == null ? "" : imgpath;
	}

	public String getPath_type() {
		return path_type;
	}

	public void setPath_type(String path_type) {
		this.path_type = path_type == null ? "" : path_type;
	}

	public void setImpsurl(String impsurl) {
		this.impsurl = impsurl == null ? "" : impsurl;
	}

	public void setClickurl(String clickurl) {
		this.clickurl = clickurl == null ? "" : clickurl;
	}

	public String getRandingurl() {
		return randingurl;
	}

	public void setRandingurl(String randingurl) {
		this.randingurl = randingurl == null ? "" : randingurl;
	}

	public String getClicktype() {
		return clicktype;
	}

	public void setClicktype(String clicktype) {
		this.clicktype = clicktype == null ? "" : clicktype;
	}

	public void setInterstitial(String interstitial) {
		this.interstitial = interstitial == null ? "" : interstitial;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename == null ? "" : filename;
	}

	public String getEnddatetime() {
		return enddatetime;
	}

	public void setEnddatetime(String enddatetime) {
		this.enddatetime = enddatetime == null ? "" : enddatetime;
	}

	public String getAd_type() {
		return ad_type;
	}

	public void setAd_type(String ad_type) {
		this.ad_type = ad_type == null ? "" : ad_type;
	}

	public String getHouse() {
		return house;
	}

	public void setHouse(String house) {
		this.house = house == null ? "" : house;
	}

	public String getText_title() {
		return text_title;
	}

	public void setText_title(String text_title) {
		this.text_title = text_title == null ? "" : text_title;
	}

	public String getText_content() {
		return text_content;
	}

	public void setText_content(String text_content) {
		this.text_content = text_content == null ? "" : text_content;
	}

	public String getText_color() {
		return text_color;
	}

	public void setText_color(String text_color) {
		this.text_color = text_color == null ? "" : text_color;
	}

	public String getIcon_path() {
		return icon_path;
	}

	public void setIcon_path(String icon_path) {
		this.icon_path = icon_path == null ? "" : icon_path;
	}

	public void setIcon_file(String icon_file) {
		this.icon_file = icon_file == null ? "" : icon_file;
	}

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code == null ? "" : error_code;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking == null ? "" : tracking;
	}

	public String getClickoption() {
		return clickoption;
	}

	public void setClickoption(String clickoption) {
		this.clickoption = clickoption == null ? "" : clickoption;
	}

	public String getRdimg_url() {
		return rdimg_url;
	}

	public void setRdimg_url(String rdimg_url) {
		this.rdimg_url = rdimg_url == null ? "" : rdimg_url;
	}
}
