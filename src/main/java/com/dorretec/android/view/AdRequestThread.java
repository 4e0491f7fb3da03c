/*
 * Builds an ad request URL from the AdView's targeting fields and the shared LocationHelper
 * coordinates, sends it as a GET, and routes the reply by the engine-version response header. Any
 * header value other than exactly "2" switches the view to the old banner path and streams the
 * body through a SAX parse into AdConfigXmlHandler. A value of "2" reads the body as text, parses
 * it with AdJsonParser, and then either hands the bean to the new view or reports a negative code.
 * The thread writes engineVersion, requestId, adBean and both child views on the shared AdView,
 * and it calls the listener from this background thread.
 */
package com.dorretec.android.view;

import android.util.Log;

import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.util.Logger;
import com.dorretec.android.view_new.AdView_new;
import com.dorretec.android.view_old.AdConfigXmlHandler;
import com.dorretec.android.view_old.BannerAdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

class AdRequestThread extends Thread {
    private final String baseUrl;
    /**
     * A value of 0 selects the first query format with an SDK 1.0 user agent; any other value
     * selects the second format, which also creates a request id.
     */
    private final int requestType;
    final AdView view;

    AdRequestThread(AdView adView, int nRequestType, String strBaseUrl) {
        this.view = adView;
        this.requestType = nRequestType;
        this.baseUrl = strBaseUrl;
    }

    @Override
    public void run() {
        try {
            // Holds only the path and query; baseUrl is prepended when the URL is built.
            String requestUrl = "";
            String user_agent = "";
            String strVersion = "";
            // The e_version value is "2" when the trimmed application id is blank, but any
            // non-empty engineVersion from an earlier reply overrides it. For example, a blank id
            // after a reply that recorded "1" sends e_version=1. Only the non-zero request type
            // sends this value.
            if ("".equals(this.view.mApplicationId.trim())) {
                strVersion = "2";
            }
            if (!"".equals(this.view.engineVersion)) {
                strVersion = this.view.engineVersion;
            }
            if (this.requestType == 0) {
                requestUrl = requestUrl + "/" + this.view.mApplicationId + "?";
                requestUrl = requestUrl + DeviceInfo.getAdIdQueryParameter(this.view.mContext) + "&os=" + "3" + "&age=" + this.view.mUserAge + "&gender=" + this.view.mUserGender + "&region=" + LocationHelper.mUzipcode + "&ratitude=" + LocationHelper.m_strlatitude + "&longitude=" + LocationHelper.m_strlongitude;
                requestUrl = requestUrl + DeviceInfo.getDeviceInfo(this.view.mContext, "1");
                user_agent = this.view.mModel + " " + this.view.mOsVersion + " " + this.view.mOs + " MezzoSDKVer=1.0";
            } else {
                // A fresh request id is stored on the view for every such request before it is
                // added as i_request_id.
                this.view.requestId = this.view.getUUIDKey();
                requestUrl = requestUrl + "/" + this.view.mApplicationId + "?";
                requestUrl = requestUrl + DeviceInfo.getAdIdQueryParameter(this.view.mContext) + "&a_publisher=" + this.view.mPublisherCode + "&a_media=" + this.view.mMediaCode + "&a_section=" + this.view.mSectionCode + "&m2_ml_email=" + this.view.mEmail + "&u_ml_id=" + this.view.mAccount + "&d_os_index=" + "3" + "&u_age=" + this.view.mUserAge + "&u_gender=" + this.view.mUserGender + "&d_geo_lat=" + LocationHelper.m_strlatitude + "&d_geo_lon=" + LocationHelper.m_strlongitude + "&i_request_id=" + this.view.requestId + "&e_version=" + strVersion;
                requestUrl = requestUrl + DeviceInfo.getDeviceInfoV2(this.view.mContext, "1");
                // With a non-empty application id, the first-format parameters are appended after
                // the second-format ones, so one URL carries both sets, e.g. "...&e_version=...<v2
                // device info>&<ad id>...&os=3...".
                if (!"".equals(this.view.mApplicationId)) {
                    requestUrl = requestUrl + "&";
                    requestUrl = requestUrl + DeviceInfo.getAdIdQueryParameter(this.view.mContext) + DeviceInfo.getDeviceInfo(this.view.mContext, "1") + "&os=" + "3" + "&age=" + this.view.mUserAge + "&gender=" + this.view.mUserGender + "&ratitude=" + LocationHelper.m_strlatitude + "&longitude=" + LocationHelper.m_strlongitude;
                }
                user_agent = this.view.mModel + " " + this.view.mOsVersion + " " + this.view.mOs + " MezzoSDKVer=2.0";
            }
            URL url = new URL(this.baseUrl + requestUrl);
            Logger.print(Logger.INFO, this.view.mTag, "+++++++++++++++++++++++++++++++++");
            Logger.print(Logger.INFO, this.view.mTag, this.baseUrl + requestUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (conn != null) {
                conn.setRequestProperty("User-Agent", user_agent);
                // Both timeouts come from the view and are in milliseconds, as URLConnection
                // expects.
                conn.setConnectTimeout(this.view.connectTimeout);
                conn.setReadTimeout(this.view.mReadTimeOut);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setDoOutput(false);
                // Only status 200 reads the body; any other status reports -200 to the listener.
                if (conn.getResponseCode() == 200) {
                    String man_ver_new = conn.getHeaderField("MEZZO_ENGINE_VERSION");
                    // Anything other than exactly "2" takes the XML path, including a missing
                    // header, "2.0" or " 2".
                    if (man_ver_new == null || !"2".equals(man_ver_new)) {
                        Logger.print(Logger.INFO, this.view.mTag, "man_ver : v1.0");
                        // Stored so that the next non-zero-type request sends e_version=1.
                        this.view.engineVersion = "1";
                        // A new-engine view left from an earlier reply is stopped before the old
                        // one takes over; the old banner view is created once and reused by later
                        // requests.
                        if (this.view.mNewAdView != null) {
                            this.view.mNewAdView.StopService();
                        }
                        if (this.view.mOldAdView == null) {
                            this.view.mOldAdView = new BannerAdView(this.view.mContext, this.view.mApplicationId, this.view.mAdView, 0, 0);
                        }
                        AdConfigXmlHandler handler = new AdConfigXmlHandler(this.view.mOldAdView);
                        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
                        // The handler matches elements by their local name, which only a namespace-aware parser fills in.
                        parserFactory.setNamespaceAware(true);
                        XMLReader reader = parserFactory.newSAXParser().getXMLReader();
                        // External entities resolve to nothing
                        reader.setEntityResolver(new EntityResolver() {
                            @Override
                            public InputSource resolveEntity(String publicId, String systemId) {
                                return new InputSource(new StringReader(""));
                            }
                        });
                        // The body is parsed straight from the connection stream, with UTF-8 given
                        // to the parser as its encoding whatever the response headers say.
                        InputStream inputStream = conn.getInputStream();
                        InputSource ims = new InputSource(inputStream);
                        ims.setEncoding("UTF-8");
                        reader.setContentHandler(handler);
                        reader.parse(ims);
                    } else if (man_ver_new != null) {
                        Logger.print(Logger.INFO, this.view.mTag, "man_ver : v2.0");
                        this.view.engineVersion = "2";
                        StringBuilder strbuf = new StringBuilder();
                        // Lines are decoded with the platform default charset and each is re-ended
                        // with "\n", so CRLF endings become LF and a final line without one gains
                        // a newline.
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
                        // An empty body leaves adBean as it was and calls no listener.
                        if (strResult.length() > 0) {
                            this.view.adBean = new AdJsonParser().getJSONFromData(strResult);
                            // A missing or empty error_code is reported as -200.
                            if (this.view.adBean.getError_code() == null || this.view.adBean.getError_code().length() <= 0) {
                                if (this.view.mManListener != null) {
                                    this.view.mManListener.onFailedToReceive(this.view, -200);
                                }
                            } else if (this.view.adBean.getError_code().equalsIgnoreCase("0")) {
                                if (this.view.mOldAdView != null) {
                                    this.view.mOldAdView.StopService();
                                }
                                if (this.view.mNewAdView == null) {
                                    this.view.mNewAdView = new AdView_new(this.view.mContext, this.view.mApplicationId, this.view.mAdView, 0, 0);
                                }
                                this.view.mNewAdView.setAdverInfoBean(this.view.adBean);
                                if (!(this.view.adBean.getImg_path().toString() == null || this.view.adBean.getImg_path().length() <= 0)) {
                                    this.view.mNewAdView.ImageFileSave(this.view.adBean.getImg_path(), this.view.adBean.getImg_name().toString());
                                    this.view.mNewAdView.EndOperator();
                                }
                            } else if (this.view.adBean.getError_code().equalsIgnoreCase("1")) {
                                if (this.view.mManListener != null) {
                                    this.view.mManListener.onFailedToReceive(this.view, -300);
                                }
                            } else if (this.view.adBean.getError_code().equalsIgnoreCase("2")) {
                                if (this.view.mManListener != null) {
                                    this.view.mManListener.onFailedToReceive(this.view, -400);
                                }
                            } else if (this.view.adBean.getError_code().equalsIgnoreCase("3")) {
                                if (this.view.mManListener != null) {
                                    this.view.mManListener.onFailedToReceive(this.view, -500);
                                }
                            } else if (this.view.adBean.getError_code().equalsIgnoreCase("4")) {
                                if (this.view.mManListener != null) {
                                    this.view.mManListener.onFailedToReceive(this.view, -600);
                                }
                            } else if (this.view.adBean.getError_code().equalsIgnoreCase("5") && this.view.mManListener != null) {
                                this.view.mManListener.onFailedToReceive(this.view, -700);
                            }
                        }
                    }
                } else if (this.view.mManListener != null) {
                    this.view.mManListener.onFailedToReceive(this.view, -200);
                }
            }
            // Runs after both the 200 and non-200 paths but is skipped when an exception is
            // thrown; it also cancels any pending mRunnable on the view's handler.
            conn.disconnect();
            if (this.view.mHandler != null) {
                this.view.mHandler.removeCallbacks(this.view.mRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.view.mDebug) {
                Log.e("ADSDK", new StringBuilder("SendRequest() exception : ").append(e.toString()).toString());
            }
            if (this.view.mManListener != null) {
                this.view.mManListener.onFailedToReceive(this.view, -200);
            }
        }
    }
}
