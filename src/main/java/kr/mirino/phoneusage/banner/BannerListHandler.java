/*
 * Handles the banner list response, whose result field is a string that Gson parses into a
 * BannerList. When that string differs from the copy saved under data_v2, it starts the image
 * downloads, stores the new string, clears has_icon and stamps last_update. An identical string
 * changes nothing. Failures are only logged.
 */
package kr.mirino.phoneusage.banner;

import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import kr.mirino.phoneusage.AppUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BannerListHandler extends JsonHttpResponseHandler {
    final BannerManager manager;
    BannerListHandler( BannerManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.log("downloadUpdate onStart");

    }

    public void onSuccess(int statusCode,  JSONObject response) {
        try {
            AppUtils.log("downloadUpdate 3");

            AppUtils.log("HouseAds downloadUpdate 4");
            String result = response.getString("result");
            Gson g = new Gson();
            BannerList list = g.fromJson(result, BannerList.class);
            AppUtils.log("HouseAds downloadUpdate result 5 " + result);

            // The comparison is on the raw string, so any textual change, even reordered fields,
            // counts as a new list.
            final String prevData = manager.prefs.getString("data_v2", "");
            if(prevData.equals(result)) {
                AppUtils.log("HouseAdsb SAME BANNER");
            } else {
                AppUtils.log("HouseAdsb diff BANNER " + list);
                manager.downloadImages(list);
                SharedPreferences.Editor ed = manager.prefs.edit();
                ed.putString("data_v2", result);
                // Clearing has_icon keeps addBanner from showing the new list until the last image
                // handler sets the flag again.
                ed.putBoolean("has_icon", false);

                // last_update is stamped only when the list changes, and isUpdateNeeded reads it
                // for the one-hour refresh.
                ed.putLong("last_update", System.currentTimeMillis());
                ed.commit();
                AppUtils.log("HouseAds downloadUpdate 6");
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            AppUtils.log("downloadUpdate 7 " + e.toString());
        } catch (JSONException e) {
            AppUtils.log("downloadUpdate 8" + e.toString());
            e.printStackTrace();
        } catch (Exception e) {
            AppUtils.log("downloadUpdate 9" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode,  Header[] headers,  String res, Throwable t) {
        super.onFailure(statusCode, headers, res, t);
        AppUtils.log("downloadUpdate 10 " + statusCode + " " + res);
    }
}
