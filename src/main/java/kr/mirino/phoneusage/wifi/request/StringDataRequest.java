/*
 * Sends a request to the fixed server endpoint and returns the top-level "data" field as a string
 * through the caller's HttpCallBack. execute stores the callback before starting HttpAction,
 * because StringDataListener later calls parsing or the callback on this same instance. setParam
 * must be called before execute to take effect.
 */
package kr.mirino.phoneusage.wifi.request;

import android.text.TextUtils;
import android.util.Log;

import kr.mirino.phoneusage.datastore.request.BaseRequest;
import kr.mirino.phoneusage.datastore.request.HttpAction;
import kr.mirino.phoneusage.datastore.request.onCompleteListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StringDataRequest extends BaseRequest {

    private onCompleteListener listener = new StringDataListener(this);
    HttpCallBack callback;
    private String param;

    @Override
    public void execute(HttpCallBack cb) {
        this.callback = cb;
        HttpAction request = new HttpAction();
        request.setListener(listener);
        request.setUrl("http://203.0.113.10:705/shop/listener?");
        // A null or empty param is skipped, so no query string is set.
        if(!TextUtils.isEmpty(param)) {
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
        String result = null;
        if(jsonStr != null) {
            try {
                JSONObject obj = new JSONObject(jsonStr);
                result = obj.getString("data");
            } catch (JSONException e) {
                Log.d("WifiRequest", "JSONException : " + e.toString());
            }

            // A JSON error leaves result null. Callers therefore receive null both for a missing
            // body and for malformed JSON or a missing "data" key.
            callback.onParsiongData(result);
        } else {
            callback.onParsiongData(null);
        }
    }
}
