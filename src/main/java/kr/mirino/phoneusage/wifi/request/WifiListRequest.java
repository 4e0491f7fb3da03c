/*
 * Fetches Wi-Fi spots near a point and delivers them to the caller through HttpCallBack as an
 * ArrayList of WifiLocationData. The caller sets the query with setParam. execute then stores the
 * callback and starts an HttpAction, whose WifiListListener routes the reply back into parsing on
 * this instance. parsing reads the "data" array, builds one entry per spot, and converts the
 * string coordinates to doubles.
 */
package kr.mirino.phoneusage.wifi.request;

import android.text.TextUtils;

import java.util.ArrayList;

import kr.mirino.phoneusage.datastore.data.WifiLocationData;
import kr.mirino.phoneusage.datastore.request.BaseRequest;
import kr.mirino.phoneusage.datastore.request.HttpAction;
import kr.mirino.phoneusage.datastore.request.onCompleteListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiListRequest extends BaseRequest {

    /**
     * Created once per request object. It holds this instance so that replies reach parsing and
     * callback.
     */
    private onCompleteListener listener = new WifiListListener(this);
    HttpCallBack callback;
    private String param;

    @Override
    public void execute(HttpCallBack callBack) {
        this.callback = callBack;
        HttpAction request = new HttpAction();
        request.setListener(listener);
        request.setUrl("http://203.0.113.10:705/shop/listener?");
        if(!TextUtils.isEmpty(param)) {
            request.setParam(param);
        }
        request.execute();
    }

    public void execute(HttpAction httpAction, HttpCallBack callBack) {

    }
    @Override
    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public void parsing(Object json) {
        String jsonStr = (String) json;

        if(jsonStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                ArrayList<WifiLocationData> wifiLocationDatas = new ArrayList<>();

                // An empty array still yields a one-element list: a placeholder with idx -1, an
                // empty name and password, and no coordinates set. Receivers therefore always get
                // a non-empty list on a successful parse.
                if(jsonArray.length() != 0) {
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json2 = jsonArray.getJSONObject(i);

                        WifiLocationData wifiLocationData = new WifiLocationData();
                        wifiLocationData.setWifiName(json2.getString("wifi_nm"));
                        wifiLocationData.setIdx(json2.getInt("idx"));
                        // Coordinates arrive as strings. A non-numeric value throws
                        // NumberFormatException, which is not a JSONException and so escapes this
                        // method.
                        wifiLocationData.setLat(Double.parseDouble(json2.getString("latitude")));
                        wifiLocationData.setLon(Double.parseDouble(json2.getString("longitude")));
                        wifiLocationData.setWifiPassword(json2.getString("wifi_pwd"));

                        wifiLocationDatas.add(wifiLocationData);
                    }
                } else {
                    WifiLocationData wifiLocationData = new WifiLocationData();
                    wifiLocationData.setWifiName("");
                    wifiLocationData.setIdx(-1);
                    wifiLocationData.setWifiPassword("");
                    wifiLocationDatas.add(wifiLocationData);
                }

                callback.onParsiongData(wifiLocationDatas);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onParsiongData(null);
            }

        } else {
            callback.onParsiongData(null);
        }
    }
}
