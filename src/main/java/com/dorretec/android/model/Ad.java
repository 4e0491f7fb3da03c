package com.dorretec.android.model;

/**
 * One v2 (JSON) ad of a banner, interstitial or ending request; the keys of the reply are the field names.
 */
public class Ad {
	private String error_code = "";
	private String html = "";
	private String img_path = "";
	private String img_name = "";
	private String impression_api = "";
	private String ad_group_no = "";
	private String ad_no = "";
	private String cmp_no = "";
	private String landing_url = "";
	private String click_option = "";
	private String click_action_type = "";
	private String click_api = "";
	private String click_tracking_api = "";
	private String pars_filename = "";
	private int media_type = 0;

	public int getMedia_type() {
		return media_type;
	}

	public void setMedia_type(int media_type) {
		this.media_type = media_type;
	}

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getImg_path() {
		return img_path;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}

	public String getImg_name() {
		return img_name;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public String getImpression_api() {
		return impression_api;
	}

	public void setImpression_api(String impression_api) {
		this.impression_api = impression_api;
	}

	public String getAd_group_no() {
		return ad_group_no;
	}

	public void setAd_group_no(String ad_group_no) {
		this.ad_group_no = ad_group_no;
	}

	public String getAd_no() {
		return ad_no;
	}

	public void setAd_no(String ad_no) {
		this.ad_no = ad_no;
	}

	public String getCmp_no() {
		return cmp_no;
	}

	public void setCmp_no(String cmp_no) {
		this.cmp_no = cmp_no;
	}

	public String getLanding_url() {
		return landing_url;
	}

	public void setLanding_url(String landing_url) {
		this.landing_url = landing_url;
	}

	public String getClick_option() {
		return click_option;
	}

	public void setClick_option(String click_option) {
		this.click_option = click_option;
	}

	public String getClick_action_type() {
		return click_action_type;
	}

	public void setClick_action_type(String click_action_type) {
		this.click_action_type = click_action_type;
	}

	public String getClick_api() {
		return click_api;
	}

	public void setClick_api(String click_api) {
		this.click_api = click_api;
	}

	public String getClick_tracking_api() {
		return click_tracking_api;
	}

	public void setClick_tracking_api(String click_tracking_api) {
		this.click_tracking_api = click_tracking_api;
	}

	public String getPars_filename() {
		return pars_filename;
	}

	public void setPars_filename(String pars_filename) {
		this.pars_filename = pars_filename;
	}
}
