/*
 * Mutable record of a sequence number, a string code and an int type, filled all at once by the
 * three-argument constructor or field by field after the empty one.
 */
package com.fennera.sdk;

/**
 * 광고 Model
 */
public class AppInfoModel {
	private int seq;
	private String uCode;
	private int type;

	public AppInfoModel() {

	}

	public AppInfoModel(int seq, String uCode, int type) {
		this.seq = seq;
		this.uCode = uCode;
		this.type = type;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getuCode() {
		return uCode;
	}

	public void setuCode(String uCode) {
		this.uCode = uCode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
