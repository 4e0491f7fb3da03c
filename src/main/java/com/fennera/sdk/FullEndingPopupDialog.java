/*
 * Shows a full-screen popup that cannot be cancelled and requests a banner through
 * FenneraSDK.bannerCall. When the response arrives, it renders the ad HTML from
 * FenneraSDKWebView.adPage in the popup's web view, and the close button dismisses the popup.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.fennera.manager.LogPrint;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A full-screen popup that shows itself from its constructor and loads the ending ad's page into its
 * web view. The OK button finishes the hosting Activity.
 */
public class FullEndingPopupDialog extends Dialog implements View.OnClickListener {

    private FenneraSDKWebView webView;
    private Context mContext;
    public FullEndingPopupDialog(Context context) {
        super(context, R.style.ThemeDim);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fennera_fullending_popup);

        webView = (FenneraSDKWebView)findViewById(R.id.webview);
        findViewById(R.id.okBtn).setOnClickListener(this);
        findViewById(R.id.closeBtn).setOnClickListener(this);
        // The back key cannot dismiss the popup; only the two buttons close it.
        setCancelable(false);
        show();
        FenneraSDK.bannerCall(context, "Key.FENNERA_MEDIA_S_VALUE").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The HTML is percent-encoded into a data URI so that characters such as # and
                    // % stay part of the page; if building it throws, the error is logged and the
                    // web view is left unchanged.
                    setLoadUrl("data:text/html;charset=utf-8," + Uri.encode(FenneraSDKWebView.adPage(mContext, response, "")), null);
                } catch (Exception e) {
                    LogPrint.e("FullEndingPopupDialog :: no ad", e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogPrint.e("FullEndingPopupDialog :: onFailure", t);
            }
        });

    }

    public void setLoadUrl(String url, FenneraSDK.OnPopupCallbackListener callback) {
        webView.setLoadUrl(url, callback);

    }

    @Override
    public void onClick(View v) {
        // The cast requires the dialog to be built with an Activity context; otherwise tapping OK
        // throws ClassCastException.
        if(v.getId() == R.id.okBtn) {
            ((Activity)mContext).finish();
        } else if(v.getId() == R.id.closeBtn) {
            dismiss();
        }
    }
}
