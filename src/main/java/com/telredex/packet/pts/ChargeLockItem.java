package com.telredex.packet.pts;

//충전 잠금화면 자체 광고 항목
public class ChargeLockItem {
	public int ad_type;
	public String pack;
	public String icon_path;
	public String img_path;
	public String link;
	public String title;
}
