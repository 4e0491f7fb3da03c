/*
 * Fetches a popup ad, shows it as a dialog and relays the outcome to one optional listener. load
 * sends a type-3 request, and the reply comes back through onNetResponseListener. That hands it to
 * handleResponse, which parses the item list and ad URL into fields. On success, showDialog builds
 * the dialog from the first item. Network errors, error replies, empty bodies, empty lists and
 * exceptions all end in OnPopupAdReceiveFailed with a code. A shown dialog ends in
 * OnPopupAdReceiveSuccess.
 */
package com.igaworks.displayad.spot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.igaworks.displayad.activity.PopupAdDialog;
import com.igaworks.displayad.model.AdItem;
import com.igaworks.displayad.net.AdRequestSender;
import com.igaworks.displayad.common.DAErrorCode;
import com.igaworks.displayad.common.DisplayAdInitializer;
import com.igaworks.displayad.common.ResponseParser;
import com.igaworks.displayad.interfaces.IPopupEventCallbackListener;
import com.igaworks.displayad.interfaces.NetResponseListener;

import java.util.ArrayList;

public class PopupAdManager implements IPopupEventCallbackListener, NetResponseListener {

	/**
	 * Ad items from the last successful parse. It is a raw list whose elements are cast to AdItem,
	 * and only the first one is shown.
	 */
	private ArrayList items = null;
    private String adUrl = "";

	private Dialog dialog;
    private Context context;

    private IPopupEventCallbackListener listener;
    private AdRequestSender requestSender;

    /**
     * Sends a type-6 request only when the key has more than four characters, so null or shorter
     * keys send nothing. onNetResponseListener acts only on type 3, so no handling of this reply
     * appears here.
     */
    private void requestAd(String spotKey) {
        if ((spotKey != null && spotKey.length() > 4)) {
            this.requestSender.request(6, null, spotKey, this);
        }
    }

	/**
	 * Leaves requestSender null. The Context constructor creates it, or load does on first use.
	 */
	public PopupAdManager() {
		initialize();
	}

    /**
     * Creates the request sender and runs the display-ad setup at once, so a later load skips that
     * step.
     */
    public PopupAdManager(Context context) {
        this.context = context;
        initialize();

        requestSender = new AdRequestSender(context);
        DisplayAdInitializer.init(context);
    }

	private void initialize() {
	}

	private void clearItems() {
		if (items != null) {
			items.clear();
		}		
	}

	@Override
	public void OnPopupAdClosed() {
        if (listener != null) listener.OnPopupAdClosed();
	}

	@Override
	public void OnPopupAdReceiveFailed(DAErrorCode errcode) {
        if (listener != null) listener.OnPopupAdReceiveFailed(errcode);
	}

	@Override
	public void OnPopupAdReceiveSuccess() {
        if (listener != null) listener.OnPopupAdReceiveSuccess();
	}

	public void reset() {
		clearItems();
		initialize();
	}

    public void setContext(Context context) {
        this.context = context;
    }

	/**
	 * Creates the sender on first use when the no-argument constructor was used. The context
	 * passed here also becomes the one showDialog uses for the theme and the dialog.
	 */
	public void load(Context context, String gameId) {
		this.setContext(context);
		if (requestSender == null) {
			requestSender = new AdRequestSender(context);
			DisplayAdInitializer.init(context);
		}
		requestSender.request(3, "", gameId, this);
	}

	public void setListener(IPopupEventCallbackListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Starts from the translucent no-title theme and switches to its fullscreen variant only when
	 * the activity window has FLAG_FULLSCREEN set. If the context is not an Activity, the cast
	 * throws, the exception is swallowed and the default theme is returned.
	 */
	public int getDialogTheme(Context context){
		int theme = android.R.style.Theme_Translucent_NoTitleBar;
		
		try{
			int modal_flag = ((Activity)context).getWindow().getAttributes().flags;
			
			//full screen 모드  
			if((modal_flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN){
				theme = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
			}
		}catch(Exception e){}
				
				
		return theme;
	}
	
	public void showDialog() {
        try {
            //액티비티가 풀스크린 모드인지에 따른 테마 할당
            int theme = getDialogTheme(context);
        	
            // A null or empty items list throws here. The catch below then reports it as code 200.
            requestAd(((AdItem) items.get(0)).getSpotKey());

            if (dialog != null) {
                dialog = null;
            }

            dialog = new PopupAdDialog(context, theme, (AdItem) items.get(0), adUrl);
            dialog.show();
            dialog.setOnDismissListener(new DismissListener(this));

            // Success is reported only after the dialog has been shown. An exception at any
            // earlier step reports code 200 instead.
            OnPopupAdReceiveSuccess();

        } catch (Exception e) {
        	e.printStackTrace();
            OnPopupAdReceiveFailed(new DAErrorCode(200));
        }


    }

    @Override
    public void onNetResponseListener(int reqType, String response, String errMsg, boolean isError) {
        switch (reqType) {
            case 3 :
                handleResponse(response, errMsg, isError);
                break;
        }
    }

    private void handleResponse(String response, String errMsg, boolean isError) {
        try {
            if (isError) {
                OnPopupAdReceiveFailed(new DAErrorCode(5000));
            } else {
                // A null or empty body fails with code 200. A body the parser marks unsuccessful
                // fails with the error code it carries.
                if (response != null && response.length() > 0) {
                    if (ResponseParser.isSuccess(response)) {
                        items = ResponseParser.parseAdList(response);
                        adUrl = ResponseParser.parseAdUrl(response);
                        
                        // A successful reply with no items reports 5002 instead of showing a
                        // dialog.
                        if (items != null && items.size() > 0) {
                            showDialog();
                        } else {
                            OnPopupAdReceiveFailed(new DAErrorCode(5002));
                        }
                    } else {
                        int errCode = ResponseParser.getErrorCode(response);
                        OnPopupAdReceiveFailed(new DAErrorCode(errCode));
                    }
                } else {
                    OnPopupAdReceiveFailed(new DAErrorCode(200));
                }
            }
        } catch (Exception e) {
        	OnPopupAdReceiveFailed(new DAErrorCode(200));
        }

    }

}
