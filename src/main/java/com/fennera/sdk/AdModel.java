/*
 * Mutable record for a sequence number, domain, user id, site code, product code, date and logo.
 * Each of the three filling constructors sets a different subset, and every field it skips stays
 * null or zero until a setter fills it.
 */
package com.fennera.sdk;

/**
 * 광고 Model
 */
public class AdModel {

	private int seq;
	private String domain;
	private String userid;
	private String site_code;
	private String pcode;
	private String date;
	private String logo;
	

	public AdModel() {

	}

	public AdModel(int seq, String domain, String userid,
			String site_code) {
		this.seq = seq;
		this.domain = domain;
		this.userid = userid;
		this.site_code = site_code;
	}
	
	public AdModel(String domain, String userid,String logo) {
		this.domain = domain;
		this.userid = userid;
		this.logo = logo;
	}

	public AdModel(int seq, String domain, String userid, String pcode_, String date) {
		this.seq = seq;
		this.domain = domain;
		this.userid = userid;
		this.pcode = pcode_;
		this.date = date;
	}

	public String getSiteCode() {
		return site_code;
	}

	public void setSiteCode(String setsite_code) {
		this.site_code = setsite_code;
	}
	
	/**
	 * Returns the logo field; there is no separate icon field.
	 */
	public String getIcon() {
		return logo;
	}

	public void setIcon(String logo) {
		this.logo = logo;
	}
	
	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode_) {
		this.pcode = pcode_;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Returns the domain field; there is no separate URL field.
	 */
	public String getUrl() {
		return domain;
	}

	public void setUrl(String domain) {
		this.domain = domain;
	}

	/**
	 * Returns the userid field.
	 */
	public String getId() {
		return userid;
	}

	public void setId(String userid) {
		this.userid = userid;
	}
}
