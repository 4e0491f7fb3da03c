/*
 * Sends one HTTP request to an ad server in the background and turns the JSON reply into typed
 * values for a caller's callback. Each connect method fills the shared URL, parameter list and
 * mode index, stores the listener for that request, then starts the task. doInBackground posts
 * those fields through HttpConnecter, and onPostExecute uses the mode index on the main thread to
 * pick the parser that reads the reply and calls the stored listener. Some parsers also keep
 * results in shared preferences or in the SQLite table behind DBAdapter. An AsyncTask runs only
 * once, so each instance serves exactly one connect call; a second execute throws.
 */
package com.fennera.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.fennera.manager.HttpConnecter;
import com.fennera.manager.LogPrint;
import com.fennera.manager.SpManager;
import com.fennera.manager.StringManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Object params are ignored, and the result is the parsed reply or null. publishProgress is
 * not called here, so the ProgressBar progress type is never used.
 */
public class AdAsyncTask extends AsyncTask<Object, ProgressBar, JSONObject> {
	/**
	 * Endpoint chosen by the connect method and read only in doInBackground.
	 */
	private String mURL;
	private HttpConnecter mHttpConnecter;
	/**
	 * Request parameters that connect methods append to. The list is never cleared, so it only
	 * ever holds the parameters of this instance's single request.
	 */
	private List<NameValuePair> mNameValuePairs;
	private String mCookie;
	/**
	 * Stays -1 until a connect method runs. onPostExecute has no case for -1, so a task executed
	 * without a connect method calls no listener.
	 */
	private int mModeIndex = -1;
	private Context mContext;
	
	// Listener 관련......
	private OnCallbackListListener mOnCallbackListListener;
	/**
	 * Of these listeners, a connect method sets only the one its mode needs and the others stay
	 * null. Every parser checks its listener for null before calling it.
	 */
	private OnCallbackProductParsingListener mOnCallbackProductParsingListener;
	private OnCallbackProductParsingPcodeListener mOnCallbackProductParsingPcodeListener;
	private OnCallbackBannerListener mOnCallbackBannerListener;
	private OnCallbackDefaultObjectListener mOnCallbackDefaultObjectListener;
	private OnCallbackParsingRetargetingPattern mOnCallbackParsingRetargetingPattern;
	private OnCallbackParsingParameterPattern mOnCallbackParsingParameterPattern;
	private OnCallbackBannerOpenTypeListener mOnCallbackBannerOpenTypeListener;
	private OnCallbackViewCountDirectListener mOnCallbackViewCountDirectListener;
	private OnCallbackMcAdInfoList mOnCallbackMcAdInfoList;
	
	/**
	 * Selects the parser in onPostExecute. MODE_BANNER_CONVERSION and MODE_BANNER_VIEW_CLICK_COUNT
	 * have no case there, so replies to those requests go to no parser or listener.
	 */
	public static final int MODE_LIST = 0;	
	public static final int MODE_BANNER_TARGETING_INFO = 1;	
	public static final int MODE_BANNER_CONVERSION = 2;
	public static final int MODE_BANNER_VIEW_CLICK_COUNT = 3;
	public static final int MODE_BANNER_OPEN_TYPE = 4;
	public static final int MODE_BANNER_VIEW_COUNT_DIRECT = 5;
	public static final int MODE_RETARGETING_URL_AND_PATTERN = 6;
	public static final int MODE_APP_INFO = 7;
	public static final int MODE_PRODUCT_PARSING = 8;
	public static final int MODE_PRODUCT_PARSING_PCODE = 9;
	public static final int MODE_MC_AD_TYPE = 10;
	public static final int MODE_PATTERN_PARSING = 11;
	public static final int MODE_ADBANNER_WEBAPI = 12;
	
	//데이터 서버전송(리스트)콜백
	public interface OnCallbackListListener{
		void onResponce(ArrayList<AdModel> list);
	}		
	
	//데이터 서버전송(배너)콜백
	public interface OnCallbackBannerListener{
		void onResponce(ArrayList<ProductModel> list, String adgubun, boolean bannerState);
	}
	
	//데이터 서버전송(비동기처리용으로 선언)콜백
	public interface OnCallbackDefaultObjectListener {
		void onResponce(boolean stateFlag, Object object);
	}
	
	//데이터 서버전송(비동기처리용으로 선언)콜백 현재는 제품파싱용
	public interface OnCallbackProductParsingListener {
		void onResponce(boolean stateFlag, String imgUrl, String title, String price, String pcode, String addUrl, String category);
	}
	
	//데이터 서버전송(비동기처리용으로 선언)콜백 
	//상품상세페이지의 url을 전송하면 pcode, goodsCode 값을 반환.
	public interface OnCallbackProductParsingPcodeListener {
		void onResponce(boolean stateFlag, String pcode, String goodsCode);
	}
	
	//데이터 서버전송(비동기처리용으로 선언)콜백
	public interface OnCallbackParsingRetargetingPattern {
		void onResponce(boolean stateFlag);
	}
	
	//데이터 서버전송(비동기처리용으로 선언)콜백
	public interface OnCallbackParsingParameterPattern {
		void onResponce(boolean stateFlag);
	}
	
	//최종 결과값 전송용 - 배너 조회수 직접 전송
	public interface OnCallbackViewCountDirectListener {
		void onResponce(boolean stateFlag);
	}
	
	//최종 결과값 전송용 - 배너 open type
	public interface OnCallbackBannerOpenTypeListener {
		void onResponce(boolean typeDefault, boolean typeLarge, boolean typeText);
	}
	
	//최종 결과값 전송용 - 배너 web API
	public interface OnCallbackBannerWebAPIListener {
		void onResponce(JSONObject jsonObject);
	}
	
	//mcAdInfo 값 받아오기
	public interface OnCallbackMcAdInfoList {
		void onResponce(ArrayList<AdMcInfo> arrAdMcInfo);
	}
	
	// 생성자 이므로 인스턴스 초기화 할거 초기화
	public AdAsyncTask(Context context){
		// The context is kept for SpManager, StringManager and DBAdapter, which later need it on
		// both the worker side and the main side of the task.
		mContext = context;
		mHttpConnecter = new HttpConnecter();		
		mNameValuePairs = new ArrayList<NameValuePair>();
		
	}
	/**
	 * 운영시스템과 매체정보 연결
	 * @param onCallbackMcAdInfoList
	 * @category 메인
	 *
	 */
	public void connectMcAdTypeList(OnCallbackMcAdInfoList onCallbackMcAdInfoList) {
		mURL = "http://www.ads-api.example/servlet/memberParsing";
		mOnCallbackMcAdInfoList = onCallbackMcAdInfoList;
		
		// The id comes from the shared preference stored under the media code key. Whatever
		// SpManager returns for a missing key is sent as is.
		mNameValuePairs.add(new BasicNameValuePair("id", SpManager.getString(mContext, "com.fennera.sdk.MediaCode")));
	
		mModeIndex = MODE_MC_AD_TYPE;
		this.execute();
	}
	
	
	/**
	 * No parameters are added. setAdBannerWebApi passes the raw reply to the listener instead of
	 * parsing it.
	 */
	public void connectAdBannerWebAPI(String parsingURL, OnCallbackDefaultObjectListener onCallbackDefaultObjectListener) {
		mURL = parsingURL;
		
		mOnCallbackDefaultObjectListener = onCallbackDefaultObjectListener;
		
		mModeIndex = MODE_ADBANNER_WEBAPI;
		
		this.execute();
	}

	
	/**
	 * 파싱용 서버 접속하기
	 * @param onCallbackListListener
	 *
	 */
	public void connectList(OnCallbackListListener onCallbackListListener) {
		mURL = "/servlet/memberParsing";
		mOnCallbackListListener = onCallbackListListener;
		
		mModeIndex = MODE_LIST;
		// The reply is read by setAdJsonList, which always calls the listener, with an empty list
		// on failure.
		this.execute();
	}
	
	/**
	 * 파싱 서버 경로 요청하기
	 * @param mc
	 * @param onCallbackDefaultObjectListener
	 */
	public void connectAppInfo(String mc, OnCallbackDefaultObjectListener onCallbackDefaultObjectListener) {
		// On success the listener's object is the parsname String from the reply, which is "" when
		// that field is missing or null.
		mOnCallbackDefaultObjectListener = onCallbackDefaultObjectListener;
		
		// 파라미터 : mc(매체코드), apptype(a:안드로이드)
		mURL = "http://applink.example/app/get_member_link.php";
		
		mNameValuePairs.add(new BasicNameValuePair("mc", mc));		// 매체코드
		mNameValuePairs.add(new BasicNameValuePair("apptype", "a"));		// 앱구분. a : 안드로이드
		
		mModeIndex = MODE_APP_INFO;
		this.execute();
	}
	/**
	 * 재타겟팅 URL 요청하기
	 * @param onCallbackParsingRetargetingPattern
	 */
	public void connectRetargetingURLAndPattern(OnCallbackParsingRetargetingPattern onCallbackParsingRetargetingPattern) {
		mOnCallbackParsingRetargetingPattern = onCallbackParsingRetargetingPattern;
		// 파라미터 : action - 값
		mURL = SpManager.getString(mContext, "parsname");
		
		mNameValuePairs.add(new BasicNameValuePair("action", "retargetingUrlAndPattern"));
		
		mModeIndex = MODE_RETARGETING_URL_AND_PATTERN;
		this.execute();
	}
	
	/**
	 * 파라미터 URL 패턴 요청
	 * @param onCallbackParsingParameterPattern
	 */
	public void connectParameterParsingPattern(OnCallbackParsingParameterPattern onCallbackParsingParameterPattern) {
		mOnCallbackParsingParameterPattern = onCallbackParsingParameterPattern;
		// 파라미터 : action - 값
		mURL = SpManager.getString(mContext, "parsname");
			
		// Same endpoint as the retargeting request; only the action value differs. The reply is
		// stored under "parameterParsingPattern" by setParameterParsingPattern.
		mNameValuePairs.add(new BasicNameValuePair("action", "patternParsing"));
		
		mModeIndex = MODE_PATTERN_PARSING;
		this.execute();
	}	
	/**
	 * 제품 파싱하기
	 * @param onCallbackProductParsingListener
	 */
	public void connectProductParsing(String mainURL, String productURL, OnCallbackProductParsingListener onCallbackProductParsingListener) {
		mOnCallbackProductParsingListener = onCallbackProductParsingListener;
		mURL = SpManager.getString(mContext, "parsname");
			
		try {
			// Both URLs are percent-encoded before being added. If encoding fails, the exception
			// is logged and the request is still sent without the missing parameters. UTF-8 is
			// always supported in Java, so the catch is not expected to run.
			mNameValuePairs.add(new BasicNameValuePair("mainURL", URLEncoder.encode(mainURL, "UTF-8")));
			mNameValuePairs.add(new BasicNameValuePair("productURL", URLEncoder.encode(productURL, "UTF-8")));	// 상품정보를 가져올 URL
		} catch(UnsupportedEncodingException e2) {
			LogPrint.e("connectProductParsing() :: UnsupportedEncodingException", e2);
		}
		
		mModeIndex = MODE_PRODUCT_PARSING;
		this.execute();
	}

	/**
	 * 상품 URL로 pcode 요청하기
	 * @param productURL
	 * @param onCallbackProductParsingPcodeListener
	 */
	public void connectProductParsingPcode(String productURL, OnCallbackProductParsingPcodeListener onCallbackProductParsingPcodeListener) {
		mOnCallbackProductParsingPcodeListener = onCallbackProductParsingPcodeListener;
		// 파라미터 : action - 값
		mURL = SpManager.getString(mContext, "parsname");
			
		try {
			// URLEncoder encodes a space as "+", so the replace turns "a b" into "a+b" and then
			// "a%20b". A literal plus was already encoded as "%2B", so the replace does not touch
			// it.
			mNameValuePairs.add(new BasicNameValuePair("productURL", URLEncoder.encode(productURL, "UTF-8").replaceAll("\\+", "%20")));	// 상품정보를 가져올 URL
		} catch(UnsupportedEncodingException e2) {
			LogPrint.e("connectProductParsingPcode() :: UnsupportedEncodingException", e2);
		}		
		mNameValuePairs.add(new BasicNameValuePair("action", "ParsingProductPcode"));
		
		mModeIndex = MODE_PRODUCT_PARSING_PCODE;
		this.execute();
	}
	
	/**
	 * 배너보여주기
	 * @param productModel
	 * @param onCallbackBannerListener
	 * @category 메인
	 *
	 */
	public void connectBannerInfo(ProductModel productModel, String strKeyword, int append, int resultRows, int us, String imgType, OnCallbackBannerListener onCallbackBannerListener) {
		// The parameter list is built in a fixed order, with a null keyword or URL sent as "". The
		// "mc" value is resultRows and "addViewCnt" is strKeyword, exactly as the arguments are
		// passed.
		mURL = "http://www.ads-api.example/servlet/adbnSdkApi";
		mOnCallbackBannerListener = onCallbackBannerListener;

		mNameValuePairs.add(new BasicNameValuePair("mc",String.valueOf(resultRows)));
		mNameValuePairs.add(new BasicNameValuePair("product","mba"));
		mNameValuePairs.add(new BasicNameValuePair("uid", productModel.getId()));
		mNameValuePairs.add(new BasicNameValuePair("pcode", productModel.getPcode()));
		try {
			mNameValuePairs.add(new BasicNameValuePair("kwd", (null != productModel.getKeyword() ? URLEncoder.encode(productModel.getKeyword(), "UTF-8").replaceAll("\\+", "%20") : "")));
			mNameValuePairs.add(new BasicNameValuePair("url", (null != productModel.getUrl() ? URLEncoder.encode(productModel.getUrl(), "UTF-8") : "")));

		} catch (UnsupportedEncodingException e) {
			LogPrint.e("connectBannerInfo() Exception!", e);
		}
		mNameValuePairs.add(new BasicNameValuePair("addViewCnt", strKeyword));
		// An append value of -1 means no count, so adCnt is sent as ""; for example, 3 is sent as
		// "3".
		mNameValuePairs.add(new BasicNameValuePair("adCnt", append != -1 ? String.valueOf(append) : ""));
		
		try {
			// Unlike kwd and url, the targeting sequence has no null check. URLEncoder.encode
			// throws NullPointerException on null, which this catch does not handle, so a non-null
			// sequence is a precondition.
			mNameValuePairs.add(new BasicNameValuePair("next", URLEncoder.encode(productModel.getTargetingSequence(), "UTF-8")));
		} catch (UnsupportedEncodingException e) {
			LogPrint.e("connectBannerInfo() Exception!", e);
		}
		mNameValuePairs.add(new BasicNameValuePair("us", String.valueOf(us)));
		mNameValuePairs.add(new BasicNameValuePair("imgType", imgType));
		mNameValuePairs.add(new BasicNameValuePair("sc", productModel.getSiteCode()));
	
		mModeIndex = MODE_BANNER_TARGETING_INFO;
		this.execute();
	}

	/**
	 * 컨버젼
	 * @param adModel
	 * @param resultRows
	 * @category 메인
	 */
	public void connectConversion(AdModel adModel, int resultRows) {
		// For a null model the method only logs and returns, so the task never executes.
		if (null == adModel){
			LogPrint.d("컨버젼 API 연결시 adModel NULL");
			return;
		}

		mURL = "http://www.ads-api.example/servlet/SdkConversion";

		mNameValuePairs.add(new BasicNameValuePair("mc", SpManager.getString(mContext, "com.fennera.sdk.MediaCode")));
		mNameValuePairs.add(new BasicNameValuePair("uid", adModel.getId()));
		mNameValuePairs.add(new BasicNameValuePair("sc", adModel.getSiteCode()));
		mNameValuePairs.add(new BasicNameValuePair("pcode", adModel.getPcode()));
		mNameValuePairs.add(new BasicNameValuePair("gb", "SR"));
		// 컨버젼 종류에 따라 ctype 지정
		switch (resultRows) {
			case 0 :
				mNameValuePairs.add(new BasicNameValuePair("ctype", "1"));
				break;
			case 1 :
				mNameValuePairs.add(new BasicNameValuePair("ctype", "24"));
				break;
			case 2 :
				mNameValuePairs.add(new BasicNameValuePair("ctype", "7"));
				break;
		}
		mNameValuePairs.add(new BasicNameValuePair("product", "mba"));

		// No listener is stored for this mode and onPostExecute has no case for it, so the
		// server's reply is not read.
		mModeIndex = MODE_BANNER_CONVERSION;
		this.execute();
	}
	
	/**
	 * 배너 클릭 뷰
	 * @param productModel
	 * @param resultRows
	 * @param type
	 * @category 메인
	 */
	public void connectClickOrViewCount(final ProductModel productModel,final int resultRows, String type){
		// Uses the model's own id and site code and always reports a count of 1.
		connectClickOrViewCount(productModel, productModel.getId(), productModel.getSiteCode(), resultRows, type, 1);
	}

	/**
	 * 배너 클릭 뷰
	 * @param productModel
	 * @param uid
	 * @param sc
	 * @param resultRows
	 * @param type
	 * @param addViewCnt
	 * @category 메인
	 */
	public void connectClickOrViewCount(final ProductModel productModel, String uid, String sc, final int resultRows, String type, int addViewCnt) {
		// A null productModel, which fails at getPcode, or a second execute on this instance
		// throws here. The exception is logged and swallowed, and the caller gets no signal.
		try {
			mURL = "http://www.ads-api.example/servlet/SdkCount";

			mNameValuePairs.add(new BasicNameValuePair("mc", String.valueOf(resultRows)));
			mNameValuePairs.add(new BasicNameValuePair("uid", uid));
			mNameValuePairs.add(new BasicNameValuePair("sc", sc));
			mNameValuePairs.add(new BasicNameValuePair("pcode", productModel.getPcode()));
			mNameValuePairs.add(new BasicNameValuePair("type", type));
			mNameValuePairs.add(new BasicNameValuePair("product", "mba"));
			mNameValuePairs.add(new BasicNameValuePair("adgubun", productModel.getGubun()));
			String deviceUUID = StringManager.getDeviceUUID(mContext.getApplicationContext());
			mNameValuePairs.add(new BasicNameValuePair("deviceKey", StringManager.isNullEmptyReplace(deviceUUID, "")));
			mNameValuePairs.add(new BasicNameValuePair("addViewCnt", String.valueOf(addViewCnt)));

			// As with conversion, this mode has no case in onPostExecute, so the reply is
			// discarded.
			mModeIndex = MODE_BANNER_VIEW_CLICK_COUNT;
			this.execute();
		} catch(Exception exception) {
			LogPrint.e("connectClickOrViewCount() Exception!", exception);
		}
	}
	
	/**
	 * 배너오픈 타입 
	 * @param onCallbackBannerOpenTypeListener
	 */
	public void connectBannerOpenType(OnCallbackBannerOpenTypeListener onCallbackBannerOpenTypeListener) {
		try {
			mURL = "http://www.ads-api.example/servlet/memberParsing";
			// 매개변수 : check=true&product=mba
			mOnCallbackBannerOpenTypeListener = onCallbackBannerOpenTypeListener;
			
			// Same endpoint as connectMcAdTypeList, but these fixed parameters make
			// setBannerOpenType read a "checkedType" field from the reply.
			mNameValuePairs.add(new BasicNameValuePair("check", "true"));
			mNameValuePairs.add(new BasicNameValuePair("product", "mba"));
			
			mModeIndex = MODE_BANNER_OPEN_TYPE;
			this.execute();

		} catch(Exception exception) {
			LogPrint.e("connectClickOrViewCount() Exception!", exception);
		}
	}
	
	/**
	 * 배너 조회수 직접 전송
	 * @param productModel
	 * @param resultRows
	 * @param onCallbackViewCountDirectListener
	 */
	public void connectViewCountDirect(ProductModel productModel, final int resultRows, boolean addMedia, OnCallbackViewCountDirectListener onCallbackViewCountDirectListener) {
		// The type is fixed to "V" and the count to "1", and addMedia is sent as "1" or "0".
		try {
			mURL = "http://www.ads-api.example/servlet/SdkCount";
			mNameValuePairs.add(new BasicNameValuePair("mc", String.valueOf(resultRows)));
			mNameValuePairs.add(new BasicNameValuePair("uid", productModel.getId()));
			mNameValuePairs.add(new BasicNameValuePair("pcode", productModel.getPcode()));
			mNameValuePairs.add(new BasicNameValuePair("sc", productModel.getSiteCode()));
			mNameValuePairs.add(new BasicNameValuePair("type", "V"));
			mNameValuePairs.add(new BasicNameValuePair("product", "mba"));
			mNameValuePairs.add(new BasicNameValuePair("adgubun", productModel.getGubun()));
			mNameValuePairs.add(new BasicNameValuePair("addMedia", (addMedia ? "1" : "0")));
			String deviceUUID = StringManager.getDeviceUUID(mContext.getApplicationContext());
			mNameValuePairs.add(new BasicNameValuePair("deviceKey", StringManager.isNullEmptyReplace(deviceUUID, "")));
			mNameValuePairs.add(new BasicNameValuePair("addViewCnt", "1"));
			// The listener is stored only after all parameters are built. If building throws, for
			// example on a null productModel, the catch below logs it and no listener is ever
			// called.
			mOnCallbackViewCountDirectListener = onCallbackViewCountDirectListener;
			mModeIndex = MODE_BANNER_VIEW_COUNT_DIRECT;

			this.execute();
		} catch(Exception exception) {
			LogPrint.e("connectClickOrViewCount() Exception!", exception);
		}
	}
				
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(ProgressBar... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected JSONObject doInBackground(Object... params) {
		// Runs on a worker thread. It reads only the URL and parameters set before execute, and
		// every parser treats a null result as a failed request.
		return mHttpConnecter.getTypeConnect(mURL, mNameValuePairs);
	}
	
	@Override
	protected void onPostExecute(JSONObject jsonObject) {
		super.onPostExecute(jsonObject);

		// Runs on the main thread, so the listeners called by these parsers may touch views
		// directly.
		switch(mModeIndex) {
			case MODE_LIST:
				setAdJsonList(jsonObject);
				break;
			case MODE_PRODUCT_PARSING:
				setJsonProductParsing(jsonObject);
				break;
			case MODE_APP_INFO:
				setJsonAppInfo(jsonObject);
				break;	
			case MODE_BANNER_TARGETING_INFO:
				setBannerTargetingJsonList(jsonObject);
				break;	
			case MODE_PRODUCT_PARSING_PCODE:
				setJsonProductParsingPcode(jsonObject);
				break;	
			case MODE_RETARGETING_URL_AND_PATTERN:
				setRetargetingUrlAndPattern(jsonObject);
				break;		
			case MODE_BANNER_OPEN_TYPE:
				setBannerOpenType(jsonObject);
				break;
			case MODE_BANNER_VIEW_COUNT_DIRECT:
				setViewCountDirect(jsonObject);
				break;	
			case MODE_MC_AD_TYPE:
				LogPrint.d("onPostExecute()", "MODE_MC_AD_TYPE - jsonObject: " + jsonObject);
				setMcAdTypeInfo(jsonObject);
				break;
			case MODE_PATTERN_PARSING:
				LogPrint.d("onPostExecute()", "MODE_PATTERN_PARSING - jsonObject: " + jsonObject);
				setParameterParsingPattern(jsonObject);
				break;
			case MODE_ADBANNER_WEBAPI:
				LogPrint.d("onPostExecute()", "MODE_ADBANNER_WEBAPI - jsonObject: " + jsonObject);
				setAdBannerWebApi(jsonObject);
				break;				
		}
	}
		
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	
	
	
	//AysncTask 이후 처리시작----------------------------------	
	
	/**
	 * 제품 파싱 결과 처리
	 * @param jsonObject
	 */
	
	private void setJsonProductParsing(JSONObject jsonObject) {
		String imgUrl = "";
		String addUrl = "";
		String title = "";
		String pcode = "";
		String price = "";
		String category = "";
		JSONObject data = null;
		
		if(null != jsonObject) {
			try {
				// A missing or JSON-null "result" counts as false.
				boolean stateFlag = jsonObject.isNull("result")?false:jsonObject.getBoolean("result");
				LogPrint.d("setJsonProductParsing()", "stateFlag - " + stateFlag);
				
				// get throws JSONException when "data" is absent, which the catch below turns into
				// a failure callback. A JSON null at "data" is JSONObject.NULL rather than a
				// JSONObject, so it takes the else branch.
				Object dataObject = jsonObject.get("data");
				if(dataObject instanceof JSONObject){
					LogPrint.d("setJsonProductParsing()", "data is JSONObject ! ");
					data = jsonObject.isNull("data")?null:jsonObject.getJSONObject("data");
					
					if(null != data) {
						LogPrint.d("setJsonProductParsing()", "data is NOT Null ! :: data - " + data.toString());
						price = data.isNull("price")?"":data.getString("price");
						imgUrl = data.isNull("photoURL")?"":data.getString("photoURL");
						title = data.isNull("title")?"":data.getString("title");
						// The pcode passed to the listener is read from the reply's "goodsCode"
						// field.
						pcode = data.isNull("goodsCode")?"":data.getString("goodsCode");
						addUrl = data.isNull("productURL")?"":data.getString("productURL");
						category = data.isNull("category")?"":data.getString("category");

						// When result is false, the parsed fields are dropped and the listener
						// gets empty strings with false.
						if(stateFlag) {
							if(null != mOnCallbackProductParsingListener) {
								mOnCallbackProductParsingListener.onResponce(true, imgUrl, title, price, pcode, addUrl, category);
							}
						} else {
							if(null != mOnCallbackProductParsingListener) {
								mOnCallbackProductParsingListener.onResponce(false, "", "", "", "", "", "");
							}
						}
					} else {
						if(null != mOnCallbackProductParsingListener) {
							mOnCallbackProductParsingListener.onResponce(false, "", "", "", "", "", "");
						}
					}
				} else {
					LogPrint.d("setJsonProductParsing()", "data is NOT JSONObject ! ");
					if(null != mOnCallbackProductParsingListener) {
						mOnCallbackProductParsingListener.onResponce(false, "", "", "", "", "", "");
					}
				}
			} catch(JSONException e) {
				LogPrint.e("setJsonProductParsing() Exception!", e);
				if(null != mOnCallbackProductParsingListener) {
					mOnCallbackProductParsingListener.onResponce(false, "", "", "", "", "", "");
				}
			}
		} else {
			LogPrint.d("setJsonProductParsing()", "jsonObject is Null! ");
			if(null != mOnCallbackProductParsingListener) {
				mOnCallbackProductParsingListener.onResponce(false, "", "", "", "", "", "");
			}
		}
	}
	
	/**
	 * 제품파싱 페이지의 URL을 보내주면 pcode 값을 얻어옴
	 * @param jsonObject
	 */
	private void setJsonProductParsingPcode(JSONObject jsonObject) {
		String goodsCode = "";
		String pcode = "";
		JSONObject data = null;
		
		if(null != jsonObject) {
			try {
				boolean stateFlag = jsonObject.isNull("result")?false:jsonObject.getBoolean("result");
				
				// As in setJsonProductParsing, a missing "data" key throws and a non-object value
				// takes the failure branch.
				Object dataObject = jsonObject.get("data");
				if(dataObject instanceof JSONObject){
					data = jsonObject.getJSONObject("data");
					// Fields that are missing or JSON null become "". A present but non-string
					// value is converted by getString.
					pcode = data.isNull("pcode")?"":data.getString("pcode");
					goodsCode = data.isNull("goodsCode")?"":data.getString("goodsCode");
					
					if(stateFlag) {
						if(null != mOnCallbackProductParsingPcodeListener) {
							mOnCallbackProductParsingPcodeListener.onResponce(true, pcode, goodsCode);
						}
					} else {
						if(null != mOnCallbackProductParsingPcodeListener) {
							mOnCallbackProductParsingPcodeListener.onResponce(false, "", "");
						}
					}
				} else {
					if(null != mOnCallbackProductParsingPcodeListener) {
						mOnCallbackProductParsingPcodeListener.onResponce(false, "", "");
					}
				}
			} catch(JSONException e) {
				LogPrint.e("setJsonProductParsingPcode() Exception!", e);
				if(null != mOnCallbackProductParsingPcodeListener) {
					mOnCallbackProductParsingPcodeListener.onResponce(false, "", "");
				}
			}
		} else {
			LogPrint.d("setJsonProductParsingPcode()", "jsonObject is Null! ");
			if(null != mOnCallbackProductParsingPcodeListener) {
				mOnCallbackProductParsingPcodeListener.onResponce(false, "", "");
			}
		}
	}
	
	/**
	 * 파싱 서버 경로 확보하기
	 * @param jsonObject
	 */
	private void setJsonAppInfo(JSONObject jsonObject) {
		String parsname = "";
		boolean stateFlag = false;
		
		if(null != jsonObject) {
			try {
				// Both fields are read before the flag is checked. On false, the listener gets
				// null rather than the parsed name.
				stateFlag = jsonObject.isNull("result")?false:jsonObject.getBoolean("result");
				parsname = jsonObject.isNull("parsname")?"":jsonObject.getString("parsname");
				
				if(stateFlag) {
					if(null != mOnCallbackDefaultObjectListener) {
						mOnCallbackDefaultObjectListener.onResponce(true, parsname);
					}
				} else {
					if(null != mOnCallbackDefaultObjectListener) {
						mOnCallbackDefaultObjectListener.onResponce(false, null);
					}
				}
	        } catch(JSONException e) {
	        	LogPrint.e("setJsonAppInfo() Exception!", e);
				if(null != mOnCallbackDefaultObjectListener) {
					mOnCallbackDefaultObjectListener.onResponce(false, null);
				}
	        }
		} else {
			LogPrint.d("파싱 서버 경로를 가져오지 못했습니다.");
			if(null != mOnCallbackDefaultObjectListener) {
				mOnCallbackDefaultObjectListener.onResponce(false, null);
			}
		}
	}
	
	/**
	 * 광고 목록 확보하기
	 * @param jsonObject
	 */
	private void setAdJsonList(JSONObject jsonObject) {
		// The listener is always called, with an empty list on a null reply. If a JSONException
		// occurs partway through, the entries parsed so far are kept; for example, if entry 1 of 3
		// is not an object, only entry 0 is delivered.
		ArrayList<AdModel> list = new ArrayList<AdModel>();
		if(null != jsonObject) {
			try {
				// A missing "element" key throws here, so the loop is skipped and the list stays
				// empty.
				JSONArray jArray = jsonObject.getJSONArray("element");
				
	            if(null != jArray) {
	            	for(int i=0; i<jArray.length(); i++) {
	    				JSONObject jsonData = jArray.getJSONObject(i);
	    				AdModel adModel = new AdModel();
	    				adModel.setUrl(jsonData.isNull("domain")?"":jsonData.getString("domain"));
	    				adModel.setId(jsonData.isNull("userid")?"":jsonData.getString("userid"));
	    				adModel.setIcon(jsonData.isNull("logo")?"":jsonData.getString("logo"));
	    				adModel.setSiteCode(jsonData.isNull("site_code")?"":jsonData.getString("site_code"));
	    				list.add(adModel);
	    			}
	            }
	        } catch(JSONException e) {
	        	LogPrint.e("setAdJsonList() Exception!", e);
	        }
		} else {
			LogPrint.d("setAdJsonList()", "jsonObject is Null! ");
		}
		
		if(null != mOnCallbackListListener) {
			mOnCallbackListListener.onResponce(list);
		}
	}


	/**
	 * 배너조회 데이터 확보하기
	 * @param jsonObject
	 * @category 배너
	 */
	private void setBannerTargetingJsonList(JSONObject jsonObject) {
		// The listener is always called. On a null or malformed reply it gets an empty or partial
		// list, adGubun "", and whatever bannerState had been read.
		ArrayList<ProductModel> list = new ArrayList<ProductModel>();
		boolean bannerState = false;
		String adGubun = "";	// 첫 번째 항목의 adgubun 값
		
		if(null != jsonObject) {
			try {
				// bannerState is read before the "data" array, so a reply whose array is missing
				// still delivers the flag with an empty list.
				JSONObject data = jsonObject.getJSONObject("mobadbn");
				bannerState = data.isNull("bannerState")?false:data.getBoolean("bannerState");
				JSONArray jArray = data.getJSONArray("data");
				
	            if(null != jArray) {
	            	for(int i=0; i<jArray.length(); i++) {
	    				JSONObject jsonData = jArray.getJSONObject(i);
	    				ProductModel productModel = new ProductModel();
	    				productModel.setSiteCode(jsonData.isNull("sc")?"":jsonData.getString("sc"));
	    				productModel.setTitle(jsonData.isNull("snm")?"":jsonData.getString("snm"));
	    				productModel.setId(jsonData.isNull("uid")?"":jsonData.getString("uid"));
	    				productModel.setContent(jsonData.isNull("sdsc")?"":jsonData.getString("sdsc"));
	    				productModel.setPrice(jsonData.isNull("price")?"":jsonData.getString("price"));
	    				productModel.setLogoPhotoURL(jsonData.isNull("logo")?"":jsonData.getString("logo"));
	    				productModel.setBannerPhotoURL(jsonData.isNull("bannerImgPath")?"":jsonData.getString("bannerImgPath"));
	    				productModel.setUrl(jsonData.isNull("link")?"":jsonData.getString("link"));
	    				productModel.setGubun(jsonData.isNull("adgubun")?"":jsonData.getString("adgubun"));
	    				// logo2 is optional; when the key is absent, setLogoPhotoURL2 is not
	    				// called for that model.
	    				if(jsonData.has("logo2")){
	    					productModel.setLogoPhotoURL2(jsonData.isNull("logo2")?"":jsonData.getString("logo2"));
	    				}
	    				// Only the first item's adgubun is reported separately; an empty array
	    				// leaves it as "".
	    				if(0 == i){
	    					adGubun = jsonData.isNull("adgubun")?"":jsonData.getString("adgubun");
	    				
	    				}
	    				list.add(productModel);
	    			}
	            }
	        } catch(JSONException e) {
	        	LogPrint.e("setBannerTargetingJsonList() Exception!", e);
	        }
		} else {
			LogPrint.d("setBannerTargetingJsonList()", "jsonObject is Null! ");
		}
		
		if(null != mOnCallbackBannerListener) {
			mOnCallbackBannerListener.onResponce(list,adGubun, bannerState);
		}
	}

	/**
	 * 배너오픈타입
	 * @param jsonObject
	 */
	private void setBannerOpenType(JSONObject jsonObject) {
		boolean typeDefault = false;
		boolean typeLarge = false;
		boolean typeText = false;
		
		if(null != jsonObject) {
			try {
				// Splits on the pipe character, with positions 0, 1 and 2 giving default, large
				// and text. For example, "1|0|1" yields true, false, true, while "1" yields true,
				// false, false, and a missing field makes all three false.
				String typeArray[] =  jsonObject.isNull("checkedType")?null:jsonObject.getString("checkedType").split("\\|");
				typeDefault = (null != typeArray && typeArray.length > 0 && "1".equals(typeArray[0])) ? true : false;
				typeLarge = (null != typeArray && typeArray.length > 1 && "1".equals(typeArray[1])) ? true : false;
				typeText = (null != typeArray && typeArray.length > 2 && "1".equals(typeArray[2])) ? true : false;
			} catch(JSONException e) {
				LogPrint.e("setBannerOpenType() Exception!", e);
			}
		} else {
			LogPrint.d("setBannerOpenType()", "jsonObject is Null! ");
			typeDefault = false;
			typeLarge = false;
			typeText = false;
		}
		// The listener is always called, and a null reply or parse error reports all three types
		// as false.
		if(null != mOnCallbackBannerOpenTypeListener) {
			mOnCallbackBannerOpenTypeListener.onResponce(typeDefault, typeLarge, typeText);
		}
	}
	
	/**
	 * 조회수 직접 전송 결과
	 * @param jsonObject
	 * @category 최종 결과값 
	 */
	private void setViewCountDirect(JSONObject jsonObject) {
		boolean stateFlag = false;
		
		if(null != jsonObject) {
			try {
				// A parse error leaves the flag false, and the listener is still called below with
				// that false.
				stateFlag = jsonObject.isNull("result")?false:jsonObject.getBoolean("result");
			} catch(JSONException e) {
				LogPrint.e("setViewCountDirect() Exception!", e);
			}
			
			if(null != mOnCallbackViewCountDirectListener) {
				mOnCallbackViewCountDirectListener.onResponce(stateFlag);
			}
		} else {
			LogPrint.d("setViewCountDirect()", "jsonObject is Null! ");
			if(null != mOnCallbackViewCountDirectListener) {
				mOnCallbackViewCountDirectListener.onResponce(false);
			}
		}
	}
	
	
	/**
	 * 재타겟팅 URL , 패턴 요청하기
	 * @param jsonObject
	 */
	private void setRetargetingUrlAndPattern(JSONObject jsonObject) {
		boolean stateFlag = false;
		String reTargetingURL = "";
		String reTargetingPattern = "";
		
		if(null != jsonObject) {
			try {
				stateFlag = jsonObject.isNull("result")?false:jsonObject.getBoolean("result");
				reTargetingURL = jsonObject.isNull("reTargetingURL")?"":jsonObject.getString("reTargetingURL");
				reTargetingPattern = jsonObject.isNull("reTargetingPattern")?"":jsonObject.getString("reTargetingPattern");
				
				LogPrint.d("setRetargetingUrlAndPattern() :: stateFlag - " + stateFlag);
				
				// Shared 정보 저장하기
				if(!"".equals(reTargetingURL)) {
					SpManager.setString(mContext, "reTargetingURL", reTargetingURL);
				}
				if(!"".equals(reTargetingPattern)) {
					SpManager.setString(mContext, "reTargetingPattern", reTargetingPattern);
				}
			} catch(JSONException e) {
				LogPrint.e("setRetargetingUrlAndPattern() Exception!", e);
			}
		} else {
			LogPrint.d("setRetargetingUrlAndPattern()", "jsonObject is Null! ");
		}
		
		if(null != mOnCallbackParsingRetargetingPattern) {
			mOnCallbackParsingRetargetingPattern.onResponce(stateFlag);
		}
	}

	
	/**
	 * 파라미터 URL 패턴 요청하기
	 * @param jsonObject
	 */
	private void setParameterParsingPattern(JSONObject jsonObject) {
		boolean stateFlag = false;
		String data = "";
		
		if(null != jsonObject) {
			try {
				stateFlag = jsonObject.isNull("result")?false:jsonObject.getBoolean("result");
				data = jsonObject.isNull("data")?"":jsonObject.getString("data");
				
				LogPrint.d("setParameterParsingPattern() :: stateFlag - " + stateFlag);
				
				// Shared 정보 저장하기
				if(!"".equals(data)) {
					SpManager.setString(mContext, "parameterParsingPattern", data);
				}
			} catch(JSONException e) {
				LogPrint.e("setParameterParsingPattern() Exception!", e);
			}
		} else {
			LogPrint.d("setParameterParsingPattern()", "jsonObject is Null! ");
		}
		
		if(null != mOnCallbackParsingParameterPattern) {
			mOnCallbackParsingParameterPattern.onResponce(stateFlag);
		}
	}
	
	
	/**
	 * 운영매체 정보 확보하기
	 * @param jsonObject
	 * @category 매체
	 */
	private void setMcAdTypeInfo(JSONObject jsonObject) {
		JSONObject jsonData = null;
		
		// 기존의 목록을 삭제한다.
		LogPrint.d("setMcAdTypeInfo() was Called!");
		
		LogPrint.d("setMcAdTypeInfo()", "기존 목록을 삭제한다.");
		// The stored table is cleared before the reply is examined. A null or malformed reply
		// therefore leaves it empty, and the listener gets null.
		DBAdapter dbAdapter = null;		
		try {
			dbAdapter = new DBAdapter(mContext.getApplicationContext());
			dbAdapter.removeAllMcAdInfoList();			// 기존의 SQLite 목록 삭제하기.
		}catch (Exception e){
			LogPrint.e("setMcAdTypeInfo() Exception!!", e);
		}
		finally {
			if(null != dbAdapter) {				
				dbAdapter.close();}
		}
		
		// 새로운 목록을 서버로부터 받아온다.
		ArrayList<AdMcInfo> list = new ArrayList<AdMcInfo>();
		
		if(null != jsonObject) {
			LogPrint.d("setMcAdTypeInfo()", "서버 응답을 받음.");
			try {
				JSONArray jArray = jsonObject.getJSONArray("element");
				
				int nSize = 0;
	            if(null != jArray) {
	            	LogPrint.d("setMcAdTypeInfo()", "목록을 추가한다.");
	            	
	            	nSize = jArray.length();	            	
	            	for(int i = 0; i < nSize; i++) {
	            		jsonData = jArray.getJSONObject(i);
	            		// mc, us and imgtype must all be present, and getInt also accepts numeric
	            		// strings. A missing field throws, and rows inserted before that point
	            		// stay in the table while the listener gets null.
	            		AdMcInfo adMcInfo = new AdMcInfo(jsonData.getInt("mc"), jsonData.getInt("us"), jsonData.getString("imgtype"));
	            		new DBAdapter(mContext.getApplicationContext()).insertMcAdInfoList(adMcInfo.getMc(), adMcInfo.getUs(), adMcInfo.getImgType());
	            		list.add(adMcInfo);
	    			}
	            }
	            
	            // The listener gets the full list only when every entry parsed and was inserted.
	            // An empty "element" array gives an empty list and leaves the table empty.
	            if(null != mOnCallbackMcAdInfoList) {
	    			mOnCallbackMcAdInfoList.onResponce(list);
	    		}
	        } catch(Exception e) {
	        	LogPrint.e("setMcAdTypeInfo() occurred Exception!", e);
	        	if(null != mOnCallbackMcAdInfoList) {
	    			mOnCallbackMcAdInfoList.onResponce(null);
	    		}
	        }
		} else {
			LogPrint.d("setMcAdTypeInfo()", "서버 응답을 못 받아옴. - jsonObject is Null!");
			if(null != mOnCallbackMcAdInfoList) {
    			mOnCallbackMcAdInfoList.onResponce(null);
    		}
		}
	}	
	
	
	/**
	 * 배너 web API 결과 전달하기
	 * @param jsonObject
	 */
	private void setAdBannerWebApi(JSONObject jsonObject) {
		// Success means only that a reply arrived; its content is not checked. On a null reply the
		// listener gets false and null.
		if(null != jsonObject) {
			if(null != mOnCallbackDefaultObjectListener) {
				mOnCallbackDefaultObjectListener.onResponce(true, jsonObject);
			}
		} else if(null != mOnCallbackDefaultObjectListener) {
			mOnCallbackDefaultObjectListener.onResponce(false, jsonObject);
		}
	}
	
	//AsyncTask 마무리--------------------
	
	
}
