package com.telredex.packet.pts;

//저장된 위젯 테마
public class ThemeStorageItem {
	public String themeName;
	public String themePath;
	public String themeTitle;
	public boolean isBaseTheme;
	public boolean isApplyTheme;
}
