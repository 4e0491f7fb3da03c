/*
 * Manages on-disk widget and notification themes: it seeds a built-in theme from app assets, lists
 * the installed theme folders, and turns the selected theme's theme.ini into layout records for
 * drawing. The selected theme name is kept in PrefStore under "pref_str_apply_theme_name".
 * applyTheme writes it, and loadWidgetInfo or loadNotyInfo read it and load that theme's theme.ini
 * into one shared Properties object. They then build WidgetItemInfo entries through
 * createWidgetItemInfo, which takes paths, points, rects, colors, sizes and flags from the typed
 * getters. Results land in the public widgetThemeItem, which callers read after a load returns
 * true.
 */
package kr.mirino.phoneusage;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.telredex.packet.pts.ThemeStorageItem;
import com.telredex.packet.pts.WidgetThemeItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;

public class WidgetThemeLoader {
	
	/**
	 * Root folder for themes on external storage. Each subfolder is one theme named after the
	 * folder, with "base" being the one copied from assets. Each theme holds a theme.ini plus
	 * per-layout image folders.
	 */
	public final static String DEFAULT_THEME_PATH = Environment.getExternalStorageDirectory()+"/iconnect/dodolphone/.theme";
	/**
	 * Used for asset access, PrefStore reads and writes, and bitmap loading.
	 */
	public Context mContext;
	/**
	 * Shared by loadIni and every getter. Properties.load adds to the entries already held, so
	 * keys from a theme loaded earlier stay readable unless the newer theme.ini sets them again.
	 */
	private Properties themeProperties;
	/**
	 * Output of loadWidgetInfo and loadNotyInfo. Each call replaces only the fields of the layout
	 * it builds, so fields of other layouts keep whatever an earlier call put there.
	 */
	public WidgetThemeItem widgetThemeItem;
	
	/**
	 * Returned as-is by the size getters; nothing shown changes it.
	 */
	private int defaultWidgetWidth = 100;
	private int defaultWidgetHeight = 100;
	
	/**
	 * Folder name of the selected theme, set by loadWidgetInfo and loadNotyInfo.
	 * createWidgetItemInfo builds its paths from it, so it must run after one of those has set it.
	 */
	private String applyThemeName = null;
	
	/**
	 * Layout codes passed as type to loadWidgetInfo and createWidgetItemInfo; in this order they
	 * pick the theme subfolders 1_1, 3_1, 3_1_4, noty and noty_4.
	 */
	public static final int WIDGET_TYPE_1 = 0;
	public static final int WIDGET_TYPE_3_1 = 1;
	public static final int WIDGET_TYPE_3_2 = 2;
	public static final int NOTY_TYPE_3 = 3;
	public static final int NOTY_TYPE_4 = 4;
	
	/**
	 * The constructor creates the theme root with mkdirs, so copyAssetTree can later make the base
	 * folder with a single-level mkdir.
	 */
	public WidgetThemeLoader(Context context) {
		
		this.mContext = context;
		
		this.themeProperties = new Properties();
		this.widgetThemeItem = new WidgetThemeItem();
		
		File theme = new File(DEFAULT_THEME_PATH);
		if(!theme.exists()) {
			theme.mkdirs();
		}
	}
	
	public int getDefaultWidgetWidthSize() {
		return defaultWidgetWidth;
	}
	
	public int getDefaultWidgetHeightSize() {
		return defaultWidgetHeight;
	}
	
	/**
	 * Copies the asset folder "base" into the theme root only when DEFAULT_THEME_PATH/base is
	 * missing, so an existing base folder, even a partial one, is never refreshed. Errors are
	 * printed and swallowed.
	 */
	public void checkAndCopyDefaulTheme() {
		String themePath = DEFAULT_THEME_PATH;
		try {
			if(!(new File(DEFAULT_THEME_PATH+"/base")).exists()) {
				copyAssetTree("base", themePath);
			} 
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	   
	}
	
	/**
	 * Walks an asset path depth-first and keeps the relative path, so the copy mirrors the asset
	 * layout under basePath. For "base" with a child "1_1/bg.png", it makes basePath/base, then
	 * basePath/base/1_1, then copies the file to basePath/base/1_1/bg.png.
	 */
	private void copyAssetTree(String path, String basePath ) {
	
	   AssetManager assetManager = mContext.getAssets();
	   
	   try {
	      String [] list = assetManager.list(path);
	      // AssetManager.list returns an empty array for a file and also for an empty folder; an
	      // empty folder then reaches copyAssetFile and fails to open there.
	      if (list.length == 0) {    // 파일
	         copyAssetFile(path, basePath);
	      } else {
	         String dirPath = basePath+"/"+path;
	         File dir = new File(dirPath);
	             // mkdir makes one level only; it works because the parent was made by the outer
	             // call or by the constructor.
	             if (!dir.exists()) dir.mkdir();
	             
	             for(int i=0; i<list.length; i++) {
	                copyAssetTree(path+"/"+list[i], basePath );
	             }
	      }
	   } catch (IOException e) {
	      Log.e("tag", "I/O Exception", e);
	   }
	}
	
	/**
	 * Copies one asset to basePath/filename in 1024-byte chunks until read returns -1. Any failure
	 * is logged here, so the loop in copyAssetTree goes on with the remaining assets.
	 */
	private void copyAssetFile(String filename, String basePath) {
	   AssetManager assetManager = mContext.getAssets();
	 
	   InputStream in = null;
	   OutputStream out = null;
	 
	   try
	   {
	         in = assetManager.open(filename);
	         
	         
	         String newFileName = basePath+"/"+filename;
	         // Some hosts (Robolectric) list an asset folder recursively, so a file can come
	         // before its folder has been made.
	         new File(newFileName).getParentFile().mkdirs();
	         // FileOutputStream truncates an existing file, so a repeated copy replaces the old
	         // bytes rather than appending to them.
	         out = new FileOutputStream(newFileName);
	 
	         byte[] buffer = new byte[1024];
	         int read;
	         while ((read = in.read(buffer)) != -1) {
	             out.write(buffer, 0, read);
	         }
	         in.close();
	         out.flush();
	         out.close();
	   }  catch (Exception e) {
	         Log.e("tag", e.getMessage());
	   } 
	}
	
	/**
	 * Builds one ThemeStorageItem per entry of the theme root, with base first and the rest in the
	 * order FileTimeComparator sorts them. Returns null when listFiles returns null, such as when
	 * the root is missing, and a zero-length array for an empty root. Every entry gets a slot, not
	 * only folders.
	 */
	public ThemeStorageItem[] getThemeList() {
		ThemeStorageItem[] themes = null;
		
		File storageDir = new File(DEFAULT_THEME_PATH);
		File[] dirList = null;
		
		if (storageDir != null) {
			dirList = storageDir.listFiles();
	        // Sorting is skipped for zero or one entry, where the order cannot change.
	        if (dirList != null && dirList.length > 1) {
	            Arrays.sort(dirList, new FileTimeComparator(this));
	        }
		}


        if (dirList != null) {

            // The array has exactly one slot per entry: base, when present, takes slot 0 instead
            // of its own sorted position.
            themes = new ThemeStorageItem[0 + dirList.length];
            
            // Null when no theme has been applied yet; in that case base counts as applied.
            String applyTheme = (String)PrefStore.load(mContext, "pref_str_apply_theme_name");
            
            if (dirList != null) {
                // index shifts the slot of non-base entries: before base is met they go to i+1,
                // leaving slot 0 free, and after it they go to i. Example: sorted [a, base, b]
                // puts a at 1, base at 0 (index becomes 1), and b at 2. Without base, index is 1
                // from the start and each entry keeps slot i.
                int index = new File(storageDir, "base").exists() ? 0 : 1;
                for (int i=0; i < dirList.length; i++) {  
 
                    if ("base".equals(dirList[i].getName())) {
                    	themes[index] = new ThemeStorageItem();
                    	themes[index].themeName = dirList[i].getName();
                    	themes[index].themePath = dirList[i].getAbsolutePath();
                    	themes[index].isBaseTheme = true;
                    	// Base has no title read from its theme.ini; it always gets this fixed
                    	// title.
                    	themes[index].themeTitle = "기본";
                    	
                    	if(applyTheme == null || "base".equals(applyTheme))
                    	{
                    		themes[index].isApplyTheme = true;
                    	}
                    	else
                    	{
                    		themes[index].isApplyTheme = false;
                    	}

                        index++;
                    } else {
                        themes[i + 1 - index] = new ThemeStorageItem();
                        themes[i + 1 - index].themeName = dirList[i].getName();
                        themes[i + 1 - index].themePath = dirList[i].getAbsolutePath();
                        themes[i + 1 - index].isBaseTheme = false;
                        // A missing or unreadable theme.ini leaves themeTitle null; the error is
                        // ignored and the entry is still listed.
                        try {
                        	Properties themeProperties = new Properties();
                        	String themeini = themes[i+1-index].themePath+"/theme.ini";
                            themeProperties.load(new FileInputStream(new File(themeini)));
                	        
                            themes[i + 1 - index].themeTitle = getTitle(themeProperties, "TITLE");
                        } catch (Exception err) {}
                        
                        // Only a name equal to the saved one sets isApplyTheme here; otherwise the
                        // field is left as constructed.
                        if (themes[i + 1 - index].themeName.equals(applyTheme)) {
                            themes[i + 1 - index].isApplyTheme = true;
                        }
                    }
                }
            }
        }

        return themes; 
	}
	
	/**
	 * Loads the selected theme's theme.ini and fills the widgetThemeItem fields for one widget
	 * layout. Returns true whenever theme.ini loads, even when type matches none of the three
	 * widget codes and nothing is filled. Returns false, with widgetThemeItem untouched, when the
	 * load fails.
	 */
	public boolean loadWidgetInfo(int type, int boxType, String data_key) {
		boolean result = false;
		
		// Read again on each call, so a theme applied since the last load takes effect.
		applyThemeName = (String)PrefStore.load(mContext, "pref_str_apply_theme_name");
		if(loadIni(applyThemeName)) {
			if(type == WIDGET_TYPE_1) {
				String prefKey = null;
				String basePath = null;
				String bgKey = "DATA_BG_FILE_NAME_1_1";
				String iconKey = "DATA_ICON_FILE_NAME_1_1";
				
				// data_key, when given, overrides the per-box preference, whose key is
				// "pref_str_widget_theme_type_1_" plus boxType; box 2 reads
				// "pref_str_widget_theme_type_1_2".
				if(data_key == null) {
					prefKey = (String)PrefStore.load(mContext, "pref_str_widget_theme_type_1_"+boxType);
				}
				else {
					prefKey = data_key;
				}
				
				basePath = DEFAULT_THEME_PATH+"/"+applyThemeName+"/1_1/";
				// Any other value, including null, keeps the data keys set above.
				if("data".equals(prefKey)) {
					bgKey = "DATA_BG_FILE_NAME_1_1";
					iconKey = "DATA_ICON_FILE_NAME_1_1";
				}
				else if("call".equals(prefKey)) {
					bgKey = "CALL_BG_FILE_NAME_1_1";
					iconKey = "CALL_ICON_FILE_NAME_1_1";
				}
				else if("msg".equals(prefKey)) {
					bgKey = "MSG_BG_FILE_NAME_1_1";
					iconKey = "MSG_ICON_FILE_NAME_1_1";
				}
				// bg
				widgetThemeItem.type1BGInfo = createWidgetItemInfo(type, bgKey, null, null, null, null, null, null);
				// icon
				widgetThemeItem.type1IconInfo = createWidgetItemInfo(type, iconKey, null, null, "ICON_POSITION_1_1", null, null, null);
				// progress bar
				widgetThemeItem.type1ProgressBarInfo = createWidgetItemInfo(type, null, "USE_PROGRESS_BAR_1_1", "PROGRESS_BAR_COLOR_1_1", "PROGRESS_BAR_POSITION_1_1", null, null, "PROGRESS_BAR_IN_RECT_1_1");
				// The progress bar image is always progressbar.png in the layout folder;
				// createWidgetItemInfo leaves path unset here because no file-name key is passed.
				widgetThemeItem.type1ProgressBarInfo.path = basePath+"progressbar.png";
				
				// text 
				widgetThemeItem.type1TextInfo = createWidgetItemInfo(type, null, null, "FONT_COLOR_1_1", null, "FONT_SIZE_1_1", "ALIGN_TEXT_1_1", "FONT_POSITION_1_1");

			}
			else if(type == WIDGET_TYPE_3_1) {
				
				// The panel background is not named in theme.ini: a fresh item gets the fixed
				// bg.png path and no position. The outer WidgetThemeItem exists only so the inner
				// WidgetItemInfo can be created.
				widgetThemeItem.type3BGInfo = new WidgetThemeItem().new WidgetItemInfo();
				widgetThemeItem.type3BGInfo.path = DEFAULT_THEME_PATH+"/"+applyThemeName+"/3_1/bg.png";
				String basePath = DEFAULT_THEME_PATH+"/"+applyThemeName+"/3_1/";
				
				// data bg info
				widgetThemeItem.type3DataBGInfo = createWidgetItemInfo(type, "DATA_BG_FILE_NAME_3_1_1", null, null, "DATA_BG_POSITION_3_1_1", null, null, null);
				// call bg info
				widgetThemeItem.type3CallBGInfo = createWidgetItemInfo(type, "CALL_BG_FILE_NAME_3_1_1", null, null, "CALL_BG_POSITION_3_1_1", null, null, null);
				// msg bg info  
				widgetThemeItem.type3MsgBGInfo = createWidgetItemInfo(type, "MSG_BG_FILE_NAME_3_1_1", null, null, "MSG_BG_POSITION_3_1_1", null, null, null);
				
				// data icon info
				widgetThemeItem.type3DataIconInfo = createWidgetItemInfo(type, "DATA_ICON_FILE_NAME_3_1_1", null, null, "DATA_ICON_POSITION_3_1_1", null, null, null);
				// call icon info
				widgetThemeItem.type3CallIconInfo = createWidgetItemInfo(type, "CALL_ICON_FILE_NAME_3_1_1", null, null, "CALL_ICON_POSITION_3_1_1", null, null, null);
				// msg icon info
				widgetThemeItem.type3MsgIconInfo = createWidgetItemInfo(type, "MSG_ICON_FILE_NAME_3_1_1", null, null, "MSG_ICON_POSITION_3_1_1", null, null, null);
				
				// data text info
				widgetThemeItem.type3DataTextInfo = createWidgetItemInfo(type, null, null, "DATA_FONT_COLOR_3_1", null, "FONT_SIZE_3_1_1", "ALIGN_TEXT_3_1_1", "DATA_FONT_POSITION_3_1_1");
				// call text info
				widgetThemeItem.type3CallTextInfo = createWidgetItemInfo(type, null, null, "CALL_FONT_COLOR_3_1", null, "FONT_SIZE_3_1_1", "ALIGN_TEXT_3_1_1", "CALL_FONT_POSITION_3_1_1");
				// msg text info 
				widgetThemeItem.type3MsgTextInfo = createWidgetItemInfo(type, null, null, "MSG_FONT_COLOR_3_1", null, "FONT_SIZE_3_1_1", "ALIGN_TEXT_3_1_1", "MSG_FONT_POSITION_3_1_1");
				
				// data progress bar info
				widgetThemeItem.type3DataProgressbarInfo = createWidgetItemInfo(type, null, "USE_PROGRESS_BAR_3_1", "DATA_PROGRESS_BAR_COLOR_3_1", "DATA_PROGRESS_BAR_POSITION_3_1_1", null, null, "PROGRESS_BAR_IN_RECT_3_1_1");
				// call progress bar info
				widgetThemeItem.type3CallProgressbarInfo = createWidgetItemInfo(type, null, "USE_PROGRESS_BAR_3_1", "CALL_PROGRESS_BAR_COLOR_3_1", "CALL_PROGRESS_BAR_POSITION_3_1_1", null, null, "PROGRESS_BAR_IN_RECT_3_1_1");
				// msg progress bar info
				widgetThemeItem.type3MsgProgressbarInfo = createWidgetItemInfo(type, null, "USE_PROGRESS_BAR_3_1", "MSG_PROGRESS_BAR_COLOR_3_1", "MSG_PROGRESS_BAR_POSITION_3_1_1", null, null, "PROGRESS_BAR_IN_RECT_3_1_1");
				
				// All three bars share one image file and, through USE_PROGRESS_BAR_3_1, one
				// visibility flag; they differ only in their color, position and rect keys.
				widgetThemeItem.type3DataProgressbarInfo.path = basePath+"progressbar.png";
				widgetThemeItem.type3CallProgressbarInfo.path = basePath+"progressbar.png";
				widgetThemeItem.type3MsgProgressbarInfo.path = basePath+"progressbar.png";
				
			} 
			else if(type == WIDGET_TYPE_3_2) {
				
				// This layout reads images from the 3_1_4 folder and keys ending in 3_1_2, adds a
				// fourth ring item, and shares its color and visibility keys with WIDGET_TYPE_3_1.
				widgetThemeItem.type3BGInfo = new WidgetThemeItem().new WidgetItemInfo();
				widgetThemeItem.type3BGInfo.path = DEFAULT_THEME_PATH+"/"+applyThemeName+"/3_1_4/bg.png";
				String basePath = DEFAULT_THEME_PATH+"/"+applyThemeName+"/3_1_4/";
				
				// data bg info
				widgetThemeItem.type3DataBGInfo = createWidgetItemInfo(type, "DATA_BG_FILE_NAME_3_1_2", null, null, "DATA_BG_POSITION_3_1_2", null, null, null);
				// call bg info
				widgetThemeItem.type3CallBGInfo = createWidgetItemInfo(type, "CALL_BG_FILE_NAME_3_1_2", null, null, "CALL_BG_POSITION_3_1_2", null, null, null);
				// msg bg info
				widgetThemeItem.type3MsgBGInfo = createWidgetItemInfo(type, "MSG_BG_FILE_NAME_3_1_2", null, null, "MSG_BG_POSITION_3_1_2", null, null, null);
				// ring bg info
				widgetThemeItem.type3RingBGInfo = createWidgetItemInfo(type, "RING_BG_FILE_NAME_3_1_2", null, null, "RING_BG_POSITION_3_1_2", null, null, null);
				
				// data icon info
				widgetThemeItem.type3DataIconInfo = createWidgetItemInfo(type, "DATA_ICON_FILE_NAME_3_1_2", null, null, "DATA_ICON_POSITION_3_1_2", null, null, null);
				// call icon info
				widgetThemeItem.type3CallIconInfo = createWidgetItemInfo(type, "CALL_ICON_FILE_NAME_3_1_2", null, null, "CALL_ICON_POSITION_3_1_2", null, null, null);
				// msg icon info
				widgetThemeItem.type3MsgIconInfo = createWidgetItemInfo(type, "MSG_ICON_FILE_NAME_3_1_2", null, null, "MSG_ICON_POSITION_3_1_2", null, null, null);
				// ring icon info
				widgetThemeItem.type3RingIconInfo = createWidgetItemInfo(type, "RING_ICON_FILE_NAME_3_1_2", null, null, "RING_ICON_POSITION_3_1_2", null, null, null);
				
				// data text info
				widgetThemeItem.type3DataTextInfo = createWidgetItemInfo(type, null, null, "DATA_FONT_COLOR_3_1", null, "FONT_SIZE_3_1_2", "ALIGN_TEXT_3_1_2", "DATA_FONT_POSITION_3_1_2");
				// call text info
				widgetThemeItem.type3CallTextInfo = createWidgetItemInfo(type, null, null, "CALL_FONT_COLOR_3_1", null, "FONT_SIZE_3_1_2", "ALIGN_TEXT_3_1_2", "CALL_FONT_POSITION_3_1_2");
				// msg text info 
				widgetThemeItem.type3MsgTextInfo = createWidgetItemInfo(type, null, null, "MSG_FONT_COLOR_3_1", null, "FONT_SIZE_3_1_2", "ALIGN_TEXT_3_1_2", "MSG_FONT_POSITION_3_1_2");
				// ring text info 
				widgetThemeItem.type3RingTextInfo = createWidgetItemInfo(type, null, null, "RING_FONT_COLOR_3_1", null, "FONT_SIZE_3_1_2", "ALIGN_TEXT_3_1_2", "RING_FONT_POSITION_3_1_2");
				
				// data progress bar info
				widgetThemeItem.type3DataProgressbarInfo = createWidgetItemInfo(type, null, "USE_PROGRESS_BAR_3_1", "DATA_PROGRESS_BAR_COLOR_3_1", "DATA_PROGRESS_BAR_POSITION_3_1_2", null, null, "PROGRESS_BAR_IN_RECT_3_1_2");
				// call progress bar info
				widgetThemeItem.type3CallProgressbarInfo = createWidgetItemInfo(type, null, "USE_PROGRESS_BAR_3_1", "CALL_PROGRESS_BAR_COLOR_3_1", "CALL_PROGRESS_BAR_POSITION_3_1_2", null, null, "PROGRESS_BAR_IN_RECT_3_1_2");
				// msg progress bar info 
				widgetThemeItem.type3MsgProgressbarInfo = createWidgetItemInfo(type, null, "USE_PROGRESS_BAR_3_1", "MSG_PROGRESS_BAR_COLOR_3_1", "MSG_PROGRESS_BAR_POSITION_3_1_2", null, null, "PROGRESS_BAR_IN_RECT_3_1_2");
				// ring progress bar info
				widgetThemeItem.type3RingProgressbarInfo = createWidgetItemInfo(type, null, "USE_PROGRESS_BAR_3_1", "RING_PROGRESS_BAR_COLOR_3_1", "RING_PROGRESS_BAR_POSITION_3_1_2", null, null, "PROGRESS_BAR_IN_RECT_3_1_2");
				
				widgetThemeItem.type3DataProgressbarInfo.path = basePath+"progressbar.png";
				widgetThemeItem.type3CallProgressbarInfo.path = basePath+"progressbar.png";
				widgetThemeItem.type3MsgProgressbarInfo.path = basePath+"progressbar.png";
				widgetThemeItem.type3RingProgressbarInfo.path = basePath+"progressbar.png";
				
			}

			result = true;
		}
		
		return result;
	}
	
	/**
	 * Builds one WidgetItemInfo, reading only the keys that are non-null. fileName is a key whose
	 * value is an image name, joined to the folder for type: for WIDGET_TYPE_3_1 and the value
	 * "icon.png", the path is DEFAULT_THEME_PATH/<theme>/3_1/icon.png. Missing values fall back
	 * per getter: position (0,0), size -1, align null, color transparent, flag false, rect empty.
	 * An unset image key, or a type outside the five codes, leaves path as constructed.
	 */
	private WidgetThemeItem.WidgetItemInfo createWidgetItemInfo(int type, String fileName, String use_key, String color_key, String position_key, String size_key, String align_key, String rect_key) {
		
		WidgetThemeItem.WidgetItemInfo info = new WidgetThemeItem().new WidgetItemInfo();
		if(fileName != null) {
			if(type == WIDGET_TYPE_1)
			{
				String pic = getString(fileName);
				if(pic != null)
					info.path = DEFAULT_THEME_PATH+"/"+applyThemeName+"/1_1/"+pic;
			}
			else if(type == WIDGET_TYPE_3_1)
			{
				String pic = getString(fileName);
				if(pic != null)
					info.path = DEFAULT_THEME_PATH+"/"+applyThemeName+"/3_1/"+pic;
			}
			else if(type == WIDGET_TYPE_3_2)
			{
				String pic = getString(fileName);
				if(pic != null)
					info.path = DEFAULT_THEME_PATH+"/"+applyThemeName+"/3_1_4/"+pic;
			}
			else if(type == NOTY_TYPE_3) 
			{
				String pic = getString(fileName);
				if(pic != null)
					info.path = DEFAULT_THEME_PATH+"/"+applyThemeName+"/noty/"+pic;
			} 
			else if(type == NOTY_TYPE_4) 
			{
				String pic = getString(fileName);
				if(pic != null)
					info.path = DEFAULT_THEME_PATH+"/"+applyThemeName+"/noty_4/"+pic;
			} 
			
		}
		if(position_key != null) {
			info.startPoint = getPoint(position_key);
		}
		if(size_key != null) {
			info.fontSize = getInt(size_key);
		}
		if(align_key != null) {
			info.fontStyle = getString(align_key);
		}
		if(color_key != null) {
			info.colorCode = getColor(color_key);
		}
		if(use_key != null) {
			info.isShowItem = getBoolean(use_key);
		}
		if(rect_key != null) {
			info.rect = getRect(rect_key);
		}
		
		return info;
	}
	
	/**
	 * Fills widgetThemeItem for the notification layout of the selected theme. Returns false
	 * without loading when no theme is saved or base is selected, and also false when theme.ini
	 * fails to load; otherwise it returns true.
	 */
	public boolean loadNotyInfo(boolean isType3) {
	
	applyThemeName = (String)PrefStore.load(mContext, "pref_str_apply_theme_name");
		
		if(applyThemeName == null || "base".equals(applyThemeName)) {
			return false;
		}
		
		
		// When this load fails, nothing below runs and widgetThemeItem keeps its previous
		// contents.
		if(loadIni(applyThemeName))
		{
			// isType3 false uses the noty folder with three items (data, call, msg); true uses
			// noty_4 and adds a ring item.
			if(!isType3) 
			{
				
				String basePath = DEFAULT_THEME_PATH+"/"+applyThemeName+"/noty/";

				// bg.png and progressbar.png have fixed names here, as in the widget layouts, and
				// are not looked up in theme.ini.
				widgetThemeItem.type3BGInfo = new WidgetThemeItem().new WidgetItemInfo();
				widgetThemeItem.type3BGInfo.path = basePath+"bg.png";
				
				// data bg info
				widgetThemeItem.type3DataBGInfo = createWidgetItemInfo(NOTY_TYPE_3, "DATA_BG_FILE_NAME_NOTY_3", null, null, "DATA_BG_POSITION_NOTY_3", null, null, null);
				// call bg info
				widgetThemeItem.type3CallBGInfo = createWidgetItemInfo(NOTY_TYPE_3, "CALL_BG_FILE_NAME_NOTY_3", null, null, "CALL_BG_POSITION_NOTY_3", null, null, null);
				// msg bg info  
				widgetThemeItem.type3MsgBGInfo = createWidgetItemInfo(NOTY_TYPE_3, "MSG_BG_FILE_NAME_NOTY_3", null, null, "MSG_BG_POSITION_NOTY_3", null, null, null);
				
				// data icon info
				widgetThemeItem.type3DataIconInfo = createWidgetItemInfo(NOTY_TYPE_3, "DATA_ICON_FILE_NAME_NOTY_3", null, null, "DATA_ICON_POSITION_NOTY_3", null, null, null);
				// call icon info
				widgetThemeItem.type3CallIconInfo = createWidgetItemInfo(NOTY_TYPE_3, "CALL_ICON_FILE_NAME_NOTY_3", null, null, "CALL_ICON_POSITION_NOTY_3", null, null, null);
				// msg icon info
				widgetThemeItem.type3MsgIconInfo = createWidgetItemInfo(NOTY_TYPE_3, "MSG_ICON_FILE_NAME_NOTY_3", null, null, "MSG_ICON_POSITION_NOTY_3", null, null, null);
				
				// data text info
				widgetThemeItem.type3DataTextInfo = createWidgetItemInfo(NOTY_TYPE_3, null, null, "DATA_FONT_COLOR_NOTY", null, "FONT_SIZE_NOTY_3", "ALIGN_TEXT_NOTY_3", "DATA_FONT_POSITION_NOTY_3");
				// call text info
				widgetThemeItem.type3CallTextInfo = createWidgetItemInfo(NOTY_TYPE_3, null, null, "CALL_FONT_COLOR_NOTY", null, "FONT_SIZE_NOTY_3", "ALIGN_TEXT_NOTY_3", "CALL_FONT_POSITION_NOTY_3");
				// msg text info 
				widgetThemeItem.type3MsgTextInfo = createWidgetItemInfo(NOTY_TYPE_3, null, null, "MSG_FONT_COLOR_NOTY", null, "FONT_SIZE_NOTY_3", "ALIGN_TEXT_NOTY_3", "MSG_FONT_POSITION_NOTY_3");
				
				// data progress bar info
				widgetThemeItem.type3DataProgressbarInfo = createWidgetItemInfo(NOTY_TYPE_3, null, "USE_PROGRESS_BAR_NOTY", "DATA_PROGRESS_BAR_COLOR_NOTY", "DATA_PROGRESS_BAR_POSITION_NOTY_3", null, null, "PROGRESS_BAR_IN_RECT_NOTY_3");
				// call progress bar info
				widgetThemeItem.type3CallProgressbarInfo = createWidgetItemInfo(NOTY_TYPE_3, null, "USE_PROGRESS_BAR_NOTY", "CALL_PROGRESS_BAR_COLOR_NOTY", "CALL_PROGRESS_BAR_POSITION_NOTY_3", null, null, "PROGRESS_BAR_IN_RECT_NOTY_3");
				// msg progress bar info
				widgetThemeItem.type3MsgProgressbarInfo = createWidgetItemInfo(NOTY_TYPE_3, null, "USE_PROGRESS_BAR_NOTY", "MSG_PROGRESS_BAR_COLOR_NOTY", "MSG_PROGRESS_BAR_POSITION_NOTY_3", null, null, "PROGRESS_BAR_IN_RECT_NOTY_3");
				
				widgetThemeItem.type3DataProgressbarInfo.path = basePath+"progressbar.png";
				widgetThemeItem.type3CallProgressbarInfo.path = basePath+"progressbar.png";
				widgetThemeItem.type3MsgProgressbarInfo.path = basePath+"progressbar.png";
				
			} 
			else
			{
				String basePath = DEFAULT_THEME_PATH+"/"+applyThemeName+"/noty_4/";
				
				widgetThemeItem.type3BGInfo = new WidgetThemeItem().new WidgetItemInfo();
				widgetThemeItem.type3BGInfo.path = basePath+"bg.png";
				
				// data bg info
				widgetThemeItem.type3DataBGInfo = createWidgetItemInfo(NOTY_TYPE_4, "DATA_BG_FILE_NAME_NOTY_4", null, null, "DATA_BG_POSITION_NOTY_4", null, null, null);
				// call bg info
				widgetThemeItem.type3CallBGInfo = createWidgetItemInfo(NOTY_TYPE_4, "CALL_BG_FILE_NAME_NOTY_4", null, null, "CALL_BG_POSITION_NOTY_4", null, null, null);
				// msg bg info
				widgetThemeItem.type3MsgBGInfo = createWidgetItemInfo(NOTY_TYPE_4, "MSG_BG_FILE_NAME_NOTY_4", null, null, "MSG_BG_POSITION_NOTY_4", null, null, null);
				// ring bg info
				widgetThemeItem.type3RingBGInfo = createWidgetItemInfo(NOTY_TYPE_4, "RING_BG_FILE_NAME_NOTY_4", null, null, "RING_BG_POSITION_NOTY_4", null, null, null);
				
				// data icon info
				widgetThemeItem.type3DataIconInfo = createWidgetItemInfo(NOTY_TYPE_4, "DATA_ICON_FILE_NAME_NOTY_4", null, null, "DATA_ICON_POSITION_NOTY_4", null, null, null);
				// call icon info
				widgetThemeItem.type3CallIconInfo = createWidgetItemInfo(NOTY_TYPE_4, "CALL_ICON_FILE_NAME_NOTY_4", null, null, "CALL_ICON_POSITION_NOTY_4", null, null, null);
				// msg icon info
				widgetThemeItem.type3MsgIconInfo = createWidgetItemInfo(NOTY_TYPE_4, "MSG_ICON_FILE_NAME_NOTY_4", null, null, "MSG_ICON_POSITION_NOTY_4", null, null, null);
				// ring icon info
				widgetThemeItem.type3RingIconInfo = createWidgetItemInfo(NOTY_TYPE_4, "RING_ICON_FILE_NAME_NOTY_4", null, null, "RING_ICON_POSITION_NOTY_4", null, null, null);
				
				// data text info
				widgetThemeItem.type3DataTextInfo = createWidgetItemInfo(NOTY_TYPE_4, null, null, "DATA_FONT_COLOR_NOTY", null, "FONT_SIZE_NOTY_4", "ALIGN_TEXT_NOTY_4", "DATA_FONT_POSITION_NOTY_4");
				// call text info
				widgetThemeItem.type3CallTextInfo = createWidgetItemInfo(NOTY_TYPE_4, null, null, "CALL_FONT_COLOR_NOTY", null, "FONT_SIZE_NOTY_4", "ALIGN_TEXT_NOTY_4", "CALL_FONT_POSITION_NOTY_4");
				// msg text info 
				widgetThemeItem.type3MsgTextInfo = createWidgetItemInfo(NOTY_TYPE_4, null, null, "MSG_FONT_COLOR_NOTY", null, "FONT_SIZE_NOTY_4", "ALIGN_TEXT_NOTY_4", "MSG_FONT_POSITION_NOTY_4");
				// ring text info 
				widgetThemeItem.type3RingTextInfo = createWidgetItemInfo(NOTY_TYPE_4, null, null, "RING_FONT_COLOR_NOTY", null, "FONT_SIZE_NOTY_4", "ALIGN_TEXT_NOTY_4", "RING_FONT_POSITION_NOTY_4");
				
				// data progress bar info
				widgetThemeItem.type3DataProgressbarInfo = createWidgetItemInfo(NOTY_TYPE_4, null, "USE_PROGRESS_BAR_NOTY", "DATA_PROGRESS_BAR_COLOR_NOTY", "DATA_PROGRESS_BAR_POSITION_NOTY_4", null, null, "PROGRESS_BAR_IN_RECT_NOTY_4");
				// call progress bar info
				widgetThemeItem.type3CallProgressbarInfo = createWidgetItemInfo(NOTY_TYPE_4, null, "USE_PROGRESS_BAR_NOTY", "CALL_PROGRESS_BAR_COLOR_NOTY", "CALL_PROGRESS_BAR_POSITION_NOTY_4", null, null, "PROGRESS_BAR_IN_RECT_NOTY_4");
				// msg progress bar info 
				widgetThemeItem.type3MsgProgressbarInfo = createWidgetItemInfo(NOTY_TYPE_4, null, "USE_PROGRESS_BAR_NOTY", "MSG_PROGRESS_BAR_COLOR_NOTY", "MSG_PROGRESS_BAR_POSITION_NOTY_4", null, null, "PROGRESS_BAR_IN_RECT_NOTY_4");
				// ring progress bar info
				widgetThemeItem.type3RingProgressbarInfo = createWidgetItemInfo(NOTY_TYPE_4, null, "USE_PROGRESS_BAR_NOTY", "RING_PROGRESS_BAR_COLOR_NOTY", "RING_PROGRESS_BAR_POSITION_NOTY_4", null, null, "PROGRESS_BAR_IN_RECT_NOTY_4");
				
				widgetThemeItem.type3DataProgressbarInfo.path = basePath+"progressbar.png";
				widgetThemeItem.type3CallProgressbarInfo.path = basePath+"progressbar.png";
				widgetThemeItem.type3MsgProgressbarInfo.path = basePath+"progressbar.png";
				widgetThemeItem.type3RingProgressbarInfo.path = basePath+"progressbar.png";
				
			}
			
			return true;
		}
		else
		{
			return false;
		}
	
	}
	
	/**
	 * Reads the theme.ini of themeName into the shared themeProperties. Returns true only when the
	 * file was read without an exception; any failure is swallowed and returns false.
	 */
	public boolean loadIni(String themeName) {
		boolean isLoaded = false;
		try 
		{
	        
	        String theme_ini_path = DEFAULT_THEME_PATH+"/"+themeName+"/theme.ini";
	        themeProperties.load(new FileInputStream(new File(theme_ini_path)));
	        
	        isLoaded = true;
		}
		catch (Exception e) 
		{}
	  
	    return isLoaded;
	}
	
	public int compareDescending(long v1, long v2) {
		// Sorts larger values first: compareDescending(5, 3) is -1.
		return v1 > v2 ? -1 : (v1 == v2 ? 0 : 1);
	}
	
	/**
	 * Saves the name only. Nothing is reloaded until loadWidgetInfo or loadNotyInfo next reads it,
	 * and getThemeList then marks that theme as applied.
	 */
	public void applyTheme(String theme_name){
		PrefStore.save(mContext, "pref_str_apply_theme_name", theme_name);
	}
	
	/**
	 * Deletes path and everything under it; a path that does not exist is left alone.
	 */
	public void deleteTheme(String path) {
		File file = new File(path);

		if(file.exists() == true) {
			deleteRecursive(file);
		}
	}
	
	private void deleteRecursive(File fileOrDirectory) {        
		// Children go first because File.delete does not remove a folder that still has entries.
		if(fileOrDirectory.isDirectory()) {
	         for(File child : fileOrDirectory.listFiles()) {
	             deleteRecursive(child);
	         }
		}
		fileOrDirectory.delete();
	}
	
	/**
	 * Parses "x,y" from the key's value. readProperty has already stripped spaces, so "12, 34"
	 * gives (12, 34). Any other count of parts, or a missing key, gives (0, 0); a non-integer part
	 * throws NumberFormatException.
	 */
	public Point getPoint(String key) {
		Point point = new Point();
		
		if(key != null) {   
			String value = readProperty(key);

			if(value != null) {
				String[] values = value.split(",");
				
				if(values != null && values.length == 2) {
					point.x = Integer.valueOf(values[0]);
					point.y = Integer.valueOf(values[1]);
				}
				
			}

		}
		
		return point;
	}
	
	/**
	 * Parses "left,top,right,bottom": "0,0,100,20" gives a 100 by 20 rect at the origin. Any other
	 * count of parts, or a missing key, gives an all-zero Rect.
	 */
	public Rect getRect(String key) {
		Rect rect = new Rect();
		
		if(key != null) {   
			String value = readProperty(key);

			if(value != null) {
				String[] values = value.split(",");
				
				if(values != null && values.length == 4) {
					rect.left = Integer.valueOf(values[0]);
					rect.top = Integer.valueOf(values[1]);
					rect.right = Integer.valueOf(values[2]);
					rect.bottom = Integer.valueOf(values[3]);
				}
				
			}

		}
		
		return rect;
	}
	
	/**
	 * A missing key gives false. Boolean.valueOf is true only for "true" in any letter case, so
	 * "yes" gives false.
	 */
	public boolean getBoolean(String key) {
		String value = readProperty(key);
		return value == null ? false : Boolean.valueOf(value);
	}
	
	/**
	 * A missing key gives -1, which createWidgetItemInfo stores as fontSize unchanged.
	 */
	public int getInt(String key) {
		String value = readProperty(key);
		return value == null ? -1 : Integer.valueOf(value);
	}
	
	public int getColor(String key) {
		String value = readProperty(key);
		return parseColor(value);
	}
	
	public String getString(String key) {
		return readProperty(key);
	}
	
	/**
	 * Properties.load(InputStream) reads bytes as ISO-8859-1, so re-encoding the text to those
	 * bytes and decoding them as UTF-8 recovers UTF-8 text written in theme.ini. A missing key
	 * (its NullPointerException is caught) or an empty value gives null; otherwise spaces are
	 * removed from the title.
	 */
	public String getTitle(Properties p, String key)
    {
        String title = null;
 
        if (key != null)
        {
            try
            {
                String transTitle = p.getProperty(key);
                String encoTitle = new String(transTitle.getBytes("ISO-8859-1"),"UTF-8");
                if (!encoTitle.equals(""))
                {
                    title = encoTitle.replace(" ", "");
                }
            }
            catch (Exception e)
            {
            }
        }
        return title;
    }
	
	/**
	 * Accepts hex with or without "#". Eight digits are read as AARRGGBB, so "#80FF0000" gives
	 * alpha 128 and red 255. Six digits get alpha 255, so "00FF00" is opaque green. Null gives 0,
	 * fully transparent; any other length gives white; a non-hex digit throws
	 * NumberFormatException.
	 */
	private int parseColor(String colorString) {
		int color;
		
		if(colorString == null) {
			color = Color.argb(0, 0, 0, 0);
		}
		else {
			String colorCode = colorString.replace("#", "");
			
			if(colorCode.length() == 8) {
				
				String a = colorCode.substring(0, 2);
				String r = colorCode.substring(2, 4);
				String g = colorCode.substring(4, 6);
				String b = colorCode.substring(6, 8);
				
				color = Color.argb(Integer.parseInt(a,16), Integer.parseInt(r,16), Integer.parseInt(g,16), Integer.parseInt(b,16));
			}
			else if(colorCode.length() == 6) {
				String r = colorCode.substring(0, 2);
				String g = colorCode.substring(2, 4);
				String b = colorCode.substring(4, 6);
				
				color = Color.argb(0xFF, Integer.parseInt(r,16), Integer.parseInt(g,16), Integer.parseInt(b,16));
			}
			else {
				color = Color.WHITE;
			}
		}
		
		return color;
	}
	
	/**
	 * Central read for every getter. A missing key makes getProperty return null and the equals
	 * call throw, which is caught, so missing and empty values both give null. Every space is
	 * removed, so an image name containing spaces is looked up without them.
	 */
	private String readProperty(String key) {
		String value = null;
		
		if(key != null) {
			try {
				String transValue = themeProperties.getProperty(key);
				if(!transValue.equals("")) {
					value = transValue.replace(" ", "");
				}
			}
			catch(Exception e) {
				
			}

		}
		
		return value;
	}
	
	/**
	 * Decodes the file through BitmapHelper; a null result is passed on to the caller.
	 */
	public Bitmap getBitmapFromFile(String filePath) {
		Bitmap bm = BitmapHelper.bitmapFromOriginalFile(mContext, filePath);
		
		if(bm == null) {
			return null;
		}
		return bm;
	}	
	
	/**
	 * Wraps the decoded bitmap as a Drawable, or returns null when no bitmap came back.
	 */
	public Drawable getDrawableFromFile(String filePath) {
		Bitmap bm = getBitmapFromFile(filePath);
		
		if(bm != null) {
			return BitmapHelper.bitmapToDrawable(mContext, bm);
		}
		return null;			
	}

}
