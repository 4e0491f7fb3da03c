/*
 * Fetches one Wi-Fi spot's record and returns its idx and password through HttpCallBack as a
 * two-element String array. execute stores the callback first, because WifiPasswordListener calls
 * back into parsing on this instance. Any non-null param is sent, including an empty one.
 */
package kr.mirino.phoneusage.wifi.request;

import kr.mirino.phoneusage.datastore.request.BaseRequest;
import kr.mirino.phoneusage.datastore.request.HttpAction;
import kr.mirino.phoneusage.datastore.request.onCompleteListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiPasswordRequest extends BaseRequest {

    private onCompleteListener listener = new WifiPasswordListener(this);
    HttpCallBack callback;
    private String param;

    @Override
    public void execute(HttpCallBack cb) {
        this.callback = cb;
        HttpAction request = new HttpAction();
        request.setListener(listener);
        request.setUrl("http://203.0.113.10:705/shop/listener?");
        if(param != null) {
            request.setParam(param);
        }
        request.execute();
    }

    @Override
    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public void parsing(Object json) {
        String jsonStr = (String) json;
        String strs[] = null;

        if(jsonStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONObject dataObj = jsonObject.getJSONObject("data");
                // On success the array is always {idx, wifi_pwd}, and getString converts a numeric
                // idx to its text form.
                strs = new String[]{dataObj.getString("idx"), dataObj.getString("wifi_pwd")};
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON or a missing "data" object or key yields {"", ""}, the same as a
                // null body, so callers cannot tell the two cases apart.
                strs = new String[]{"", ""};
            }
        } else {
            strs = new String[]{"", ""};
        }

        callback.onParsiongData(strs);
    }
}
