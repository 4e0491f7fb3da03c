/*
 * A View subclass that drives full-screen interstitial ads. After initalize loads settings and
 * device data, a Show method checks the network, appends a placement suffix to appId and starts an
 * InterstitialLoadThread; that thread fills adData, engineVersion and the click fields and calls
 * StartinterstitialView, which launches one of two activities carrying those values as Intent
 * extras. Errors reach the BannerListener as negative codes through onFailedToReceive, and a
 * broadcast receiver registered around a launch must be released with finalize_unregReciver.
 * Targeting setters must run before a Show call, since the load thread reads the fields when it
 * runs.
 */
package com.dorretec.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.device.NetworkChecker;
import com.dorretec.android.listener.BannerListener;
import com.dorretec.android.listener.InterstitialListener;
import com.dorretec.android.model.Ad;
import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.view_new.InterstitialView_new;
import com.dorretec.android.view_old.InterstitialView_old;

import java.util.UUID;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class InterstitialView extends View {

	/**
	 * Sent as i_request_id; filled once by the load thread with a random UUID and then kept for
	 * every later request from this view.
	 */
	public String uuidKey = "";

	public static final int TYPE_HTML = 0;
	public static final int TYPE_IMAGE = 1;

	String logTag = "AdInterstitialView";
	private int screenWidth = 0;
	private int screenHeight = 0;
	Context context = null;
	/**
	 * The load thread appends "/" plus appId and the query string to this endpoint.
	 */
	final String baseUrl = DeviceInfo.Domain + "/sdkinter.mezzo";

	private String platformCode = null;
	private final String osIndex = "3";
	String userAge = "";
	String userGender = "";
	String osVersion = "";
	String deviceModel = "";
	String osName = "Android OS";

	/**
	 * Click values are overwritten by each successful reply and forwarded as extras; house is set
	 * only by the XML path, so a JSON reply forwards whatever an earlier XML reply left.
	 */
	String clickActionType = "0";
	String clickUrl = "";
	private String house = "";

	private boolean locationEnabled = false;
	private boolean debugMode = false;
	/**
	 * Animation values from the five-argument initalize, forwarded only by the seven-argument
	 * StartinterstitialView; they stay 0 otherwise.
	 */
	private int inRight;
	private int outRight;
	private int outLeft;
	private int inLeft;
	private String cetiId = "";
	private String pendingUrl = null;
	/**
	 * Suffix appended once to appId by the two ShowInterstitialView methods.
	 */
	private String adType = "interstitial";
	String appId = "";
	OnFlickerTypeListener flickerListener = null;
	/**
	 * Both timeouts are in milliseconds and are applied by InterstitialLoadThread.
	 */
	int connectTimeout = 4000;
	int readTimeout = 3000;

	BannerListener adListener = null;
	InterstitialListener interstitialListener = null;

	/**
	 * Non-null between a registration and a successful unregistration.
	 */
	private BroadcastReceiver flickerReceiver = null;
	/**
	 * Created by loadConfig; every Show method dereferences it, so initalize must run first with a
	 * non-null context.
	 */
	private NetworkChecker networkHelper = null;


	/**
	 * The context is kept for preferences, receiver registration and startActivity; nothing else
	 * is prepared until initalize.
	 */
	public InterstitialView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * appId is cleared first so that, with a null context, the view is left with no app id rather
	 * than an earlier one.
	 */
	public void initalize(String appuid,int inRight,int outRight,int inLeft,int outLeft) {
		this.inRight = inRight;
		this.outRight = outRight;
		this.inLeft = inLeft;
		this.outLeft = outLeft;

		appId = "";
		if (context != null) {
			loadConfig(context,appuid);
		}
	}

	public void initalize(String appuid) {
		appId = "";
		if (context != null) {
			loadConfig(context,appuid);
		}
	}

	private void loadConfig(Context context,String appuid) {
		appId= appuid;
		networkHelper = new NetworkChecker(context);
		// Location is used only when the stored preference is "1", the value setLoaction writes
		// for true; a missing preference leaves it off.
		String locationAllowed = DeviceInfo.getPreferences(context, "Loaction", "Loaction");
		if (locationAllowed != null) {
			if ("1".equals(locationAllowed))
				locationEnabled = true;
		}
		try {
			// If reading the package metadata throws, location, screen size and device info are
			// all skipped, and the failure is logged only in debug mode.
			ApplicationInfo app = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
			if(app != null){

				// DEBUG_MODE counts as on only when its value prints as "1", whether the manifest
				// stores it as a number or a string.
				Object debugobj =  app.metaData != null ? app.metaData.get("DEBUG_MODE") : null;

				if (debugobj != null) {
					String _debug = debugobj.toString().toString();
					if(_debug.equals("1")){
						debugMode = true;
					}
				}

				if (locationEnabled){
					LocationHelper.GetDeviceLocation(this.context,debugMode);
				}

				// Screen size must be read first, because readDeviceInfo derives its screen code
				// from screenWidth.
				readScreenSize();
				readDeviceInfo();
			}else{
				if (debugMode) {
					Log.e("ADSDK", "Fail getPackageInfo ");
				}
			}
		} catch (Exception e) {
			if (debugMode) {
				Log.e("ADSDK", "Publisher load fail : " + e.toString());
			}
		}

	}

	public void ShowInterstitialView() {
		// With no connection -100 is reported and no request is made.
		if (networkHelper.IsNetWorkConnected() == false) {
			if (adListener != null) {
				adListener.onFailedToReceive(this, -100);//네트웍이 연결되어 있지 않음
			}
			return;
		}

		// When both appId and publisher are empty nothing happens and no listener is called.
		// Example: appId "abc" becomes "abcinterstitial" on the first call and stays so afterwards
		// because of the contains check.
		if ("".equals(appId.trim()) == false) {
			if (appId.contains(adType) == false) {
				appId = appId + adType;
			}

			startLoadThread(1,false);
		} else if ("".equals(this.publisher) == false) {
			startLoadThread(1,false);
		}
	}

	/**
	 * Same as ShowInterstitialView but passes bNext true, so StartinterstitialView registers the
	 * flicker receiver even without an interstitialListener.
	 */
	public void ShowInterstitialView_Ad() {
		if (networkHelper.IsNetWorkConnected() == false) {
			if (adListener != null) {
				adListener.onFailedToReceive(this, -100);//네트웍이 연결되어 있지 않음
			}
			return;
		}

		if ("".equals(appId.trim()) == false) {
			if (appId.contains(adType) == false) {
				appId = appId + adType;
			}

			startLoadThread(1,true);
		} else if ("".equals(this.publisher) == false) {
			startLoadThread(1,true);
		}
	}

	/**
	 * Unlike the other Show methods it starts a type 2 request even when appId and publisher are
	 * both empty, and a null or empty aID returns before the network check without a callback.
	 * Example: appId "abc" with aID "x1" becomes "abcx1".
	 */
	public void ShowInterstitalView_WinID(String aID) {

		if (aID == null || aID.length() <= 0) {
			return;
		}
		if (networkHelper.IsNetWorkConnected() == false) {
			if (adListener != null) {
				adListener.onFailedToReceive(this, -100);//네트웍이 연결되어 있지 않음
			}
			return;
		}
		if ("".equals(appId.trim()) == false) {
			String strWinID = aID;
			if (appId.contains(strWinID) == false) {
				appId = appId + strWinID;
			}
		}

		startLoadThread(2,false);

	}

	public void ShowFrontView(boolean bNext) {
		// Exceptions here, such as networkHelper still being null before initalize, are swallowed
		// without a callback.
		try
		{
			if (networkHelper.IsNetWorkConnected() == false) {
				if (adListener != null) {
					adListener.onFailedToReceive(this, -100);//네트웍이 연결되어 있지 않음
				}
				return;
			}

			// Because the check is contains, suffixes from different Show methods accumulate:
			// "abcinterstitial" becomes "abcinterstitialinterstitial2", while "abcinterstitial2"
			// already contains "interstitial" and is left alone by ShowInterstitialView.
			if ("".equals(appId.trim()) == false) {
				if (appId.contains("interstitial2") == false) {
					appId = appId + "interstitial2";
				}

				startLoadThread(3,bNext);
			} else if ("".equals(this.publisher) == false) {
				startLoadThread(3,bNext);
			}
		}
		catch(Exception e)
		{

		}

	}

	/**
	 * Call when the view is done so a receiver registered by a launch is released from the
	 * context.
	 */
	public void finalize_unregReciver() {
		if (flickerReceiver != null) {
			unregisterFlickerReceiver();
		}
	}

	/**
	 * Each call starts its own thread, so overlapping Show calls run concurrent requests that
	 * write the same view fields.
	 */
	private void startLoadThread(int iNo, boolean bNext) {
		Thread thread = new InterstitialLoadThread(this, iNo, bNext);
		thread.start();
	}

	/**
	 * Runs on the load thread and walks the ADInfo entries in order: each error entry fires its
	 * code on adListener, and the first entry with error_code 0 fills the click fields, reports 0,
	 * launches and returns, so later entries are ignored. The codes match the JSON path: 1 to
	 * -300, 2 to -400, 3 to -500, 4 to -600, 5 to -700.
	 */
	public void setAdParam(NodeList adList, int iNo,boolean bNext) {
		String cmpNo = "";
		String adsNo = "";
		String imgNo = "";
		String destinationUrl = "";
		for (int i = 0; i < adList.getLength(); i++ ) { 
			Element elem = (Element) adList.item(i);


			// Each lookup takes the first matching tag's first child text; a missing tag or an
			// empty element yields null and throws, aborting the whole call.
			Element errorcodeElement = (Element)elem.getElementsByTagName("error_code").item(0);
			String error_code = errorcodeElement.getChildNodes().item(0).getNodeValue();
			if (error_code != null && error_code.length() > 0) {
				if (error_code.equalsIgnoreCase("0")) {// 0 : 정상

					Element versionElement = (Element)elem.getElementsByTagName("version").item(0);
					String version = versionElement.getChildNodes().item(0).getNodeValue();
					Element rotateElement = (Element)elem.getElementsByTagName("rotatetime").item(0);
					String rotateTime = rotateElement.getChildNodes().item(0).getNodeValue();
					Element urlElement = (Element)elem.getElementsByTagName("randing_url").item(0);
					destinationUrl = urlElement.getChildNodes().item(0).getNodeValue();
					Element endDateTimeElement = (Element)elem.getElementsByTagName("end_datetime").item(0);
					String endDate = endDateTimeElement.getChildNodes().item(0).getNodeValue();
					Element cmpNoElement = (Element)elem.getElementsByTagName("cmp_no").item(0);
					cmpNo = cmpNoElement.getChildNodes().item(0).getNodeValue();
					Element adsNoElement = (Element)elem.getElementsByTagName("ads_no").item(0);
					adsNo = adsNoElement.getChildNodes().item(0).getNodeValue();
					Element imsNoElement = (Element)elem.getElementsByTagName("img_no").item(0);
					imgNo = imsNoElement.getChildNodes().item(0).getNodeValue();
					Element click_action_typeElement = (Element)elem.getElementsByTagName("click_action_type").item(0);
					clickActionType = click_action_typeElement.getChildNodes().item(0).getNodeValue();

					Element click_urlElement = (Element)elem.getElementsByTagName("click_url").item(0);
					clickUrl = click_urlElement.getChildNodes().item(0).getNodeValue();

					Element houseElement = (Element)elem.getElementsByTagName("house").item(0);
					house = houseElement.getChildNodes().item(0).getNodeValue();

					Element imgtypeUrlElement = (Element)elem.getElementsByTagName("img_path_type").item(0);
					imgPathType = imgtypeUrlElement.getChildNodes().item(0).getNodeValue();

					Element clickOptionUrlElement = (Element)elem.getElementsByTagName("click_option").item(0);
					clickOption = clickOptionUrlElement.getChildNodes().item(0).getNodeValue();

					// tracking_add_param is the only optional tag: when it is missing,
					// trackingParam keeps its previous value.
					try {
						Element trackingParamUrlElement = (Element)elem.getElementsByTagName("tracking_add_param").item(0);
						trackingParam = trackingParamUrlElement.getChildNodes().item(0).getNodeValue();
					} catch(Exception e) {}

					if (this.adListener != null) {
						adListener.onFailedToReceive(this, 0);
					}

					// iNo 3 uses the seven-argument overload with type 1 and the animation values;
					// any other iNo launches nothing.
					switch(iNo){
					case 1:
						this.StartinterstitialView(destinationUrl, GetAppID(), cmpNo, adsNo, imgNo,bNext);
						break;
					case 2:
						this.StartinterstitialView(destinationUrl, GetAppID(), cmpNo, adsNo, imgNo,bNext);
						break;
					case 3:
						this.StartinterstitialView( destinationUrl, 1, bNext, GetAppID(),cmpNo,adsNo,imgNo);
						break;
					}
					// only the first successful ad entry is used
					return;
				} else if (error_code.equalsIgnoreCase("1")) {// 1 : APP ID 미등록
					if (this.adListener != null) {
						adListener.onFailedToReceive(this, -300);
					}
				} else if (error_code.equalsIgnoreCase("2")) {// 2 : 미집행
					if (this.adListener != null) {
						adListener.onFailedToReceive(this, -400);
					}
				} else if (error_code.equalsIgnoreCase("3")) {// 3 : 소진
					if (this.adListener != null) {
						adListener.onFailedToReceive(this, -500);
					}
				} else if (error_code.equalsIgnoreCase("4")) {// 4 : 중지
					if (this.adListener != null) {
						adListener.onFailedToReceive(this, -600);
					}
				}  else if (error_code.equalsIgnoreCase("5")) {// 5 : 기 설치
					if (this.adListener != null) {
						adListener.onFailedToReceive(this, -700);
					}
				}  
			}
		}
	}

	private void readScreenSize() {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		this.screenWidth = display.getWidth();
		this.screenHeight = display.getHeight();
	}

	private void readDeviceInfo() {
		this.osVersion = android.os.Build.VERSION.RELEASE;
		this.deviceModel = android.os.Build.MODEL;
		// Example: release "4.4.2" with width 480 gives platformCode "A4.4_2"; any width other
		// than 240, 320 or 480 gets "_1".
		String osVersionStr = osVersion;
		if (osVersion.length() > 3)
			osVersionStr = osVersion.substring(0, 3);

		String screenCode = "_1";
		if (this.screenWidth == 240)
			screenCode = "_0";
		else if (this.screenWidth == 320)
			screenCode = "_1";
		else if (this.screenWidth == 480)
			screenCode = "_2";

		this.platformCode = "A" + osVersionStr + screenCode;
	}

	private void registerFlickerReceiver() {
		IntentFilter flickerFilter = new IntentFilter(
				"com.dorretec.android.action.FLICKER");

		// Unregistering first keeps at most one receiver registered per view across repeated
		// launches.
		unregisterFlickerReceiver();
		this.flickerReceiver = new FlickerReceiver(this);//리시버를 inentfilter가 등록된 채널에 등록
		try {
			context.registerReceiver(this.flickerReceiver, flickerFilter);
		} catch (Exception e) {
			unregisterFlickerReceiver();
		}
	}

	final void unregisterFlickerReceiver() {
		if (this.flickerReceiver != null)
			try {
				// The field is cleared only when unregistering succeeds; the
				// IllegalArgumentException that Context throws for a receiver it does not hold
				// leaves it set.
				context.unregisterReceiver(this.flickerReceiver);
				this.flickerReceiver = null;
			} catch (IllegalArgumentException e) {
				e.getMessage().indexOf(
						"Receiver not registered");
			}
	}


	String imgPathType = "";
	String clickOption = "";
	String trackingParam = "";
	String account = "";
	String email = "";

	String publisher = "";
	String media = "";
	String section = "";
	private int mediaType = 0;

	public int getMedia_type() {return mediaType;}

	public void StartinterstitialView(String destinationUrl, String appID, String cmpNo, String adsNo, String imgNo, boolean bNext) {
		// A null or empty URL returns before anything is registered or started; when reached from
		// a reply this runs on the load thread.
		if (destinationUrl == null || destinationUrl.length() <= 0) {
			return;
		}
		// The flicker receiver is registered only when bNext is true or an interstitialListener is
		// set.
		if (bNext){
			registerFlickerReceiver();
		} else if (this.interstitialListener != null) {
			registerFlickerReceiver();
		}

		Intent in;
		// engineVersion "2" means adData came from the JSON path, so its html, group, ad number
		// and impression values go to InterstitialView_new; otherwise the XML numbers go to
		// InterstitialView_old and adData is not read.
		if(this.engineVersion != null && "2".equals(this.engineVersion))
		{
			in = new Intent(context,InterstitialView_new.class);
			in.putExtra("html", this.adData.getHtml());
			in.putExtra("a_publisher", this.publisher);
			in.putExtra("a_media", this.media);
			in.putExtra("a_section", this.section);
			in.putExtra("ad_group_no", this.adData.getAd_group_no());
			in.putExtra("ads_no", this.adData.getAd_no());
			in.putExtra("imps", this.adData.getImpression_api());
		}
		else
		{
			in = new Intent(context,InterstitialView_old.class);
			in.putExtra("cmp_no", cmpNo);
			in.putExtra("ads_no", adsNo);
			in.putExtra("img_no", imgNo);
		}

		in.putExtra("weburl", destinationUrl);
		in.putExtra("appid", appID);
		in.putExtra("ca_type", clickActionType);
		in.putExtra("click_url", clickUrl);

		in.putExtra("house", house);
		in.putExtra("p_type", imgPathType);
		in.putExtra("click_opt", clickOption);
		in.putExtra("tarck_parm", trackingParam);

		// NEW_TASK allows starting from a non-Activity context; CLEAR_TOP with SINGLE_TOP brings
		// an existing instance forward with the new Intent instead of stacking a second one.
		in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(in);
	}

	public void StartinterstitialView(String destinationUrl, int type, boolean bNext, String appID, String cmpNo, String adsNo, String imgNo) {
		if (destinationUrl == null || destinationUrl.length() <= 0) {
			return;
		}
		// Unlike the six-argument form, this always registers the flicker receiver.
		registerFlickerReceiver();

		Intent in;
		if(this.engineVersion != null && "2".equals(this.engineVersion))
		{
			in = new Intent(context,InterstitialView_new.class);
			in.putExtra("html", this.adData.getHtml());
			in.putExtra("a_publisher", this.publisher);
			in.putExtra("a_section", this.section);
			// mediaType is only assigned at its declaration in this class, so media_type is always
			// 0.
			in.putExtra("media_type", this.mediaType);
			in.putExtra("ad_group_no", this.adData.getAd_group_no());
			in.putExtra("ads_no", this.adData.getAd_no());
			in.putExtra("imps", this.adData.getImpression_api());
		}
		else
		{
			in = new Intent(context,InterstitialView_old.class);
			in.putExtra("cmp_no", cmpNo);
			in.putExtra("ads_no", adsNo);
			in.putExtra("img_no", imgNo);
		}

		in.putExtra("weburl", destinationUrl);
		in.putExtra("appid", appID);
		// type, bnext and the four animation values are extras that only this overload sends.
		in.putExtra("type",type);
		in.putExtra("bnext",bNext);

		in.putExtra("ca_type", clickActionType);
		in.putExtra("click_url", clickUrl);
		in.putExtra("house", house);

		in.putExtra("in_right", inRight);
		in.putExtra("out_right", outRight);

		in.putExtra("in_left", inLeft);
		in.putExtra("out_left", outLeft);

		in.putExtra("p_type", imgPathType);
		in.putExtra("click_opt", clickOption);
		in.putExtra("tarck_parm", trackingParam);

		in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(in);
	}


	public interface OnFlickerTypeListener {
		public abstract void onFlickerType(InterstitialView view, int type);
	}

	public void setOnFlickerTypeListner(OnFlickerTypeListener listener) {
		// Null is ignored, so this and the other listener setters cannot clear a listener once
		// set.
		if (listener != null)
			flickerListener = listener;
	}

	/**
	 * Sends the FINISH action as a broadcast; this class registers no receiver for it.
	 */
	public void setInterstitalFinish() {
		Intent in = new Intent("com.dorretec.android.action.FINISH");
		context.sendBroadcast(in);
	}

	/**
	 * Called by the load thread only while uuidKey is empty.
	 */
	public String getUUIDKey() {
		return UUID.randomUUID().toString();
	}

	public void setAD_Infomation(String publisherKey, String mediaKey, String sectionKey)
	{
		this.publisher = publisherKey;
		this.media = mediaKey;
		this.section = sectionKey;
		DeviceInfo.setAD_Infomation(context, this.publisher, this.media);
	}

	public void setManAdListner(BannerListener listener) {
		if (listener != null )
			this.adListener = listener;
	}

	public void setInterstitalListener(InterstitialListener listener) {
		if (listener != null)
			interstitialListener = listener;
	}

	public String getUserAge() {
		return userAge;
	}

	public String GetCetiID(){
		return this.cetiId;
	}

	public String GetAppID(){
		return this.appId;
	}

	public void setUserAge(String age) {
		this.userAge = age;
	}

	public String getUserGender() {
		return userGender;
	}

	public void setUserGender(String gender) {
		this.userGender = gender;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setLoaction(boolean flag) {
		// Only stores the choice; it takes effect the next time initalize runs loadConfig, which
		// reads this same preference.
		String value = "0";
		if (flag)
			value = "1";
		DeviceInfo.savePreferences(this.context, "Loaction", "Loaction", value);
	}

	public String getAccount() {
		return account;
	}

	public String getMail() {
		return email;
	}

	/**
	 * Created during construction, so the Handler binds to the Looper of the thread that builds
	 * the view, and flicker callbacks are delivered there.
	 */
	final Handler handler = new InterstitialHandler(this);


	private String imgPath = "";
	/**
	 * Written by InterstitialLoadThread and read by StartinterstitialView; engineVersion starts
	 * empty and becomes the header value, or null when the header is missing.
	 */
	Ad adData;
	String engineVersion = "";
}
