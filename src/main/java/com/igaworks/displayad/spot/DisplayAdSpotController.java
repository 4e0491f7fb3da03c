/*
 * Process-wide SDK core: a shared instance holds the context, the SdkConfig and the initialization
 * flags, and static maps keep one banner manager, interstitial, popup manager and ending ad per
 * spot key. attachAndInit creates or reuses the shared instance, and attachContext calls initSdk
 * only when initialization has neither finished nor started. initSdk reads the app key and market
 * info from the manifest, clears the spot init markers and starts an SdkInitThread, while
 * BannerSpotManager polls isInitialized before loading. destroySdk resets every cached object and
 * clears both flags, so the next attachContext initializes again.
 */
package com.igaworks.displayad.spot;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.igaworks.displayad.adapter.NetworkAdapterFactory;
import com.igaworks.displayad.common.DisplayAdInitializer;
import com.igaworks.displayad.common.DisplayAdLogger;
import com.igaworks.displayad.common.SdkVersion;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 애드팝콘SDK Core 클래스입니다.<br>
 * SDK초기화, 하위 Manager 생성 등의 작업을 수행합니다.
 */
public class DisplayAdSpotController {
	/**
	 * Static and shared by all instances; initSdk sets it from testMode_p.
	 */
	static public boolean testMode;
	/**
	 * Set by checkDebugMode during initSdk.
	 */
	static public boolean debugMode;

	Context context;
	SdkConfig config;

	static String logTag = "IgawDisplayAdSpotController";
	static DisplayAdLogger logger = new DisplayAdLogger();
	/* static variables */
	private static DisplayAdSpotController sharedInstance = null;
	private double longitude;
	private double latitude;
	/**
	 * One BannerSpotManager per spot key; entries live until clearSpotManagers runs.
	 */
	private static HashMap spotManagers = new HashMap();
	/**
	 * One InterstitialAd per spot key.
	 */
	private static HashMap wrappers = new HashMap();
	/**
	 * One PopupAdManager per spot key.
	 */
	private static HashMap adapterCache = new HashMap();
	/**
	 * One EndingAd per spot key.
	 */
	private static HashMap helperCache = new HashMap();
	/**
	 * Changed only through setInitialized; initSdk clears it, and BannerSpotManager.loadBanner
	 * waits until it is true.
	 */
	private boolean initialized = false;
	/**
	 * Set when initSdk begins and cleared by destroySdk, so attachContext does not start a second
	 * initialization while one is under way.
	 */
	boolean initStarted = false;

	/**
	 * <b>DisplayAdSpotController</b> 기본 생성자입니다.
	 */
	public DisplayAdSpotController() {
		// initFields sets sharedInstance, so every constructor call, including one from getInstance,
		// becomes the shared instance and resets testMode and debugMode.
		initFields();
	}

	/**
	 * <b>DisplayAdSpotController</b> 생성자입니다.
	 * 
	 * @param context_p
	 */

	public DisplayAdSpotController(Context context_p) {
		// Unlike the no-arg constructor, this one creates a config.
		context = context_p;
		initFields();
		config = new SdkConfig();
		DisplayAdInitializer.init(context);
	}
	/**
	 * 배너 스팟 매니저를 반환합니다.
	 *
	 * @param context_p
	 * @param spotKey_p 팝콘 애드에서 발급한 spotKey를 전달합니다.
	 * @return
	 */
	public static BannerSpotManager getSpotManager(Context context_p, String spotKey_p) {
		if (spotManagers == null) {
			spotManagers = new HashMap();
		}
		
		BannerSpotManager instance = null;
		// A known key reuses its manager and only swaps in the new context; a new key gets a
		// manager built with the context, which also runs attachAndInit.
		if (spotManagers.containsKey(spotKey_p)) {
			instance = (BannerSpotManager) spotManagers.get(spotKey_p);
			instance.setContext(context_p);
		}
		else {
			instance = new BannerSpotManager(context_p);
			spotManagers.put(spotKey_p, instance);
		}
		return instance;
	}
	/**
	 * 배너 스팟 매니저를 반환합니다.
	 *
	 * @param spotKey_p 팝콘 애드에서 발급한 spotKey를 전달합니다.
	 * @return
	 */
	public static BannerSpotManager getSpotManagerDefault(String spotKey_p) {
		
			if (spotManagers == null) {
			spotManagers = new HashMap();
		}
		
		BannerSpotManager instance = null;
		if (spotManagers.containsKey(spotKey_p)) {
			instance = (BannerSpotManager) spotManagers.get(spotKey_p);
		}
		else {
			// A new key gets a manager from the no-arg constructor, with no context or config.
			instance = new BannerSpotManager();
			spotManagers.put(spotKey_p, instance);
		}
		return instance;
		
	}
	
	
	
	/**
	 * <b>DisplayAdSpotController</b> 인스턴스를 반환합니다.<br>
	 * 인스턴스가 없으면 새로 생성합니다.
	 * @return DisplayAdSpotController
	 */
	public static DisplayAdSpotController getInstance() {
		// A newly created instance has no context or config until attachAndInit or initSdk runs.
		return sharedInstance == null ? new DisplayAdSpotController() : sharedInstance;
	}
	
	/**
	 * <b>DisplayAdSpotController</b> 인스턴스를 생성하고 SDK를 초기화합니다.
	 * @param context_p
	 * @param allowAllLocationServiceProvider_p
	 * @return
	 */
	public static DisplayAdSpotController attachAndInit(Context context_p, boolean allowAllLocationServiceProvider_p) {
		// If getInstance already made the shared instance, the context constructor is skipped, and
		// the config is created by initSdk when attachContext calls it.
		if (sharedInstance == null) {
			sharedInstance = new DisplayAdSpotController(context_p);
		}
		sharedInstance.attachContext(context_p, allowAllLocationServiceProvider_p);
		return sharedInstance;
	}
	/**
	 * 인터스티셜 광고를 반환합니다.
	 * @param context_p
	 * @param spotKey_p
	 * @return
	 */
	public static InterstitialAd getWrapper(Context context_p, String spotKey_p) {
		if (wrappers == null) {
			wrappers = new HashMap();
		}
		
		InterstitialAd instance = null;
		if (wrappers.containsKey(spotKey_p)) {
			instance = (InterstitialAd) wrappers.get(spotKey_p);
		}
		else {
			// Created with the first caller's context; later calls for the same key get this
			// instance without a context update, unlike getSpotManager.
			instance = new InterstitialAd(context_p);
			wrappers.put(spotKey_p, instance);
		}
		return instance;
	}
	
	/**
	 * 인터스티셜 광고를 반환합니다.
	 *
	 * @param spotKey_p
	 * @return
	 */
	public static InterstitialAd getWrapperDefault(String spotKey_p) {
		if (wrappers == null) {
			wrappers = new HashMap();
		}
		
		InterstitialAd instance = null;
		if (wrappers.containsKey(spotKey_p)) {
			instance = (InterstitialAd) wrappers.get(spotKey_p);
		}
		else {

			instance = new InterstitialAd();
			wrappers.put(spotKey_p, instance);
		}
		return instance;
	}
	
	

	/**
	 * true forces debug mode; otherwise debug mode is on only when a package with that name is
	 * installed, because getApplicationInfo throws for a missing one.
	 */
	private void checkDebugMode(boolean debugMode_p) {
		if (debugMode_p == true) {
			DisplayAdSpotController.debugMode = debugMode_p;
		}
		else {
			String externalProvider = "com.igaworks.adpopcorn.debug";

			PackageManager pm = context.getPackageManager();

			try {
				pm.getApplicationInfo(externalProvider, 0);
				DisplayAdSpotController.debugMode = true;

			} catch (Exception e) {
				DisplayAdSpotController.debugMode = false;
			}

		}
	}
	/**
	 * 팝업 광고 매니저를 반환합니다.
	 * @param context_p
	 * @param spotKey_p
	 * @return
	 */

	public static PopupAdManager getAdapterCache(Context context_p, String spotKey_p) {
			if (adapterCache == null) {
				adapterCache = new HashMap();
			}
			
			PopupAdManager instance = null;
			if (adapterCache.containsKey(spotKey_p)) {
				instance = (PopupAdManager) adapterCache.get(spotKey_p);
			}
			else {
			
				// Created with the first caller's context; later contexts are not applied for this
				// key.
				instance = new PopupAdManager(context_p);
				adapterCache.put(spotKey_p, instance);
			}
			return instance;
		}

	/**
	 * 종료 광고 처리 핼퍼를 반환합니다. 
	 * @param context_p
	 * @param spotKey_p
	 * @return
	 */
	public static EndingAd getHelper(Context context_p, String spotKey_p) {
		if (helperCache == null) {
			helperCache = new HashMap();
		}
		
		EndingAd instance = null;
		if (helperCache.containsKey(spotKey_p)) {
			instance = (EndingAd) helperCache.get(spotKey_p);
		}
		else {
			// Follows the same caching rule as getAdapterCache.
			instance = new EndingAd(context_p);
			helperCache.put(spotKey_p, instance);
		}
		return instance;
	}
	
	private void initFields() {
		sharedInstance = this;
		longitude = -1000;
		latitude = -1000;
		testMode = false;
		debugMode = false;
	}

	private void clearSpotManagers() {
		try {
			// Each manager is reset, stopping its banner and refresh timer, before the map is
			// cleared; an exception from any reset skips the remaining entries and the clear.
			for (Iterator iterator = spotManagers.keySet().iterator(); iterator.hasNext();) {
				String key = (String) iterator.next();
				BannerSpotManager mng = (BannerSpotManager) spotManagers.get(key);
				mng.reset();
			}
			spotManagers.clear();
		}
		catch (Exception e) {}
	}
	
	
	private void clearWrappers() {
		try {
			for (Iterator iterator = wrappers.keySet().iterator(); iterator.hasNext();) {
				String key = (String) iterator.next();
				InterstitialAd mng = (InterstitialAd) wrappers.get(key);
				mng.reset();
			}
			wrappers.clear();
		}
		catch (Exception e) {}
	}
	
	private void clearAdapterCache() {
		try {
			for (Iterator iterator = adapterCache.keySet().iterator(); iterator.hasNext();) {
				String key = (String) iterator.next();
				PopupAdManager mng = (PopupAdManager) adapterCache.get(key);
				mng.reset();
			}
			adapterCache.clear();
		}
		catch (Exception e) {}
	}
	
	private void clearHelpers() {
		try {
			for (Iterator iterator = helperCache.keySet().iterator(); iterator.hasNext();) {
				String key = (String) iterator.next();
				EndingAd endingAd = (EndingAd) helperCache.get(key);
				endingAd.reset();
			}
			helperCache.clear();
		}
		catch (Exception e) {}
	}
	
	/**
	 * Removes every spot's init marker so BannerSpotManager requests each spot from the server
	 * again; the cached spot JSON in the other preference file is kept.
	 */
	private void clearInitPrefs() {
		try {
			SharedPreferences sp = context.getSharedPreferences("da_spotkey_init_sp", Context.MODE_PRIVATE);
			SharedPreferences.Editor spe = sp.edit();
			spe.clear();
			spe.commit();
		}
		catch (Exception e) {}
	}
	
	/**
	 * 사용자 위치를 설정합니다. <br>
	 * 
	 * @param
	 * 		<b>latitude</b>	위도
	 * @param
	 * 		<b>longitude</b> 경도
	 */
	public void setLocation(double latitude_p, double longitude_p) {
		try {
			longitude = latitude_p;
			latitude = longitude_p;
			
			config.setLongitude(longitude_p);
			config.setLatitude(latitude_p);
		}
		catch (Exception e) {}
	}

	/**
	 * 배너용 광고 새로고침 시간(초단위)을 설정합니다.<br>
	 * 기본값 : 60초
	 * 
	 * @param
	 * 		<b>refreshRateSeconds</b>
	 */
	public void setRefreshRate(int refreshRateSeconds) {
		// Stored under refresh_rate and read back by getRefreshRate, which defaults to 60 seconds.
		try {
			SharedPreferences sp = context.getSharedPreferences("adpopcorn_da_sp", Context.MODE_PRIVATE);
			SharedPreferences.Editor spe = sp.edit();
			spe.putInt("refresh_rate", refreshRateSeconds);
			spe.commit();
		}
		catch (Exception e) {}
	}
	
	/**
	 * Reads the app key and market info from manifest metadata, configures and initializes
	 * SdkConfig, clears spot markers, sets test and debug modes and starts SdkInitThread. The
	 * initialized flag is left false here; only setInitialized turns it on.
	 */
	public void initSdk(Context context_p, boolean testMode_p, boolean enableDbgLog_p) {
		setInitialized(false);
		initStarted = true;
				
		String key = "";
		String mi = "";
		
		try
		{	
			ApplicationInfo ai = context_p.getPackageManager().getApplicationInfo(context_p.getPackageName(), PackageManager.GET_META_DATA);
			
			if (ai.metaData == null) {
				ai.metaData = new Bundle();
			}
			if(ai.metaData.containsKey("igaworks_app_key")){
				// The first metadata key takes precedence over the second; appending an empty
				// string turns non-string metadata, such as a number, into text.
				key = ai.metaData.get("igaworks_app_key") + "";
			} else if(ai.metaData.containsKey("adPOPcorn_media_key")){
				key = ai.metaData.get("adPOPcorn_media_key") + "";
			}
			
			if(ai.metaData.containsKey("igaworks_market_info")){
				mi = ai.metaData.get("igaworks_market_info") + "";
			} else if(ai.metaData.containsKey("adPOPcorn_market_info")){
				mi = ai.metaData.get("adPOPcorn_market_info") + "";
			} else {
				// With neither market key present the market defaults to "google"; if the package
				// lookup throws, the key and the market both stay empty.
				mi = "google";
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		if (config == null) {
			config = new SdkConfig();
		}
		config.setAppKey(key);
		config.setMarketInfo(mi);
		config.initialize();
		// An existing context is kept; context_p fills it only when none was attached.
		if (context == null) {
			context = context_p;
		}
		
		clearInitPrefs();
		DisplayAdSpotController.testMode = testMode_p;
		checkDebugMode(enableDbgLog_p);
		
		if(logger == null){
			logger = new DisplayAdLogger();
		}
		logger.log(logTag, "Init DA SDK Version " + SdkVersion.version, 3, true);
		
		new SdkInitThread(this, context_p).start();
	}
	
	public void setInitialized(boolean initState_p) {
		initialized = initState_p;
	}
	
	public SdkConfig getConfig() {
		return config;
	}
	
	/**
	 * Always replaces the context; initSdk runs only when allowInit_p is false and initialization
	 * has neither finished nor started.
	 */
	public void attachContext(Context context_p, boolean allowInit_p) {
		context = context_p;
		
		if (!allowInit_p && !initialized && !initStarted) {
			initSdk(context, false, false);
		}
	}
	
	/**
	 * 등록한 모든 SpotKey를 해제하며 SDK를 종료합니다.
	 */
	public void destroySdk() {
		if(logger == null){
			logger = new DisplayAdLogger();
		}
		logger.log(logTag, "Destory DA SDK Version " + SdkVersion.version, 3, true);
		// Preferences and adapters are released before the manager caches are cleared. Both init
		// flags are cleared, so the next attachContext initializes the SDK again.
		setInitialized(false);
		initStarted = false;
		clearInitPrefs();
		NetworkAdapterFactory.destroyAdapterInstance();
		clearSpotManagers();
		clearWrappers();
		clearAdapterCache();
		clearHelpers();
		
		DisplayAdInitializer.release();
	}
	
	/**
	 * Resets and drops only the banner managers; the SDK stays initialized.
	 */
	public void releaseSpots() {
		clearSpotManagers();
	}
	
	/**
	 * Falls back to 60 when nothing was stored or the context is null.
	 */
	public int getRefreshRate() {
		int result = 60;
		try {
			SharedPreferences prefs = context.getSharedPreferences("adpopcorn_da_sp", Context.MODE_PRIVATE);
			result = prefs.getInt("refresh_rate", 60);
		} catch (Exception e) {}
		return result;
	}
	
	public double getLatitude() {
		return longitude;
	}
	
	public double getLongitude() {
		return latitude;
	}
	
	public String getGender() {
		String result = "3";
		try {
			SharedPreferences prefs = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
			result = prefs.getString("adpopcorn_sdk_gender", "3");
		} catch (Exception e) {}
		return result;
	}
	
	public String getAge() {
		String result = "0";
		try {
			SharedPreferences prefs = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
			result = prefs.getString("adpopcorn_sdk_age", "0");
		} catch (Exception e) {}
		return result;
	}
	
	public boolean isInitialized() {
		return initialized;
	}
	
}
