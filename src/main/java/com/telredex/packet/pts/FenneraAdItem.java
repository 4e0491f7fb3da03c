package com.telredex.packet.pts;

//외부 광고 data 항목
public class FenneraAdItem {
	public String pcode;
	public String mimg_300_250;
	public String img;
	public String logo;
	public String purl;
	public String desc;
	public String site_desc4;
}
