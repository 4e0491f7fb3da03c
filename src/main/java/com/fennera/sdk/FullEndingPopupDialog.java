package com.fennera.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A full-screen popup that shows itself from its constructor. The OK button finishes the hosting
 * Activity.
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
        // Back and outside touches cannot dismiss it, so only the two buttons close it.
        setCancelable(false);
        show();

    }

    public void setLoadUrl(String url, FenneraSDK.OnPopupCallbackListener callback) {
        webView.setLoadUrl(url, callback);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.okBtn) {
            ((Activity)mContext).finish();
        } else if(v.getId() == R.id.closeBtn) {
            dismiss();
        }
    }
}
