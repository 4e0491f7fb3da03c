/*
 * A FrameLayout that collects ad-request settings and exposes them through getters. The settings
 * come from the app's manifest meta-data, from XML attributes or constructor arguments, from a
 * stored location-consent preference, and from the display size and Build info. Both constructors
 * read the debug flag and window ID from meta-data, choose the endpoint URL by media type, then
 * call Initalize. Initalize creates two RelativeLayout holders and an AdInitializer runnable.
 * StartService sets the running flag and posts that runnable on mHandler; SendRequest starts an
 * AdRequestThread only while running, and StopService clears the flag and stops whichever child ad
 * view is set.
 */
package com.dorretec.android.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.device.NetworkChecker;
import com.dorretec.android.listener.BannerListener;
import com.dorretec.android.model.Ad;
import com.dorretec.android.model.AdsItem;
import com.dorretec.android.resource.ResourceHelper;
import com.dorretec.android.view_new.AdView_new;
import com.dorretec.android.view_old.BannerAdView;

import java.io.File;
import java.util.UUID;

public class AdView extends FrameLayout {
	
	/**
	 * Values for mMediaType: TYPE_IMAGE selects mSdkUrl as mUrlTag, while TYPE_HTML and any other
	 * value select mManSdkUrl.
	 */
	public static final int TYPE_HTML = 0;
	public static final int TYPE_IMAGE = 1;
	
	public String mTag = "AdView";
	private int status = 0;

	Context mContext = null;
	AdView mAdView = null;

	String mApplicationId = "";
	private long mStartTime = 0;
	private int mLocationType = 0;
	private boolean mGpsEnabled = false;

	NetworkChecker mStorage = null;
	
	final String mSdkUrl = DeviceInfo.Domain + "/sdk.mezzo";
	final String mManSdkUrl = DeviceInfo.Domain + "/mansdk.mezzo";
	private final String mGetAdUrl =  DeviceInfo.Domain + "/get_ad.mezzo";

	/**
	 * Created along with the view, so posted work runs on the looper of the thread that
	 * constructed the view.
	 */
	Handler mHandler = new Handler();

	boolean mDebug = false;
	private String mCanonicalPath = "";
	private boolean mRunning = false;

	String mUrlTag = "";

	public int nBackStrech = 1;
	private int mDisplayWidth = 0;
	private int mDisplayHeight = 0;
	String mOsVersion = "";
	String mModel = "";
	String mOs = "Android OS";

	Ad adBean;
	String engineVersion = "";
	String requestId = "";
	int connectTimeout = 5 * 1000;
	BannerAdView mOldAdView = null;
	AdView_new mNewAdView = null;

	private String mWindowId = "";	
	String mPublisherCode = "";
	String mMediaCode = "";
	String mSectionCode = "";

	public final String m_strOS = "3";

	String mUserGender = "";
	String mUserAge = "";

	int mAdInterval = 3000;

	public int mReadTimeOut = 5 * 1000;
	String mExtraParam = "";
	String mLastResponse = "";

	String mAccount = "";
	String mEmail = "";

	int mMediaType = 0;

	private ResourceHelper mResourceHelper = null;

	boolean mNetworkAvailable = true;

	Runnable mRunnable = null;

	private RelativeLayout mImage1 = null;
	private RelativeLayout mImage2 = null;

	private AdsItem mAdInfo = new AdsItem();

	BannerListener mManListener = null;

	public boolean bAnimate = true;

	public AdView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		mStartTime = System.currentTimeMillis();

		mContext = context;
		mStorage = new NetworkChecker(mContext);

		File directory = mContext.getFilesDir();
		ApplicationInfo PackageInfo = null;

		// Both lookups share one try: if getCanonicalPath throws, getApplicationInfo is skipped
		// and PackageInfo stays null, which skips the meta-data block below.
		try {
			mCanonicalPath = directory.getCanonicalPath();
			PackageInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
		}
        catch (Exception e) {
			if (mDebug == true) Log.e("ADSDK", "Publisher load fail : " + e.toString());
        }

		// Location use is turned on only when the stored value is "1", as written by setLoaction;
		// it is read once here, so later changes affect only views built afterwards.
		String saveLoaction = DeviceInfo.getPreferences(context, "Loaction", "Loaction");
		if(saveLoaction != null){
			if("1".equals(saveLoaction)){
				mGpsEnabled = true;
			}
		}

		if (PackageInfo != null) {

			// DEBUG_MODE meta-data equal to "1" turns on the debug logs; any other value, or
			// missing meta-data, leaves them off.
			Object resobj = PackageInfo.metaData != null ? PackageInfo.metaData.get("DEBUG_MODE") : null;
			
	        if( resobj != null && resobj.toString().toString().equals("1")) {
	        	mDebug = true;
	        }

	        // mMediaType is still 0 at this point, so this always picks mManSdkUrl; the choice is
	        // made again once the mediaType attribute has been read below.
	        if(mMediaType == TYPE_IMAGE){
	        	mUrlTag = mSdkUrl;
	        }
	        else{
	        	mUrlTag = mManSdkUrl;
	        }
			
			if(mGpsEnabled == true) LocationHelper.GetDeviceLocation(mContext, mDebug);

			// A missing window-id key or null meta-data throws here. The exception is swallowed
			// and mWindowId stays empty, and the check below then skips all attribute reading and
			// initialization.
			try	{
				mWindowId = PackageInfo.metaData.get("MEZZO_WINDOW_ID").toString();
			}
			catch(Exception e) {
			}

		} else {
			if (mDebug == true) Log.e("ADSDK", "Fail getPackageInfo ");
		}

		if (mWindowId.length() > 0) {
			mResourceHelper = new ResourceHelper("", mContext);

			if (attributeSet != null) {

				int[] nRep = mResourceHelper.getStyleableArray("com_dorretec_android_view_AdView");
				TypedArray mta = getContext().obtainStyledAttributes(attributeSet, nRep, 0, 0);

				// A null attribute becomes "", and a non-blank ID gets the window ID appended, so
				// "app" and "7" give "app7"; a blank ID stays as it is.
				mApplicationId = mta.getString(mResourceHelper.getStyleableId("com_dorretec_android_view_AdView", "applicationID"));

				if(mApplicationId == null) mApplicationId = "";
				if(!"".equals(mApplicationId.trim())) mApplicationId = mApplicationId + mWindowId;

				nBackStrech = mta.getInt(mResourceHelper.getStyleableId("com_dorretec_android_view_AdView", "backgroundStretch"), 1);		
				mLocationType = mta.getInt(mResourceHelper.getStyleableId("com_dorretec_android_view_AdView", "locationType"), 0);

				// TypedArray.getString returns null for an unset attribute, so these codes may be
				// null when passed to DeviceInfo.
				mPublisherCode = mta.getString(mResourceHelper.getStyleableId("com_dorretec_android_view_AdView", "publisherCode"));
				mMediaCode = mta.getString(mResourceHelper.getStyleableId("com_dorretec_android_view_AdView", "mediaCode"));
				mSectionCode = mta.getString(mResourceHelper.getStyleableId("com_dorretec_android_view_AdView", "sectionCode"));

				mMediaType = mta.getInt(mResourceHelper.getStyleableId("com_dorretec_android_view_AdView", "mediaType"), 0);
				mUrlTag = mMediaType == TYPE_IMAGE ? mSdkUrl : mManSdkUrl;

				DeviceInfo.setAD_Infomation(mContext, mPublisherCode, mMediaCode);

				// Recycled only after the last read; the TypedArray must not be used after this.
				mta.recycle();

				mAdView = this;

				// Initalize runs last, after every configuration field has been filled.
				GetDisplayInfo();
				GetDeviceInfo();

				// 내부적인 초기화
				Initalize(true, DeviceInfo.mversion);
			}
		}
	}

	/**
	 * Takes the ID, stretch mode, location type and media type as arguments instead of from XML.
	 * Here initialization depends only on the package-info lookup, not on the window ID.
	 * GetDeviceInfo is not called, so mOsVersion and mModel stay empty.
	 */
	public AdView(Context context, String applicationID, int nBackStrech, int locationType, int type) {
		super(context);

		mStartTime = System.currentTimeMillis();
		mContext = context;
		mStorage = new NetworkChecker(mContext);

		mMediaType = type;
		this.nBackStrech = nBackStrech;
		mLocationType = locationType;

		File directory = mContext.getFilesDir();
		ApplicationInfo PackageInfo = null;

		try {
			mCanonicalPath = directory.getCanonicalPath();
			PackageInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
		}
        catch (Exception e) {
			if (mDebug == true) Log.e("ADSDK", "Publisher load fail : " + e.toString());
        }

		String saveLoaction = DeviceInfo.getPreferences(context, "Loaction", "Loaction");
		if(saveLoaction != null){
			if("1".equals(saveLoaction)){
				mGpsEnabled = true;
			}
		}

		if (PackageInfo != null) {

			Object resobj = PackageInfo.metaData != null ? PackageInfo.metaData.get("DEBUG_MODE") : null;
			
	        if( resobj != null && resobj.toString().toString().equals("1")) {
	        	mDebug = true;
	        }

	        if(type == TYPE_IMAGE){
	        	mUrlTag = mSdkUrl;
	        }
	        else{
	        	mUrlTag = mManSdkUrl;
	        }

			if(mGpsEnabled == true) LocationHelper.GetDeviceLocation(mContext, mDebug);

			try	{
				mWindowId = PackageInfo.metaData.get("MEZZO_WINDOW_ID").toString();
			}
			catch(Exception e) {
			}

			// applicationID must not be null; the window ID is appended only to a non-blank ID,
			// otherwise mApplicationId keeps its empty initial value.
			if(!"".equals(applicationID.trim())) mApplicationId = applicationID + mWindowId;

			GetDisplayInfo();

			mAdView = this;
			// 내부적인 초기화
			Initalize(true, DeviceInfo.mversion);

		} else {
			if (mDebug == true) Log.e("ADSDK", "Fail getPackageInfo ");
		}
	}

	/**
	 * Stores the default display's size in pixels, using the older Display getters.
	 */
	public void GetDisplayInfo() {
		Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		mDisplayWidth = display.getWidth();
		mDisplayHeight = display.getHeight();
	}

	/**
	 * Records the OS release string and the model name from Build.
	 */
	public void GetDeviceInfo() {

		mOsVersion = Build.VERSION.RELEASE;
		mModel = Build.MODEL;

		String tempVersion  = mOsVersion;

		if(tempVersion.length() > 3) {
			tempVersion = tempVersion.substring(0, 3);
		}

		if((mDisplayWidth == 240) || (mDisplayWidth == 320) || (mDisplayWidth == 480)) {
		}
	}

	/**
	 * Each call replaces both child layouts and mRunnable with new objects and stores the network
	 * flag that isMfinNetWork reports.
	 */
	public void Initalize(boolean network, int version) {

		mNetworkAvailable = network;

		mImage1 = new RelativeLayout(mContext);
		mImage2 = new RelativeLayout(mContext);

		mRunnable = new AdInitializer(this, version);
	}

	/**
	 * Clears the running flag that SendRequest checks and forgets the last response, then stops
	 * whichever child ad views exist; System.gc() is only a request to the runtime.
	 */
	public void StopService() {
		mRunning = false;
		mLastResponse = "";

		if( mOldAdView != null) mOldAdView.StopService();
		if( mNewAdView != null) mNewAdView.StopService();

		System.gc();
	}

	/**
	 * Needs Initalize to have run, because mRunnable is null before that. Removing pending
	 * callbacks first stops repeated calls from queuing the runnable twice, and the run happens
	 * after a 100 ms delay.
	 */
	public void StartService() {
		mRunning = true;
		if (mHandler != null) {
			mHandler.removeCallbacks(mRunnable);
			mHandler.postDelayed(mRunnable, 100);
		}
	}

	/**
	 * Builds "/" plus the application ID, adding ads_no, img_no and house parameters only when the
	 * current ad number is non-empty. The tracking string follows the house value directly; ID
	 * "app7", ads_no "12", img_no "3", house "N" and tracking "" give
	 * "/app7?ads_no=12&img_no=3&house=N".
	 */
	public String getDefultUrl() {

		String defaultUrl = "/" + this.mApplicationId;

		if(!"".equals(mAdInfo.getAdsno()))
			defaultUrl += "?ads_no=" + mAdInfo.getAdsno() +
			"&img_no=" + mAdInfo.getImgno() +
			"&house=" + mAdInfo.getHouse() + mAdInfo.getTracking();

		return defaultUrl;
	}
	
	/**
	 * While stopped, this removes the pending runnable instead of sending, which ends the posting
	 * cycle. Otherwise each call starts a new AdRequestThread with the given width and id.
	 */
	public void SendRequest(int width, String id) {
		
		if (mRunning == false) {
			mHandler.removeCallbacks(mRunnable);
		} else {
			AdRequestThread request = new AdRequestThread(this, width, id);
			request.start();
		}
	}
	
	public int getnBackStrech() {
		return nBackStrech;
	}

	public void setnBackStrech(int nBackStrech) {
		this.nBackStrech = nBackStrech;
	}
	
	/**
	 * 나이정보를 입력받습니다.
	 * @param age String 나이
	 */
	public void setUserAge(String age) {
		this.mUserAge = age;
	}

	/**
	 * 성별정보를 입력받습니다.
	 * @param gender String 성별
	 */
	public void setUserGender(String gender) {
		this.mUserGender = gender;
	}

	public String getUserAge() {
		return mUserAge;
	}

	public String getUserGender() {
		return mUserGender;
	}
	
	public void setManAdListner(BannerListener listener){
		// A null listener is ignored and the previous one is kept.
		if(listener != null){
			mManListener = listener;
		}
	}
	
	/**
	 * 애니메이션 여부
	 * @param bAnimate boolean 애니메이션 사용 여부
	 */
	public void isAnimateImageBanner(boolean bAnimate){
		this.bAnimate = bAnimate;
	}

	public String getUUIDKey() {
		// Returns a new random UUID on each call; nothing is stored.
		return UUID.randomUUID().toString();
	}

	public String getA_publisher() {
		return mPublisherCode;
	}

	public String getA_media() {
		return mMediaCode;
	}
	
	public String getA_section() {
		return mSectionCode;
	}

	/**
	 * Placement Code를 입력받아 SDK의 Key 정보로 사용합니다.
	 * @param publisherCode String Publisher Code
	 * @param mediaCode String Media Code
	 * @param sectionCode String Section Code
	 */
	public void setAD_Infomation(String publisherCode, String mediaCode, String sectionCode){
		// Only the publisher and media codes go to DeviceInfo; the section code is kept here.
		// Initalize then runs again with the current network flag, rebuilding the layouts and the
		// runnable.
		this.mPublisherCode = publisherCode;
		this.mMediaCode = mediaCode;
		this.mSectionCode = sectionCode;
		
		DeviceInfo.setAD_Infomation(mContext, mPublisherCode, mMediaCode);
		Initalize(mNetworkAvailable, DeviceInfo.mversion);
	}

	public int getMedia_type() {
		return mMediaType;
	}

	public int getM_displayWith() {
		return mDisplayWidth;
	}

	public int getM_displayHeight() {
		return mDisplayHeight;
	}

	public boolean ismIsGPSUse() {
		return mGpsEnabled;
	}
	
	public String getURL_TAG() {
		return mUrlTag;
	}
	
	public boolean ismDebug() {
		return mDebug;
	}
	
	public String getCANONICAL_PATH() {
		return mCanonicalPath;
	}
	
	public boolean isMfinNetWork() {
		return mNetworkAvailable;
	}

	public Runnable getmRunnable() {
		return mRunnable;
	}
	
	public RelativeLayout getImage1() {
		return mImage1;
	}

	public RelativeLayout getImage2() {
		return mImage2;
	}

	public BannerListener getmManListner() {
		return mManListener;
	}

	/**
	 * 위치정보 사용여부를 저장합니다.
	 * @param loaction boolean 
	 */
	public void setLoaction(boolean loaction){
		// Persists "1" or "0". The constructors read it only once, so the change affects AdViews
		// created later.
		String value = "0";
		if(loaction){
			value = "1";
		}
		DeviceInfo.savePreferences(mContext, "Loaction", "Loaction", value);
	}

	/**
	 * Application 정보 사용여부를 저장합니다.
	 * @param use boolean 
	 */
	public void setPakageInfo(boolean use){
		// Persists "1" or "0" under its own preference key.
		String value = "0";
		if(use){
			value = "1";
		}		
		DeviceInfo.savePreferences(mContext, "Pakage", "Pakage", value);
	}
	
	/**
	 * 유저의 계정을 설정합니다.
	 * @param id String 계정
	 */
	public void setAccount(String id){
		mAccount = id;
	}
	
	/**
	 * 유저가 설정한 이메일 주소을 입력받습니다.
	 * @param id String 이메일 주소
	 */
	public void setEmail(String id){
		mEmail = id;
	}
	
	public String getAccount(){
		return mAccount;
	}
	
	public String getMail(){
		return mEmail;
	}
}
