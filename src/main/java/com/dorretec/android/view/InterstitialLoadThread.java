/*
 * Runs one ad request off the main thread for an InterstitialView and turns the reply into either
 * a launched interstitial or an error code. It builds a query string from the view's targeting and
 * device fields, sends a GET with the view's timeouts, and branches on the engine-version response
 * header: a "2" reply is read as text and parsed into an Ad, any other reply is parsed as XML and
 * handed to InterstitialView.setAdParam. Results are written straight into the view's package
 * fields, which StartinterstitialView then reads, so those writes must finish before the launch
 * call. Listener callbacks run on this background thread.
 */
package com.dorretec.android.view;

import android.os.Message;

import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.util.Logger;
import com.dorretec.android.device2.DeviceInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class InterstitialLoadThread extends Thread
{
  /**
   * requestType selects the launch: 1 and 2 use the six-argument StartinterstitialView, 3 the
   * seven-argument one with type 1; nextFlag is passed through unchanged as bNext.
   */
  private final int requestType;
  private final boolean nextFlag;
  final InterstitialView parentView;

  InterstitialLoadThread(InterstitialView view, int requestType, boolean nextFlag)
  {
	this.parentView = view;
	this.requestType = requestType;
	this.nextFlag = nextFlag;
  }

  public void run()
  {
    try
    {
    	// e_version is "2" only when appId is blank after trimming, so that request relies on
    	// publisher, media and section rather than an app id.
    	String _eVersion ="";
    	if("".equals(this.parentView.appId.trim())){
    		_eVersion = "2";
    	}
    	    	
    	// The request id is generated once per view and reused by every later request, because
    	// uuidKey is only filled while it is empty.
    	if("".equals(this.parentView.uuidKey)){
    		this.parentView.uuidKey = this.parentView.getUUIDKey();
    	}
    	
    	// Values are appended as they are, so an unset field still sends its key with an empty
    	// value, e.g. "&u_age=" when setUserAge was never called.
    	String param = "/" + this.parentView.appId + "?"
    			+ DeviceInfo.getAdIdQueryParameter(this.parentView.context)
    			+ "&a_publisher=" + this.parentView.publisher
    			+ "&a_media=" + this.parentView.media
    			+ "&a_section=" + this.parentView.section
    			+ "&d_os_index=" + "3"
    			+ "&u_age=" + this.parentView.userAge		// user's age
    			+ "&m2_ml_email=" + this.parentView.email
    			+ "&u_ml_id=" + this.parentView.account
    			+ "&u_gender=" + this.parentView.userGender		// user's gender
    			+ "&d_geo_lat=" + LocationHelper.m_strlatitude		// user's latitude
    			+ "&d_geo_lon=" + LocationHelper.m_strlongitude		// user's longitude
    			+ "&i_request_id=" + this.parentView.uuidKey
    			+ "&e_version=" + _eVersion
    			+ DeviceInfo.getDeviceInfoV2(this.parentView.context, "2");
    	
    	// With an app id the same targeting is sent a second time under the older key names; this
    	// check does not trim, so an appId of only spaces gets both e_version 2 and these keys.
    	if("".equals(this.parentView.appId) == false){
    		param = param + "&" + DeviceInfo.getAdIdQueryParameter(this.parentView.context) + DeviceInfo.getDeviceInfo(this.parentView.context, "2") + "&os=" + "3" + "&age=" + this.parentView.userAge + "&gender=" + this.parentView.userGender + "&ratitude=" + LocationHelper.m_strlatitude + "&longitude=" + LocationHelper.m_strlongitude;
    	}
    	
        // deviceModel and osVersion stay empty unless loadConfig reached readDeviceInfo, leaving
        // only the OS name and the SDK token.
        String userAgent = this.parentView.deviceModel + " " + this.parentView.osVersion + " " + this.parentView.osName + " MezzoSDKVer=2.0";
        
        Logger.print(Logger.INFO, this.parentView.logTag, this.parentView.baseUrl + param);

        URL url = new URL(this.parentView.baseUrl + param);
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        conn.setRequestProperty("User-Agent", userAgent);
        // Timeouts come from the view, 4000 ms to connect and 3000 ms to read unless changed;
        // running past either throws and lands in the catch below.
        conn.setConnectTimeout(this.parentView.connectTimeout);
        conn.setReadTimeout(this.parentView.readTimeout);
        // getResponseCode sends the request; any status other than 200 is reported as -200 without
        // reading the body.
        int responseCode = conn.getResponseCode();

        if (responseCode == 200)
        {
        	//----------리턴되는 데이터를 보고 XML버전인지 STRING버전인지를 파악한다.
        	String engineInfo = conn.getHeaderField("MEZZO_ENGINE_VERSION");
        	// engineVersion is stored before parsing because StartinterstitialView picks the new
        	// activity and reads adData only when it equals "2"; a missing header leaves it null
        	// and selects the XML branch.
        	this.parentView.engineVersion = engineInfo;
        	
        	if(this.parentView.engineVersion != null && "2".equals(this.parentView.engineVersion))
        	{
        		if(this.parentView.engineVersion != null)
        		{
        			Logger.print(Logger.INFO, this.parentView.logTag, "man_ver : v2.0");
        			StringBuilder builder = new StringBuilder();
        			// The body is read with the platform default charset, one line at a time,
        			// re-adding a newline after each line.
        			InputStreamReader in = new InputStreamReader(conn.getInputStream());
        			BufferedReader reader = new BufferedReader(in);
        			String line;
        			while ((line = reader.readLine()) != null) {
        				builder.append(line+"\n");
        			}
        			reader.close();
        			
        			String ITEM_INFO = builder.toString();
        			builder.delete(0, builder.length());
        			
        			// An empty body ends the request quietly: no listener is called and nothing
        			// launches.
        			if(ITEM_INFO.length() > 0){
   					 	AdJsonParser parser = new AdJsonParser();
   					 	// The Ad's fields are copied onto the view so both launch overloads find
   					 	// the click values in the same place as after an XML reply.
   					 	this.parentView.adData = parser.getJSONFromData(ITEM_INFO);
   					 	this.parentView.imgPathType = this.parentView.adData.getImg_path();
   					 	this.parentView.clickOption = this.parentView.adData.getClick_option();
   					 	this.parentView.clickActionType = this.parentView.adData.getClick_action_type();
   					 	this.parentView.clickUrl = this.parentView.adData.getClick_api();
   					 	this.parentView.trackingParam = this.parentView.adData.getClick_tracking_api();
   					 	
   					 	// A missing or empty error_code is reported as -200; known codes map 0 to
   					 	// success and a launch, 1 to -300, 2 to -400, 3 to -500, 4 to -600 and 5
   					 	// to -700, and any other code calls no listener at all.
   					 	if(this.parentView.adData.getError_code() != null && this.parentView.adData.getError_code().length() > 0){
   						
						if (this.parentView.adData.getError_code().equalsIgnoreCase("0")) {// 0 : 정상
						
							// Success is reported through onFailedToReceive with code 0 before the
							// launch, so the listener hears of it even when the landing URL is
							// empty and nothing opens.
							if (this.parentView.adListener != null) {
								this.parentView.adListener.onFailedToReceive(this.parentView, 0);
							}
							// A requestType outside 1 to 3 reports success but starts nothing.
							switch (this.requestType) {
								case 1 :
									this.parentView.StartinterstitialView(this.parentView.adData.getLanding_url(),this.parentView.GetAppID(),this.parentView.adData.getCmp_no(),this.parentView.adData.getAd_no(),this.parentView.adData.getImg_path(),this.nextFlag);
									break;
								case 2 :
									this.parentView.StartinterstitialView(this.parentView.adData.getLanding_url(),this.parentView.GetAppID(),this.parentView.adData.getCmp_no(),this.parentView.adData.getAd_no(),this.parentView.adData.getImg_path(),this.nextFlag);
									break;
								case 3 :
									this.parentView.StartinterstitialView( this.parentView.adData.getLanding_url(), 1, this.nextFlag, this.parentView.GetAppID(),this.parentView.adData.getCmp_no(),this.parentView.adData.getAd_no(),this.parentView.adData.getImg_path());
									break;
							}
							
						} else if (this.parentView.adData.getError_code().equalsIgnoreCase("1")) {// 1 : APP ID 미등록
							if (this.parentView.adListener != null) {
								this.parentView.adListener.onFailedToReceive(this.parentView, -300);
							}
						} else if (this.parentView.adData.getError_code().equalsIgnoreCase("2")) {// 2 : 미집행
							if (this.parentView.adListener != null) {
								this.parentView.adListener.onFailedToReceive(this.parentView, -400);
							}
						} else if (this.parentView.adData.getError_code().equalsIgnoreCase("3")) {// 3 : 소진
							if (this.parentView.adListener != null) {
								this.parentView.adListener.onFailedToReceive(this.parentView, -500);
							}
						} else if (this.parentView.adData.getError_code().equalsIgnoreCase("4")) {// 4 : 중지
							if (this.parentView.adListener != null) {
								this.parentView.adListener.onFailedToReceive(this.parentView, -600);
							}
						}  else if (this.parentView.adData.getError_code().equalsIgnoreCase("5")) {// 5 : 기 설치
							if (this.parentView.adListener != null) {
								this.parentView.adListener.onFailedToReceive(this.parentView, -700);
							}
						} 
   					 } else {
   						if(this.parentView.adListener != null){
							this.parentView.adListener.onFailedToReceive(this.parentView,-200);
						}
   					 }
   				 }
        		}
        	} 
        	else
        	{
        		Logger.print(Logger.INFO, this.parentView.logTag, "man_ver : v1.0");
        		
        		//XML이 필요한 상태일때만 로딩한 XML데이터로 XML파서를 생성하며, 데이터는 InputSource에 설정한다.
        		InputStream inputStream = conn.getInputStream();
        		// The byte stream is declared as UTF-8 for the DOM parser; this branch serves any
        		// engine version other than "2", including a missing header.
        		InputSource inputSource = new InputSource(inputStream);
        		inputSource.setEncoding("UTF-8");
        		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        		Document document = documentBuilder.parse(inputSource);
        		document.getDocumentElement().normalize();
        		//지정한 태그 ADInfo (Advertise Infomation) 파싱하고 리스트로 관리
        		NodeList adList = document.getElementsByTagName("ADInfo");
        		// Every ADInfo element is passed on; setAdParam launches from the first one whose
        		// error_code is 0, and a missing required tag there throws into the catch below.
        		this.parentView.setAdParam(adList,this.requestType,this.nextFlag);
        	}
        }
        else{
       		if(this.parentView.adListener != null){
       			this.parentView.adListener.onFailedToReceive(this.parentView,-200);
       		}
        }
      }
      catch (Exception e)
      {
        // Any failure, from building the URL to a parse error or missing tag, is reported twice:
        // flickerListener gets what 2, which InterstitialHandler turns into onFlickerType(view,
        // -3) on the handler's thread, and adListener gets -200 directly on this thread.
        e.printStackTrace();
        if(this.parentView.flickerListener != null)
        {
          Message msg = this.parentView.handler.obtainMessage();
          msg.what = 2;
          this.parentView.handler.sendMessage(msg);
        }
        if (this.parentView.adListener != null)
    		this.parentView.adListener.onFailedToReceive(this.parentView,-200);
      }
  }
}
