package com.telredex.packet.pts;

//테마 서버 목록 항목
public class ThemeItem {
	public String themeName;
	public String themeTitle;
}
