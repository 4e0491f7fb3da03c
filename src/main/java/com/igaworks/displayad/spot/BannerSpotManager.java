/*
 * Drives one banner spot: it fetches the spot's configuration from the server, caches it in shared
 * preferences and rotates the banner container through the configured ad networks. loadBanner
 * waits until the SDK controller reports it is initialized. It then either requests the spot, with
 * the reply coming back through onNetResponseListener to onSpotResponse, or, when the spot is
 * already marked initialized, goes straight to startBanner. startBanner applies the cached JSON in
 * loadSpotConfig and posts a ShowBannerTask to the main thread, which installs an adapter and
 * schedules a RefreshBannerTask. Adapter callbacks report success or failure, and failedIndex lets
 * showNextNetwork stop once rotation comes back to where failures began.
 */
package com.igaworks.displayad.spot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.igaworks.displayad.adapter.NetworkAdapterInterface;
import com.igaworks.displayad.common.DAErrorCode;
import com.igaworks.displayad.common.DisplayAdInitializer;
import com.igaworks.displayad.common.DisplayAdLogger;
import com.igaworks.displayad.common.ResponseParser;
import com.igaworks.displayad.interfaces.IBannerEventCallbackListener;
import com.igaworks.displayad.interfaces.NetResponseListener;
import com.igaworks.displayad.model.NetworkEntry;
import com.igaworks.displayad.model.NetworkInfo;
import com.igaworks.displayad.model.SpotConfig;
import com.igaworks.displayad.net.AdRequestSender;
import com.igaworks.displayad.view.BannerContainerView;
import com.igaworks.util.IgawBase64;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 배너 스팟 매니저입니다
 */
public class BannerSpotManager implements IBannerEventCallbackListener, NetResponseListener
{
	/* instance variables */
	static DisplayAdLogger logger = new DisplayAdLogger();
	String logTag = "IgawBannerSpot";
	/**
	 * Ad items parsed from the latest spot response; ShowBannerTask falls back to them when
	 * networkList is empty.
	 */
	ArrayList adList;
	/**
	 * Network names in rotation order, indexed by currentIndex; filled from the spot config and
	 * pruned by removeUnavailableNetworks.
	 */
	ArrayList networkList;
	/**
	 * Adapter currently shown; ShowBannerTask stops it before replacing it, and pauseBanner and
	 * stopBanner act on it.
	 */
	NetworkAdapterInterface bannerAdapter;
	Context context;
	IBannerEventCallbackListener eventListener;
	/**
	 * Registered credentials as NetworkInfo values keyed by network name; a name stays here only
	 * if its adapter class loads.
	 */
	private HashMap networkInfos = new HashMap();
	BannerContainerView bannerContainer = null;
	/**
	 * Names that isNetworkReady accepts besides "IGAW"; any other name is shown through its own
	 * adapter and gets tracking events.
	 */
	private ArrayList sdkNetworks = new ArrayList();
	/**
	 * Posts to the main thread, so ShowBannerTask touches views there whatever thread startBanner
	 * runs on.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Position in networkList of the network being shown; reset to 0 whenever a fresh spot request
	 * is sent.
	 */
	int currentIndex = 0;
	/**
	 * Seconds between rotations, taken from the spot config; 0 disables scheduleRefresh.
	 */
	private int refreshSeconds = 0;
	
	/**
	 * Index where the current run of failures began, or -1 after a success; showNextNetwork stops
	 * when rotation reaches it again.
	 */
	private int failedIndex = -1;
	/**
	 * When true the refresh task re-requests the whole spot instead of rotating; set from the spot
	 * config.
	 */
	boolean reloadSpot = true;
	
	String spotKey;
	private SpotConfig spotConfig;
	
	/**
	 * Built with no Looper argument, so it binds to the constructing thread's Looper, and the
	 * constructor must run on a thread that has one; it runs the refresh timer.
	 */
	private Handler handler = new Handler();
	private Runnable refreshTask;
	/**
	 * Gate read by ShowBannerTask and RefreshBannerTask; stopBanner, pauseBanner and resetState
	 * clear it, so tasks already queued do nothing.
	 */
	boolean running = false;

	/**
	 * Stays true until showNextNetwork first runs.
	 */
	private boolean firstAd = true;
	/**
	 * Set once any spot response has been handled, success or failure; only resetState clears it.
	 */
	private boolean requestPending = false;
	private SdkConfig config;
	/**
	 * Sends spot requests and tracking events; replies come back through onNetResponseListener.
	 */
	AdRequestSender requester;
	
	/**
	 * BannerSpotManager 기본 생성자입니다.
	 */
	public BannerSpotManager(){
		// Only resets state; context, config and requester stay null, so a context must be
		// supplied through setContext before loading, and loadBanner creates the requester on
		// demand.
		resetState();
	}
	
	/**
	 * BannerSpotManager 생성자입니다.
	 * @param context 
	 */
	public BannerSpotManager(Context context){
		this.context = context;
		resetState();
		// attachAndInit starts SDK initialization if it has neither finished nor started, and
		// provides the shared config used to build tracking parameters.
		config = DisplayAdSpotController.attachAndInit(context, false).getConfig();
		requester = new AdRequestSender(this.context);
		DisplayAdInitializer.init(this.context);
	}

	/**
	 * 광고 네트워크별 인증 키를 등록합니다.<br>
	 * 어댑터 클래스를 찾을 수 없는 네트워크는 등록되지 않습니다.
	 * @param networkName 광고네트워크명을 전달합니다.
	 * @param networkKey 광고네트워크에서 발급받은 인증 키를 전달합니다.
	 */
	private void registerNetwork(String networkName, String networkKey) {
		// An empty extra is never stored, so any extra already registered for this name is kept.
		registerNetworkWithExtra(networkName, networkKey, "");
	}

	/**
	 * 광고 네트워크별 추가/선택적 인증 데이터를 등록합니다.<br>
	 * 현재 <b>Nend</b>에서만 사용되고 있습니다.
	 * @param networkName 광고네트워크명을 전달합니다.
	 * @param networkKey 광고네트워크에서 발급받은 인증 키를 전달합니다.
	 * @param networkExtra 광고네트워크에서 발급받은 선택적 인증 데이터를 전달합니다.
	 */
	private void registerNetworkWithExtra(String networkName, String networkKey, String networkExtra) {
		NetworkInfo info = null;
		// An existing entry keeps its extra, publisher ids and params and only gets the new key.
		if (networkInfos.containsKey(networkName)) {
			info = (NetworkInfo) networkInfos.get(networkName);
			info.setKey(networkKey);
		} else {
			info = new NetworkInfo(networkName, networkKey, "");
		}
		if(info != null && networkExtra != null && networkExtra.length() > 0){
			info.setExtra(networkExtra);
		}
		
		// The entry is stored first and removed again if its adapter class cannot be loaded; an
		// unknown name maps to an empty class name, Class.forName("") throws, and the entry is
		// dropped.
		networkInfos.put(networkName, info);	
		// NoClassDefFoundError is caught separately because it is an Error, which the Exception
		// clause does not catch; it arises when a class the adapter needs cannot be loaded.
		try {
			Class.forName(getAdapterClassName(networkName));
		}
		catch (Exception e) {
			networkInfos.remove(networkName);
		}
		catch (NoClassDefFoundError e) {
			networkInfos.remove(networkName);
		}

	}
	
	/**
	 * 광고 네트워크별 추가/선택적 인증 데이터를 등록합니다.<br>
	 * 현재 <b>iMobile</b>에서만 사용되고 있습니다.
	 * @param networkName   광고네트워크명을 전달합니다.
	 * @param networkId   광고네트워크에서 발급받은 Network ID값을 전달합니다.
	 * @param publisherIds   광고네트워크에서 발급받은 publisher id 데이터를 전달합니다.
	 * @param params   광고네트워크에서 발급받은 추가 파라미터를 전달합니다.
	 */
	private void registerNetworkWithParams(String networkName, String networkId, String publisherIds, String params) {
		NetworkInfo info = null;
		if (networkInfos.containsKey(networkName)) {
			info = (NetworkInfo) networkInfos.get(networkName);
			info.setKey(networkId);			
		} else {
			info = new NetworkInfo(networkName, networkId, "");
		}
		// Publisher ids and params are each set only when non-empty, so an empty value leaves the
		// earlier one in place.
		if(info != null && publisherIds != null && publisherIds.length() > 0){
			info.setPublisherIds(publisherIds);
		}
		
		if(info != null && params != null && params.length() > 0){
			info.setParams(params);
		}
		networkInfos.put(networkName, info);	
		try {
			Class.forName(getAdapterClassName(networkName));
		}
		catch (Exception e) {
			networkInfos.remove(networkName);
		}
		catch (NoClassDefFoundError e) {
			networkInfos.remove(networkName);
		}

	}
	
	/**
	 * Appends trackingTypeCode to the shared tracking parameters, Base64-encodes the whole string
	 * and sends it as event type 7 only when sendServer is true; any exception drops the event.
	 */
	void sendTrackingEvent(String networkName, boolean sendServer, int trackType){
		try{
			StringBuilder params = new StringBuilder();
			params.append(config.buildTrackingParams(context, networkName, spotKey, false));
			params.append("&trackingTypeCode=");
			// The code is the TrackingType ordinal, so reordering that enum changes the codes
			// sent.
			params.append(trackType);
			String encodedParam = IgawBase64.encodeString(params.toString());
			if(sendServer){
				requester.sendEvent(7, encodedParam, this);
			}
		}
		catch(Exception e){}
	}
	
	/**
	 * A successful reply marks the spot initialized, stores its JSON and starts the banner; every
	 * other outcome is only reported to eventListener.
	 */
	private void onSpotResponse(String result, String spotKey, boolean isNetworkFail) {
		try {
			// Set before the branches, so it is true after failures too.
			requestPending = true;
			if (isNetworkFail) {
				if (eventListener != null) {
					eventListener.OnBannerAdReceiveFailed(new DAErrorCode(5000));
				}
			}
			else {
				if (result != null && result.length() > 0) {
					if (ResponseParser.isSuccess(result)) {
						// Marking and saving come before startBanner because startBanner reads the
						// config back from preferences.
						markSpotInitialized(spotKey);
						saveSpotJson(spotKey, result);
						startBanner(spotKey);
					}
					else {
						if (eventListener != null) {
							int errCode = ResponseParser.getErrorCode(result);
							eventListener.OnBannerAdReceiveFailed(new DAErrorCode(errCode));
						}
					}
				}
				else {
					if (eventListener != null) {
						eventListener.OnBannerAdReceiveFailed(new DAErrorCode(200));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (eventListener != null) {
				eventListener.OnBannerAdReceiveFailed(new DAErrorCode(200));
			}
		}
	}


	/**
	 * commit writes synchronously, so loadSpotConfig, run next from startBanner, sees the new
	 * JSON; adList is refreshed from the same response.
	 */
	private void saveSpotJson(String spotKey_p, String result) {
		try {
			SharedPreferences sp = context.getSharedPreferences("da_spotkey_json_sp", Context.MODE_PRIVATE);
			SharedPreferences.Editor spe = sp.edit();
			spe.putString(spotKey_p, result);
			spe.commit();
			adList = ResponseParser.parseAdList(result);
		}
		catch (Exception e) {}
	}
	
	
	/**
	 * Reads the JSON stored for the spot key. Only when applySpotConfig is true does it replace
	 * spotKey, networkList, sdkNetworks, registrations, refreshSeconds and reloadSpot; an
	 * exception partway leaves the remaining values as they were.
	 */
	private void loadSpotConfig(String spotKey_p, boolean applySpotConfig) {
		try {
			SharedPreferences sp = context.getSharedPreferences("da_spotkey_json_sp", Context.MODE_PRIVATE);
			String spotKeyJson = sp.getString(spotKey_p, "");
			// 파싱
			if (applySpotConfig) {
				this.spotKey = spotKey_p;
				spotConfig = ResponseParser.parseSpotConfig(spotKeyJson);
				networkList = spotConfig.getNetworkList();
				sdkNetworks = spotConfig.getSdkNetworks();
				// Filtering must follow the sdkNetworks assignment because isNetworkReady reads
				// it.
				removeUnavailableNetworks();
				registerNetworks(applySpotConfig, spotConfig.getNetworkEntries());
				refreshSeconds = spotConfig.getRefreshSeconds();
				reloadSpot = spotConfig.isReloadSpot();
			}
		}
		catch (Exception e) {}
	}

	/**
	 * Maps a network name to its adapter class name; any name not listed returns an empty string,
	 * which Class.forName rejects.
	 */
	private String getAdapterClassName(String networkName){
		String networkClassPath = "";
		if (networkName.equals("IGAW"))
			networkClassPath = "com.igaworks.displayad.adapter.IgaworksAdapter";
		else if (networkName.equals("Amazon")) 
			networkClassPath = "com.igaworks.displayad.adapter.AmazonAdapter";
		else if (networkName.equals("Adam"))
			networkClassPath = "com.igaworks.displayad.adapter.AdamAdapter";
		else if (networkName.equals("AdHub"))
			networkClassPath = "com.igaworks.displayad.adapter.AdHubAdapter";
		else if (networkName.equals("AdMob"))
			networkClassPath = "com.igaworks.displayad.adapter.AdMobGooglePlayServiceAdapter";
		else if (networkName.equals("Cauly"))
			networkClassPath = "com.igaworks.displayad.adapter.CaulyAdapter";
		else if (networkName.equals("InMobi")) 
			networkClassPath = "com.igaworks.displayad.adapter.InMobiAdapter";
		else if (networkName.equals("MMedia"))
			networkClassPath = "com.igaworks.displayad.adapter.MMediaAdapter";
		else if (networkName.equals("AdPost"))
			networkClassPath = "com.igaworks.displayad.adapter.AdPostAdapter";
		else if (networkName.equals("ShallWeAd"))
			networkClassPath = "com.igaworks.displayad.adapter.ShallWeAdAdapter";
		else if (networkName.equals("TAd"))
			networkClassPath = "com.igaworks.displayad.adapter.TADAdapter";
		else if (networkName.equals("Nend"))
			networkClassPath = "com.igaworks.displayad.adapter.NendAdapter";
		else if (networkName.equals("iMobile"))
			networkClassPath = "com.igaworks.displayad.adapter.IMobileAdapter";
		else if (networkName.equals("MezzoMedia"))
			networkClassPath = "com.igaworks.displayad.adapter.MezzoAdapter";
		else
			networkClassPath = "";

		return networkClassPath;
	}
	
	/**
	 * True only when the stored marker equals "initialized"; a missing key reads as an empty
	 * string.
	 */
	private boolean isSpotInitialized(String spotKey_p) {
		SharedPreferences sp = context.getSharedPreferences("da_spotkey_init_sp", Context.MODE_PRIVATE);
		String isInitialized = sp.getString(spotKey_p, "");
		
		return isInitialized != null && isInitialized.equals("initialized") ? true : false;
	}
	
	/**
	 * The controller clears this preference file in initSdk and destroySdk, so each SDK start
	 * requests every spot again.
	 */
	private void markSpotInitialized(String spotKey_p) {
		try {
			SharedPreferences sp = context.getSharedPreferences("da_spotkey_init_sp", Context.MODE_PRIVATE);
			SharedPreferences.Editor spe = sp.edit();
			
			spe.putString(spotKey_p, "initialized");
			spe.commit();
		}
		catch (Exception e) {}
	}
	
	/**
	 * Needs the spot JSON already stored: it applies the config, sets running and posts the show
	 * step to the main thread.
	 */
	private void startBanner(String spotKey_p) {
		loadSpotConfig(spotKey_p, true);
		running = true;
		mainHandler.post(new ShowBannerTask(this, spotKey_p));
	}
	
	/**
	 * failedIndex, spotKey and the lists are left as they are.
	 */
	private void resetState() {
		reloadSpot = true;
		running = false;
		currentIndex = 0;
		refreshSeconds = 0;
		firstAd = true;
		requestPending = false;
	}
	
	/**
	 * True for "IGAW" and for names in sdkNetworks; with sdkNetworks null or empty every other
	 * name is false. Example: with sdkNetworks ["X"], "X" is ready and "Y" is not.
	 */
	final boolean isNetworkReady(String networkName) {
		boolean isReady = true;
		
		if (!networkName.equals("IGAW")) {
			if (sdkNetworks != null && sdkNetworks.size() > 0) {
				if (!sdkNetworks.contains(networkName)) {
					isReady = false;
				}
			}
			else {
				isReady = false;
			}
		}
		
		return isReady;
	}
	
	/**
	 * Empties the lists in place, so a reference returned earlier by getAdList is emptied too.
	 */
	private void clearLists() {
		if (adList != null) {
			adList.clear();
		}
		if (networkList != null) {
			networkList.clear();
		}
		if (sdkNetworks != null) {
			sdkNetworks.clear();
		}
	}
	
	/**
	 * Walks backwards so removing index i does not shift entries still to be visited. Ready names
	 * are always kept; other names stay only if their adapter class loads.
	 */
	private void removeUnavailableNetworks() {
		for (int i = networkList.size() - 1; i >= 0; i--) {
			try {
				if (!isNetworkReady((String)networkList.get(i))) {
					Class.forName(getAdapterClassName((String)networkList.get(i)));
				}
			}
			catch (Exception e) {
				networkList.remove(i);
			}
			catch (NoClassDefFoundError e) {
				networkList.remove(i);
			}
		}
	}
	
	/**
	 * Replaces any pending refresh so at most one RefreshBannerTask is queued; nothing is
	 * scheduled when refreshSeconds is 0 or no networks remain.
	 */
	final void scheduleRefresh() {
		try {
			if (refreshSeconds > 0 && networkList != null && networkList.size() > 0) {
				logger.log(logTag, "setMediationRefreshTimer", 2, false);
				
				if (refreshTask != null) {
					handler.removeCallbacks(refreshTask);
					refreshTask = null;
				}
				
				refreshTask = new RefreshBannerTask(this);
				// The long multiply keeps the product out of int overflow; 30 seconds gives a
				// 30000 ms delay.
				handler.postDelayed(refreshTask, (refreshSeconds * 1000L));
			}
		}
		catch(Exception e) {}
	}
	
	private void cancelRefresh() {
		if (refreshTask != null) {
			handler.removeCallbacks(refreshTask);
			refreshTask = null;
		}
	}
	
	/**
	 * Records where a failure run began, sends an impression-failure event for networks that are
	 * not ready, and forwards the error.
	 */
	@Override
	public void OnBannerAdReceiveFailed(DAErrorCode error)
	{
		try {
			// Only the first failure after a success sets failedIndex, so later failures keep the
			// start point.
			if (this.failedIndex == -1) {
				this.failedIndex = this.currentIndex;
			}
			
			String networkName = this.getCurrentNetwork();
			
			logger.log(logTag, "OnBannerAdReceiveFailed : " + networkName, 2, false);
			
			if (!isNetworkReady(networkName)) {
				sendTrackingEvent(networkName, true, TrackingType.IMPRESSION_FAIL.ordinal());
			}
			
			if (this.eventListener != null) {
				this.eventListener.OnBannerAdReceiveFailed(error);
			}
		}
		catch (Exception e) {}
	}

	/**
	 * Clears failedIndex so the next failure starts a new run, marks the banner running, sends an
	 * impression event for networks that are not ready, and forwards the success.
	 */
	@Override
	public void OnBannerAdReceiveSuccess()
	{
		try {
			this.failedIndex = -1;
			
			String networkName = this.getCurrentNetwork();
			
			logger.log(logTag, "OnBannerAdReceiveSuccess : " + networkName, 2, false);
			
			running = true;
					
			if (!isNetworkReady(networkName)) {
				sendTrackingEvent(networkName, true, TrackingType.IMPRESSION.ordinal());
			}
	
			if (this.eventListener != null) {
				this.eventListener.OnBannerAdReceiveSuccess();
			}
		}
		catch (Exception e) {}
	}
	
	/**
	 * 등록된 네트워크 키를 반환합니다.
	 * @param networkName 
	 * @return
	 */
	public String getNetworkKey(String networkName) {
		// Returns the key stored at registration, or an empty string for an unregistered name.
		if (networkInfos != null && networkInfos.containsKey(networkName)) {
			NetworkInfo info = (NetworkInfo)networkInfos.get(networkName);
			return info.getKey();
		}
		else {
			return "";
		}
	}
	
	/**
	 * 광고 리퀘스트를 초기화합니다.
	 */
	public void reset() {
		// Stops the adapter and timer before emptying lists and flags; registrations in
		// networkInfos are kept.
		stopBanner();
		clearLists();
		resetState();
	}
	
	/**
	 * BannerSpotManager 초기화 후 context를 재설정합니다.
	 * @param context
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	
	/**
	 * 광고 이벤트 리스너를 설정합니다.
	 * @param listener
	 */
	public void setEventListener(IBannerEventCallbackListener listener) {
		this.eventListener = listener;
	}
	
	/**
	 * 배너를 붙여넣을 컨테이너를 설정합니다.
	 * @param container
	 */
	public void setBannerContainer(BannerContainerView container) {
		this.bannerContainer = container;
		try {
			int dp = 50;
			// Fixes the container at 50 dp tall and full width; at a density of 2.0, 50 dp becomes
			// 100 px. With a null context the exception is swallowed and only the field is set.
			int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pixel);
			this.bannerContainer.setLayoutParams(params);
		}
		catch (Exception e) {}
	}

	/**
	 * 클릭 이벤트를 서버에 전송합니다.
	 * @param networkName 광고네트워크명
	 * @param isVia VIA네트워크인지 체크
	 */
	public void trackClick(String networkName, boolean isVia) {
		try {

			// Networks that are not ready always send a click event; ready ones send it only when
			// isVia is true.
			if (!isNetworkReady(networkName)) {
				sendTrackingEvent(networkName, true, TrackingType.CLICK.ordinal());
			}
			else if (isVia) {
				sendTrackingEvent(networkName, true, TrackingType.CLICK.ordinal());
			}
		}
		catch(Exception e) {}
	}
	
	/**
	 * 배너 광고 데이터를 설정합니다.
	 * @param adList
	 */
	public void setAdList(ArrayList adList) 
	{
		this.adList = adList;
	}
	
	/**
	 * 매개변수에 따라 네트워크 키들을 등록합니다
	 * @param isServerMode 
	 * @param networkEntries 
	 */
	public void registerNetworks(boolean isServerMode,ArrayList networkEntries){
		try{
            // A null or empty list leaves existing registrations untouched.
            if(networkEntries == null || networkEntries.size() <= 0){
            	return;
            }
            
			for(int i=0; i < networkEntries.size(); i++){
				
				// With isServerMode false no entry is registered.
				if(isServerMode){
					String networkKey = ((NetworkEntry)networkEntries.get(i)).getNetworkName();
					String networkEntryKey = ((NetworkEntry)networkEntries.get(i)).getNetworkKey();
					
					
					// Two names carry extra data and go to the matching register method; every
					// other name registers only its key.
					if(networkKey.equals("Nend")){
						this.registerNetworkWithExtra(networkKey, networkEntryKey, ((NetworkEntry)networkEntries.get(i)).getExtra());
					}	
					else if(networkKey.equals("iMobile")){
						this.registerNetworkWithParams(networkKey, networkEntryKey, ((NetworkEntry)networkEntries.get(i)).getPublisherIds(), ((NetworkEntry)networkEntries.get(i)).getParams());
					}
					else{
						this.registerNetwork(networkKey, networkEntryKey);
					}
				}
			}
		}
		catch(Exception e){}
	}
	
	/**
	 * 등록된 네트워크 토큰을 반환합니다.
	 * @param networkName 
	 * @return
	 */
	public String getNetworkToken(String networkName) {
		// Returns the registered extra value, or an empty string for an unregistered name.
		if (networkInfos != null && networkInfos.containsKey(networkName)) {
			NetworkInfo info = (NetworkInfo)networkInfos.get(networkName);
			return info.getExtra();
		}
		else {
			return "";
		}
	}
	
	/**
	 * 배너 광고 데이터를 반환합니다.
	 * @return
	 */
	public ArrayList getAdList() 
	{
		return this.adList;
	}
	
	/**
	 * 등록된 네트워크 extra 데이터를 반환합니다.
	 * @param networkName 
	 * @return
	 */
	public String getNetworkExtra(String networkName) {
		// Returns the registered publisher ids, or an empty string for an unregistered name.
		if (networkInfos != null && networkInfos.containsKey(networkName)) {
			NetworkInfo info = (NetworkInfo)networkInfos.get(networkName);
			return info.getPublisherIds();
		}
		else {
			return "";
		}
	}
	
	/**
	 * 배너 광고를 일시정지시킵니다.
	 */
	public void pauseBanner() 
	{
		// Unlike stopBanner this asks the adapter to pause; both clear running and cancel the
		// refresh timer.
		this.logger.log(this.logTag, "pauseBannerAd", 2, true);
		if(bannerAdapter != null)
			bannerAdapter.pauseBannerAd();
		
		running = false;
		cancelRefresh();
	}
	
	/**
	 * 등록된 네트워크 상태를 반환합니다.
	 * @param networkName 
	 * @return
	 */
	public String getNetworkStatus(String networkName) {
		// Returns the registered params, or an empty string for an unregistered name.
		if (networkInfos != null && networkInfos.containsKey(networkName)) {
			NetworkInfo info = (NetworkInfo)networkInfos.get(networkName);
			return info.getParams();
		}
		else {
			return "";
		}
	}
	
	/**
	 * 배너 광고를 Stop시키고, 광고 새로고침 Timer를 제거합니다.
	 */
	public void stopBanner() {
		if (bannerAdapter != null) {
			bannerAdapter.stopBannerAd();
		}
		
		running = false;
		cancelRefresh();
	}
	
	/**
	 * 다음 광고 네트워크를 출력합니다.
	 */
	public void showNextNetwork() {
		try {
			// Advances with wraparound: with three networks, index 2 goes back to 0. If that lands
			// on failedIndex, rotation has returned to where failures began with no success in
			// between, so the banner stops and reports error 5002.
			this.firstAd = false;
			
			if (currentIndex >= (networkList.size() - 1)) {
				currentIndex = 0;
			}
			else {
				currentIndex++;
			}
			
			if (failedIndex == currentIndex) {
				stopBanner();
				OnBannerAdReceiveFailed(new DAErrorCode(5002));
			}
			else {
				loadBanner(spotKey);
			}
		}
		catch (Exception e) {}
	}

	/**
	 * 광고를 로드합니다.
	 * @param spotKey
	 */
	public void loadBanner(String spotKey) {
		try {
			// Polls every 200 ms through LoadBannerTask until the controller reports it is
			// initialized; this Handler binds to the calling thread's Looper.
			if (!DisplayAdSpotController.getInstance().isInitialized()) {
				new Handler().postDelayed(new LoadBannerTask(this, spotKey), 200);
				logger.log(logTag, "startBannerAd >> sdk initializing...", 2, true);
				
				return;
			}
		}
		catch(Exception e){}
		
		try {
			logger.log(logTag, "startBannerAd", 2, true);
			// A spot without the stored marker is fetched from the server first; the reply reaches
			// onSpotResponse, which starts the banner.
			if (!isSpotInitialized(spotKey)) {
				if (requester == null) {
					requester = new AdRequestSender(this.context);
				}
				requester.request(1, null, spotKey, this);
				// Rotation restarts at the first network of the new config.
				currentIndex = 0;
			}
			else {
				startBanner(spotKey);
			}
		}
		catch (Exception e) {}
	}
	
	/**
	 * 현재 광고 네트워크를 반환합니다.
	 * @return
	 */
	public String getCurrentNetwork() {
		// Falls back to "IGAW" when networkList is null or empty, or when currentIndex is out of
		// range and the caught exception leaves the default.
		String network = "IGAW";
		
		try {
			if (networkList != null && networkList.size() > 0) {
				network = (String)networkList.get(currentIndex);
			}
		}
		catch (Exception e) {}
		
		return network;
	}
	
	/**
	 * 최초 광고인지 아닌지 확인합니다.
	 * @return
	 */
	public boolean isFirstAd() {
		return firstAd;
	}
	
	/**
	 * 스팟 정보 응답을 받았는지 확인합니다.
	 * @return
	 */
	public boolean isRequestPending() {
		return requestPending;
	}

	@Override
	public void onNetResponseListener(int requestType, String result,String spotKey, boolean isNetworkFail) {
		// Only request type 1, the spot request, is handled; replies to tracking events sent as
		// type 7 fall through.
		switch (requestType) {
		case 1:
			onSpotResponse(result, spotKey, isNetworkFail);
			break;
		}		
	}
	
}
