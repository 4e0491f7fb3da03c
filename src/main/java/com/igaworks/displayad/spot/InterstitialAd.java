/*
 * Handles interstitial ads for one spot key, along two separate paths. The first is load followed
 * by show, which runs through a single IgaworksAdapter and reports to adCallbackListener through
 * the notify methods. The second is showInterstitial, which checks a per-spot "initialized" marker
 * in SharedPreferences. When the marker is missing, it requests the spot config (request type 2).
 * handleSpotResult then saves the JSON, sets the marker and calls showNetworkAd. showNetworkAd
 * reloads the saved JSON and rebuilds networkNames and networkInfos. It then picks the network at
 * networkIndex and gets an adapter from NetworkAdapterFactory. Adapter results come back through
 * the IInterstitialEventCallbackListener methods, which relay to eventListener. moveToNextNetwork
 * rotates networkIndex until it reaches failedIndex again.
 */
package com.igaworks.displayad.spot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.igaworks.displayad.adapter.IgaworksAdapter;
import com.igaworks.displayad.adapter.NetworkAdapterFactory;
import com.igaworks.displayad.adapter.NetworkAdapterInterface;
import com.igaworks.displayad.common.DAErrorCode;
import com.igaworks.displayad.common.DisplayAdLogger;
import com.igaworks.displayad.common.ImageLoader;
import com.igaworks.displayad.common.ResponseParser;
import com.igaworks.displayad.interfaces.IInterstitialEventCallbackListener;
import com.igaworks.displayad.interfaces.NetResponseListener;
import com.igaworks.displayad.interfaces.IgawInterstitialCallbackListener;
import com.igaworks.displayad.net.AdRequestSender;
import com.igaworks.util.IgawBase64;

import java.util.ArrayList;
import java.util.HashMap;

public class InterstitialAd implements IInterstitialEventCallbackListener, NetResponseListener {
    private Context context;

    /**
     * Receives both the relayed adapter events and the errors raised while handling the config.
     */
    private IInterstitialEventCallbackListener eventListener;

    private String logTag = "IgawInterstitialSpot";
    private SdkConfig sdkConfig;
    private AdRequestSender trackingSender;

    /**
     * The order in which networks are tried. It is rebuilt from the saved JSON on every
     * showNetworkAd, then trimmed in place by checkNetworkClasses.
     */
    private ArrayList networkNames;
    /**
     * Names that are served through the IGAW adapter instead of their own adapter class. See
     * isNetworkSupported.
     */
    private ArrayList supportedNetworks = new ArrayList();

    private com.igaworks.displayad.model.SpotConfig spotInfo;

    private String spotKey;
    /**
     * Keyed by network name. Entries are only added or updated; one is removed only when its
     * adapter class cannot be loaded. reset does not clear this map.
     */
    private HashMap<String, com.igaworks.displayad.model.NetworkInfo> networkInfos = new HashMap<String, com.igaworks.displayad.model.NetworkInfo>();
    /**
     * Name of the network whose adapter is currently in the adapter field. stopAd compares against
     * it.
     */
    private String currentNetworkName = "";
    private String spotJson = "";

    private static DisplayAdLogger sharedStore = new DisplayAdLogger();

    /**
     * Index into networkNames. It is set to 0 when a config is requested, otherwise changed only
     * by moveToNextNetwork, and reset by resetState.
     */
    private int networkIndex = 0;
    /**
     * -1 means no failure since the last success. Otherwise it holds the index where the current
     * run of failures began, which marks when the rotation is done.
     */
    private int failedIndex = -1;
    /**
     * Cleared by moveToNextNetwork and set true again only by resetState.
     */
    private boolean canShowNext = true;
    private boolean receiveStarted = false;
    /**
     * Ad list parsed from the most recently saved config JSON. showNetworkAd falls back to it when
     * the network list is empty.
     */
    private ArrayList igawAds;

    private NetworkAdapterInterface adapter;

    /**
     * Set by load, but only once the controller is initialized. The notify methods and show report
     * to it.
     */
    private IgawInterstitialCallbackListener adCallbackListener;
    private IgaworksAdapter igawAdapter;


    public InterstitialAd() {
        resetState();
    }

    /**
     * Same setup as EndingAd's Context constructor. The no-argument constructor leaves sdkConfig
     * and trackingSender null.
     */
    public InterstitialAd(Context context) {
        this.context = context;
        resetState();
        sdkConfig = DisplayAdSpotController.attachAndInit(context, false).getConfig();
        trackingSender = new AdRequestSender(this.context);
        ImageLoader.init(this.context);
    }

    private void registerNetwork(String networkName, String networkId) {
        registerNetworkWithExtra(networkName, networkId, "");
    }

    /**
     * Reuses the existing entry and updates its key, or creates one with an empty extra. The extra
     * is applied only when non-empty, so an empty value keeps an earlier extra. The entry is
     * stored first and removed again if the adapter class does not load. An unmapped name gives
     * the class name "", and Class.forName("") throws, so such a network never stays registered.
     */
    private void registerNetworkWithExtra(final String networkName, final String networkId, final String extra) {
        try {
            com.igaworks.displayad.model.NetworkInfo o = null;

            if (networkInfos.containsKey(networkName)) {
                o = networkInfos.get(networkName);
                o.setKey(networkId);
            } else {
                o = new com.igaworks.displayad.model.NetworkInfo(networkName, networkId, "");
            }
            if (o != null && extra != null && extra.length() > 0) {
                o.setExtra(extra);
            }
            networkInfos.put(networkName, o);
            // drop the network if its adapter class is missing
            try {
                Class.forName(getAdapterClassName(networkName));
            } catch (Exception e) {
                networkInfos.remove(networkName);
            } catch (NoClassDefFoundError e) {
                networkInfos.remove(networkName);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as registerNetworkWithExtra, but the two extras go into the publisher ids and the
     * params, each only when non-empty.
     */
    private void registerNetworkWithExtras(final String networkName, final String networkId, final String extra1,
                                           final String extra2) {
        try {
            com.igaworks.displayad.model.NetworkInfo o = null;
            if (networkInfos.containsKey(networkName)) {
                o = networkInfos.get(networkName);
                o.setKey(networkId);
            } else {
                o = new com.igaworks.displayad.model.NetworkInfo(networkName, networkId, "");
            }
            if (o != null && extra1 != null && extra1.length() > 0) {
                o.setPublisherIds(extra1);
            }
            if (o != null && extra2 != null && extra2.length() > 0) {
                o.setParams(extra2);
            }

            networkInfos.put(networkName, o);
            try {
                Class.forName(getAdapterClassName(networkName));
            } catch (Exception e) {
                networkInfos.remove(networkName);
            } catch (NoClassDefFoundError e) {
                networkInfos.remove(networkName);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles the config reply. A failed request reports 5000, and a reply that the parser rejects
     * reports its own error code. An empty reply or any exception reports 200. On success the
     * order matters: the marker is set so the next showInterstitial goes straight to
     * showNetworkAd. The JSON is saved before showNetworkAd runs, because that method reads it
     * back from preferences.
     */
    private void handleSpotResult(String json, String spotKey, boolean isFailed) {
        try {
            receiveStarted = true;
            if (isFailed) {
                if (eventListener != null) {
                    eventListener.OnInterstitialReceiveFailed(new DAErrorCode(
                            5000));
                }
            } else {
                if (json != null && json.length() > 0) {

                    if (ResponseParser.isSuccess(json)) {
                        markNetworkInitialized(spotKey);
                        saveSpotConfig(spotKey, json);
                        showNetworkAd(spotKey);
                    } else {
                        if (eventListener != null) {
                            int errorCode =
                                    ResponseParser.getErrorCode(json);
                            eventListener.OnInterstitialReceiveFailed(new DAErrorCode(
                                    errorCode));
                        }
                    }
                } else {
                    if (eventListener != null) {
                        eventListener.OnInterstitialReceiveFailed(new DAErrorCode(
                                200));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (eventListener != null) {
                eventListener.OnInterstitialReceiveFailed(new DAErrorCode(
                        200));
            }
        }

    }


    /**
     * Rebuilds the network order from the cached JSON. An empty cache makes parseSpotConfig's result
     * decide the outcome, and any exception leaves the previous lists in place.
     */
    private void loadSpotConfig(String key, boolean isFailed) {
        try {
            String configJson = context.getSharedPreferences(
                    "da_spotkey_json_sp", Context.MODE_PRIVATE).getString(key,
                    "");
            if (!isFailed) {
                spotKey = key;
                spotInfo = ResponseParser
                        .parseSpotConfig(configJson);

                // Both lists must be replaced before checkNetworkClasses runs, because it filters
                // networkNames against supportedNetworks.
                networkNames = spotInfo.getNetworkList();
                supportedNetworks = spotInfo.getSdkNetworks();
                checkNetworkClasses();
                loadNetworks(isFailed, spotInfo.getNetworkEntries());
                spotJson = ResponseParser.parseSpotJson(configJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "&trackingTypeCode=" plus the TrackingType ordinal before Base64-encoding, then
     * sends event type 8. When isFailed is true nothing is sent; every caller here passes false.
     * The reply is ignored, because onNetResponseListener handles only type 2.
     */
    private void sendTracking(String networkName, boolean isFailed, int type) {
        try {
            String reqParams = sdkConfig.buildTrackingParams(context, networkName,
                    spotKey, false);
            String reqTrackingParams = IgawBase64.encodeString(reqParams
                    + "&trackingTypeCode=" + type);
            if (!isFailed) {
                trackingSender.sendEvent(8,
                        reqTrackingParams, this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * commit writes synchronously, so the JSON is in place before showNetworkAd reads it back.
     * igawAds is refreshed from the same JSON.
     */
    private void saveSpotConfig(String hashKey, String json) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "da_spotkey_json_sp", Context.MODE_PRIVATE)
                    .edit();
            editor.putString(hashKey, json);
            editor.commit();

            igawAds = ResponseParser.parseAdList(json);
        } catch (Exception e) {
        }
    }


    /**
     * Exact, case-sensitive match. Any other name, such as a lower-case variant, gives "", which
     * fails the class checks.
     */
    private String getAdapterClassName(String networkName) {
        String className = "";

        className = networkName
                .equals("IGAW") ? "com.igaworks.displayad.adapter.IgaworksAdapter"
                : networkName.equals("Amazon") ? "com.igaworks.displayad.adapter.AmazonAdapter"
                : networkName.equals("Adam") ? "com.igaworks.displayad.adapter.AdamAdapter"
                : networkName.equals("AdHub") ? "com.igaworks.displayad.adapter.AdHubAdapter"
                : networkName.equals("AdMob") ? "com.igaworks.displayad.adapter.AdMobGooglePlayServiceAdapter"
                : networkName.equals("Cauly") ? "com.igaworks.displayad.adapter.CaulyAdapter"
                : networkName.equals("InMobi") ? "com.igaworks.displayad.adapter.InMobiAdapter"
                : networkName.equals("MMedia") ? "com.igaworks.displayad.adapter.MMediaAdapter" : networkName
                .equals("AdPost") ? "com.igaworks.displayad.adapter.AdPostAdapter" : networkName.equals("ShallWeAd") ? "com.igaworks.displayad.adapter.ShallWeAdAdapter"
                : networkName.equals("TAd") ? "com.igaworks.displayad.adapter.TADAdapter"
                : networkName.equals("Nend") ? "com.igaworks.displayad.adapter.NendAdapter"
                : networkName.equals("iMobile") ? "com.igaworks.displayad.adapter.IMobileAdapter"
                : networkName.equals("MezzoMedia") ? "com.igaworks.displayad.adapter.MezzoAdapter" : "";

        return className;
    }

    /**
     * @param spotKey spot key to check
     * @return true once the spot has been marked as initialized
     */
    private boolean isNetworkInitialized(String spotKey) {
        boolean result = false;
        String initString = context.getSharedPreferences(
                "da_spotkey_init_sp", Context.MODE_PRIVATE)
                .getString(spotKey, "");
        if (initString != null && initString.equals("initialized")) {
            result = true;
        }
        return result;
    }

    private void markNetworkInitialized(String spotKey) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "da_spotkey_init_sp", Context.MODE_PRIVATE)
                    .edit();
            editor.putString(spotKey, "initialized");
            editor.commit();
        } catch (Exception e) {
        }

    }


    /**
     * @param networkName network to check
     * @return true for "IGAW" and for networks in the supported list
     */
    private boolean isNetworkSupported(String networkName) {
        boolean result = true;
        if (!networkName.equals("IGAW")) {
            if (supportedNetworks != null && supportedNetworks.size() > 0) {
                if (!supportedNetworks.contains(networkName)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Reloads the config on each call, then serves the network at networkIndex. A supported
     * network goes through the IGAW adapter with its name passed along. An unsupported network
     * gets its own adapter and a REQEUST tracking event first. With no network list, it shows IGAW
     * ads when igawAds is non-empty, otherwise it reports 5002.
     */
    private void showNetworkAd(String spotKey) {
        try {
            loadSpotConfig(spotKey, false);
            if (networkNames != null && networkNames.size() > 0) {
                String networkName = getCurrentNetworkName();
                sharedStore.log(logTag,
                        "runInterstitialAd()/networkName : " + networkName, 2,
                        false);

                // Must run before currentNetworkName is updated: stopAd stops the old adapter only
                // when the new name differs from the stored one.
                stopAd(false, networkName);
                currentNetworkName = networkName;

                // supported networks are served through the IGAW adapter
                if (isNetworkSupported(networkName)) {
                    adapter = NetworkAdapterFactory.getInterstitialAdapter(
                            context, "IGAW", networkName,
                            spotKey);
                    if (adapter != null)
                        adapter.showInterstitial(context);
                } else {
                    adapter = NetworkAdapterFactory.getInterstitialAdapter(
                            context, networkName, "", spotKey);
                    if (adapter != null) {
                        sendTracking(networkName, false, TrackingType.REQEUST.ordinal());
                        adapter.showInterstitial(context);
                    }
                }
            } else {
                if (igawAds != null && igawAds.size() > 0) {
                    adapter = NetworkAdapterFactory.getInterstitialAdapter(
                            context, "IGAW",
                            "IGAW", spotKey);
                    if (adapter != null)
                        adapter.showInterstitial(context);
                } else {
                    if (eventListener != null) {
                        eventListener
                                .OnInterstitialReceiveFailed(new DAErrorCode(
                                        5002));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetState() {
        networkIndex = 0;
        failedIndex = -1;
        canShowNext = true;
        receiveStarted = false;
    }

    /**
     * Empties the lists in place. networkInfos and spotJson keep their contents.
     */
    private void clearCachedLists() {
        if (igawAds != null) {
            igawAds.clear();
        }
        if (networkNames != null) {
            networkNames.clear();
        }
        if (supportedNetworks != null) {
            supportedNetworks.clear();
        }
    }

    /**
     * Removes unsupported networks whose adapter class cannot be loaded.
     */
    private void checkNetworkClasses() {
        for (int i = networkNames.size() - 1; i >= 0; i--) {
            try {
                if (!isNetworkSupported((String) networkNames.get(i))) {

                    Class
                            .forName(getAdapterClassName((String) networkNames
                                    .get(i)));
                }
            } catch (Exception e) {
                networkNames.remove(i);
            } catch (NoClassDefFoundError e) {
                networkNames.remove(i);
            }

        }
    }


    @Override
    public void OnInterstitialClosed() {
        if (eventListener != null) {
            eventListener.OnInterstitialClosed();
        }
    }

    /**
     * Called by adapters and by moveToNextNetwork. It records where the failure run began, but
     * only on the first failure. For an unsupported network it sends IMPRESSION_FAIL tracking, and
     * it then relays the error.
     */
    @Override
    public void OnInterstitialReceiveFailed(DAErrorCode errorCode) {
        if (failedIndex == -1) {
            failedIndex = networkIndex;
        }

        String networkName = getCurrentNetworkName();

        if (!isNetworkSupported(networkName)) {
            sendTracking(networkName, false, TrackingType.IMPRESSION_FAIL.ordinal());
        }

        if (eventListener != null) {
            eventListener.OnInterstitialReceiveFailed(errorCode);
        }
    }

    @Override
    public void OnInterstitialReceiveSuccess() {
        // A success ends the failure run, so the next full rotation starts counting from wherever
        // the next failure happens.
        failedIndex = -1;

        String networkName = getCurrentNetworkName();

        if (!isNetworkSupported(networkName)) {
            sendTracking(networkName, false, TrackingType.IMPRESSION.ordinal());
        }

        if (eventListener != null) {
            eventListener.OnInterstitialReceiveSuccess();
        }
    }


    /**
     * Returns the stored key for the network, or "" when it is not registered.
     */
    public String getNetworkAppId(String networkCode) {
        String networkAppId = "";

        if (networkInfos != null && networkInfos.containsKey(networkCode)) {
            com.igaworks.displayad.model.NetworkInfo f = networkInfos
                    .get(networkCode);
            networkAppId = f.getKey();
        }

        return networkAppId;
    }

    /**
     * Stops the current adapter, empties the lists and resets the rotation counters.
     */
    public void reset() {
        stopAd(true, "");
        clearCachedLists();
        resetState();
    }


    /**
     * Works only after load has created igawAdapter. Otherwise it reports 200 to
     * adCallbackListener, or just logs when no listener is set.
     */
    public void show(Context context, String spotKey) {
        if (igawAdapter != null) {
            igawAdapter.showIgawInterstitialAd(context,spotKey);
        } else {
            if (adCallbackListener != null) {
                adCallbackListener.OnAdFailedToShow(new DAErrorCode(
                        200));

            } else {
                sharedStore.log(logTag, "showIgawInterstitialAd >> Ad is not ready", 2, true);
            }
        }
    }

    /**
     * Re-posts itself every 200 ms until the controller is initialized. Each initialized call
     * replaces the listener and creates a new IgaworksAdapter.
     */
    public void load(final Context context, final String spotKey, final IgawInterstitialCallbackListener callbackListener) {
        try {
            if(!DisplayAdSpotController.getInstance().isInitialized())  {
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        load(context, spotKey, callbackListener);
                    }
                }, 200 );

                sharedStore.log(logTag, "loadIgawInterstitialAd >> sdk initializing...", 2, true);
            } else {
                adCallbackListener = callbackListener;
                igawAdapter = new IgaworksAdapter("IGAW", spotKey);
                igawAdapter.loadIgawInterstitialAd(context,spotKey);
            }
        }
        catch (Exception e) {}
    }

    public void notifyAdFailedToLoad(DAErrorCode errorCode) {
        if (adCallbackListener != null) {
            adCallbackListener.OnAdFailedToLoad(errorCode);
        }
    }


    public void setEventListener(IInterstitialEventCallbackListener eventListener) {
        this.eventListener = eventListener;
    }


    /**
     * Advances to the next network in the spot's list and shows it,
     * or reports failure once every network has failed.
     */
    public void moveToNextNetwork() {
        try {
            canShowNext = false;
            if (networkIndex >= networkNames.size() - 1) {
                networkIndex = 0;
            } else {
                networkIndex++;
            }
            if (failedIndex == networkIndex) {
                stopAd(true, "");
                OnInterstitialReceiveFailed(new DAErrorCode(5002));
            } else {
                showInterstitial(spotKey);
            }
        } catch (Exception e) {
        }
    }

    /**
     * On the show path networkIndex is not reset, so a call from moveToNextNetwork serves the
     * newly chosen index. A spot without the marker resets it to 0 and waits for the config reply.
     */
    public void showInterstitial(final String hashKey) {
        try {
            if (!DisplayAdSpotController.getInstance().isInitialized()) {
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        showInterstitial(hashKey);
                    }
                }, 200 );

                sharedStore.log(logTag, "showInterstitialAd >> sdk initializing...", 2, true);
            } else {

                sharedStore.log(logTag, "showInterstitialAd", 2, true);
                if (!isNetworkInitialized(hashKey)) {
                    // first request for this spot: fetch its configuration from the server
                    trackingSender.request(
                            2, null, hashKey, this);
                    networkIndex = 0;
                } else {
                    showNetworkAd(hashKey);
                }
            }

        } catch (Exception e) {

        }

    }

    public boolean canShowNext() {
        return canShowNext;
    }

    public boolean isReceiveStarted() {
        return receiveStarted;
    }

    /**
     * Returns the stored extra for the network, or "" when it is not registered.
     */
    public String getNetworkAdId(String networkCode) {
        String networkAdId = "";

        if (networkInfos != null && networkInfos.containsKey(networkCode)) {
            com.igaworks.displayad.model.NetworkInfo f = networkInfos
                    .get(networkCode);
            networkAdId = f.getExtra();
        }

        return networkAdId;
    }

    public ArrayList getIgawAds() {
        return igawAds;
    }

    public void notifyAdLoaded() {
        if (adCallbackListener != null) {
            adCallbackListener.OnAdLoaded();
        }
    }

    public void notifyAdShowed() {
        if (adCallbackListener != null) {
            adCallbackListener.OnAdShowed();
        }
    }

    public void notifyAdFailedToShow(DAErrorCode errorCode) {
        if (adCallbackListener != null) {
            adCallbackListener.OnAdFailedToShow(errorCode);
        }
    }

    public void notifyAdClosed() {
        if (adCallbackListener != null) {
            adCallbackListener.OnAdClosed();
        }
    }

    public String getSpotJson() {
        return spotJson;
    }

    /**
     * Returns the stored publisher ids under the name placement id, or "" when the network is not
     * registered.
     */
    public String getNetworkPlacementId(String networkCode) {
        String networkPlacementId = "";

        if (networkInfos != null && networkInfos.containsKey(networkCode)) {
            com.igaworks.displayad.model.NetworkInfo f = networkInfos
                    .get(networkCode);
            networkPlacementId = f.getPublisherIds();
        }

        return networkPlacementId;
    }

    /**
     * Returns the stored params under the name extra id, or "" when the network is not registered.
     */
    public String getNetworkExtraId(String networkCode) {
        String networkExtraId = "";

        if (networkInfos != null && networkInfos.containsKey(networkCode)) {
            com.igaworks.displayad.model.NetworkInfo f = networkInfos
                    .get(networkCode);
            networkExtraId = f.getParams();
        }

        return networkExtraId;
    }

    /**
     * @return the name of the network at the current index, or "IGAW"
     */
    public String getCurrentNetworkName() {
        String currentNetworkName = "IGAW";
        try {
            if (networkNames != null && networkNames.size() > 0) {
                currentNetworkName = (String) networkNames.get(networkIndex);
            }
        } catch (Exception localException) {
        }
        return currentNetworkName;
    }

    /**
     * destroyAll stops any held adapter. Otherwise the adapter is stopped only when it belongs to
     * a different network than networkName.
     */
    public void stopAd(boolean destroyAll, String networkName) {
        try {
            if (destroyAll) {
                if (adapter != null)
                    adapter.stopInterstitial();
            } else {
                if (adapter != null && !networkName.equals(currentNetworkName)) {
                    adapter.stopInterstitial();
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Skips everything when isFailed is true. Each entry is registered, with the two networks that
     * need extra ids taking the variants that store them. An exception stops the loop, so later
     * entries are not registered.
     */
    public void loadNetworks(boolean isFailed, ArrayList spotAdList) {
        try {
            if (spotAdList != null && spotAdList.size() > 0) {
                for (int i = 0; i < spotAdList.size(); i++) {
                    if (!isFailed) {
                        String networkName = ((com.igaworks.displayad.model.NetworkEntry) spotAdList
                                .get(i)).getNetworkName();
                        String networkId = ((com.igaworks.displayad.model.NetworkEntry) spotAdList
                                .get(i)).getNetworkKey();
                        // Nend and iMobile carry extra ids
                        if (networkName.equals("Nend")) {
                            registerNetworkWithExtra(networkName,
                                    networkId,
                                    ((com.igaworks.displayad.model.NetworkEntry) spotAdList
                                            .get(i)).getExtra());
                        }
                        else if (networkName.equals("iMobile")) {
                            registerNetworkWithExtras(networkName, networkId,
                                    ((com.igaworks.displayad.model.NetworkEntry) spotAdList.get(i)).getPublisherIds(),
                                    ((com.igaworks.displayad.model.NetworkEntry) spotAdList.get(i)).getParams());
                        }
                        else {
                            registerNetwork(networkName, networkId);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles only request type 2, the spot config. Its third argument is passed on as the spot
     * key under which handleSpotResult saves the config and sets the marker.
     */
    @Override
    public void onNetResponseListener(int requestType, String response, String spotKey, boolean isFailed) {

        switch (requestType) {
            case 2: {
                handleSpotResult(response,
                        spotKey,
                        isFailed);
                break;
            }
        }
    }

}
