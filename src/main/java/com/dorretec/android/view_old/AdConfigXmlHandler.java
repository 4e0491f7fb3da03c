/*
 * Receives SAX events for an ad configuration document and copies the text of each recognised tag
 * into the BannerAdView it was built with. startElement raises a per-tag flag. characters appends
 * incoming text to the buffer of the first raised flag. endElement lowers that flag and passes the
 * trimmed buffer to the matching view method. At endDocument it starts the banner and reload image
 * steps unless file mode is on, then always calls handleErrorCode. The buffers are never emptied,
 * so one instance serves one document.
 */
package com.dorretec.android.view_old;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

//=====================================================================================================
/**
 * @internal
 * XML 파싱을 위한 Event Handler Class
 * @brief SAX 파서가 사용할 Event Handler로 주요 XML 태그를 인식하여
 * 광고 표출에 필요한 필수값들을 주요 클래스에 적재한다.
 */
public class AdConfigXmlHandler extends DefaultHandler
//=====================================================================================================
{
	/**
	 * Target of every parsed value and of the end-of-document calls. It is used without a null
	 * check, so a null view throws NullPointerException at the first matching closing tag.
	 */
	private BannerAdView listener = null;
	
	/**
	 * Defaults to false, so images are fetched. When true, endDocument skips both image steps and
	 * only reports the error code.
	 */
	private boolean xmlFileMode = false;	
     
	// Start Check Value
	private boolean inVersion = false;
	/**
	 * Each flag is true only between the opening and closing tag of the same name. This is how
	 * characters() knows which buffer owns the incoming text.
	 */
	private boolean inRotateTime = false;
	private boolean inAdsNo = false;
	private boolean inImgNo = false;
	private boolean inImgPath = false;
	private boolean inImgPathType = false;
	private boolean inImpsUrl = false;
	private boolean inClickUrl = false;
	private boolean inRandingUrl = false;
	private boolean inClickActionType = false;
	private boolean inInterstitial = false;
	private boolean inFilename = false;
	private boolean inEndDatetime = false;
	private boolean inTrackingAddParam = false;
	private boolean inClickOption = false;
	private boolean inReloadImgSrc = false;
	private boolean inAdType = false;
	private boolean inHouse = false;
	private boolean inTextTitle = false;
	private boolean inTextContent = false;
	private boolean inTextColor = false;
	private boolean inIconPath = false;
	private boolean inIconFile = false;
	private boolean inErrorCode = false;
	private boolean inReloadTime = false;
	private boolean inReloadCnt = false;
	//End check value
	
	//Start buffered value
	private StringBuffer reloadTimeBuf = new StringBuffer();
	/**
	 * One accumulator per tag. SAX may split a tag's text across several characters() calls, so
	 * chunks are appended here and read only at the closing tag. No buffer is ever cleared, so a
	 * tag that appears twice with "5" and then "7" hands over "5" first and "57" the second time.
	 */
	private StringBuffer reloadCntBuf = new StringBuffer();
	private StringBuffer versionBuf = new StringBuffer();
	private StringBuffer rotateTimeBuf = new StringBuffer();
	private StringBuffer adsNoBuf = new StringBuffer();
	private StringBuffer imgNoBuf = new StringBuffer();
	private StringBuffer imgPathBuf = new StringBuffer();
	private StringBuffer imgPathTypeBuf = new StringBuffer();
	private StringBuffer impsUrlBuf = new StringBuffer();
	private StringBuffer clickUrlBuf = new StringBuffer();
	private StringBuffer randingUrlBuf = new StringBuffer();
	private StringBuffer clickActionTypeBuf = new StringBuffer();
	private StringBuffer interstitialBuf = new StringBuffer();
	private StringBuffer filenameBuf = new StringBuffer();
	private StringBuffer endDatetimeBuf = new StringBuffer();
	private StringBuffer adTypeBuf = new StringBuffer();
	private StringBuffer houseBuf = new StringBuffer();
	private StringBuffer textTitleBuf = new StringBuffer();
	private StringBuffer textContentBuf = new StringBuffer();
	private StringBuffer textColorBuf = new StringBuffer();
	private StringBuffer iconPathBuf = new StringBuffer();
	private StringBuffer iconFileBuf = new StringBuffer();
	private StringBuffer errorCodeBuf = new StringBuffer();
	private StringBuffer trackingAddParamBuf = new StringBuffer();
	private StringBuffer clickOptionBuf = new StringBuffer();
	private StringBuffer reloadImgSrcBuf = new StringBuffer();
	//End buffered value
	
	public AdConfigXmlHandler(BannerAdView AdView)
	{
		// Stored as given; every later callback writes to this view.
		listener = AdView;
	}// AdConfigXmlHandler() --
	
	/**
	 * Takes effect only if called before the document ends, because the flag is read nowhere but
	 * endDocument.
	 */
	public void SetXMLFileMode(boolean in_value)
	{
		xmlFileMode = in_value;
	}
	
	//---------------------------------------------------------------------------------
	// 이벤트 핸들러 영역
	
	/* startElement(String namespaceURI, 
     *				String localName, 
     *				String qName, 
     *				Attributes atts) 
     */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes){
		
		// Matches the local name exactly and case-sensitively, and attributes are ignored. A tag
		// not listed here raises no flag, so its text is dropped. The names are distinct, so at
		// most one flag is set per call.
		if(localName.equals("version"))
	    	 inVersion = true;
	     if(localName.equals("rotatetime"))
	    	 inRotateTime = true;
	     if(localName.equals("ads_no"))
			inAdsNo = true;
		if(localName.equals("img_no"))
			inImgNo = true;
		if(localName.equals("img_path"))
			inImgPath = true;
		if(localName.equals("img_path_type"))
			inImgPathType = true;
		if(localName.equals("imps_url"))
			inImpsUrl = true;
		if(localName.equals("click_url"))
			inClickUrl = true;
		if(localName.equals("randing_url"))
			inRandingUrl = true;
		if(localName.equals("click_action_type"))
			inClickActionType = true;
		if(localName.equals("interstitial"))
			inInterstitial = true;
		if(localName.equals("filename"))
			inFilename = true;
		if(localName.equals("end_datetime"))
			inEndDatetime = true;
		if(localName.equals("ad_type"))
			inAdType = true;
		if(localName.equals("house"))
			inHouse = true;
		if(localName.equals("text_title"))
			inTextTitle = true;
		if(localName.equals("text_content"))
			inTextContent = true;
		if(localName.equals("text_color"))
			inTextColor = true;
		if(localName.equals("icon_path"))
			inIconPath = true;
		if(localName.equals("icon_file"))
			inIconFile = true;
		if(localName.equals("error_code"))
			inErrorCode = true;
		if(localName.equals("tracking_add_param"))
			inTrackingAddParam = true;
		if(localName.equals("click_option"))
			inClickOption = true;
		if(localName.equals("reload_time"))
			inReloadTime = true;
		if(localName.equals("reload_cnt"))
			inReloadCnt = true;
		if(localName.equals("reload_img_src"))
			inReloadImgSrc = true;
	}// startElement() --
	
	/* endElement(String uri, 
	 * 			  String localName, 
	 * 			  String qName) 
	 */
	@Override
	public void endElement(String uri, String localName, String qName) {
	     // Lowers the flag and passes the trimmed text to the view. For example, the chunks " 1"
	     // and "5 " inside rotatetime accumulate to " 15 " and are passed as "15". Unknown closing
	     // tags fall through every branch and do nothing.
	     if(localName.equals("version")) {
	    	 inVersion = false;
	    	 listener.setVersion(versionBuf.toString().trim());
	     }else if(localName.equals("rotatetime")) {
	    	 inRotateTime = false;
	    	 listener.setRotateTime(rotateTimeBuf.toString().trim());
	     }else if(localName.equals("ads_no")) {
	    	 inAdsNo = false;
	    	 listener.setAdsNo(adsNoBuf.toString().trim());
	     }else if(localName.equals("img_no")) {
			inImgNo = false;
			listener.setImgNo(imgNoBuf.toString().trim());
		}else if(localName.equals("img_path")) {
			inImgPath = false;
			// endDocument reads this same buffer again, untrimmed, to decide whether to start the
			// download.
			listener.setImgPath(imgPathBuf.toString().trim());
		}else if(localName.equals("img_path_type")) {
			inImgPathType = false;
			listener.setPathType(imgPathTypeBuf.toString().trim());
		}else if(localName.equals("imps_url")) {
			inImpsUrl = false;
			listener.setImpsUrl(impsUrlBuf.toString().trim());
		}else if(localName.equals("click_url")) {
			inClickUrl = false;
			listener.setClickUrl(clickUrlBuf.toString().trim());
		}else if(localName.equals("randing_url")) {
			inRandingUrl = false;
			listener.setRandingUrl(randingUrlBuf.toString().trim());
		}else if(localName.equals("click_action_type")) {
			inClickActionType = false;
			// click_action_type is handed to setClickType.
			listener.setClickType(clickActionTypeBuf.toString().trim());
		}else if(localName.equals("interstitial")) {
			inInterstitial = false;
			listener.setInterstitial(interstitialBuf.toString().trim());
		}else if(localName.equals("filename")) {
			inFilename = false;
			// endDocument also passes this buffer, untrimmed, together with the image path.
			listener.setFileName(filenameBuf.toString().trim());
		}else if(localName.equals("end_datetime")) {
			inEndDatetime = false;
			listener.setEndDateTime(endDatetimeBuf.toString().trim());
		}else if(localName.equals("ad_type")) {
			inAdType = false;
			listener.setAdType(adTypeBuf.toString().trim());
		}else if(localName.equals("house")) {
			inHouse = false;
			listener.setHouse(houseBuf.toString().trim());
		}else if(localName.equals("text_title")) {
			inTextTitle = false;
			listener.setTextTitle(textTitleBuf.toString().trim());
		}else if(localName.equals("text_content")) {
			inTextContent = false;
			listener.setTextContent(textContentBuf.toString().trim());
		}else if(localName.equals("text_color")) {
			inTextColor = false;
			listener.setTextColor(textColorBuf.toString().trim());
		}else if(localName.equals("icon_path")) {
			inIconPath = false;
			listener.setIconPath(iconPathBuf.toString().trim());
		}else if(localName.equals("icon_file")) {
			inIconFile = false;
			listener.setIconFile(iconFileBuf.toString().trim());
		}else if(localName.equals("error_code")) {
			inErrorCode = false;
			// The code is only stored here; it is acted on by handleErrorCode once the document
			// ends.
			listener.setErrorCode(errorCodeBuf.toString().trim());
		}else if(localName.equals("tracking_add_param")) {
			inTrackingAddParam = false;
			// tracking_add_param is handed to setTracking.
			listener.setTracking(trackingAddParamBuf.toString().trim());
		}else if(localName.equals("click_option")) {
			inClickOption = false;
			listener.setClickOption(clickOptionBuf.toString().trim());
		}else if(localName.equals("reload_time")) {
			inReloadTime = false;
			// reload_time feeds setRotateDelay, which is separate from the rotatetime value given
			// to setRotateTime.
			listener.setRotateDelay(reloadTimeBuf.toString().trim());
		}else if(localName.equals("reload_cnt")) {
			inReloadCnt = false;
			// reload_cnt is handed over through setMaxRetry.
			listener.setMaxRetry(reloadCntBuf.toString().trim());
		}else if(localName.equals("reload_img_src")) {
			inReloadImgSrc = false;
			// endDocument reads this buffer again, untrimmed, to decide on the reload image step.
			listener.setRdImgUrl(reloadImgSrcBuf.toString().trim());
		}
	}// endElement() --
	
	/* characters(char[] ch, 
	 * 			  int start, 
	 * 			int length)
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		// The checks run in a fixed order and only the first raised flag receives the chunk. If
		// tags nest, for example version inside rotatetime, the text goes to versionBuf because
		// version is checked first. Whitespace between tags lands in a buffer only while some flag
		// is up.
		if(inVersion) {
			// The ch array belongs to the parser and may be reused after this call returns, so
			// each branch copies the given range into a buffer before returning.
			StringBuffer lab = new StringBuffer(); // locVersionBuf
			lab.delete(0, lab.length());
			versionBuf.append(lab.append(ch, start, length));
		}else if(inRotateTime) {
			StringBuffer lRTb = new StringBuffer(); // locRotateTimeBuf
			lRTb.delete(0,lRTb.length());
			rotateTimeBuf.append(lRTb.append(ch, start, length));
		}else if(inAdsNo) {
			StringBuffer lAb = new StringBuffer(); // locAdsNoBuf
			lAb.delete(0, lAb.length());
			adsNoBuf.append(lAb.append(ch, start, length));
		}else if(inImgNo) {
			StringBuffer lINb = new StringBuffer(); // locImgNoBuf
			lINb.delete(0, lINb.length());
			imgNoBuf.append(lINb.append(ch, start, length));
		}else if(inImgPath) {
			StringBuffer lIPb = new StringBuffer(); // locImgPathBuf
			lIPb.delete(0, lIPb.length());
			imgPathBuf.append(lIPb.append(ch, start, length));
		}else if(inImgPathType) {
			StringBuffer lIPTb = new StringBuffer(); // locImgPathTypeBuf
			lIPTb.delete(0, lIPTb.length());
			imgPathTypeBuf.append(lIPTb.append(ch, start, length));
		}else if(inImpsUrl) {
			StringBuffer lIUb = new StringBuffer(); // locImpsUrlBuf
			lIUb.delete(0, lIUb.length());
			impsUrlBuf.append(lIUb.append(ch, start, length));
		}else if(inClickUrl) {
			StringBuffer lCUb = new StringBuffer(); // locClickUrlBuf
			lCUb.delete(0, lCUb.length());
			clickUrlBuf.append(lCUb.append(ch, start, length));
		}else if(inRandingUrl) {
			StringBuffer lRUb = new StringBuffer(); // locRandingUrlBuf
			lRUb.delete(0, lRUb.length());
			randingUrlBuf.append(lRUb.append(ch, start, length));
		}else if(inClickActionType) {
			StringBuffer lCATb = new StringBuffer(); //locClickActionTypeBuf
			lCATb.delete(0, lCATb.length());
			clickActionTypeBuf.append(lCATb.append(ch, start, length));
		}else if(inInterstitial) {
			StringBuffer lIb = new StringBuffer(); // locInterstitialBuf
			lIb.delete(0, lIb.length());
			interstitialBuf.append(lIb.append(ch, start, length));
		}else if(inFilename) {
			StringBuffer lfb = new StringBuffer(); // locFilenameBuf
			lfb.delete(0, lfb.length());
			filenameBuf.append(lfb.append(ch, start, length));
		}else if(inEndDatetime) {
			StringBuffer lEDb = new StringBuffer(); // locEndDatetimeBuf
			lEDb.delete(0, lEDb.length());
			endDatetimeBuf.append(lEDb.append(ch, start, length));
		}else if(inAdType) {
			StringBuffer lATb = new StringBuffer(); // locAdTypeBuf
			lATb.delete(0, lATb.length());
			adTypeBuf.append(lATb.append(ch, start, length));
		}else if(inHouse) {
			StringBuffer lHb = new StringBuffer(); // locHouseBuf
			lHb.delete(0, lHb.length());
			houseBuf.append(lHb.append(ch, start, length));
		}else if(inTextTitle) {
			StringBuffer lTTb = new StringBuffer(); // locTextTitleBuf
			lTTb.delete(0, lTTb.length());
			textTitleBuf.append(lTTb.append(ch, start, length));
		}else if(inTextContent) {
			StringBuffer lTCb = new StringBuffer(); // locTextContentBuf
			lTCb.delete(0, lTCb.length());
			textContentBuf.append(lTCb.append(ch, start, length));
		}else if(inTextColor) {
			StringBuffer lTCb = new StringBuffer(); // locTextColorBuf
			lTCb.delete(0, lTCb.length());
			textColorBuf.append(lTCb.append(ch, start, length));
		}else if(inIconPath) {
			StringBuffer lIPb = new StringBuffer(); // locIconPathBuf
			lIPb.delete(0, lIPb.length());
			iconPathBuf.append(lIPb.append(ch, start, length));
		}else if(inIconFile) {
			StringBuffer lIFb = new StringBuffer(); // locIconFileBuf
			lIFb.delete(0, lIFb.length());
			iconFileBuf.append(lIFb.append(ch, start, length));
		}else if(inErrorCode) {
			StringBuffer lECb = new StringBuffer(); // locErrorCodeBuf
			lECb.delete(0, lECb.length());
			errorCodeBuf.append(lECb.append(ch, start, length));
		}else if(inTrackingAddParam) {
			StringBuffer lTb = new StringBuffer(); // locTrackingAddParamBuf
			lTb.delete(0, lTb.length());
			trackingAddParamBuf.append(lTb.append(ch, start, length));
		}else if(inClickOption) {
			StringBuffer lCb = new StringBuffer(); // locClickOptionBuf
			lCb.delete(0, lCb.length());
			clickOptionBuf.append(lCb.append(ch, start, length));
		}else if(inReloadTime) {
			StringBuffer lRTb = new StringBuffer(); // locReloadTimeBuf
			lRTb.delete(0, lRTb.length());
			reloadTimeBuf.append(lRTb.append(ch, start, length));
		}else if(inReloadCnt) {
			StringBuffer lRCb = new StringBuffer(); // locReloadCntBuf
			lRCb.delete(0, lRCb.length());
			reloadCntBuf.append(lRCb.append(ch, start, length));
		}else if(inReloadImgSrc) {
			StringBuffer lRISb = new StringBuffer(); // locReloadImgSrcBuf
			lRISb.delete(0, lRISb.length());
			reloadImgSrcBuf.append(lRISb.append(ch, start, length));
		}
	}// characters() --
	
	
	/* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#endDocument()
     */
    @Override
    public void endDocument()
    {
		
		// Runs once after the last closing tag, so every buffer already holds its final text.
		if(!xmlFileMode)
		{
			// 배너광고 이미지 세팅.
			if(imgPathBuf.toString() != null && imgPathBuf.toString().length() > 0) {
				// Runs only when the img_path text is non-empty. The raw, untrimmed buffers are
				// passed, so whitespace around the values in the XML reaches downloadImage.
				listener.downloadImage(imgPathBuf.toString(), filenameBuf.toString());
			}
			
			// Reload 이미지 세팅.
			if(reloadImgSrcBuf.toString() != null && reloadImgSrcBuf.toString().length() > 0) {
				// Likewise gated on a non-empty reload_img_src buffer.
				listener.reloadImageIfNeeded(reloadImgSrcBuf.toString());
			}
		}
		
		// Called in both modes, after the image calls, even when no error_code tag appeared.
		listener.handleErrorCode();
    }// endDocument() ---

	//---------------------------------------------------------------------------------

}// class AdConfigXmlHandler
