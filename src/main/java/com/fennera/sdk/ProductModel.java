package com.fennera.sdk;

/**
 * A targeting target: a stored product, keyword or URL, or a banner product from the ad server.
 */
public class ProductModel {
	private int seq;
	private String url = "";
	private String id = "";
	private String siteCode = "";
	private String pcode = "";
	private String title = "";
	private String price = "";
	private String content = "";
	private String gubun = "";
	private String keyword = "";
	private String logoPhotoURL = "";
	private String logoPhotoURL2 = "";
	private String bannerPhotoURL = "";
	private int seqKeyword;
	private int seqUrl;
	private String targetingSequence = "";
	private String date = "";

	public ProductModel() {
	}

	public ProductModel(int seq, String keyword, String date) {
		this.seq = seq;
		this.keyword = keyword;
		this.date = date;
	}

	/** A row of the product targeting table; impression, cpc, productCode and ctr are not kept. */
	public ProductModel(int seq, String url, String id, String siteCode, String pcode, String title, String price, String bannerPhotoURL,
			int impression, int cpc, String productCode, String date, String ctr) {
		this.seq = seq;
		this.url = url;
		this.id = id;
		this.siteCode = siteCode;
		this.pcode = pcode;
		this.title = title;
		this.price = price;
		this.bannerPhotoURL = bannerPhotoURL;
		this.date = date;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGubun() {
		return gubun;
	}

	public void setGubun(String gubun) {
		this.gubun = gubun;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getLogoPhotoURL() {
		return logoPhotoURL;
	}

	public void setLogoPhotoURL(String logoPhotoURL) {
		this.logoPhotoURL = logoPhotoURL;
	}

	public String getLogoPhotoURL2() {
		return logoPhotoURL2;
	}

	public void setLogoPhotoURL2(String logoPhotoURL2) {
		this.logoPhotoURL2 = logoPhotoURL2;
	}

	public String getBannerPhotoURL() {
		return bannerPhotoURL;
	}

	public void setBannerPhotoURL(String bannerPhotoURL) {
		this.bannerPhotoURL = bannerPhotoURL;
	}

	public int getSeqKeyword() {
		return seqKeyword;
	}

	public void setSeqKeyword(int seqKeyword) {
		this.seqKeyword = seqKeyword;
	}

	public int getSeqUrl() {
		return seqUrl;
	}

	public void setSeqUrl(int seqUrl) {
		this.seqUrl = seqUrl;
	}

	public String getTargetingSequence() {
		return targetingSequence;
	}

	public void setTargetingSequence(String targetingSequence) {
		this.targetingSequence = targetingSequence;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
