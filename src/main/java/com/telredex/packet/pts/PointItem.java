package com.telredex.packet.pts;

import android.graphics.Bitmap;

//포인트 교환 상품
public class PointItem {
	/**
	 * Every server value is kept as a String, so callers parse goods_price themselves.
	 */
	public String idx;
	public String category_id;
	public String type_id;
	public String goods_id;
	public String goods_nm;
	public String goods_price;
	public String pay_method;
	public String sales_place;
	public Bitmap goods_img;
	public boolean needPhoneNumber;
}
