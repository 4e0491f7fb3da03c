/*
 * Holds static helpers for ad targeting. It picks a targeting sequence (and which sequences use
 * product data), reads the stored product model through FrequencyCheck and reports it to a
 * callback, and loads a logo through a chain of fallbacks. It also ranks keywords, reduces hosts
 * to a core domain name, pulls a goods code out of a page URL, and opens a product URL in a
 * browser after counting the click. The shared state is the SpManager preferences (frequency keys
 * and the targeting domain/pattern lists) and the DBAdapter tables. Each DBAdapter use opens its
 * own adapter and closes it when done.
 */
package com.fennera.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import com.fennera.manager.FileManager;
import com.fennera.manager.ImageLoader;
import com.fennera.manager.LogPrint;
import com.fennera.manager.SpManager;
import com.fennera.manager.StringManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class TargetingUtils {
	
	/**
	 * Each sequence starts at one stage and continues with every later stage, joined by "||", so a
	 * shorter constant is always a tail of the longer ones.
	 */
	protected static final String TARGETING_SEQUENCE_SR = "SR||SP||KL||UM||ST||AD"; //기존없는 조건
	protected static final String TARGETING_SEQUENCE_SP = "SP||KL||UM||ST||AD"; //상품타겟 > 키워드타겟 > 지난방문페이지 > 배너 순서
	protected static final String TARGETING_SEQUENCE_KL = "KL||UM||ST||AD"; //키워드타겟 > 지난방문페이지 > 배너 순서
	protected static final String TARGETING_SEQUENCE_UM = "UM||ST||AD";
	protected static final String TARGETING_SEQUENCE_ST = "ST||AD";
	protected static final String TARGETING_SEQUENCE_AD = "AD";
	
	//프리퀀시 허용 횟수
	protected static final int MAX_FREQUENCY_PRODUCT = 15;
	/**
	 * Frequency caps for product and keyword targeting; both allow 15 showings.
	 */
	protected static final int MAX_FREQUENCY_KEYWORD = 15;
	
	/**
	 * ST 또는 AD 순서 중 무작위 선택 */
	protected static String getTargeitngRandomStOrAd() {
		// nextInt(2) yields 0 or 1 with equal odds, so ST and AD are each chosen about half the
		// time.
		return new Random().nextInt(2) == 0 ? TARGETING_SEQUENCE_ST : TARGETING_SEQUENCE_AD;
	}
	
	/**
	 * 베너 타겟팅에 따른 상품정보 용 베너타입인지 여부 체크
	 * true : SR || SP || ST*/
	protected static boolean isTargetingProductType(String gubun) {
		boolean bFlag = false;
		LogPrint.d("베너타입에 따른 상품정보 용 베너타입인지 여부 체크 시작" + " gubun", gubun);
		
		if (StringManager.isNullEmpty(gubun))
			LogPrint.d("베너타입 구분자가 NULL임..!!");
		else {
			// This is a substring test on the literal list, so a value matches when it appears
			// anywhere in "SR,SP,ST": "SP" matches, "AD" and "KL" do not.
			if ("SR,SP,ST".contains(gubun))
				bFlag = true;
		}
		
		return bFlag;
	}
	
	/**
	 * Reads the stored product model and reports it with a script-code flag. Any exception,
	 * including one from a null model, is reported as onResponse(null, false), so the listener
	 * hears back either way; a non-null model read without error also reaches it.
	 */
	protected static void onLogic(Context context, final OnCallbackTargetingLogicListener callbackTragetingLogicListener) {
		try {
			FrequencyCheck frequencyCheck = new FrequencyCheck(context);
			ProductModel mProductModel = frequencyCheck.checkDataDB();
			
			LogPrint.d("상품타겟팅 정보 : SEQ " + mProductModel.getSeq());
			LogPrint.d("키워드타겟팅 정보 SEQ : " + mProductModel.getSeqKeyword());
			LogPrint.d("URL타겟팅 정보 SEQ : " + mProductModel.getSeqUrl());
			
			if (callbackTragetingLogicListener != null && mProductModel != null) {
				LogPrint.d("callbackTragetingLogicListener not null & mProductModel not null");
				
				/** 스크립트 코드 여부 추출 */
				boolean bIsScriptCode = (mProductModel.getSeq() > 0 && mProductModel.getPcode().length() == 0);
				
				if (callbackTragetingLogicListener != null)
					callbackTragetingLogicListener.onResponse(mProductModel, bIsScriptCode);
			}
		} catch (Exception e) {
			LogPrint.e("ReBootReceiver :: onReceive() Exception!", e);
			
			if (callbackTragetingLogicListener != null)
				callbackTragetingLogicListener.onResponse(null, false);
		}
	}

	/**
	 * Tries three logo sources in order: the rectangular logo URL, then the square logo URL, then
	 * the icon stored in the DB for the product URL. A URL that is null, empty or the literal text
	 * "null" counts as absent.
	 */
	protected static void loadLogoImage(Context context, ProductModel mProductModel, ImageLoader mImageLoader, ImageView imgLogo) {
		try {
			String strLogoUrl = mProductModel.getLogoPhotoURL2();
			if (strLogoUrl != null && !"".equals(strLogoUrl) && !"null".equals(strLogoUrl)) {
				LogPrint.d("직사각형 로고 이미지가 존재하지 않는다.");
				mImageLoader.onDisplayImage(strLogoUrl, imgLogo);
			} else {
				LogPrint.d("직사각형 로고 이미지가 존재하지 않는다.");
				strLogoUrl = mProductModel.getLogoPhotoURL();
				if (strLogoUrl != null && !"".equals(strLogoUrl) && !"null".equals(strLogoUrl)) {
					LogPrint.d("정사각형 로고 이미지가 존재한다.");
					mImageLoader.onDisplayImage(strLogoUrl, imgLogo);
				} else {
					LogPrint.d("정사각형 로고 이미지가 존재하지 않는다.");
					DBAdapter adapter = null;
					try {
						adapter = new DBAdapter(context);
						strLogoUrl = adapter.getAdICon(mProductModel.getUrl());
					} catch (Exception e) {
						LogPrint.e("onLoadRectBannerSingleNoScriptSite() Exception! :: 로고 이미지 로드 시도 실패!", e);
						// A failed DB lookup becomes an empty URL, so the check below skips the
						// display call.
						strLogoUrl = "";
					} finally {
						if (adapter != null)
							adapter.close();
					}

					LogPrint.d("222 logo >>>>>>>>>>>>>>>>>>>>", strLogoUrl);
					if (!"".equals(strLogoUrl))
						mImageLoader.onDisplayImage(strLogoUrl, imgLogo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Normalises a price to a comma-grouped value ending in 원. For example, "12000원" loses its
	 * suffix, goes through the comma formatter and gets 원 appended again. Input that already
	 * contains a comma is not reformatted. A null input throws.
	 */
	protected static String replacePrice(String strPrice) {
		strPrice = strPrice.replaceAll("원", "");
		
		if (!strPrice.contains(","))
			strPrice = StringManager.makeStringWithComma(strPrice, false);
		
		// The suffix was stripped above, so it is appended unless the formatter output itself
		// contains it.
		if (!strPrice.contains("원"))
			strPrice += "원";
		
		return strPrice;
	}
	
	/**
	 * Orders keywords by count, highest first; equal counts compare as 0, so a stable sort keeps
	 * their original order.
	 */
	static class NoDescCompare implements Comparator<MultiKeywordModel> {
		@Override
		public int compare(MultiKeywordModel lhs, MultiKeywordModel rhs) {
			int nResult = 0;
			
			if (lhs.getCount() > rhs.getCount())
				nResult = -1;
			else if (lhs.getCount() < rhs.getCount())
				nResult = 1;
			
			return nResult;
		}
	}
	
	/**
	 * Mirror of NoDescCompare: lowest count first, ties 0.
	 */
	static class NoAscCompare implements Comparator<MultiKeywordModel> {
		@Override
		public int compare(MultiKeywordModel lhs, MultiKeywordModel rhs) {
			int nResult = 0;
			
			if (lhs.getCount() < rhs.getCount())
				nResult = -1;
			else if (lhs.getCount() > rhs.getCount())
				nResult = 1;
			
			return nResult;
		}
	}
	
	/**
	 * 키워드 우선순위 */
	protected static String getMultiKeywordFind(String strFullText) {
		LogPrint.line();
		LogPrint.d("키워드 우선순위 로직 시작");
		LogPrint.d("원본 스트링", strFullText);
		
		// '/' and '|' are turned into spaces so every piece becomes a separate token.
		strFullText = strFullText.replaceAll("\\/", " ");
		strFullText = strFullText.replaceAll("\\|", " ");
		
		// Splitting on one or more spaces after trim keeps runs of separators from making empty
		// tokens; an empty input still yields one empty token.
		String[] arrText = strFullText.trim().split(" +");
		ArrayList<MultiKeywordModel> mMultiKeywordModelList = new ArrayList<MultiKeywordModel>();
		MultiKeywordModel mMultiKeywordModel;
		
		for (int i = 0; i < arrText.length; i++) {
			mMultiKeywordModel = new MultiKeywordModel();
			mMultiKeywordModel.setKeyword(arrText[i]);
			mMultiKeywordModel.setCount(1);
			mMultiKeywordModelList.add(mMultiKeywordModel);
		}
		
		// Each token's count starts at 1 and gains 1 for every later token it contains as a
		// substring, so earlier, longer tokens collect the points. For "shoes|shoe bag" the tokens
		// are shoes, shoe, bag: shoes contains shoe and scores 2, the others stay at 1.
		for (int i = 0; i < mMultiKeywordModelList.size(); i++) {
			String strPivot = mMultiKeywordModelList.get(i).getKeyword();
			
			for (int j = i + 1; j < mMultiKeywordModelList.size(); j++) {
				String strKeyword = mMultiKeywordModelList.get(j).getKeyword();
				
				if (strPivot.contains(strKeyword)) {
					mMultiKeywordModelList.get(i).setCount(mMultiKeywordModelList.get(i).getCount() + 1);
				}
			}
		}
		
		// The last token is captured before sorting because the sort reorders the list.
		mMultiKeywordModel = mMultiKeywordModelList.get(mMultiKeywordModelList.size() - 1);
		Collections.sort(mMultiKeywordModelList, new NoDescCompare()); // descending(내림차순)
		
		for (int i = 0; i < mMultiKeywordModelList.size(); i++)
			LogPrint.d("키워드 : " + mMultiKeywordModelList.get(i).getKeyword() + " 카운트 : " + mMultiKeywordModelList.get(i).getCount());
		
		LogPrint.d("----------------------");
		
		LogPrint.d("가장 반복수 높은 키워드 : " + mMultiKeywordModelList.get(0).getKeyword() + " 카운트 : " + mMultiKeywordModelList.get(0).getCount());
		LogPrint.d("마지막 키워드 : " + mMultiKeywordModel.getKeyword() + " 카운트 : " + mMultiKeywordModel.getCount());
		
		// If the top count exceeds 1, that keyword wins ("shoes" in the example above); if every
		// count is 1, the last token of the input is returned.
		return mMultiKeywordModelList.get(0).getCount() > 1 ? mMultiKeywordModelList.get(0).getKeyword() : mMultiKeywordModel.getKeyword();
	}
	
	protected interface OnConversionEventListener {
		public void onConversionEvent(AdModel adModel, int nState);
	}
	
	/**
	 * In the script-code case it records the conversion date and sends a click count ("C") for the
	 * product's ad-info entry. It then schedules removal of the product info after 5 seconds and
	 * opens the product URL in a browser. A null model returns at once. Failures are logged, not
	 * thrown.
	 */
	protected static void onWebSiteOpen(final Context context, ProductModel mProductModel, boolean bIsScriptCode, String strMcScriptInfo) {
		LogPrint.line();
		LogPrint.d("Call onWebSiteOpen");
		
		try {
			if (mProductModel == null) {
				LogPrint.d("model이 NULL임.");
				return;
			}
			
			LogPrint.d("url", mProductModel.getUrl());
			LogPrint.d("scriptFlag", bIsScriptCode);
			
			final DBAdapter adapter = new DBAdapter(context);
			if (bIsScriptCode) {
				// strMcScriptInfo is the image type used to look up the ad-info entry; a null
				// result here throws inside the try and is only logged.
				AdMcInfo mAdMcInfo = getAdMcScriptInfo(context.getApplicationContext(), strMcScriptInfo);

				adapter.updateConversionDate(mProductModel.getUrl());
				
				LogPrint.d("스크립트 없는 상품 리타게팅 클릭 카운트 api 연결");
				new AdAsyncTask(context).connectClickOrViewCount(mProductModel, mAdMcInfo.getMc(), "C");
				adapter.close();
			}
			
			final ProductModel model = mProductModel;
			// new Handler() binds to the calling thread's Looper, so this method must run on a
			// thread that has one, such as the main thread.
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					adapter.removeProductInfo(context, model);
				}
			}, 5000);
			
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mProductModel.getUrl()));
			// A non-empty result from findAppIsExist is taken as the package being installed. The
			// first listed browser is preferred, then the second; if neither is found the intent
			// has no package and the system picks the handler.
			if (!"".equals(FileManager.findAppIsExist(context, "com.android.browser"))) {
				intent.setPackage("com.android.browser");
			} else if (!"".equals(FileManager.findAppIsExist(context, "com.sec.android.app.sbrowser"))) {
				intent.setPackage("com.sec.android.app.sbrowser");
			}
			context.startActivity(intent);
		} catch (Exception e) {
			LogPrint.e("onWebSiteOpen() Exception!", e);
		}
	}
	
	public static String domainAuthority(String host)
	{

		// A full URL is cut down to its authority first; a port, if present, stays attached to the
		// last label.
		if (host.contains("http://") || host.contains("https://"))
		{
			Uri mUri = Uri.parse(host);
			host = mUri.getAuthority();
		}
		String[] domain = host.split("\\.");
	    int count = domain.length;
	    switch (count) {
	    case 2:
	    	host = domain[0];
	    	break;
	    case 3:           
	    	if(host.contains(".co.kr"))            
	    		host = domain[domain.length-3];
	    	else if(host.contains("cafe24.com"))
	    		host = domain[domain.length-3];
	    	else
	            host = domain[domain.length-2];
	        break;
	    case 4:
	    	if (host.lastIndexOf(".com") != -1)
	    		host = domain[domain.length-2];
	    	else
	    		host = domain[domain.length-3];
	        break;
	    case 5:            
	    	if(host.contains(".co.kr"))            
	    		host = domain[domain.length-3];
	        else
	            host = domain[domain.length-2];
	        break;
	    default:
	    	break;
		}
	    return host;
	}
	
	protected interface OnCallbackExceptionErrorDefanceListener {
		public void onResponse(ProductModel mProductModel);
	}

	/**
	 * 프리퀀시 예외처리 */
	protected static void onExceptionErrorDefence(Context context, final OnCallbackExceptionErrorDefanceListener callbackExceptionErrorDefanceListener) {
		// 기존에 저장된 상품정보 가져오기
		try {
			DBAdapter adapter = new DBAdapter(context);
			ProductModel mProductModel = null;
			ArrayList<ProductModel> arModelList = adapter.getProductTargetingInfoList();
			
			for (ProductModel mItem : arModelList) {
				if ("".equals(mItem.getPcode())) {
					mProductModel = mItem;
					break;
				}
			}
			
			adapter.close();
			
			// The frequency state FrequencyCheck keeps is reset to this product's seq with gubun
			// SR and count 0, so that product can be shown again.
			if (mProductModel != null) {
				SpManager.setInteger(context, "shared_freq_seq", mProductModel.getSeq());
				SpManager.setInteger(context, FrequencyCheck.SAVE_PRODUCT_TARGETING_FREQUENCY_GUBUN, FrequencyCheck.FREQUENCY_TARGET_GUBUN_SR);
				SpManager.setInteger(context, "shared_freq_count", 0);
			}
			
			if (callbackExceptionErrorDefanceListener != null)
				callbackExceptionErrorDefanceListener.onResponse(mProductModel);
		} catch (Exception e) {
			if (callbackExceptionErrorDefanceListener != null)
				callbackExceptionErrorDefanceListener.onResponse(null);
		}
	}
	
	/**
	 * Extracts a goods code from a page URL. It first uses the stored comma-separated domain and
	 * pattern lists, which must have equal counts and pair up by index. It falls back to path
	 * forms ending in ".html" when no query value is found.
	 */
	public static String getGoodsCode(Context context, String page) {
		// 필터
		final String strTargetingDomain = SpManager.getString(context, "reTargetingURL");
		final String strTargetingPattern = SpManager.getString(context, "reTargetingPattern");
		final String[] arUrlDomain = strTargetingDomain.split(",");
		final String[] arPattern = strTargetingPattern.split(",");
		
		String strGoodsCode = "";
		
		if (arUrlDomain.length == arPattern.length) {	
			for (int i = 0; i < arUrlDomain.length; i++) {
				// The domain is matched against the page as given, the pattern against the
				// lowercased page, and the query value is read from the lowercased URL. A code
				// found this way is therefore lowercase. A pattern present in the text but not as
				// a parameter yields null, which triggers the fallback below.
				if (page.contains(arUrlDomain[i]) && page.toLowerCase().contains(arPattern[i])) {
					Uri mUri = Uri.parse(page.toLowerCase());
					strGoodsCode = mUri.getQueryParameter(arPattern[i]);
					break;
				}
			}
		} else {
			LogPrint.d("타게팅할 도메인 배열과 패턴 배열 개수가 다름");
		}
		
		// 쿼리 파라미터에서 찾지 못한 경우 경로에서 상품코드 추출
		if (strGoodsCode == null || "".equals(strGoodsCode)) {
			// Path-based code is the last segment up to ".html". URLs without ".html" are
			// skipped here.
			if (page.contains("html/nc/") && page.contains(".html"))
				strGoodsCode = page.substring(page.lastIndexOf("/") + 1, page.lastIndexOf(".html"));
			else if (page.contains("detailDaily/") && page.contains("?cat") && page.contains(".html"))
				strGoodsCode = page.substring(page.lastIndexOf("/") + 1, page.lastIndexOf(".html"));
		}
		
		// Returns an empty string when nothing matches, but the path fallback can return a
		// substring cut at the last "/" even for an unexpected shape, e.g. ".../html/nc/AB12.html"
		// gives "AB12" with its case kept.
		return strGoodsCode;
	}
	
	/**
	 * AD 테이블에서 이미지 타입에 따른 광고주 번호 가져오기 */
	public static AdMcInfo getAdMcScriptInfo(Context context, String strImageType) {
		AdMcInfo mAdMcInfo = null;
		
		DBAdapter adapter = null;
		
		try {
			adapter = new DBAdapter(context.getApplicationContext());
			mAdMcInfo = adapter.getMcAdTypeInfoByImageType(strImageType);
		} catch (Exception e) {
			LogPrint.e("getAdMcScriptInfo() 예외 발생!", e);
			return mAdMcInfo;
		} finally {
			if (adapter != null)
				adapter.close();
		}
		
		return mAdMcInfo;
	}
	
	/**
	 * Packs the page data into a ProductModel and hands it to FenneraService.sendPage. The
	 * constructor takes the title after the URL count, so the argument order here differs from
	 * this method's parameter order.
	 */
	public static void setWebCookieToTargetingInfo(Context context, String strDomain, String strCookieGoodsCode, String strCookieGoodsMainImgURL,
					String strCookieGoodsPrice, String strCookieTitle, int nSeq, String strLogoPhotoURL,
					String strLogoPhoto2URL, String strKeyWord, int nKeyWordCount, int nURLCount, String strVideoURL, String strAdultYn) {

		FenneraService.sendPage(new ProductModel(
				nSeq, strDomain, strCookieGoodsMainImgURL,strCookieGoodsPrice, strCookieGoodsCode,
				strLogoPhotoURL, strLogoPhoto2URL, strKeyWord, nKeyWordCount,
				nURLCount, strCookieTitle, strVideoURL, strAdultYn));
	}
	
	protected interface OnCallbackTargetingLogicListener {
		public void onResponse(ProductModel mProductModel, boolean bIsScriptCode);
	}
	
	/**
	 * Formats a whole number with thousands separators, e.g. "1234567" gives "1,234,567" and
	 * "-1000" gives "-1,000". Empty input returns empty, text that does not parse as a long is
	 * returned as is, and null throws.
	 */
	public static String getCommaNumeric(String num) {
		if (num.equals("")) {
			return "";
		}
		
		long _temp = 0;
		
		try {
			_temp = Long.parseLong(num);
		} catch (Exception e) {
			return num;
		}
		
		//콤마찍기
		DecimalFormat df = new DecimalFormat("###,###");              
		return df.format(_temp);
	}
}
