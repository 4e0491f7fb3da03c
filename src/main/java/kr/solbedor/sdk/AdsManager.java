/*
 * Keeps one shared manager for the process that requests ad data through the image loader once and
 * caches the response. init starts the request only while no data is cached. DataRequestCallback
 * later stores the result and reports code 1 for success or code 2 with a message for failure.
 * When data is already cached, init reports code 1 right away.
 */
package kr.solbedor.sdk;

import android.content.Context;

import kr.solbedor.ads.loader.SolbedorImageLoader;
import kr.solbedor.ads.model.AdsResponse;

public class AdsManager {
    public interface  DataInitListener{
        void onSolbedorDataInitialized(int code, String message);
    }

    Context context = null;
    AdsResponse data = null;
    public static boolean isDebug = false;

    private static AdsManager instance = null;
    /**
     * The context from the first call is kept; later calls ignore their argument.
     */
    public static AdsManager getInstance(Context context){
        if(instance == null){
            instance = new AdsManager(context);
        }
        return instance;
    }
    public AdsManager(Context context) {
        this.context = context;
    }

    public void init(DataInitListener listener){
        if(instance.data == null){
            SolbedorImageLoader.getInstance(context).setDefaultData(new DataRequestCallback(this, listener));
        }
        else if (listener != null){
            listener.onSolbedorDataInitialized(1, null);
        }
    }

    public AdsResponse getData() {
        return data;
    }
}
