/*
 * Manages charge-lock themes, which are stored as folders under a theme directory on external
 * storage, and turns the applied theme's theme.ini and images into settings and drawables. The
 * constructor installs the bundled default theme from the app assets when its folder is missing.
 * It then reads the applied theme name from a JSON settings file, which setApplyTheme writes.
 * loadIni must succeed before the clock drawing or any settings getter runs, because it fills the
 * ThemeConfig they all read. Every image lookup resolves a file name against the folder named by
 * currentThemeName, so applying another theme changes every drawable returned afterwards.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.format.Time;

import com.telredex.packet.pts.ChargeLockShareData;
import com.telredex.packet.pts.Packet;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.BitmapHelper;
import kr.mirino.phoneusage.ThemeFileUtils;
import kr.mirino.phoneusage.lock.theme.ThemeConfig;
import kr.mirino.phoneusage.lock.theme.ThemeConfig.ItemInfo;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ChargeLockTheme {
	/**
	 * The three built-in theme folders. Their leading dot matches the prefix that setApplyTheme
	 * adds, and getInstalledThemeName leaves them out of the list it returns.
	 */
	public static final String DEFAULT_FOLDER_NAME = ".temp";
	public static final String DEFAULT_FOLDER_NAME2 = ".temp2";
	public static final String DEFAULT_FOLDER_NAME3 = ".temp3";
	public static final String DOWNLOAD_URL_CHARGE_BASE_THEME_2 =  "http://files.example/img/public/chargelock/charge_lock_theme_2.zip";
	public static final String DOWNLOAD_URL_CHARGE_BASE_THEME_3 =  "http://files.example/img/public/chargelock/charge_lock_theme_3.zip";

	/**
	 * These full paths are built once, when the class loads, from the external storage directory
	 * at that moment.
	 */
	public static final String DEFAULT_BASE_THEME_1_FULL_PATH = Environment.getExternalStorageDirectory() + "/sampleco/lock/theme/" + DEFAULT_FOLDER_NAME;
	public static final String DEFAULT_BASE_THEME_2_FULL_PATH = Environment.getExternalStorageDirectory() + "/sampleco/lock/theme/" + DEFAULT_FOLDER_NAME2;
	public static final String DEFAULT_BASE_THEME_3_FULL_PATH = Environment.getExternalStorageDirectory() + "/sampleco/lock/theme/" + DEFAULT_FOLDER_NAME3;
	
	public static final String DEFAULT_THEME_PATH = Environment.getExternalStorageDirectory() + "/sampleco/lock/theme";
	public static final String DOWNLOAD_BASE_THEME_TEMP_PATH = DEFAULT_THEME_PATH + "/" + "temp.zip";

	/**
	 * Stays null until loadSettings runs inside loadIni, and every settings getter below
	 * dereferences it.
	 */
	private ThemeConfig settings;

	private Context context;
	/**
	 * A folder name under DEFAULT_THEME_PATH, not a path. getCurrentApplyThemeName and
	 * setApplyTheme overwrite it, and every drawable lookup uses it.
	 */
	private String currentThemeName = DEFAULT_FOLDER_NAME;

	/**
	 * Compares only the cached field and does not reread the settings file, so it reflects the
	 * last lookup or apply.
	 */
	public boolean isDefaultThemeApplied() {
		return DEFAULT_FOLDER_NAME.equals(currentThemeName);
	}

	/**
	 * Switches to the default theme before deleting, so the settings file never keeps naming a
	 * folder that is gone. A null name does nothing. When copyDefaultTheme deletes the default
	 * folder itself, the default is first reapplied and then removed.
	 */
	public void deleteTheme(String themeName) {
		if (themeName != null) {
			if (themeName.equals(getCurrentApplyThemeName())) {
				setApplyTheme(DEFAULT_FOLDER_NAME);
			}

			String themePath = DEFAULT_THEME_PATH + "/" + themeName;
			File themeDir = new File(themePath);
			ThemeFileUtils.deleteRecursive(themeDir);
		}
	}

	/**
	 * Returns null when the theme directory does not exist. Otherwise it returns every entry name
	 * in that directory except the three built-in folders, with files included as well as folders.
	 */
	public String[] getInstalledThemeName() {
		String[] files = null;

		File f = new File(DEFAULT_THEME_PATH);
		if (f.exists()) {
			ArrayList<String> fileList = new ArrayList<String>();
			files = f.list();
			for (String file : files) {
				if (file.equals(DEFAULT_FOLDER_NAME) == false // default 테마 빼기..
			  		&& file.equals(DEFAULT_FOLDER_NAME2) == false 
					&& file.equals(DEFAULT_FOLDER_NAME3) == false 
			  	) {
					fileList.add(file);
				}
			}

			files = fileList.toArray(new String[fileList.size()]);
		}

		return files;
	}

	public boolean isSub1ChargeThemeExist() {
		String path = DEFAULT_THEME_PATH + "/" + DEFAULT_FOLDER_NAME2;
		File f = new File(path);
		return f.exists();
	}
	public boolean isSub2ChargeThemeExist() {
		String path = DEFAULT_THEME_PATH + "/" + DEFAULT_FOLDER_NAME3;
		File f = new File(path);
		return f.exists();
	}
	private static final String settingsFilePath = Environment.getExternalStorageDirectory() + "/sampleco/lock/s.desc";
	/**
	 * Rereads the settings file on every call and stores the result in currentThemeName. A missing
	 * file, a parse failure or a wrong data type leaves the previous field value in place, because
	 * the catch swallows the error. Two fallbacks follow: an empty name, or a name whose folder no
	 * longer exists, becomes the default. For example, a file naming ".winter" after that folder
	 * was deleted yields ".temp". The fallback is not written back to the file.
	 */
	public String getCurrentApplyThemeName() {
		String s = readFileText(settingsFilePath);
		if (s != null) {
			try {
				// The parsed Packet must carry ChargeLockShareData. Any other payload throws
				// ClassCastException, which the catch below swallows.
				Packet p = (Packet) parserToClass(s);
				if (p != null) {
					ChargeLockShareData data = (ChargeLockShareData) p.getData();
					currentThemeName = data.applyThemeName;
				}
			} catch (Exception e) {
			}
		}

		if (currentThemeName == null || currentThemeName.length() == 0) {
			currentThemeName = DEFAULT_FOLDER_NAME;
		} else { // 지정되였으나 폴더가 없어졌다면 기본테마로 되돌린다
			if (isThemeExist() == false) {
				currentThemeName = DEFAULT_FOLDER_NAME;
			}
		}

		return currentThemeName;
	}

	/**
	 * Adds the same leading dot that setApplyTheme adds. For example, "winter" becomes
	 * DEFAULT_THEME_PATH + "/.winter", so a theme unzipped here can later be applied by its plain
	 * name.
	 */
	public String getUnZipThmePath(String zipName) {
		return DEFAULT_THEME_PATH + "/" + "." + zipName;
	}

	/**
	 * Set only by loadIni. getChargeDescDrawable checks it before reading theme files.
	 */
	private boolean themeLoaded = false;

	public boolean isDefaultThemeExist() {
		String path = DEFAULT_THEME_PATH + "/" + DEFAULT_FOLDER_NAME;
		File f = new File(path);
		return f.exists();
	}

	/**
	 * Loads thumbnail.jpg from the named theme's folder, not the applied one. A null name returns
	 * null without touching the disk.
	 */
	public Bitmap getThemeThumbNail(String themeName) {
		Bitmap b = null;
		if (themeName != null) {
			String path = DEFAULT_THEME_PATH + "/" + themeName + "/thumbnail.jpg";
			b = BitmapHelper.bitmapFromOriginalFile(context, path);
		}
		return b;
	}

	public boolean isThemeExist() {
		String path = DEFAULT_THEME_PATH + "/" + currentThemeName;
		File f = new File(path);
		return f.exists();
	}

	/**
	 * Adds a leading dot when it is missing, so "winter" and ".winter" both resolve to the folder
	 * ".winter". The field and the settings file change only when that folder exists. Otherwise
	 * the method returns false and the previous choice stays in force.
	 */
	public boolean setApplyTheme(String themeName) {
		boolean result = false;
		
		if (themeName != null) {
			if (themeName.startsWith(".") == false) {
				themeName = "." + themeName;
			}

			String path = DEFAULT_THEME_PATH + "/" + themeName;
			File f = new File(path);
			if (f.exists()) {
				currentThemeName = themeName;
		        ChargeLockShareData data = new ChargeLockShareData();
		        data.applyThemeName = themeName;
		        this.saveSettingsPacket(settingsFilePath, new Packet(data));
		        result = true;
			}
		}

		return result;
	}

	/**
	 * Holds the key/value pairs of the applied theme's theme.ini. It is created once in the
	 * constructor and filled by loadIni. Properties.load adds to the existing entries, so a later
	 * load overrides matching keys and keeps the others.
	 */
	private Properties theme;

	private String getDefaultThemePath() {
		return DEFAULT_THEME_PATH + "/" + DEFAULT_FOLDER_NAME;
	}

	/**
	 * Streams each entry straight into unzipLocation in 1 KB chunks. The target folder must
	 * already exist, because no directories are created here. An entry that resolves outside the
	 * folder throws IOException, which stops the loop and leaves the entries already extracted on
	 * disk.
	 */
	private void unzipTheme(String unzipLocation, InputStream inputStream) throws IOException {
		byte[] buffer;
		ZipInputStream zipInputStream = new ZipInputStream(inputStream);

		ZipEntry zipEntry = null;
		while ((zipEntry = zipInputStream.getNextEntry()) != null) {
			FileOutputStream fileoutputstream;
			int n;
			String zipEntryName = zipEntry.getName();

			File outFile = new File(unzipLocation + "/" + zipEntryName);
			if (!isInsideFolder(new File(unzipLocation), outFile)) {
				throw new IOException("Zip entry outside of target folder: " + zipEntryName);
			}

			fileoutputstream = new FileOutputStream(outFile);
			buffer = new byte[1024];
			while ((n = zipInputStream.read(buffer)) > 0) {
				fileoutputstream.write(buffer, 0, n);
			}

			zipInputStream.closeEntry();
			fileoutputstream.close();
		}

		zipInputStream.close();

	}

	/**
	 * Canonical paths resolve ".." segments and links before the prefix test. For example, the
	 * entry "../x.png" resolves to the parent directory and fails the test. The separator is
	 * appended so that a folder "/a/theme" does not accept the path "/a/theme2/x".
	 */
	private static boolean isInsideFolder(File folder, File target) throws IOException {
		String folderPath = folder.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
		return targetPath.startsWith(prefix);
	}

	/**
	 * Replaces the default theme folder with the contents of the asset charge_lock.zip. Any error
	 * is only printed, so a failed copy can leave an empty or partly filled folder behind.
	 */
	public void copyDefaultTheme() {
		InputStream in = null;
		try {
			in = context.getAssets().open("charge_lock.zip");
			String path = getDefaultThemePath();
			File f = new File(path);
			if (f.exists()) {
				deleteTheme(DEFAULT_FOLDER_NAME);
			}
			f.mkdirs();

			unzipTheme(path, in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order matters here: the default theme must be installed before getCurrentApplyThemeName
	 * runs, because both of its fallbacks name the default folder.
	 */
	public ChargeLockTheme(Context context) {
		this.context = context;
		theme = new Properties();
		// 기본 테마가 설치되지 않았으면 assets에서 복사
		if (!isDefaultThemeExist()) {
			copyDefaultTheme();
		}
		currentThemeName = getCurrentApplyThemeName();
		if (currentThemeName == null) {
			currentThemeName = DEFAULT_FOLDER_NAME;
		}
	}

	/**
	 * Resolves the path relative to the applied theme's folder. For example, "am.png" with theme
	 * ".temp2" becomes DEFAULT_THEME_PATH + "/.temp2/am.png". It returns null whenever
	 * BitmapHelper does.
	 */
	public Bitmap getBitmapFromFile(String path) {
		String filePath = DEFAULT_THEME_PATH + "/" + currentThemeName + "/" + path;
		Bitmap b = BitmapHelper.bitmapFromOriginalFile(context, filePath);
		if (b == null) {
			return null;
		} else {
			return b;
		}
	}

	/**
	 * Returns null when the bitmap cannot be loaded. This is how every theme image below signals a
	 * missing file to its caller.
	 */
	public Drawable getDrawableFromFile(String path) {
		Bitmap b = getBitmapFromFile(path);
		if ( b == null ) {
			return null;
		} else {
			return BitmapHelper.bitmapToDrawable(context, b);
		}
	}

	/**
	 * Expects a single digit 0 to 9. For example, 7 maps to number7.png. The clock code builds
	 * both hour digits and both minute digits from these images.
	 */
	public Drawable getDrawbleNumberOfTime(int time) {
		return getDrawableFromFile("number" + time + ".png");// 0~9
	}

	/**
	 * Maps the Calendar.DAY_OF_WEEK constants to image names. Any other value returns null without
	 * a file lookup.
	 */
	public Drawable getDrawableWeekOfDay(int week) {
		String fileName = null;
	    if (week == Calendar.MONDAY) {
	    	fileName = "monday.png";
	    } else if (week == Calendar.TUESDAY) {
	    	fileName = "tuesday.png";
	    } else if (week == Calendar.WEDNESDAY) {
	    	fileName =  "wednesday.png";
	    } else if (week == Calendar.THURSDAY) {
	    	fileName = "thursday.png";
	    } else if (week == Calendar.FRIDAY) {
	    	fileName = "friday.png";
	    } else if (week == Calendar.SATURDAY) {
	    	fileName = "saturday.png";
	    } else if (week == Calendar.SUNDAY) {
	    	fileName = "sunday.png";
	    } else {
	    	return null;
	    }
	    
	    return getDrawableFromFile(fileName);
	}	
	/**
	 * Calendar.MONTH counts from zero, so 1 is added. For example, January (0) loads month1.png
	 * and December (11) loads month12.png.
	 */
	public Drawable getDrawableMonth(int month) {// 0~ 11 
		return getDrawableFromFile("month" + (month+1) + ".png");
	}

	/**
	 * Digit images for the two-digit date layout. For example, the 25th uses day2.png followed by
	 * day5.png.
	 */
	public Drawable getDrawableNumberOfDay(int day) {					// 0~9
		return getDrawableFromFile("day" + day + ".png");
	}

	/**
	 * Whole-date images for the use31date layout, taking the day of the month 1 to 31 directly.
	 */
	public Drawable getDrawableDayOfMonth(int day) {						// 1~31
		return getDrawableFromFile("month_of_day" + day + ".png");
	}
	
	public Bitmap getBitmapCircleArrow() {
		return getBitmapFromFile("circle_arrow.png");
	}

	/**
	 * Chooses the suffix by exact match on 1, 2 and 3 only. drawClockTime passes Calendar.DATE, so
	 * 21, 22 and 23 all load th.png.
	 */
	public Drawable getDrawableDateEnd(int day) {
		String fileName = null;
	    if (day == 1) {
	    	fileName =  "st.png";
	    } else if (day == 2) {
	    	fileName = "nd.png";
	    } else if (day == 3) {
	    	fileName = "rd.png";
	    }  else {
	    	fileName = "th.png";
	    }
	    
	    return getDrawableFromFile(fileName);
	}

	public Drawable getDrawableClockBG() {
		return getDrawableFromFile("bg_clock.png");
	}

	public Drawable getDrawableClockCover() {
		return getDrawableFromFile("cover_clock.png");
	}

	/**
	 * Refreshes currentThemeName first, so the ini is read from the theme currently applied on
	 * disk. Any exception returns false and clears themeLoaded. This covers a missing theme.ini, a
	 * non-numeric value reaching getInt or getPoint, and a failure in loadSettings.
	 */
	public boolean loadIni() {
		boolean result = true;
		try {

			getCurrentApplyThemeName();

			FileInputStream fis = new FileInputStream(new File(DEFAULT_THEME_PATH + "/" + currentThemeName + "/theme.ini"));
			theme.load(fis);
			loadSettings();
			fis.close();
			themeLoaded = true;
		} catch (Exception e) {
			themeLoaded = false;
			result = false;
		}

		return result;
	}

	public boolean isThemeLoaded() {
		return themeLoaded;
	}

	/**
	 * Reads TITLE from any theme folder into a separate Properties object, without changing the
	 * loaded theme. Properties.load reads the file as ISO-8859-1, so the bytes are re-decoded as
	 * UTF-8 to recover the title text. A missing TITLE causes a NullPointerException, which is
	 * caught and gives "".
	 */
	public String getThemeTitle( String ThemeName ){
		String strRet = "";
		try {
			FileInputStream fisLocal = new FileInputStream(new File(DEFAULT_THEME_PATH + "/" + ThemeName + "/theme.ini"));
			Properties propLocal = new Properties();
			propLocal.load(fisLocal);
			String strtmp = propLocal.getProperty("TITLE");
			strRet = new String(strtmp.getBytes("ISO-8859-1"), "UTF-8");
			try{
				fisLocal.close();				
			}catch(Exception e){}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return strRet;
	}

	/**
	 * Rebuilds the settings object from the loaded Properties. Missing keys fall back to the
	 * helper defaults: false, -1, point (0,0) and transparent colour 0. settings is assigned
	 * first, because getClockItemInfo creates its inner ItemInfo objects from that instance.
	 */
	private void loadSettings() {
		settings = new ThemeConfig();

		ThemeConfig t = settings;
		t.themeTitle = getDecodedProperty("TITLE");
		t.use24hour = getBoolean("USE_24_HOUR");
		t.useTwoDigitHour = getBoolean("USE_TWO_DIGIT_HOUR");
		t.use31date = getBoolean("USE_31_DATE");
		t.useTwoDigitDay = getBoolean("USE_TWO_DIGIT_DAY");
		
		t.clockSizePoint = getPoint("CLOCK_SIZE");
		t.clockRate = getInt("CLOCK_RATE");
		t.useClockBG = getBoolean("USE_CLOCK_BG");
		t.useClockOverLay = getBoolean("USE_CLOCK_OVERLAY");
		
		t.hourNextPoint = getPoint("HOUR_NEXT_POINT");
		t.minuteNextPoint = getPoint("MINUTE_NEXT_POINT");
		t.dayNextPoint = getPoint("DAY_NEXT_POINT");
		
		t.monthItemInfo = getClockItemInfo("SHOW_MONTH", "MONTH_POINT");
		t.dayItemInfo = getClockItemInfo("SHOW_DAY", "DAY_POINT");
		t.weekItemInfo = getClockItemInfo("SHOW_WEEK", "WEEK_POINT");
		t.hourItemInfo = getClockItemInfo("SHOW_HOUR", "HOUR_POINT");
		t.minuteItemInfo = getClockItemInfo("SHOW_MINUTE", "MINUTE_POINT");
		t.colonItemInfo = getClockItemInfo("SHOW_COLON", "COLON_POINT");
		t.commaItemInfo = getClockItemInfo("SHOW_COMMA", "COMMA_POINT");
		t.ampmItemInfo = getClockItemInfo("SHOW_AM_PM", "AM_PM_POINT");
		t.dateEndItemInfo = getClockItemInfo("SHOW_DATE_END", "DATE_END_POINT");

		t.clockPositionPoint = getPoint("CLOCK_SX_SY");
		
		t.circleInLineColor = getColor("CIRCLE_IN_LINE_COLOR");
		t.circleOutLineColor = getColor("CIRCLE_OUT_LINE_COLOR");
		t.circleCenterBGLineColor = getColor("CIRCLE_CENTER_BG_LINE_COLOR");
		t.circleCenterFillLineColor = getColor("CIRCLE_CENTER_FILL_LINE_COLOR");
		
		t.circleOutLineWidth = getInt("CIRCLE_OUT_LINE_WIDTH");
		t.circleInLineWidth = getInt("CIRCLE_IN_LINE_WIDTH");
		t.circleCenterLineWidth = getInt("CIRCLE_CENTER_LINE_WIDTH");
		t.circleCenterLineGab = getInt("CIRCLE_CENTER_LINE_GAB");
		t.circleRimWidth = getInt("CIRCLE_CENTER_RIM_WIDTH");
		t.useCircleLineImage = getBoolean("USE_CIRCLE_LINE_IMAGE");
		t.useCircleLineImageRotate = getBoolean("USE_CIRCLE_LINE_IMAGE_ROTATE");
		t.bubbleColor = getColor("BUBBLE_COLOR");		
		
		t.circleChargeFontColor = getColor("CIRCLE_CHARGE_FONT_COLOR");
		t.circleChargeFontPosition = getInt("CIRCLE_CHARGE_POSITION");
		t.showCircleCharacter = getBoolean("SHOW_CIRCLE_CHARACTER");

		t.showChargeStatusMsg = getBoolean("SHOW_CHARGE_STATUS");
		t.chargeStatusFontColor = getColor("CHARGE_STATUS_FONT_COLOR");
		
		t.showBubbleEffect = getBoolean("SHOW_BUBBLE");
		
		t.unlockTextColor = getColor("UNLOCK_TEXT_COLOR");
		t.unlockReflectionColor = getColor("UNLOCK_REFLECTION_COLOR");
		t.unlockDuration = getInt("UNLOCK_EFFECT_DURATION");

		t.adBGColor = getColor("AD_BG_COLOR");

		t.showWeatherInfo = getBoolean("SHOW_WEATHER");
		
		t.weatherPosition = getPoint("WEATHER_POSITION");
		t.showWeatherTemp = getBoolean("SHOW_WEATHER_TEMP");
		t.weatherTempFontColor = getColor("WEATHER_TEMP_FONT_COLOR");
		t.weatherTempFontSize = getInt("WEATHER_TEMP_FONT_SIZE");
		
		t.dustFontSize = getInt("DUST_FONT_SIZE");
		t.dustFontColor = getColor("DUST_FONT_COLOR");
		// Missing dust values inherit the weather temperature style. For example, an absent
		// DUST_FONT_SIZE gives -1, which is below 0, so the weather font size is copied. An absent
		// colour parses to transparent 0, which copies the weather colour.
		if (t.dustFontSize < 0) t.dustFontSize =  t.weatherTempFontSize;
		if (t.dustFontColor == Color.argb(0, 0, 0, 0)) t.dustFontColor = t.weatherTempFontColor;
		
		
		t.showWeatherLocation = getBoolean("SHOW_LOCATION");
		t.weatherLocationFontColor = getColor("LOCATION_FONT_COLOR");
		t.weatherLocationFontSize = getInt("LOCATION_FONT_SIZE");
		
		t.weatherInfoLeftMargin = getInt("WEATHER_LEFT_MARGIN");
		t.weatherInfoRightMargin = getInt("WEATHER_RIGHT_MARGIN");
		t.clockLeftMargin = getInt("CLOCK_LEFT_MARGIN");
		t.clockRightMargin = getInt("CLOCK_RIGHT_MARGIN");
		
		t.circleChargeFontSize = getInt("CIRCLE_CHARGE_FONT_SIZE");
		t.chargeStatusFontSize = getInt("CHARGE_STATUS_FONT_SIZE");
		
		t.useBubbleFromImage = getBoolean("USE_BUBBLE_FROM_IMAGE");
		
		t.adTitleFontColor = getColor("AD_TITLE_FONT_COLOR");
		
		// Records once per load whether the theme ships charging_dot.png. getChargeDescDrawable
		// uses this flag to decide whether to look in the theme folder at all.
		chargeDotExists = isThemeFileExist(DEFAULT_THEME_PATH + "/" + currentThemeName + "/charging_dot.png");
		
	}
	private boolean chargeDotExists = false;
	
	public boolean isThemeFileExist(String filePath) {
		boolean result = false;
		File f = new File(filePath);
		result = f.exists();
		return result;
	}

	/**
	 * Drops the alpha channel and pads each channel to two lowercase hex digits. For example,
	 * 0xFF0A1BFF becomes "0a1bff".
	 */
	public String colorCodeToString(int color) {
		String rStr = Integer.toHexString(Color.red(color));
		if (rStr.length() == 1) rStr = "0" + rStr;
		String gStr = Integer.toHexString(Color.green(color));
		if (gStr.length() == 1) gStr = "0" + gStr;
		String bStr = Integer.toHexString(Color.blue(color));
		if (bStr.length() == 1) bStr = "0" + bStr;
		return rStr + gStr + bStr;
	}
	
	/**
	 * Uses the theme file only when a theme is loaded and charging_dot.png exists. In every other
	 * case, including a failed file load, it returns the app resource with the given id. The
	 * existence check is always made on charging_dot.png, whatever name is passed in.
	 */
	public Drawable getChargeDescDrawable(Context context, int drawable, String idttFileName){
		Drawable dr;
		if (isThemeLoaded() ) {
			if ( chargeDotExists ) {
				dr = getDrawableFromFile(idttFileName);
				if(dr == null) dr = context.getResources().getDrawable(drawable);
			} else dr = context.getResources().getDrawable(drawable);
		}else 					dr = context.getResources().getDrawable(drawable);
		return dr;
	}

	/**
	 * Accepts AARRGGBB or RRGGBB hex digits once every "#" is removed. For example, "#80FF0000"
	 * gives alpha 128 and red 255, and "00FF00" gives opaque green. Null gives transparent 0, and
	 * any other length gives white. Non-hex characters throw NumberFormatException to the caller.
	 */
	private int parseColor(String value) {
		int color = Color.argb(0, 0, 0, 0);
		if (value == null) {
			return color;
		}

		value = value.replace("#", "");

		if (value.length() == 8) {
			String hexA = value.substring(0, 2);
			String hexR = value.substring(2, 4);
			String hexG = value.substring(4, 6);
			String hexB = value.substring(6, 8);
			
			int a = Integer.parseInt(hexA, 16);
			int r = Integer.parseInt(hexR, 16);
			int g = Integer.parseInt(hexG, 16);
			int b = Integer.parseInt(hexB, 16);

			color = Color.argb(a, r, g, b);
		} else if (value.length() == 6) {
			String hexR = value.substring(0, 2);
			String hexG = value.substring(2, 4);
			String hexB = value.substring(4, 6);
			
			int r = Integer.parseInt(hexR, 16);
			int g = Integer.parseInt(hexG, 16);
			int b = Integer.parseInt(hexB, 16);
			
			color = Color.argb(255, r, g, b);
		} else {
			color = Color.WHITE;
		}

		return color;
	}

	/**
	 * Behaves like getTrimmedProperty and also re-decodes the value from ISO-8859-1 bytes to
	 * UTF-8. It removes every space, so a title "My Theme" becomes "MyTheme". A missing key throws
	 * inside the try and gives null.
	 */
	private String getDecodedProperty(String key) {
		String value = null;

		try {
			if (key != null) {
				String tmpValue = theme.getProperty(key);
				if (tmpValue.equals("") == false) {
					value = new String(tmpValue.getBytes("ISO-8859-1"), "UTF-8");
					value = value.replace(" ", "");
				}
			}
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Boolean.valueOf is true only for "true" in any letter case. Every other value, and a missing
	 * key, gives false.
	 */
	public boolean getBoolean(String key) {
		boolean result = false;

		String str = getTrimmedProperty(key);
		if (str == null) {
			return result;
		}

		result = Boolean.valueOf(str);
		return result;
	}

	/**
	 * Returns -1 for a missing or empty key. A non-numeric value throws NumberFormatException out
	 * of this method, which makes loadIni fail.
	 */
	public int getInt(String key) {
		int result = -1;

		String str = getTrimmedProperty(key);
		if (str == null) {
			return result;
		}

		result = Integer.valueOf(str);
		return result;
	}

	/**
	 * Parses "x,y" after spaces are removed. For example, "120, 45" gives (120,45). Any number of
	 * parts other than two leaves (0,0), and non-numeric parts throw.
	 */
	public Point getPoint(String key) {
		Point p = new Point();

		if (key != null) {
			String v = getTrimmedProperty(key);
			if (v == null) {
				return p;
			}

			String[] values = v.split(",");
			if (values != null && values.length == 2) {
				p.x = Integer.valueOf(values[0]);
				p.y = Integer.valueOf(values[1]);
			}
		}

		return p;
	}

	public int getColor(String key){
		int color = Color.argb(0, 0, 0, 0);
		String v = getTrimmedProperty(key);
		color = parseColor(v);
		
		return color;
	}
	
	/**
	 * Removes every space in the value, not only the outer ones. For a missing key, getProperty
	 * returns null and the equals call throws. The catch turns that into null, the same result an
	 * empty value gives.
	 */
	private String getTrimmedProperty(String key) {
		String value = null;

		try {
			if (key != null) {
				String tmpValue = theme.getProperty(key);
				if (tmpValue.equals("") == false) {
					value = tmpValue.replace(" ", "");
				}
			}
		} catch (Exception e) {
		}

		return value;
	}

	private ItemInfo getClockItemInfo(String showKey, String pointKey) {
		ItemInfo ii = settings.new ItemInfo();
		ii.showItem = getBoolean(showKey);
		ii.point = getPoint(pointKey);

		return ii;
	}

	
	/**
	 * Draws each enabled clock part at its configured offset, using the current Calendar time
	 * rather than any passed-in value. A second digit whose "next point" has either coordinate
	 * equal to 0 is placed right after the first digit. Only a point with both coordinates
	 * non-zero is used as an absolute position.
	 */
	private void drawClockTime(Canvas c){
		
		Calendar calendar = Calendar.getInstance();
		
		Drawable drawable, nextDrawable;
		
		if (settings.hourItemInfo.showItem) {
			int hour = 0, tenDigit = 0, singleDigit = 0;
			
			if (settings.use24hour) {
				hour = calendar.get(Calendar.HOUR_OF_DAY);
			} else {
				// In 12-hour mode Calendar.HOUR gives 0 at noon and midnight, and this is shown as
				// 12.
				hour = calendar.get(Calendar.HOUR);
				if (hour == 0) {
					hour = 12;
				}
			}
			
			tenDigit = hour / 10;
			singleDigit = hour % 10;
			drawable = getDrawbleNumberOfTime(tenDigit);
			nextDrawable = getDrawbleNumberOfTime(singleDigit);
			
			int nextDrawableX = 0;
			if (drawable != null && nextDrawable != null) {
				int width = drawable.getIntrinsicWidth();
				nextDrawableX = width;
				if (settings.useTwoDigitHour == false) {
				}
	
				// Hides a leading zero in 12-hour mode. For example, 9 pm gives tens digit 0,
				// which is skipped, and the 9 is still drawn at point.x plus the width of
				// number0.png, so its position does not shift.
				if (tenDigit != 0 || settings.use24hour) {
					drawDrawableAt(c, settings.hourItemInfo.point.x, settings.hourItemInfo.point.y, drawable);
				}
				
				if (settings.hourNextPoint.x == 0 ||  settings.hourNextPoint.y == 0) {
					drawDrawableAt(c, settings.hourItemInfo.point.x + nextDrawableX, settings.hourItemInfo.point.y, nextDrawable);
				} else {
					drawDrawableAt(c, settings.hourNextPoint.x, settings.hourNextPoint.y, nextDrawable);
				}
			}

			// AM/PM is drawn only in 12-hour mode, and only while the hour itself is shown.
			if (!settings.use24hour) {
				if (settings.ampmItemInfo.showItem) {
					int prevWidth = 0;
					if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
						drawable = getDrawableFromFile("am.png");
					} else {
						drawable = getDrawableFromFile("pm.png");
					}
					if (drawable != null) {
						drawDrawableAt(c, settings.ampmItemInfo.point.x - prevWidth, settings.ampmItemInfo.point.y, drawable);
					}
				}
			}
		}
		
		// Minutes always use two digits. For example, 7 draws number0.png and then number7.png.
		if (settings.minuteItemInfo.showItem) {
			int minute = calendar.get(Calendar.MINUTE);
			int tenDigit = minute / 10;
			int singleDigit = minute % 10;
			int nextDrawableX = 0;
			
			drawable = getDrawbleNumberOfTime(tenDigit);
			nextDrawable = getDrawbleNumberOfTime(singleDigit);
			if (drawable != null && nextDrawable != null) {
				int widthMinute = drawable.getIntrinsicWidth();
				
				nextDrawableX = widthMinute;
				
				drawDrawableAt(c, settings.minuteItemInfo.point.x, settings.minuteItemInfo.point.y, drawable);

				if (settings.minuteNextPoint.x == 0 ||  settings.minuteNextPoint.y == 0) {
					drawDrawableAt(c, settings.minuteItemInfo.point.x + nextDrawableX, settings.minuteItemInfo.point.y, nextDrawable);
				} else {
					drawDrawableAt(c, settings.minuteNextPoint.x, settings.minuteNextPoint.y, nextDrawable);
				}
			}
		}
		
		if (settings.colonItemInfo.showItem) {
			int prevWidth = 0;
			drawable = getDrawableFromFile("colon.png");
			if (drawable != null) {
				drawDrawableAt(c, settings.colonItemInfo.point.x - prevWidth, settings.colonItemInfo.point.y, drawable);
			}
		}
		
		// previousWidth tracks the right edge of the date so the ordinal suffix can follow it. In
		// the digit layout it adds both digit widths to point.x. For example, x=100 with widths 20
		// and 18 gives 138, even when the second digit is placed at dayNextPoint.
		if (settings.dayItemInfo.showItem) {
			int d = calendar.get(Calendar.DAY_OF_MONTH);
			
			int previousWidth = 0;
			int previousHeight = 0;
			if (settings.use31date) {
				drawable = getDrawableDayOfMonth(d);
				if (drawable != null) {
					drawDrawableAt(c, settings.dayItemInfo.point.x, settings.dayItemInfo.point.y, drawable);
					previousWidth = settings.dayItemInfo.point.x + drawable.getIntrinsicWidth();
					previousHeight = settings.dayItemInfo.point.y;
				}
			} else {
				int tenDigit = d / 10;
				int singleDigit = d % 10;
				drawable = getDrawableNumberOfDay(tenDigit);
				nextDrawable = getDrawableNumberOfDay(singleDigit);
				if (drawable != null && nextDrawable != null) {
					int width = drawable.getIntrinsicWidth();
					if (settings.useTwoDigitDay == false) {
					}
					drawDrawableAt(c, settings.dayItemInfo.point.x, settings.dayItemInfo.point.y, drawable);
					previousWidth += settings.dayItemInfo.point.x + drawable.getIntrinsicWidth();
					previousWidth += nextDrawable.getIntrinsicWidth();
		
					if (settings.dayNextPoint.x == 0 ||  settings.dayNextPoint.y == 0) {
						drawDrawableAt(c, settings.dayItemInfo.point.x + width, settings.dayItemInfo.point.y, nextDrawable);
						previousHeight = settings.dayItemInfo.point.y;
					} else {
						drawDrawableAt(c, settings.dayNextPoint.x, settings.dayNextPoint.y, nextDrawable);
						previousHeight = settings.dayNextPoint.y;
					}
				}
			}
			
			// The suffix is offset from the right edge and row of the date. It is skipped when no
			// date image was drawn, which leaves previousWidth at 0.
			if (settings.dateEndItemInfo.showItem) {
				if (previousWidth > 0) {
					drawable = getDrawableDateEnd(calendar.get(Calendar.DATE));
					if (drawable != null) {
						drawDrawableAt(c, previousWidth + settings.dateEndItemInfo.point.x, previousHeight + settings.dateEndItemInfo.point.y, drawable);
					}
				}
			}
		}
		
		if (settings.weekItemInfo.showItem) {
			int prevWidth = 0;
			
			drawable = getDrawableWeekOfDay(calendar.get(Calendar.DAY_OF_WEEK));
			if (drawable != null) {
				drawDrawableAt(c, settings.weekItemInfo.point.x + prevWidth, settings.weekItemInfo.point.y, drawable);
			}
		}
		
		if (settings.monthItemInfo.showItem) {
			int prevWidth = 0;
			
			drawable = getDrawableMonth(calendar.get(Calendar.MONTH));
			if (drawable != null) {
				drawDrawableAt(c, settings.monthItemInfo.point.x + prevWidth, settings.monthItemInfo.point.y, drawable);
			}
		}
	}

	/**
	 * The drawing order sets the layering. The background is stretched over (0,0) to the clock
	 * size, the time images go on top of it, and the cover is stretched over everything.
	 */
	public void makeClockImage(Canvas c, Time time) {
		Drawable drawable;
		int x, y;
		x = settings.clockSizePoint.x;
		y = settings.clockSizePoint.y;
		
		if (settings.useClockBG) {
			drawable = getDrawableClockBG();
			if (drawable != null) {
				drawable.setBounds(0, 0, x, y);
				drawable.draw(c);
				c.save();
			}
		}
		
		drawClockTime(c);
		
		if (settings.useClockOverLay) {
			drawable = getDrawableClockCover();
			if (drawable != null) {
				drawable.setBounds(0, 0, x, y);
				drawable.draw(c);
				c.save();
			}
		}
		
	}

	/**
	 * Draws the image at its intrinsic size with its top-left corner at (x,y).
	 */
	private void drawDrawableAt(Canvas c, int x, int y, Drawable drawable) {
		if (drawable != null) {
			int width, height;
			
			width = drawable.getIntrinsicWidth();
			height = drawable.getIntrinsicHeight();
			
			drawable.setBounds(x, y, x + width, y + height);
			drawable.draw(c);
			c.save();
		}
		
	}

	/**
	 * This and the settings getters below read the ThemeConfig built by loadIni. Until that has
	 * run, settings is null.
	 */
	public int getClockRate() {
		return settings.clockRate;
	}

	public Point getClockSize() {
		return settings.clockSizePoint;
	}

	public Drawable getDrawableWallPaper() {
		return getDrawableFromFile("wallpaper.png");
	}

	public Drawable getDrawableCircleCharacter() {
		return getDrawableFromFile("circle_character.png");
	}

	public static Object parserToClass(String json) throws ClassNotFoundException {
	     return Packet.toPacket(json);
	}
	
	public boolean isShowChargeStatusMsg() {
		return settings.showChargeStatusMsg;
	}
	public int getChargeStatusFontColor() {
		return settings.chargeStatusFontColor;
	}
	
	public int getInnerCircleColor() {
		return settings.circleInLineColor;
	}
	
	public int getOutLineCircleColor() {
		return settings.circleOutLineColor;
	}
	
	public int getBatteryStatusFontColor() {
		return settings.circleChargeFontColor;
	}

	public boolean isShowCircleCharacter() {
		return settings.showCircleCharacter;
	}

	public boolean isShowBubbleEffect() {
		return settings.showBubbleEffect;
	}

	public Point getClockPositionPoint() {
		return settings.clockPositionPoint;
	}

	public int getUnlockTextDuration() {
		return settings.unlockDuration;
	}

	public int getUnlockTextColor() {
		return settings.unlockTextColor;
	}

	public int getUnlockReflectionColor() {
		return settings.unlockReflectionColor;
	}

	public int getAdBGColor() {
		return settings.adBGColor;
	}

	/**
	 * Maps the seven exact weather-state labels, in order, to weather_state_1.png to
	 * weather_state_7.png. Any other text, or null, returns null.
	 */
	public Drawable getDrawableWeatherState(String weatherState) {
		Drawable d = null;
		
		if (weatherState != null) {
			if ("맑음".equals(weatherState)) {
				d = getDrawableFromFile("weather_state_1.png");
			} else if ("구름 조금".equals(weatherState)) {
				d = getDrawableFromFile("weather_state_2.png");
			} else if ("구름 많음".equals(weatherState)) {
				d = getDrawableFromFile("weather_state_3.png");
			} else if ("흐림".equals(weatherState)) {
				d = getDrawableFromFile("weather_state_4.png");
			} else if ("비".equals(weatherState)) {
				d = getDrawableFromFile("weather_state_5.png");
			} else if ("눈/비".equals(weatherState)) {
				d = getDrawableFromFile("weather_state_6.png");
			} else if ("눈".equals(weatherState)) {
				d = getDrawableFromFile("weather_state_7.png");
			}
		}
		
		return d;
	}

	/**
	 * Maps the four exact dust-state labels to localized string resources. An unknown label or
	 * null returns null.
	 */
	public String getStringDustState(String dustState) {
		String s = null;
		
		if (dustState != null) {
			if ("좋음".equals(dustState)) {
				s = context.getResources().getText(R.string.dust_state_good).toString();
			} else if ("보통".equals(dustState)) {
				s = context.getResources().getText(R.string.dust_state_normal).toString();
			} else if ("나쁨".equals(dustState)) {
				s = context.getResources().getText(R.string.dust_state_bad).toString();
			} else if ("매우 나쁨".equals(dustState)) {
				s = context.getResources().getText(R.string.dust_state_very_bad).toString();
			}
		}
		
		return s;
	}

	public int getCircleInLineColor() {
		return settings.circleInLineColor;
	}

	public int getCircleOutLineColor() {
		return settings.circleOutLineColor;
	}

	public int getCircleCenterBGLineColor() {
		return settings.circleCenterBGLineColor;
	}

	public int getCircleCenterFillLineColor() {
		return settings.circleCenterFillLineColor;
	}

	public int getCircleOutLineWidth() {
		return settings.circleOutLineWidth;
	}

	public int getCircleInLineWith() {
		return settings.circleInLineWidth;
	}

	public int getCircleCenterLineWidth() {
		return settings.circleCenterLineWidth;
	}

	public int getCircleCenterLineGab() {
		return settings.circleCenterLineGab;
	}

	public boolean isUseCircleLineImage() {
		return settings.useCircleLineImage;
	}

	public boolean isUseCircleLineImageRotate() {
		return settings.useCircleLineImageRotate;
	}

	public int getCircleRimWidth() {
		return settings.circleRimWidth;
	}

	public int getClockLeftMargin() {
		return settings.clockLeftMargin;
	}

	public int getClockRightMargin() {
		return settings.clockRightMargin;
	}

	public int getWeatherInfoLeftMargin() {
		return settings.weatherInfoLeftMargin;
	}

	public int getWeatherInfoRightMargin() {
		return settings.weatherInfoRightMargin;
	}

	public Point getWeatherInfoPosition() {
		return settings.weatherPosition;
	}

	public int getWeatherInfoTempTextColor() {
		return settings.weatherTempFontColor;
	}

	public int getWeatherInfoTempFontSize() {
		return settings.weatherTempFontSize;
	}

	public boolean isShowWeatherInfoTempText() {
		return settings.showWeatherTemp;
	}

	public boolean isShowWeatherInfoLocation() {
		return settings.showWeatherLocation;
	}

	public int getWeatherInfoLocationFontSize() {
		return settings.weatherLocationFontSize;
	}

	public int getWeatherInfoLocationFontColor() {
		return settings.weatherLocationFontColor;
	}

	public boolean isShowWeatherInfo() {
		return settings.showWeatherInfo;
	}
	
	public int getCircleChargeFontSize() {
		return settings.circleChargeFontSize;
	}
	public int getChargeStatusFontSize() {
		return settings.chargeStatusFontSize;
	}

	
	
	/**
	 * Cycles through three bubble images by index modulo 3. For example, 4 loads
	 * bubble_type_2.png. A negative index gives a negative remainder in Java, so no branch matches
	 * and the result is null.
	 */
	public Drawable getDrawableBubbleEffect(int index) {
		Drawable d = null;
		
		if (index % 3 == 0) {
			d = getDrawableFromFile("bubble_type_1.png");
		} else if (index % 3 == 1) {
			d = getDrawableFromFile("bubble_type_2.png");
		} else if (index % 3 == 2) {
			d = getDrawableFromFile("bubble_type_3.png");
		}
		
		return d;
	}

	public boolean useBubbleFromImage() {
		return settings.useBubbleFromImage;
	}

	public int getBubbleEffectColor() {
		return settings.bubbleColor;
	}
	
	public int getCircleChargeFontPosition() {
		return settings.circleChargeFontPosition;
	}

	public Drawable getDrawableAdUp(int type) {
		return getDrawableFromFile("ad_arrow_up_" + type + ".png");
	}

	public Drawable getDrawableAdDown(int type) {
		return getDrawableFromFile("ad_arrow_down_" + type + ".png");
	}
	
	public Drawable getDrawableIconMore() {
		return getDrawableFromFile("icon_more.png");
	}

	public int getAdTitleFontColor() {
		return settings.adTitleFontColor;
	}

	public int getDustFontColor() {
		return settings.dustFontColor;
	}

	public int getDustFontSize() {
		return settings.dustFontSize;
	}
    
    
	/**
	 * Static and independent of theme state. It deletes any existing file first and then streams
	 * the URL into it in 1 KB chunks. The result is true only after every byte has been copied.
	 * Malformed-URL, I/O and security errors return false and can leave a partial file behind.
	 */
	public static boolean downloadFileFromUrl( String url, String savePath ){
		boolean bRet = false;
		
    	try {    		
    		File file = new File(savePath);
    		if(file.exists()){
    			file.delete();
    		}
    		
    		URL tmpUrl = new URL(url);
    		InputStream input = tmpUrl.openStream();
    		DataInputStream dis = new DataInputStream(input);
    		
    		byte[] buffer = new byte[1024];
    		int length;
    		
    		FileOutputStream fos = new FileOutputStream(file);
    		
    		while((length = dis.read(buffer))>0){
    			fos.write(buffer, 0 , length);
    		}
    		bRet = true;
    		
    		try{input.close();} catch(Exception e){}
    		try{dis.close();} catch(Exception e){}
    		try{fos.close();} catch(Exception e){}
    		
    	} catch (MalformedURLException e) {
    	} catch (IOException e) {
    	} catch (SecurityException e) {
    	}
    	
    	return bRet;
    }

	private String toJson(Packet jo) {
	    	com.google.gson.Gson gson = new com.google.gson.Gson();
	        return gson.toJson(jo);
	}

	  /**
	   * Deletes the old file and then writes the whole JSON in one call. Write errors are
	   * swallowed, so a failure after the delete leaves no settings file, and
	   * getCurrentApplyThemeName then falls back to the default theme.
	   */
	  private void saveSettingsPacket(String path, Packet jo) {
			File f = new File(path);
			if (f != null) {
				f.delete();
			}
			String json = toJson(jo);
			try {

				FileOutputStream fos = new FileOutputStream(f);
				fos.write(json.getBytes());
				fos.close();

			} catch (Exception e) {
			}
	  }

	  /**
	   * Returns null only when the file does not exist. Otherwise lines are joined without
	   * separators, an empty file gives "", and a read error returns whatever was collected before
	   * it.
	   */
	  private String readFileText(String path) {
			String totalStr = null;
			try {
				File file = new File(path);
				if (file.exists()) {
					totalStr = "";
					FileInputStream fis = new FileInputStream(path);
					BufferedReader dis = new BufferedReader(new InputStreamReader(fis));
					String st = null;
					while ((st = dis.readLine()) != null) {
						totalStr += st;
					}
					fis.close();
					dis.close();
				}
			} catch (Exception e) {
			}
			return totalStr;
		}
	
}
