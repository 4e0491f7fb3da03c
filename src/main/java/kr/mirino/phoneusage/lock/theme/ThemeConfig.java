/*
 * Plain mutable holder for a charge-lock theme's layout and style settings. It covers the clock,
 * weather, dust, unlock text, charge circle, bubbles, ad colors, and per-item position and
 * visibility for the clock parts. All fields are public and set directly. Only clockRate (33) and
 * unlockDuration (5000) have non-zero defaults. Every Point starts at (0,0), every boolean and int
 * starts false or 0, and every ItemInfo and themeTitle start null.
 */
package kr.mirino.phoneusage.lock.theme;

import android.graphics.Point;

public class ThemeConfig {
	public String themeTitle;
	
	public Point clockSizePoint = new Point();
	public boolean use24hour, useTwoDigitHour, useTwoDigitDay, use31date;
	public int clockRate = 33;
	public Point clockPositionPoint = new Point();
	public Point hourNextPoint = new Point();
	public Point minuteNextPoint = new Point();
	public Point dayNextPoint = new Point();
	public boolean showWeatherInfo;
	public boolean showWeatherLocation;
	public boolean showWeatherTemp;
	public int weatherInfoLeftMargin;
	public int weatherInfoRightMargin;
	public Point weatherPosition = new Point();
	public int weatherTempFontColor;
	public int weatherTempFontSize;
	public int weatherLocationFontColor;
	public int weatherLocationFontSize;
	public int dustFontColor;
	public int dustFontSize;
	public int unlockDuration = 5000;
	public int unlockTextColor;
	public int unlockReflectionColor;
	
	public int circleOutLineColor;
	public int circleInLineColor;
	public int circleRimWidth;
	public int circleCenterBGLineColor;
	public int circleCenterFillLineColor;
	public int circleCenterLineGab;
	public int circleOutLineWidth;
	public int circleInLineWidth;
	public int circleCenterLineWidth;
	public boolean showCircleCharacter;
	public int circleChargeFontColor;
	public int circleChargeFontSize;
	public int circleChargeFontPosition;
	public boolean showChargeStatusMsg;
	public int chargeStatusFontColor;
	public int chargeStatusFontSize;
	public boolean showBubbleEffect;
	public boolean useBubbleFromImage;
	public int bubbleColor;
	public boolean useCircleLineImage;
	public boolean useCircleLineImageRotate;
	
	public boolean useClockBG;
	public boolean useClockOverLay;
	public int clockRightMargin;
	public int clockLeftMargin;
	
	public int adBGColor;
	public int adTitleFontColor;

	/**
	 * These start null, so callers must assign them before reading point or showItem. Because
	 * ItemInfo is an inner class, each one has to be created through an existing ThemeConfig
	 * instance.
	 */
	public ItemInfo hourItemInfo;
	public ItemInfo minuteItemInfo;
	public ItemInfo colonItemInfo;
	public ItemInfo ampmItemInfo;
	public ItemInfo dayItemInfo;
	public ItemInfo monthItemInfo;
	public ItemInfo dateEndItemInfo;
	public ItemInfo commaItemInfo;
	public ItemInfo weekItemInfo;
	
	/**
	 * Non-static inner class, so each instance keeps a reference to its enclosing ThemeConfig.
	 * point defaults to (0,0) and showItem to false.
	 */
	public class ItemInfo {
		public Point point = new Point();
		public boolean showItem;
	}
}
