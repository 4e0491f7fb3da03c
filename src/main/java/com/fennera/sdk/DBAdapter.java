package com.fennera.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

import com.fennera.manager.DateManager;
import com.fennera.manager.LogPrint;
import com.fennera.manager.SpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class DBAdapter extends SQLiteOpenHelper {
	
	private static final int DATABASE_VERSION = 2;
	private static String DATABASE_NAME = "fennera.db";
	private Context mContext;
	
	/**
	 * Resolved once, when the class loads. DATABASE_PATH is built from it, but the helper opens
	 * DATABASE_NAME in the app's default database location.
	 */
	private static File sdcard = Environment.getExternalStorageDirectory();
	private static final String DATABASE_PATH = sdcard.getAbsolutePath() + File.separator + "mofly" + File.separator + DATABASE_NAME;
	
	public static final String TABLE_APP_INFO		= "appInfo";
	public static final String COL_APP_CODE		= "appCode";
	
	public static final String TABLE_LIST = "adList";
	public static final String COL_URL	= "url";
	public static final String COL_ID	= "id";
	public static final String COL_SITE_CODE	= "siteCode";
	public static final String COL_ICON	= "icon";
	
	public static final String TABLE_SEARCH_KEYWORD = "searchKeyword";
	public static final String COL_SEQ	= "seq";
	public static final String COL_KEYWORD	= "keyword";	
	public static final String COL_DATE	= "date";
	
	public static final String TABLE_PRODUCT_INFO = "productTargetingInfo";
	public static final String COL_PCODE	= "pcode";
	public static final String COL_TITLE	= "title";
	public static final String COL_PRICE	= "price";
	public static final String COL_URL_IMG	= "ImageUrl";
	public static final String COL_IMPRESSION	= "impression";
	public static final String COL_CPC	= "cpc";
	public static final String COL_PRODUCT_CODE	= "productCode";
	public static final String COL_DATE_CPC		= "cpcDate";
	
	public static final String TABLE_CONVERSION = "conversionInfo";
	
	public static final String TABLE_URL_TARGETING ="urlTargetingInfo";
	
	public static final String TABLE_MC_AD_INFO = "adMcList";
	public static final String COL_MC_AD_MC = "mc";
	public static final String COL_MC_AD_US = "us";
	public static final String COL_MC_AD_IMGTYPE = "imgtype";
	
	public static final String TABLE_APP_TARGETING = "appTargetingInfo";
    public static final String COL_APP_TYPE = "appType";
    public static final String COL_PACKAGE_NAME = "package";
	
	/**
	 * Row cap kept by the keyword and URL trims, and also the number of rows the product trim
	 * leaves.
	 */
	private static final int SAVE_MAX_COUNT = 5;
	/**
	 * Product rows are trimmed only once their count goes above this.
	 */
	private static final int SAVE_MAX_COUNT_PRODUCT_TARGETING = 10;
	
	/**
	 * Every method below opens its own connection and closes it in finally, so no connection is
	 * held across calls.
	 */
	public DBAdapter(Context context) {	
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}	
	
	@Override
	public void onCreate(SQLiteDatabase db) {	
		try {
			db.execSQL("create table IF NOT EXISTS "+TABLE_APP_INFO+"(appCode text default '');");
			db.execSQL("create table IF NOT EXISTS "+TABLE_LIST+"(seq integer primary key autoincrement, "+COL_URL+" text default '', "+COL_ID+" text default '', "+COL_SITE_CODE+" text default '', "+COL_ICON+" text default '');");
			db.execSQL("create table IF NOT EXISTS "+TABLE_SEARCH_KEYWORD+"(seq integer primary key autoincrement, "+COL_KEYWORD+" text default '', "+COL_DATE+" text default '');");
			db.execSQL("create table IF NOT EXISTS "+TABLE_PRODUCT_INFO+"(seq integer primary key autoincrement, "+COL_URL+" text default '', " +COL_PCODE+" text default '', " +COL_ID+" text default '', "
					+COL_SITE_CODE+" text default '', "+COL_TITLE +" text default '', "+COL_PRICE +" text default '', "+COL_URL_IMG +" text default '', "					
					+COL_IMPRESSION +" integer default 0, "+COL_CPC +" integer default 0, "+COL_PRODUCT_CODE +" text default '', "+COL_DATE_CPC +" text default '', "+COL_DATE +" text default '');");
			db.execSQL("create table IF NOT EXISTS "+TABLE_CONVERSION+"(seq integer primary key autoincrement, "+COL_URL+" text default '', "+COL_DATE_CPC +" text default '');");
			db.execSQL("create table IF NOT EXISTS "+TABLE_URL_TARGETING+"(seq integer primary key autoincrement, "+COL_URL+" text default '', "+COL_DATE+" text default '');");
			db.execSQL("create table IF NOT EXISTS "+TABLE_MC_AD_INFO+"(seq integer primary key autoincrement, "+COL_MC_AD_MC+" text default '', "+COL_MC_AD_US+" text default '', "+COL_MC_AD_IMGTYPE+" text default '');");
			db.execSQL("create table IF NOT EXISTS "+TABLE_APP_TARGETING+"(seq integer primary key autoincrement, "+COL_ID+" text default '', "+COL_PACKAGE_NAME+" text default '');");

		} catch(Exception e) {
			LogPrint.e("DBAdapter : onCreate - Exception", e);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogPrint.d("DBTargetingAdapter :: onUpgrade() 실행");
		LogPrint.d("DBTargetingAdapter :: onUpgrade()", "oldVer: " + oldVersion);
		LogPrint.d("DBTargetingAdapter :: onUpgrade()", "newVer: " + newVersion);
		
		// 버전 체크
		if (newVersion > oldVersion) { 
			LogPrint.d("DBTargetingAdapter :: onUpgrade()", "onCreate(db) 실행!");
			
			// Only an upgrade that lands exactly on version 2 runs this block. The onCreate call
			// below creates any missing table for every version, because each CREATE uses IF NOT
			// EXISTS.
			if (newVersion == 2) {	//버전 체크 - 앱타겟 확장
				db.beginTransaction();
				db.execSQL("create table IF NOT EXISTS "+TABLE_APP_TARGETING+"(seq integer primary key autoincrement, "+COL_ID+" text default '', "+COL_PACKAGE_NAME+" text default '');");
				db.setTransactionSuccessful();
				db.endTransaction();
	        }
			// Re-running onCreate is harmless for tables that already exist, thanks to IF NOT
			// EXISTS. Existing tables keep their old columns.
			onCreate(db); 
		}
	}
	
	/**
	 * <pre>
	 * APP-CODE DB에 추가하기
	 * </pre>
	 */
	public void insertAppInfo(String appCode){
		SQLiteDatabase db = null;
		LogPrint.d(" Call DBAdapter insertAppCheck()");
        
		try {
			db = getWritableDatabase();
			
	        ContentValues values = new ContentValues();
	        values.put(COL_APP_CODE, appCode);
	        db.insert(TABLE_APP_INFO, null, values);
	           
		} catch(Exception e) {
			LogPrint.e("insertAppInfo() occurred Exception!", e);
        } finally {
			if (db != null ) db.close();
		}
	}
	
	/**
	 * <pre>
	 * ListAD 테이블에 insert
	 * </pre>
	 */
	protected void insertADList(String url, String id, String icon, String siteCode) {
		SQLiteDatabase db = null;
		LogPrint.d("Call DBAdapter insertADList()");
		
		try {
			db = getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put(COL_URL, url);
	        values.put(COL_ID, id);
	        values.put(COL_ICON, icon);
	        values.put(COL_SITE_CODE, siteCode);
	        db.insert(TABLE_LIST, null, values);
		} catch(Exception e) {
			LogPrint.e("insertADList() occurred Exception!", e);
	    } finally {
			if (db != null ) db.close();
		}
	}
	
	/**
	 * <pre>
	 * package_list 테이블에 insert
	 * </pre>
	 */
    protected void insertAppPackageList(String id, String packageName) {
        SQLiteDatabase db = null;
        LogPrint.d("Call DBAdapter insertAppPackageList() :" + id + ":" + packageName);

        try {
            db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COL_ID, id);
            values.put(COL_PACKAGE_NAME, packageName);
            db.insert(TABLE_APP_TARGETING, null, values);

        } catch (Exception e) {
            LogPrint.e("insertAppPackageList() occurred Exception!", e);
        } finally {
            if (db != null)
                db.close();
        }
    }
	
	/**
	 * <pre>
	 * 검색어를 현재 날짜와 함께 DB에 저장
	 * </pre>
	 */
	protected void insertKeyword(String keyword) {
		SQLiteDatabase db = null;
		LogPrint.d("Call DBAdapter insertKeyword()");
		
		try {
			db = getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put(COL_KEYWORD, keyword);
	        values.put(COL_DATE, DateManager.getDateTime());
	        db.insert(TABLE_SEARCH_KEYWORD, null, values);
		} catch(Exception e) {
			LogPrint.e( "insertKeyword() occurred Exception!", e);
	    } finally {
			if (db != null ) db.close();
		}
	}
	
	/**
	 * <pre>
	 * 상품타겟팅 정보를 DB에 저장
	 * </pre>
	 */
	protected void insertProductTargetingInfo(String url, String pcode, String deviceId, String site_code, String product_code) {	
		SQLiteDatabase db = null;
		LogPrint.d("Call DBAdapter insertProductTargetingInfo()");
		
		try {
			db = getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put(COL_URL, url);
	        values.put(COL_PCODE, pcode);
	        values.put(COL_ID, deviceId);
	        values.put(COL_SITE_CODE, site_code);
	        values.put(COL_PRODUCT_CODE, product_code);
	        values.put(COL_DATE, DateManager.getDateTime());
	        db.insert(TABLE_PRODUCT_INFO, null, values);
		} catch(Exception e) {
			LogPrint.e("insertProductTargetingInfo() occurred Exception!", e);
	    } finally {
			if (db != null ) db.close();
		}
		
		// 10개 초과시 데이터 삭제 처리
		removeOverLowsProductTargeting();
	}
	
	
	/**
	 * <pre>
	 * 상품타겟팅 정보를 DB에 저장(제목, 가격, 이미지 포함)
	 * </pre>
	 */
	protected void insertProductTargetingInfo(String url, String title, String deviceId, String site_code, String price, String ImageUrl, String product_code) {
		SQLiteDatabase db = null;
		LogPrint.d("Call DBAdapter insertProductTargetingInfo()");
		
		try {
			db = getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put(COL_URL, url);
	        values.put(COL_TITLE, title);
	        values.put(COL_PRICE, price);
	        values.put(COL_ID, deviceId);
	        values.put(COL_URL_IMG, ImageUrl);
	        values.put(COL_PRODUCT_CODE, product_code);
	        values.put(COL_SITE_CODE, site_code);
	        values.put(COL_DATE, DateManager.getDateTime());
	        db.insert(TABLE_PRODUCT_INFO, null, values);
		} catch(Exception e) {
			LogPrint.e("insertProductTargetingInfo() occurred Exception!", e);
	    } finally {
			if (db != null ) db.close();
		}
		
		// 10개 초과시 데이터 삭제 처리
		removeOverLowsProductTargeting();
	}
	
	
	/**
	 * <pre>
	 * URL 타겟팅 정보를 DB에 저장
	 * </pre>
	 */
	protected void insertURLTargetingInfo(String url) {
		SQLiteDatabase db = null;
		LogPrint.d("Call DBAdapter insertURLTargetingInfo()");
		
		try {
			db = getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put(COL_URL, url);
	        values.put(COL_DATE, DateManager.getDateTime());
	        
	        db.insert(TABLE_URL_TARGETING, null, values);
		} catch(Exception e) {
			LogPrint.e("insertURLTargetingInfo() occurred Exception!", e);
	    } finally {
			if (db != null ) db.close();
		}
	}
	
	

	
	/**
	 * <pre>
	 * Application Code의 유무 체크
	 * </pre>
	 */
	public boolean isAppInfoNone() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		boolean isAppCode = false;
		try {
			db = getWritableDatabase();			
			cursor = db.rawQuery("SELECT * FROM " + TABLE_APP_INFO, null);
			count = cursor.getCount();
			// Returns true on an empty table. It also returns true when the query throws, because
			// isAppCode stays unchanged only on success; on failure it remains false.
			if( count <= 0) { 
				isAppCode = true; 
			}
					
		} catch (Exception e) {
			LogPrint.e("isAppInfoNone() occurred Exception!", e);
		} finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		return isAppCode;
	}
	
	
	/**
	 * <pre>
	 * 저장된 Application Code와 현재 앱 고유 코드의 일치 여부 체크
	 * </pre>
	 */	
	protected boolean isAppInfoCurrentCode(Context context) {
		
		boolean aplCode = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getWritableDatabase();
			// Compares against the value stored under "Key.FENNERA_APP_UNIQUE_CODE" in SpManager.
			// The result is true if any row matches it.
			cursor = db.rawQuery("SELECT "+COL_APP_CODE+" FROM " + TABLE_APP_INFO + " WHERE " + COL_APP_CODE + " = ?", new String[] { SpManager.getString(context, "Key.FENNERA_APP_UNIQUE_CODE") });
			if(cursor != null ) {
				if( cursor.moveToFirst() ) {
					aplCode = true;
				}
			}
		} 
		catch (Exception e) {
			LogPrint.e("isAppInfoCurrentCode() occurred Exception!", e);
		}
		 finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		return aplCode;
	}
	
	
	
	
	/**
	 * <pre>
	 * URL 타겟팅 정보 존재 유무 확인
	 * </pre>
	 */
	protected boolean isURLTargetingInfo(String url) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		boolean isUrl = false;
		
		url = url.replaceAll("http://m.", "").replaceAll("http://", "").replaceAll("www.", "");
		
		try {
			db = getWritableDatabase();			
			cursor = db.rawQuery("SELECT * FROM " + TABLE_URL_TARGETING + " where url = ?", new String[] { url });
			count = cursor.getCount();
			if( count > 0) { 
				isUrl = true; 
			}
					
		} catch (Exception e) {
			LogPrint.e("isURLTargetingInfo() occurred Exception!", e);
		} finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		
		return isUrl;
	}
	
	
	
	/**
	 * <pre>
	 * 최근 URL 타겟팅 정보의 일치 여부 확인
	 * </pre>
	 */
	protected boolean isFirstURLTargetingInfo(String url) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean isUrl = false;
		
		// Applies the same normalisation as isURLTargetingInfo, so lookups compare stripped hosts
		// with stripped hosts.
		url = url.replaceAll("http://m.", "").replaceAll("http://", "").replaceAll("www.", "");
		
		try {
			db = getWritableDatabase();			
			// The WHERE clause already matches url exactly, so the equality check below holds
			// whenever at least one row exists.
			cursor = db.rawQuery("SELECT * FROM " + TABLE_URL_TARGETING + " where url = ? order by date desc", new String[] { url });
			
			String firstURL = "";
			if ( cursor != null && cursor.getCount() > 0) {
				// Only the first row is read; the break ends the loop after one pass.
				while (cursor.moveToNext()) {
					
					firstURL = cursor.getString(cursor.getColumnIndex(COL_URL));
					if( firstURL.equals(url) ) {
						isUrl =  true;
					} 
					break;
				}
			}
			
			
		} catch (Exception e) {
			LogPrint.e("isFirstURLTargetingInfo() occurred Exception!", e);
		} finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		
		return isUrl;
	}
	
	/**
	 * <pre>
	 * 최근 검색어 타겟팅 정보의 일치 여부 확인
	 * </pre>
	 */
	protected boolean isFirstKeywordTargetingInfo(String keyword) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean isKeyword = false;
		
		try {
			db = getWritableDatabase();			
			// Filtering by keyword means any match at all returns true, not only when the newest
			// stored keyword equals the argument.
			cursor = db.rawQuery("SELECT * FROM " + TABLE_SEARCH_KEYWORD + " where keyword = ? order by date desc", new String[] { keyword });
			
			String firstKeyword = "";
			if ( cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					
					firstKeyword = cursor.getString(cursor.getColumnIndex(COL_KEYWORD));
					if( firstKeyword.equals(keyword) ) {
						isKeyword =  true;
					} 
					break;
				}
			}
			
			
		} catch ( Exception e ) {
			LogPrint.e("isFirstKeywordTargetingInfo() occurred Exception!", e);
		} finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		
		return isKeyword;
	}
	
	
	/**
	 * <pre>
	 * 전환 URL CPC 소재 중복 체크
	 * </pre>
	 */
	protected String getCheckConversionCPC(String url) {
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String CPCdate = "";
		try {
			db = getWritableDatabase();
			String sql = "SELECT " + COL_DATE_CPC + " FROM " + TABLE_CONVERSION + " WHERE " + COL_URL + " = ?";
			// Keyed by the domain authority, the same key updateConversionDate stores under.
			// Returns "" when there is no record.
			cursor = db.rawQuery(sql, new String[] { TargetingUtils.domainAuthority(url) });
			if(cursor != null ) {
				if( cursor.moveToFirst()) {					
					CPCdate = cursor.getString(cursor.getColumnIndex(COL_DATE_CPC));
				}
			}
		} catch (Exception e) {
			LogPrint.e("getCheckConversionCPC() occurred Exception!", e);
		} finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}

		
		return CPCdate;
	}
	
	/**
	 * <pre>
	 * 패키지명에 해당하는 광고 ID를 '|'로 연결해 리턴
	 * </pre>
	 */
	protected String getPackageToAdId(String packageName) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String result = "";
		
		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT " + COL_ID + " FROM " + TABLE_APP_TARGETING +" WHERE " + COL_PACKAGE_NAME + " = ?", new String[] { packageName });
			while (cursor.moveToNext()) {
				result += "|" + cursor.getString(cursor.getColumnIndex(COL_ID));
			}
		} catch (Exception e) {
			LogPrint.e("getPackageToAdId() occurred Exception!", e);
		} finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		// Each ID is prefixed with "|", so the leading one is dropped; for example, IDs a and b
		// build "|a|b" and return "a|b". No match returns "".
		return TextUtils.isEmpty(result) ? result : result.substring(1);
	}
	
	/**
	 * <pre>
	 * 해당 Application Code의 유무 체크
	 * </pre>
	 */
	protected boolean isAppInfoNone(String aplCode) {
		
		boolean isAppCode = false;
		int count = 0;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = getWritableDatabase();
			
			cursor = db.rawQuery("SELECT * FROM " + TABLE_APP_INFO + " WHERE " + COL_APP_CODE + " = ?", new String[] { aplCode });
			
			count = cursor.getCount();			
			// true means no row holds aplCode. A query failure leaves the value false.
			if( count <= 0) { 
				isAppCode = true; 
			}
		} catch (Exception e) {
			LogPrint.e("isAppInfoNone() occurred Exception!", e);
        } finally {
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		return isAppCode;		
	}
	
	
	/**
	 * <pre>
	 * 저장된 Application Code 목록 Get
	 * </pre>
	 */
	protected ArrayList<AppInfoModel> getAppInfoList() {
		
		ArrayList<AppInfoModel> appInfoList = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + TABLE_APP_INFO, null);
			if(cursor != null && cursor.getCount() > 0) {
				appInfoList = new ArrayList<AppInfoModel>();
				while( cursor.moveToNext() ) {
					// Reads columns by position: 0, 1 and 2. TABLE_APP_INFO is created with only
					// the appCode column.
					AppInfoModel model = new AppInfoModel(cursor.getInt(0), cursor.getString(1), cursor.getInt(2));
					appInfoList.add(model);
				}
			}
			
		} 
		catch (Exception e) {
			LogPrint.e("getAppInfoList() occurred Exception!", e);
        }finally {
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}		
		// Returns null rather than an empty list when the table has no rows.
		return appInfoList;
	}
	
	
	/**
	 * <pre>
	 * 광고 리스트에 해당 URL의 광고가 있는지 확인
	 * </pre>
	 */
	protected boolean isTargetAD(String url) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		boolean isTarget = false;
		
		LogPrint.d("isTargetAD()", "parameter url - "+url);
		
		url = "http://" + url;
		
		String sql = null;
		try {
			db = getWritableDatabase();
			
			// Wraps the value in % for a substring LIKE match. Any % or _ inside the URL also acts
			// as a wildcard.
			String pattern = "%" + url.replaceAll("http://m.", "").replaceAll("http://", "").replaceAll("www.", "") + "%";
			sql = "SELECT * FROM " + TABLE_LIST + " WHERE url LIKE ?";
			LogPrint.d("isTargetAD()", "sql - "+sql);
			cursor = db.rawQuery(sql, new String[] { pattern });
			count = cursor.getCount();
			if( count > 0) { 
				isTarget = true; 
			}
		} catch (Exception e) {
			LogPrint.e("isTargetAD() occurred Exception!", e);
        } finally {
			if (cursor != null ) cursor.close();
			if (db != null ) db.close();
		}
        return isTarget; 
	}
	
	/**
	 * <pre>
	 * 상품타겟팅 정보 존재 유무 확인
	 * </pre>
	 */
	protected boolean isProductTargetingInfo() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		boolean isProduct = false;
		try {
			db = getWritableDatabase();
	
			cursor = db.rawQuery("SELECT * FROM " + TABLE_PRODUCT_INFO , null);
			count = cursor.getCount();
			if( count > 0) { 
				isProduct = true; 
			}
			
		} catch (Exception e) {
			LogPrint.e("isProductTargetingInfo() Exception!", e);
	    } finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}

		return isProduct;
	}
	
	/**
	 * <pre>
	 * 상품코드로 상품타겟팅 정보 존재 유무 확인
	 * </pre>
	 */
	protected boolean isProductTargetingInfo(String pCode) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		boolean isProduct = false;
		try {
			db = getWritableDatabase();
	
			cursor = db.rawQuery("SELECT * FROM " + TABLE_PRODUCT_INFO + " where productCode = ?", new String[] { pCode });
			count = cursor.getCount();
			if( count > 0) { 
				isProduct = true; 
			}
			
		} catch (Exception e) {
			LogPrint.e("isProductTargetingInfo(String productCode) Exception!", e);
	    } finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}

		return isProduct;
	}
	
	/**
	 * <pre>
	 * pcode로 상품타겟팅 정보 존재 유무 확인
	 * </pre>
	 */
	protected boolean isProductTargetingInfoCheckedPcode(String pCode) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		boolean isProduct = false;
		try {
			db = getWritableDatabase();
	
			cursor = db.rawQuery("SELECT * FROM " + TABLE_PRODUCT_INFO + " where pcode = ?", new String[] { pCode });
			count = cursor.getCount();
			if( count > 0) { 
				isProduct = true; 
			}
			
		} catch (Exception e) {
			LogPrint.e("isProductTargetingInfo(String productCode) Exception!", e);
	    } finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}

		return isProduct;
	}
	
	
	
	
	/**
	 * <pre>
	 * 상품 URL로 상품타겟팅 정보 존재 유무 확인
	 * </pre>
	 */
	protected boolean isProductTargetingInfoURL(String productURL) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean isProduct = false;
		
		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + TABLE_PRODUCT_INFO + " where url = ?", new String[] { productURL });
			if (cursor != null) {
				if (cursor.moveToNext()) {
					LogPrint.d("이미 수집한 상품임...!!!");
					isProduct = true;
					
				} else {
					LogPrint.d("수집 데이터 없음....!!!");
				}
			}
			
		} catch (Exception e) {
			LogPrint.e("isProductTargetingInfoURL(String productURL) Exception!", e);
	    } finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}

		return isProduct;
	}
	
	
	/**
	 * <pre>
	 * 상품타겟팅 첫번째 URL 체크 하기
	 * </pre>
	 */
	protected boolean isProductTargetingInfoURLFirst(String url) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean isUrl = false;
		
		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + TABLE_PRODUCT_INFO + " order by date desc", null);
			
			String firstURL = "";
			if ( cursor != null && cursor.moveToNext() ) {
				firstURL = cursor.getString(cursor.getColumnIndex(COL_URL));
				
				LogPrint.d("현재 수집된 상품 URL", url);
				LogPrint.d("가장 마지막 상품 URL", firstURL);
				
				if( firstURL.equals(url) ) {
					isUrl =  true;
				}
			}
			
		} catch (Exception e) {
			LogPrint.e("isProductTargetingInfoURL(String productURL) Exception!", e);
	    } finally {
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}

		return isUrl;
	}
	

	/**
	 * <pre>
	 * site에 있는 광고 중 하나를 random으로 선택
	 * </pre>
	 */
	protected AdModel getAdIDRandom(String url) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		AdModel model = null;
		
		try {
			db = getWritableDatabase();
			// The substring match on the domain can pick up several ad rows for one site. One of
			// them is then chosen at random.
			cursor = db.rawQuery("SELECT * FROM " + TABLE_LIST + " WHERE url LIKE ?", new String[] { "%" + TargetingUtils.domainAuthority(url) + "%" });
			
			if ( cursor != null && cursor.getCount() != 0  ) {
				
				// site에 있는 광고 중 하나를 random으로 선택
                if (cursor.getCount() > 1) {
                    int count = cursor.getCount();
                    Random random = new Random();
                    // randomCount falls in [0, count), so the loop below always reaches it before
                    // running out of rows.
                    int randomCount = random.nextInt(count);

                    for ( int i = 0; i < cursor.getCount(); i++ ) {
                       	cursor.moveToNext();

                       	if(i == randomCount) {

                            int seq = cursor.getInt(cursor.getColumnIndex(COL_SEQ));
                            String url2 = cursor.getString(cursor.getColumnIndex(COL_URL));
                            String id = cursor.getString(cursor.getColumnIndex(COL_ID));
                            String siteCode = cursor.getString(cursor.getColumnIndex(COL_SITE_CODE));
                           	model = new AdModel(seq, url2, id, siteCode);

                            break;
                       	}
                    }

                } else {
                	// With exactly one row there is nothing to pick from, so that row is read
                	// directly.
                	cursor.moveToFirst();

                   	int seq = cursor.getInt(cursor.getColumnIndex(COL_SEQ));
                   	String url2 = cursor.getString(cursor.getColumnIndex(COL_URL));
                   	String id = cursor.getString(cursor.getColumnIndex(COL_ID));
                   	String siteCode = cursor.getString(cursor.getColumnIndex(COL_SITE_CODE));
                   	model = new AdModel(seq, url2, id, siteCode);
                }//else - 끝

			}	// if - 끝		
		} catch (Exception e) {
			LogPrint.e("getAdIDRandom() Exception!", e);
	    } finally {
			if (cursor != null ) cursor.close();
			if (db != null ) db.close();		
		}
		// Returns null when no row matches or the query fails.
		return model;
	}

	/**
	 * <pre>
	 * 광고 리스트에 있는 사이트면 브랜드 아이콘 데이터 리턴
	 * </pre>
	 */
	protected String getAdICon(String url) {
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String adIconURL = "";
		try {
			db = getWritableDatabase();
			
			cursor = db.rawQuery("SELECT " + COL_ICON + " FROM " + TABLE_LIST + " WHERE " + COL_URL + " LIKE ?", new String[] { "%" + TargetingUtils.domainAuthority(url) + "%" });
			if(cursor != null ) {
				if(cursor.moveToFirst() ) {
					// Index 0 is COL_ICON because the query selects only that column. If several
					// rows match, the first one wins.
					adIconURL = cursor.getString(0);
				}
			}
		} catch (Exception e) {
			LogPrint.e( "getAdICon() Exception!", e);
	    } finally {
			if(cursor != null ) cursor.close();
			if(db != null) db.close();
		}		
		return adIconURL;		
	}
	
	
	/**
	 * <pre>
	 * 최신순으로 저장된 조건
	 * </pre>
	 */
	public ArrayList<ProductModel> getProductTargetingInfoList() {
		return getProductTargetingInfoList(-1);
	}
	
	/**
	 * <pre>
	 * 최신순으로 저장된 조건 (limit이 0보다 크면 해당 건수까지만)
	 * </pre>
	 */
	public ArrayList<ProductModel> getProductTargetingInfoList(int limit) {

		ArrayList<ProductModel> arProductModel = new ArrayList<ProductModel>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = getWritableDatabase();
			// A limit of zero or less means no LIMIT clause, so all rows come back, newest date
			// first.
			cursor = db.rawQuery("SELECT * FROM " + TABLE_PRODUCT_INFO + " order by date desc" + (limit > 0 ? " LIMIT 0, " + limit : ""), null);
				while (cursor != null && cursor.moveToNext()) {
				
					int seq = cursor.getInt(cursor.getColumnIndex(COL_SEQ));
					String url = cursor.getString(cursor.getColumnIndex(COL_URL));
					String title = cursor.getString(cursor.getColumnIndex(COL_TITLE));
					String price = cursor.getString(cursor.getColumnIndex(COL_PRICE));
					String imgUrl = cursor.getString(cursor.getColumnIndex(COL_URL_IMG));
					String date = cursor.getString(cursor.getColumnIndex(COL_DATE));
					int impression = cursor.getInt(cursor.getColumnIndex(COL_IMPRESSION));
					int cpc = cursor.getInt(cursor.getColumnIndex(COL_CPC));
					String productCode = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_CODE));
					String pcode = cursor.getString(cursor.getColumnIndex(COL_PCODE));
					String siteCode = cursor.getString(cursor.getColumnIndex(COL_SITE_CODE));
					String ctr = "";
					
					String mdid = cursor.getString(cursor.getColumnIndex(COL_ID));
					
					ProductModel model = new ProductModel(seq, url, mdid, siteCode, pcode, title, price, imgUrl, impression, cpc, productCode, date, ctr);
					
					// Every row here is tagged "SR", which removeProductInfo uses to route
					// deletions back to TABLE_PRODUCT_INFO.
					model.setGubun("SR");
				
					arProductModel.add(model);
				}
		} 
		catch (Exception e) {
			LogPrint.e("getProductTargetingInfoList() Exception!", e);
	    } finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		return arProductModel;
	}
	
	
	/**
	 * <pre>
	 * 최신순으로 저장된 검색어
	 * </pre>
	 */
	protected ArrayList<ProductModel> getKeywordTargetingInfo() {
		
		ArrayList<ProductModel> arKeyword = new ArrayList<ProductModel>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + TABLE_SEARCH_KEYWORD + " order by date desc", null);
				while (cursor != null && cursor.moveToNext()) {
				
					int seq = cursor.getInt(cursor.getColumnIndex(COL_SEQ));
					String keyword = cursor.getString(cursor.getColumnIndex(COL_KEYWORD));
					String date = cursor.getString(cursor.getColumnIndex(COL_DATE));
					
					ProductModel model = new ProductModel(seq, keyword, date);
					arKeyword.add(model);
				}
		} 
		catch (Exception e) {
			LogPrint.e("getKeywordTargetingInfo() Exception!", e);
	    } finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		return arKeyword;
	}
	
	
	/**
	 * <pre>
	 * 최신순으로 저장된 URL
	 * </pre>
	 */
	protected ArrayList<ProductModel> getURLTargetingInfo() {
		
		ArrayList<ProductModel> arKeyword = new ArrayList<ProductModel>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + TABLE_URL_TARGETING + " order by date desc", null);
				while (cursor != null && cursor.moveToNext()) {
					ProductModel model = new ProductModel();
					
					int seq = cursor.getInt(cursor.getColumnIndex(COL_SEQ));
					String url = cursor.getString(cursor.getColumnIndex(COL_URL));
					String date = cursor.getString(cursor.getColumnIndex(COL_DATE));
					model.setSeq(seq);
					model.setUrl(url);
					model.setDate(date);
					arKeyword.add(model);
				}
		} 
		catch (Exception e) {
			LogPrint.e("getURLTargetingInfo() Exception!", e);
	    } finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		return arKeyword;
	}
	
	/**
	 * <pre>
	 * 검색어 - 다섯 건 초과 될 경우 오래 된 데이터 삭제 처리
	 * </pre>
	 */
	protected void removeOverLowsSearchKeyword() {
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + TABLE_SEARCH_KEYWORD + " order by date desc", null);
			// The date column is text, so "newest" depends on how DateManager.getDateTime formats
			// it sorting correctly as a string.
			if ( cursor.getCount() > SAVE_MAX_COUNT ) {
				while (cursor != null && cursor.moveToNext()) {
					count++;
					int seq = cursor.getInt(0);
					String keyword = cursor.getString(1);
					String date = cursor.getString(2);
					
					LogPrint.line();
					LogPrint.d("index", count);
					LogPrint.d("seq", seq);
					LogPrint.d("keyword", keyword);
					LogPrint.d("date", date);
					
					if ( count > SAVE_MAX_COUNT ) {
						LogPrint.d("삭제 처리 완료");
						
						// Deletes each row after the first SAVE_MAX_COUNT in date-descending
						// order, so only the five newest keywords are kept. The DELETE runs while
						// the cursor from the same table is still open.
						db.execSQL(String.format("DELETE FROM " + TABLE_SEARCH_KEYWORD + " where seq=" + seq));
					}
				}
			}
		}
		catch(Exception e) {
			LogPrint.e("removeOverLowsSearchKeyword() Exception!", e);
		}
		finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
	    }
	}
	
	/**
	 * <pre>
	 * 열 건 초과 될 경우 최근 다섯 건만 남기고 오래 된 데이터 삭제 처리
	 * </pre>
	 */
	protected void removeOverLowsProductTargeting() {
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + TABLE_PRODUCT_INFO + " order by date desc", null);
			// The trim to five rows happens only once the table holds more than ten, so the row
			// count swings between 5 and 10. Example: at 11 rows, rows 6 through 11 in
			// date-descending order are deleted.
			if ( cursor.getCount() >  SAVE_MAX_COUNT_PRODUCT_TARGETING) { //10개 초과 시
				while (cursor != null && cursor.moveToNext()) {
					count++;
					int seq = cursor.getInt(cursor.getColumnIndex(COL_SEQ));
					String url = cursor.getString(cursor.getColumnIndex(COL_URL));
					String title = cursor.getString(cursor.getColumnIndex(COL_TITLE));
					String date = cursor.getString(cursor.getColumnIndex(COL_DATE));
					String productCode = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_CODE));
					
					LogPrint.line();
					LogPrint.d("index", count);
					LogPrint.d("seq", seq);
					LogPrint.d("title", title);
					LogPrint.d("date", date);
					LogPrint.d("productCode", productCode);
					
					if ( count > SAVE_MAX_COUNT) { //5개 초과 시 
						LogPrint.d("삭제 처리 완료");
						
						// Rows come newest first by date, so once the count passes SAVE_MAX_COUNT
						// every later row is deleted. The cleanup only starts above
						// SAVE_MAX_COUNT_PRODUCT_TARGETING, so 11 rows are cut back to 5, while 10
						// rows stay as they are.
						db.execSQL(String.format("DELETE FROM " + TABLE_PRODUCT_INFO + " where seq=" + seq));
					}
				}
			}
		}
		catch(Exception e) {
			LogPrint.e("removeOverLowsProductTargeting() Exception!", e);
		}
		finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
	    }
	}
	
	/**
	 * <pre>
	 * 다섯 건 초과 될 경우 오래 된 데이터 삭제 처리
	 * </pre>
	 */
	protected void removeOverLowsURLTargeting() {
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + TABLE_URL_TARGETING + " order by date desc", null);
			if ( cursor.getCount() > SAVE_MAX_COUNT ) {
				while (cursor != null && cursor.moveToNext()) {
					count++;
					int seq = cursor.getInt(cursor.getColumnIndex(COL_SEQ));
					String url = cursor.getString(cursor.getColumnIndex(COL_URL));
					String date = cursor.getString(cursor.getColumnIndex(COL_DATE));
					
					LogPrint.line();
					LogPrint.d("index", count);
					LogPrint.d("seq", seq);
					LogPrint.d("url", url);
					LogPrint.d("date", date);
					
					if ( count > SAVE_MAX_COUNT ) {
						LogPrint.d("삭제 처리 완료");
						
						// Same cutoff as the keyword table: at 7 rows, the 6th and 7th newest by
						// date are removed.
						db.execSQL(String.format("DELETE FROM " + TABLE_URL_TARGETING + " where seq=" + seq));
					}
				}
			}
		}
		catch(Exception e) {
			LogPrint.e("removeOverLowsURLTargeting() Exception!", e);
		}
		finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
	    }
	}
	
	
	/**
	 * <pre>
	 * AppInfo Update
	 * </pre>
	 */
	public void updateAppInfo(String appCode) {
		LogPrint.d("Call DBAdapter updateAppInfo()");
		
		SQLiteDatabase db = null;
		
		try {
			db = getWritableDatabase(); //쓰고
			
			StringBuffer sSql = new StringBuffer();
			
			sSql.append("UPDATE ").append(TABLE_APP_INFO).append(" set "); //해당 테이블에 셋팅
			sSql.append(COL_APP_CODE).append(" = ?");
			
			// With no WHERE clause this rewrites appCode on every row of TABLE_APP_INFO, and it
			// does nothing while the table is empty.
			db.execSQL(sSql.toString(), new Object[] { appCode });
	        
		} catch(Exception e) {
			LogPrint.e("updateAppInfo() Exception!", e);
	    } finally {			
			if(db != null) db.close();
		}
	}
	
	/**
	 * <pre>
	 * 취향저격 impression 업데이트
	 * impression 값에 +1씩 업데이트 된다.
	 * </pre>
	 * @param pSeq 상품 seq
	 */
	protected void updateProductTargetingImpression(int pSeq) {
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int imp = 0;
		LogPrint.d("Call DBAdapter updateProductTargetingImpression()");
		try {
			db = getWritableDatabase();
			
			// The impression count is read and written back in two statements with no transaction,
			// so concurrent calls can lose an increment.
			String sql = "SELECT " + COL_IMPRESSION + " FROM " + TABLE_PRODUCT_INFO + " where seq =  " + pSeq;
			cursor = db.rawQuery(sql, null);
			if(cursor != null) {
				if( cursor.moveToFirst() ) {
					imp = cursor.getInt(cursor.getColumnIndex(COL_IMPRESSION));
					StringBuffer sSql = new StringBuffer();
					
					sSql.append("UPDATE ").append(TABLE_PRODUCT_INFO).append(" set ");
					// Writes imp+1 as a quoted literal. The column has integer affinity, so SQLite
					// stores it as a number.
					sSql.append(COL_IMPRESSION).append(" = '").append(imp+1).append("'");
					sSql.append(" where ").append(COL_SEQ).append(" =").append(pSeq);	
					db.execSQL( sSql.toString() );
				}
			}			
		} catch( Exception e ) {
			LogPrint.e("updateProductTargetingImpression() Exception!", e);
	    } finally {
	    	if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
	}
	
	
	
	/**
	 * <pre>
	 * 전환 날짜(광고) 업데이트
	 * </pre>
	 */
	protected void updateConversionDate(String url) {
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		LogPrint.d("Call DBAdapter updateConversionDate()");
		
		// Normalises to the domain authority before both the lookup and the write, so each site
		// keeps at most one conversion row through this method.
		url = TargetingUtils.domainAuthority(url);
		try {
			db = getWritableDatabase();
			
			String sql = "SELECT url FROM " + TABLE_CONVERSION + " where url = ?" ;
			cursor = db.rawQuery(sql, new String[] { url });
			if(cursor != null) {
				// Read-then-write with no transaction: a row present at this point is updated,
				// otherwise a new one is inserted.
				if( cursor.moveToFirst() ) { //해당 값이 있을 때 (업데이트 처리)
					LogPrint.d(url+"사이트 db에 있음. 업데이트 실행");
					
					StringBuffer sSql = new StringBuffer();
					
					sSql.append("UPDATE ").append(TABLE_CONVERSION).append(" set ");
					sSql.append(COL_DATE_CPC).append(" = ? ");
					sSql.append(" where ").append(COL_URL).append(" = ? ");	
					db.execSQL( sSql.toString(), new Object[] { DateManager.getDateTime(), url } );
				} else { //값이 없을 때 (신규 추가 처리)
					LogPrint.d(url+"사이트 db에 없음. 인서트 실행");
					
					ContentValues values = new ContentValues();
					values.put(COL_URL, url);
			        values.put(COL_DATE_CPC, DateManager.getDateTime());
			        db.insert(TABLE_CONVERSION, null, values);
					
				}
			}
		} catch( Exception e ) {
			LogPrint.e("updateConversionDate() Exception!", e);
		} finally {
	    	if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
	}
	
	
	/**
	 * <pre>
	 * 몇번째인지 전달 해서 삭제해야 하는 디비에서 삭제
	 * </pre>
	 */
	protected void removeProductInfo(Context mContext, ProductModel mModel){

		LogPrint.d("Call DBAdapter removeProductInfo()");
		
		FrequencyCheck fCheck = new FrequencyCheck(mContext);
		
		try {			
			// The gubun picks the table, but the seq to delete comes from FrequencyCheck's shared
			// values, not from mModel.
			if ( "SR".equals(mModel.getGubun() ) ) {
				
				LogPrint.v("SR 상품 Gubun : "+mModel.getGubun());
				LogPrint.v("SR 상품삭제 - seq : " + fCheck.getSharedSeq());
				
				removeProductTargetingInfoRow("seq", fCheck.getSharedSeq() + "");
			}
			else if ( "KL".equals(mModel.getGubun()) ) {
				
				LogPrint.v("KL 상품 Gubun : "+mModel.getGubun());
				LogPrint.v("KL 상품삭제 - seq : " + fCheck.getSharedSeqKeyword());
				
				removeKeywordTargetingInfoRow("seq", fCheck.getSharedSeqKeyword() + "");				
			}
			else if ( "UM".equals(mModel.getGubun()) ) {
				
				LogPrint.v("UM 상품 Gubun : "+mModel.getGubun());
				LogPrint.v("UM 상품삭제 - seq : " + fCheck.getSharedSeqUrl());
				
				removeUrlTargetingInfoRow("seq", fCheck.getSharedSeqUrl() + "");
			}
			else
			{
				LogPrint.v("일치하는 상품이 아님 model Gubun : "+mModel.getGubun());
				LogPrint.v("일치하는 상품이 아님 DB Gubun : "+fCheck.getFrequencyGubun());
				LogPrint.v("일치하는 상품이 아님 - 삭제할 데이터 없음");
			}
		} catch (Exception e) {
			LogPrint.e("removeProductInfo() Exception!", e);
	    }
	}
	
	private int checkTargetingProduct(Context mContext, ProductModel mModel) {
		
		FrequencyCheck fCheck = new FrequencyCheck(mContext);
		int frequencyGubun = fCheck.getFrequencyGubun();
		
		int resultGubun = 0;
		String gubun = null;
		
		// Maps frequencyGubun 1, 3 and 4 to the model tags. Any other value, or a tag that does
		// not match, returns 0.
		switch (frequencyGubun) {			
		case 1: gubun = "SR";
			break;
		case 3: gubun = "KL";
			break;
		case 4: gubun = "UM";
			break;
		}		
		
		// Throws NullPointerException if the model's gubun is null; trim allows trailing spaces in
		// the tag.
		if (gubun != null && gubun.equals(mModel.getGubun().trim())) {			
			resultGubun = frequencyGubun;
		}				
		return resultGubun;
	}
	
	
	/**
	 * <pre>
	 * 광고 리스트 전체 데이터 삭제
	 * </pre>
	 */
	protected void removeAllADList() {
		LogPrint.d("Call DBAdapter removeAllADList()");
		SQLiteDatabase db = null;
		
		try {
			db = getWritableDatabase();	
			db.execSQL(String.format("DELETE FROM " + TABLE_LIST));
	
		} catch(Exception e) {
			LogPrint.e("removeAllADList() Exception!", e);
        } finally {
			if(db != null) db.close();
		}
	}
	
	/**
	 * <pre>
	 * adMcList table의 전체 데이터 조회
	 * </pre>
	 */
	public ArrayList<AdMcInfo> getMcAdTypeInfoList() {
		ArrayList<AdMcInfo> listMcModel = new ArrayList<AdMcInfo>();
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + TABLE_MC_AD_INFO, null);
			while(cursor != null && cursor.moveToNext()) {
				int mc = cursor.getInt(cursor.getColumnIndex(COL_MC_AD_MC));
				int us = cursor.getInt(cursor.getColumnIndex(COL_MC_AD_US));
				String imgtype = cursor.getString(cursor.getColumnIndex(COL_MC_AD_IMGTYPE));
				
				AdMcInfo mcAdMcInfo = new AdMcInfo(mc, us, imgtype);
				
				listMcModel.add(mcAdMcInfo);
			}
		}
		catch(Exception e) {
			LogPrint.e("getMcAdTypeInfoList()", e);
		}
		finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		return listMcModel;
	}
	
	/**
	 * <pre>
	 * adMcList table에서 이미지 타입으로 조회
	 * </pre>
	 */
	public AdMcInfo getMcAdTypeInfoByImageType(String imageType) {
		AdMcInfo result = null;
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = getWritableDatabase();
			// When several rows share the image type, only the first one is returned. No match
			// gives null.
			cursor = db.rawQuery("SELECT * FROM " + TABLE_MC_AD_INFO + " WHERE "+COL_MC_AD_IMGTYPE+"=?", new String[] { imageType });
			
			if(cursor != null && cursor.moveToNext()) {
				int mc = cursor.getInt(cursor.getColumnIndex(COL_MC_AD_MC));
				LogPrint.d("getMcAdTypeInfoByImageType()","mc: "+mc);
				
				int us = cursor.getInt(cursor.getColumnIndex(COL_MC_AD_US));
				LogPrint.d("getMcAdTypeInfoByImageType()","us: "+us);
				
				String imgtype = cursor.getString(cursor.getColumnIndex(COL_MC_AD_IMGTYPE));
				LogPrint.d("getMcAdTypeInfoByImageType()","imgType: "+imgtype);
				
				AdMcInfo mcAdMcInfo = new AdMcInfo(mc, us, imgtype);
				result = mcAdMcInfo;
			}
		}
		catch(Exception e) {
			LogPrint.e("getMcAdTypeInfoList()", e);
		}
		finally {
			if(cursor != null) cursor.close();
			if(db != null) db.close();
		}
		return result;
	}
	
	
	/**
	 * <pre>
	 * adMcList table에 insert
	 * </pre>
	 */
	public void insertMcAdInfoList(int mc, int us, String imgtype) {
		SQLiteDatabase db = null;
		
		LogPrint.d(" Call DBTargetingAdapter insertMcAdInfoList()");
		
		try {
			db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(COL_MC_AD_MC, mc);
			values.put(COL_MC_AD_US, us);
			values.put(COL_MC_AD_IMGTYPE, imgtype);
			db.insert(TABLE_MC_AD_INFO, null, values);
		}
		catch(Exception e) {
			LogPrint.e("insertMcAdInfoList()", e);
		}
		finally {
			// A failure while closing is logged here, so it never escapes this method.
			try { if( db != null ) { db.close(); } }
			catch(Exception e) { LogPrint.e("insertMcAdInfoList() - DB Close Exception!",e); }
		}
	}
	
	/**
	 * <pre>
	 * adMcList table에 있는 데이터 모두 삭제
	 * </pre>
	 */
	protected void removeAllMcAdInfoList() {
		LogPrint.d("Call DBTargetingAdapter removeAllMcAdInfoList()");
		SQLiteDatabase db = null;
		
		try {
			db = getWritableDatabase();	
			db.execSQL(String.format("DELETE FROM " + TABLE_MC_AD_INFO));
		}
		catch(Exception e) {
			LogPrint.e("removeAllMcAdInfoList()", e);
	    }
		finally {
			try { if( db != null ) { db.close(); } }
			catch(Exception e) { LogPrint.e("removeAllMcAdInfoList() - DB Close Exception!",e); }
		}
	}
	
	/**
     * <pre>
     * appTargetingInfo table에 있는 데이터 모두 삭제
     * </pre>
     */
    protected void removeAllAppPackageList() {
        LogPrint.d("Call DBTargetingAdapter removeAllAppPackageList()");
        SQLiteDatabase db = null;

        try {
            db = getWritableDatabase();
            db.execSQL(String.format("DELETE FROM " + TABLE_APP_TARGETING));
        } catch (Exception e) {
            LogPrint.e("removeAllAppPackageList()", e);
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                LogPrint.e("removeAllAppPackageList() - DB Close Exception!", e);
            }
        }
    }
	
	
	public boolean isExistMcAdTypeInfo() {
		boolean result = false;
		Cursor cursor = null;
		
		LogPrint.d(" Call DBTargetingAdapter isExistMcAdTypeInfo()");

		SQLiteDatabase db = null;
	
		try {
			db = getWritableDatabase();	
			cursor = db.rawQuery("SELECT * FROM " + TABLE_MC_AD_INFO, null);
			int count = cursor.getCount();
			if(count > 0) {
				result = true;
			}
		} catch( Exception e ) {
			LogPrint.e("isExistMcAdTypeInfo()", e);
		} finally {
			if( cursor != null ) cursor.close();
			if( db != null ) db.close();
		}
		return result;
	}
	
	/**
	 * <pre>
	 * 상품타겟팅 정보를 DB에서 삭제
	 * </pre>
	 */
	public void removeProductTargetingInfoRow(String columnName, String whereClause) {
		SQLiteDatabase db = null;
		
		try {
			db = getWritableDatabase();
			db.beginTransaction();
			// columnName is concatenated into the SQL, so it must be a real column name. Only the
			// value is bound.
			db.execSQL("DELETE FROM " + TABLE_PRODUCT_INFO + " WHERE " + columnName + "=?", new Object[] { whereClause });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogPrint.e("removeProductTargetingInfoRow()", e);
		} finally {
			if( db != null ) {
				// endTransaction without setTransactionSuccessful rolls back, so a failed delete
				// leaves the table unchanged.
				db.endTransaction();
				db.close();
			}
		}
    }
	
	/**
	 * <pre>
	 *  테이블의 모든 레코드를 삭제 
	 * </pre>
	 */
	public void removeProductTargetingInfoRow() {
		SQLiteDatabase db = null;
		
		try {
			db = getWritableDatabase();	
			db.beginTransaction();			
			db.execSQL("DELETE FROM " + TABLE_PRODUCT_INFO);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogPrint.e("removeProductTargetingInfoRow()", e);
		} finally {
			if( db != null ) {
				db.endTransaction();
				db.close();
			}
		}
    }
	
	
	/**
	 * <pre>
	 * keyword 정보를 DB에서 삭제
	 * </pre>
	 */
	public void removeKeywordTargetingInfoRow(String columnName, String whereClause) {
		SQLiteDatabase db = null;
		
		try {
			db = getWritableDatabase();
			db.beginTransaction();
			db.execSQL("DELETE FROM " + TABLE_SEARCH_KEYWORD + " WHERE " + columnName + "=?", new Object[] { whereClause });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogPrint.e("removeProductTargetingInfoRow()", e);
		} finally {
			if( db != null ) {
				db.endTransaction();
				db.close();
			}
		}
    }
	
	/**
	 * <pre>
	 * url 정보를 DB에서 삭제
	 * </pre>
	 */
	public void removeUrlTargetingInfoRow(String columnName, String whereClause) {
		SQLiteDatabase db = null;
		
		try {
			db = getWritableDatabase();
			db.beginTransaction();
			db.execSQL("DELETE FROM " + TABLE_URL_TARGETING + " WHERE " + columnName + "=?", new Object[] { whereClause });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogPrint.e("removeProductTargetingInfoRow()", e);
		} finally {
			if( db != null ) {
				db.endTransaction();
				db.close();
			}
		}
    }
	
	/**
	 * <pre>
	 *  테이블의 모든 레코드를 삭제 
	 * </pre>
	 */
	public void removeUrlTargetingInfoRow() {
		SQLiteDatabase db = null;
		
		try {
			db = getWritableDatabase();	
			db.beginTransaction();			
			db.execSQL("DELETE FROM " + TABLE_URL_TARGETING);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogPrint.e("removeProductTargetingInfoRow()", e);
		} finally {
			if( db != null ) {
				db.endTransaction();
				db.close();
			}
		}
    }
}
