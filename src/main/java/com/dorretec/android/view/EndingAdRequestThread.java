/*
 * Fetches an ending ad for an EndingAdView on a background thread and picks the XML or JSON path
 * by the engine-version response header. It calls the view's prepareRequest first, then builds the
 * path and query like the banner request, but from the view's own fields with "3" as DeviceInfo's
 * second argument and prefixed with requestBaseUrl. The XML path parses the body into a DOM and
 * hands its ADInfo elements to setAdParam. The JSON path parses with AdJsonParser and then loads
 * an HTML or image ad or reports a negative code. Each failure branch posts a progress-hiding task
 * to the view's handler, while listener calls run on this thread.
 */
package com.dorretec.android.view;

import android.util.Log;

import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.util.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

class EndingAdRequestThread extends Thread {
    /**
     * A value of 1 chooses HTML or image from img_path, and 0 always loads the HTML; any other
     * value loads nothing on success.
     */
    private final int displayType;
    /**
     * A value of 0 selects the first query format with an SDK 1.0 user agent; any other value
     * selects the second format and a new request id.
     */
    private final int requestType;
    final EndingAdView view;

    EndingAdRequestThread(EndingAdView eav, int nRequestType, int nDisplayType) {
        this.view = eav;
        this.requestType = nRequestType;
        this.displayType = nDisplayType;
    }

    @Override
    public void run() {
        try {
            // Runs on this background thread, before the app id and view fields are read for the
            // URL.
            this.view.prepareRequest();
            String requestUrl = "";
            String user_agent = "";
            String strAppId = this.view.GetAppID();
            String strVersion = "";
            // e_version is "2" only when the trimmed app id is blank. Unlike the banner request,
            // this does not use engineVersion from an earlier reply, so otherwise the value is
            // empty.
            if ("".equals(strAppId.trim())) {
                strVersion = "2";
            }
            if (this.requestType == 0) {
                requestUrl = requestUrl + "/" + strAppId + "?";
                requestUrl = requestUrl + DeviceInfo.getAdIdQueryParameter(this.view.context) + "&os=" + "3" + "&age=" + this.view.age + "&gender=" + this.view.gender + "&region=" + LocationHelper.mUzipcode + "&ratitude=" + LocationHelper.m_strlatitude + "&longitude=" + LocationHelper.m_strlongitude;
                requestUrl = requestUrl + DeviceInfo.getDeviceInfo(this.view.context, "3");
                user_agent = this.view.userAgentHead + " " + this.view.userAgentBody + " " + this.view.userAgentTail + " MezzoSDKVer=1.0";
            } else {
                // The id is kept in uuidKey for every such request before it is sent as
                // i_request_id.
                this.view.uuidKey = this.view.getUUIDKey();
                requestUrl = requestUrl + "/" + strAppId + "?";
                requestUrl = requestUrl + DeviceInfo.getAdIdQueryParameter(this.view.context) + "&a_publisher=" + this.view.a_publisher + "&a_media=" + this.view.a_media + "&a_section=" + this.view.a_section + "&m2_ml_email=" + this.view.mlEmail + "&u_ml_id=" + this.view.mlId + "&d_os_index=" + "3" + "&u_age=" + this.view.age + "&u_gender=" + this.view.gender + "&d_geo_lat=" + LocationHelper.m_strlatitude + "&d_geo_lon=" + LocationHelper.m_strlongitude + "&i_request_id=" + this.view.uuidKey + "&e_version=" + strVersion;
                requestUrl = requestUrl + DeviceInfo.getDeviceInfoV2(this.view.context, "3");
                // A non-empty app id appends the first-format parameters after the second-format
                // ones, so both sets share one URL.
                if (!"".equals(strAppId)) {
                    requestUrl = requestUrl + "&";
                    requestUrl = requestUrl + DeviceInfo.getAdIdQueryParameter(this.view.context) + DeviceInfo.getDeviceInfo(this.view.context, "3") + "&os=" + "3" + "&age=" + this.view.age + "&gender=" + this.view.gender + "&ratitude=" + LocationHelper.m_strlatitude + "&longitude=" + LocationHelper.m_strlongitude;
                }
                user_agent = this.view.userAgentHead + " " + this.view.userAgentBody + " " + this.view.userAgentTail + " MezzoSDKVer=2.0";
            }
            Logger.print(Logger.INFO, this.view.tag, this.view.requestBaseUrl + requestUrl);
            URL url = new URL(this.view.requestBaseUrl + requestUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", user_agent);
            conn.setConnectTimeout(this.view.connectTimeout);
            conn.setReadTimeout(this.view.readTimeout);
            // Any status other than 200 hides the spinner via the handler and reports -200.
            if (conn.getResponseCode() == 200) {
                // The header is stored on the view as it is, so a reply without it leaves
                // engineVersion null.
                this.view.engineVersion = conn.getHeaderField("MEZZO_ENGINE_VERSION");
                // Anything but exactly "2" takes the XML path, including a missing header.
                if (this.view.engineVersion == null || !"2".equals(this.view.engineVersion)) {
                    Logger.print(Logger.INFO, this.view.tag, "man_ver : v1.0");
                    InputStream inputStream = conn.getInputStream();
                    InputSource ims = new InputSource(inputStream);
                    ims.setEncoding("UTF-8");
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    // External entities resolve to nothing
                    db.setEntityResolver(new EntityResolver() {
                        @Override
                        public InputSource resolveEntity(String publicId, String systemId) {
                            return new InputSource(new StringReader(""));
                        }
                    });
                    // The whole body is parsed into memory. normalize then merges adjacent text
                    // nodes, so each element's text reads as one node.
                    Document doc = db.parse(ims);
                    doc.getDocumentElement().normalize();
                    // Every ADInfo element, at any depth and in document order, is passed on; a
                    // document without one passes an empty list.
                    NodeList nodeList = doc.getElementsByTagName("ADInfo");
                    this.view.setAdParam(nodeList);
                } else if (this.view.engineVersion != null) {
                    Logger.print(Logger.INFO, this.view.tag, "man_ver : v2.0");
                    StringBuilder strbuf = new StringBuilder();
                    // Lines are decoded with the platform default charset and re-ended with "\n".
                    BufferedReader read = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while (true) {
                        String str = read.readLine();
                        if (str == null) {
                            break;
                        }
                        strbuf.append(str + "\n");
                    }
                    read.close();
                    String strResult = strbuf.toString();
                    strbuf.delete(0, strbuf.length());
                    if (strResult.length() > 0) {
                        this.view.adbean = new AdJsonParser().getJSONFromData(strResult);
                        // A missing or empty error_code hides the spinner and reports -200.
                        if (this.view.adbean.getError_code() == null || this.view.adbean.getError_code().length() <= 0) {
                            this.view.handler.post(new HideProgressOnEmptyAdTask(this));
                            if (this.view.listener != null) {
                                this.view.listener.onFailedToReceive(this.view, -200);
                            }
                        } else if (this.view.adbean.getError_code().equalsIgnoreCase("0")) {
                            // Success is reported through onFailedToReceive with code 0, before
                            // any ad is loaded.
                            if (this.view.listener != null) {
                                this.view.listener.onFailedToReceive(this.view, 0);
                            }
                            // pars_filename is set to img_path, so the later check of both fields
                            // amounts to checking img_path, and loadImageAd gets the same string
                            // twice.
                            this.view.adbean.setPars_filename(this.view.adbean.getImg_path());
                            if (this.displayType == 1) {
                                // A path containing "html" anywhere loads the HTML body instead of
                                // the image.
                                if (this.view.adbean.getImg_path().contains("html")) {
                                    this.view.loadHtmlAd(this.view.adbean.getHtml());
                                } else {
                                    if (!(this.view.adbean.getImg_path() == null || this.view.adbean.getImg_path().length() <= 0 || this.view.adbean.getPars_filename() == null || this.view.adbean.getPars_filename().length() <= 0)) {
                                        this.view.loadImageAd(this.view.adbean.getImg_path(), this.view.adbean.getPars_filename());
                                        // The impression call follows only the image load; the
                                        // HTML branches send none here.
                                        this.view.sendImpression(this.view.adbean.getImpression_api());
                                    }
                                }
                            } else if (this.displayType == 0) {
                                this.view.loadHtmlAd(this.view.adbean.getHtml());
                            }
                        } else {
                            // The hide task is posted before the code is examined, so any
                            // non-empty, non-"0" code hides the spinner. This includes a code such
                            // as "6" that reports nothing to the listener.
                            this.view.handler.post(new HideProgressOnErrorCodeTask(this));
                            // Codes "1" to "5" map to -300 through -700 in steps of 100, e.g. "4"
                            // gives -600.
                            if (this.view.adbean.getError_code().equalsIgnoreCase("1")) {
                                if (this.view.listener != null) {
                                    this.view.listener.onFailedToReceive(this.view, -300);
                                }
                            } else if (this.view.adbean.getError_code().equalsIgnoreCase("2")) {
                                if (this.view.listener != null) {
                                    this.view.listener.onFailedToReceive(this.view, -400);
                                }
                            } else if (this.view.adbean.getError_code().equalsIgnoreCase("3")) {
                                if (this.view.listener != null) {
                                    this.view.listener.onFailedToReceive(this.view, -500);
                                }
                            } else if (this.view.adbean.getError_code().equalsIgnoreCase("4")) {
                                if (this.view.listener != null) {
                                    this.view.listener.onFailedToReceive(this.view, -600);
                                }
                            } else if (this.view.adbean.getError_code().equalsIgnoreCase("5") && this.view.listener != null) {
                                this.view.listener.onFailedToReceive(this.view, -700);
                            }
                        }
                    } else {
                        // Unlike the banner request, an empty body here hides the spinner and is
                        // reported as -200.
                        this.view.handler.post(new HideProgressOnNoAdTask(this));
                        if (this.view.listener != null) {
                            this.view.listener.onFailedToReceive(this.view, -200);
                        }
                    }
                }
            } else {
                this.view.handler.post(new HideProgressOnBadResponseTask(this));
                if (this.view.listener != null) {
                    this.view.listener.onFailedToReceive(this.view, -200);
                }
            }
        } catch (Exception e) {
            // Any exception lands here, including one from prepareRequest, the parse or a
            // listener. It is logged only in debug mode, then the spinner is hidden and -200 is
            // reported.
            if (this.view.debug) {
                Log.e("ADSDK", new StringBuilder("SendRequest() exception : ").append(e.toString()).toString());
            }
            if (this.view.debug) {
                Log.d("ADSDK", "SendRequest() Retry Request");
            }
            this.view.handler.post(new HideProgressOnExceptionTask(this));
            if (this.view.listener != null) {
                this.view.listener.onFailedToReceive(this.view, -200);
            }
        }
    }
}
