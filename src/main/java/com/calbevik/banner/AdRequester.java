/*
 * Builds ad-server and tracking URLs from device, app, locale and optional location data, fetches
 * them through AssetLoader, and turns the replies into AdResult values or booleans for a
 * Callback2. loadAd first asks DeviceInfo for an identity. fetchAd takes a DeviceIdentity whose id
 * and tracking flag go into the request URL, and parseResponse keeps that identity on the
 * AdListResponse. Later impression and render URLs read it back through each AdData's slot. The
 * raw HTTP result arrives on AssetLoader's worker thread, not on the caller's thread.
 */
package com.calbevik.banner;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.calbevik.banner.AdListener.AdErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdRequester {
    private Context context;
    private DeviceInfo deviceInfo;
    private LocationProvider locationProvider;
    private String deviceId;
    private boolean testMode;
    
    AdRequester(Context context, DeviceInfo deviceInfo, LocationProvider locationProvider, String deviceId, boolean testMode) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.locationProvider = locationProvider;
        this.deviceId = deviceId;
        this.testMode = testMode;
    }
    
    // parse ad server's raw response to our internal response.
    private AdResult parseResponse(DeviceIdentity request, HttpResponse2 response) {
        // Transport failure is checked first, so NETWORK_ERROR is reported before the status code
        // is looked at.
        if (!response.isSuccess())
            return AdResult.failure(AdErrorCode.NETWORK_ERROR);
        
        // 403 maps to BAD_SLOT_ID, and any other non-200 status, such as 404 or 500, becomes
        // INTERNAL_ERROR.
        if (response.getStatusCode() == 403) {
            return AdResult.failure(AdErrorCode.BAD_SLOT_ID);
        } else if (response.getStatusCode() != 200) {
            return AdResult.failure(AdErrorCode.INTERNAL_ERROR);
        }
        
        String text = response.getText();
        
        // A 200 with null text is an internal error, while an empty string below means NO_FILL.
        if (text == null) {
            return AdResult.failure(AdErrorCode.INTERNAL_ERROR);
        }
        
        if (text.isEmpty())
            return AdResult.failure(AdErrorCode.NO_FILL);
        
        // getString, getInt and getJSONArray throw JSONException when a key is missing or has the
        // wrong type, so any absent required field fails the whole response. An empty ads array
        // still succeeds with an empty list.
        try {
            JSONObject jo = new JSONObject(text);
            
            AdListResponse slot = new AdListResponse();
            slot.request = request;
            slot.type = jo.getString("t");
            slot.timestamp = jo.getString("ots");
            slot.width = jo.getInt("w");
            slot.height = jo.getInt("h");
            
            List ads = new ArrayList();
            JSONArray jarr = jo.getJSONArray("ads");
            for (int i = 0; i < jarr.length(); ++i) {
                JSONObject jrad = jarr.getJSONObject(i);
                
                AdData ad = new AdData();
                // Each ad keeps a back-reference to its slot and position, and buildTrackingUrl
                // relies on ad.slot and ad.slot.request being set here.
                ad.slot = slot;
                ad.index = i;
                ad.name = jrad.getString("cm");
                ad.version = jrad.getString("cmv");
                ad.creative = jrad.getString("cr");
                ad.imageUrl = jrad.getString("img");
                // opt returns null when r is absent, so reward is the only ad key that may be
                // missing.
                ad.reward = jrad.opt("r");
                ads.add(ad);                
            }
            
            slot.ads = ads;
            
            // success
            return AdResult.success(slot);
            
        } catch (JSONException e) {
            // a malformed non-empty response is treated as an internal error.
            return AdResult.failure(AdErrorCode.INTERNAL_ERROR);
        }        
    }
    
    /**
     * The scheme can be overridden by the com.calbevik.banner.scheme system property and is https
     * otherwise. Uri.Builder encodes each query value.
     */
    private String buildAdUrl(DeviceIdentity request) {
        String hwName = deviceInfo.getHardware();
        String osVersion = deviceInfo.getOsVersion();
        String carrierName = deviceInfo.getSimOperator();
        String appPackageName = context.getPackageName();
        String locale = Locale.getDefault().toString();
        
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(System.getProperty("com.calbevik.banner.scheme", "https"));
        builder.authority("ad.banner-service.example");
        builder.path("ad");
        
        builder.appendQueryParameter("sv", "1");
        builder.appendQueryParameter("dt", "Android");
        builder.appendQueryParameter("dv", osVersion);
        builder.appendQueryParameter("hw", hwName);
        builder.appendQueryParameter("ty", request.getId());
        // nt=1 is added only when limited ad tracking is on; otherwise the parameter is left out
        // entirely.
        if (request.isLimitAdTrackingEnabled()) {
            builder.appendQueryParameter("nt", "1");
        }
        builder.appendQueryParameter("cr", carrierName);
        builder.appendQueryParameter("s", appPackageName);
        builder.appendQueryParameter("l", locale);
        builder.appendQueryParameter("i", deviceId);

        // Coordinates are appended only when a location is available, as decimal strings, so
        // latitude 37.5 becomes la=37.5.
        Location location = locationProvider.getLocation();
        if (location != null) {
            builder.appendQueryParameter("la", location.getLatitude() + "");
            builder.appendQueryParameter("lo", location.getLongitude() + "");
        }
                
        if (testMode) {
            builder.appendQueryParameter("test", "1");
        }
        
        return builder.toString();
    }
    
    /**
     * Shared by impression and render URLs. The ad must come from parseResponse, since the slot's
     * timestamp, type and request id are read.
     */
    private String buildTrackingUrl(String path, AdData ad) {
        String pkg = context.getPackageName();
        
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(System.getProperty("com.calbevik.banner.scheme", "https"));
        builder.authority("bc.banner-service.example");
        builder.path(path); // either 'imp' or 'r'
        
        builder.appendQueryParameter("t", ad.slot.timestamp);
        builder.appendQueryParameter("a", ad.name);
        builder.appendQueryParameter("av", ad.version);
        builder.appendQueryParameter("c", ad.creative);
        builder.appendQueryParameter("ty", ad.slot.request.getId());
        builder.appendQueryParameter("s", pkg);
        builder.appendQueryParameter("i", deviceId);
        builder.appendQueryParameter("at", ad.slot.type);
        builder.appendQueryParameter("dt", "Android");
        
        return builder.toString();
    }
    
    /**
     * Non-blocking: the fetch runs on a new thread, and AdLoadCallback receives the raw response
     * together with this requester and the request.
     */
    void fetchAd(final Callback2 callback, final DeviceIdentity request) {
        String url = buildAdUrl(request);
        AssetLoader.fetchAsync(context, url, new AdLoadCallback(this, callback, request));
    }
    
    /**
     * Parsing happens on whatever thread calls this, and the callback always gets an AdResult,
     * never an exception from a malformed body.
     */
    final void deliver(Callback2 callback, DeviceIdentity request, HttpResponse2 httpResponse) {
        callback.onResult(parseResponse(request, httpResponse));
    }
    
    /**
     * Reduces a tracking call to a boolean that is true only for a completed fetch with status
     * 200, so 204 or 500 gives false.
     */
    void reportResult(HttpResponse2 response, Callback2 callback) {
        if (response.isSuccess() && response.getStatusCode() == 200) {
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }
    
    private String buildImpressionUrl(AdData ad) {
        return buildTrackingUrl("imp", ad);
    }
    
    /**
     * Only builds the URL; unlike reportImpression, nothing here fetches it.
     */
    public String buildRenderUrl(AdData ad) {
        return buildTrackingUrl("r", ad);
    }

    /**
     * Fires the impression request asynchronously, and RawResponseCallback gets the response along
     * with this requester and the callback.
     */
    public void reportImpression(AdData ad, final Callback2 callback) {
        String url = buildImpressionUrl(ad);
        AssetLoader.fetchAsync(context, url, new RawResponseCallback(this, callback));
    }

    /**
     * Does no network work itself: it only asks deviceInfo for an identity and hands
     * IdentityCallback this requester and the caller's callback.
     */
    public void loadAd(Callback2 callback) {
        deviceInfo.requestIdentity(new IdentityCallback(this, callback));
    }
}
