package kr.mirino.phoneusage.datastore.data;

import android.graphics.Bitmap;

// 쿠폰함의 쿠폰 한 장
public class CouponDetailData {
	private String couponDetail;
	private String couponName;
	private String payMethod;
	private String pinNumber;
	private String couponValidity;
	private String payState;
	private Bitmap couponImg;

	public String getCouponDetail() {
		return couponDetail;
	}

	public void setCouponDetail(String couponDetail) {
		this.couponDetail = couponDetail;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public String getPinNumber() {
		return pinNumber;
	}

	public void setPinNumber(String pinNumber) {
		this.pinNumber = pinNumber;
	}

	public String getCouponValidity() {
		return couponValidity;
	}

	public void setCouponValidity(String couponValidity) {
		this.couponValidity = couponValidity;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public Bitmap getCouponImg() {
		return couponImg;
	}

	public void setCouponImg(Bitmap couponImg) {
		this.couponImg = couponImg;
	}
}
