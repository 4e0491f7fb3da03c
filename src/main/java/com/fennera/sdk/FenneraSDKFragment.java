/*
 * A FragmentActivity that creates its own FenneraSDK in onCreate and relays lifecycle, key and
 * activity-result callbacks to it, exposing the newest created instance through a static field.
 * Unlike FenneraSDKActivity, it finishes itself on restart when the stored browser flag is set,
 * and its getInstance never creates an instance.
 */
package com.fennera.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.fennera.manager.LogPrint;
import com.fennera.manager.SpManager;

/**
 * FragmentActivity counterpart of FenneraSDKActivity with the same forwarding behavior.
 */
public class FenneraSDKFragment extends FragmentActivity {

	private FenneraSDK mFenneraSDK;
	private static FenneraSDKFragment instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The static reference is replaced by each new onCreate and cleared when that activity is destroyed.
		instance = this;
		mFenneraSDK = new FenneraSDK(this);
	}

	/**
	 * Returns null before any onCreate and after the stored activity has been destroyed.
	 */
	public static FenneraSDKFragment getInstance() {
		return instance;
	}


	public FenneraSDK getFenneraSDK() {
		if (mFenneraSDK == null)
			mFenneraSDK = new FenneraSDK(this);
		return mFenneraSDK;
	}

	public void setIntroPopupTodayClosedVisibility(boolean visibility) {
		if (mFenneraSDK != null) {
			mFenneraSDK.setIntroPopupTodayClosedVisibility(visibility);
		}
	}

	public void setFullEndingPopupVisibility(boolean visibility) {
		if (mFenneraSDK != null) {
			mFenneraSDK.setFullEndingPopupVisibility(visibility);
		}
	}

	public void setIntroPopupVisibility(boolean visibility) {
		if (mFenneraSDK != null) {
			mFenneraSDK.setIntroPopupVisibility(visibility);
		}
	}

	public void setEndingPopupVisibility(boolean visibility) {
		if (mFenneraSDK != null) {
			mFenneraSDK.setEndingPopupVisibility(visibility);
		}
	}

	public void setEndingPopupAlpha(float alpha) {
		if (mFenneraSDK != null) {
			mFenneraSDK.setEndingPopupAlpha(alpha);
		}
	}

	public void setFenneraSDKLog(boolean isShow) {
		if(mFenneraSDK != null) {
			mFenneraSDK.setLog(isShow);
        }
    }

    public void setEndingCancelable(boolean cancelable) {
		if(mFenneraSDK != null) {
			mFenneraSDK.setEndingCancelable(cancelable);
		}
	}

	/**
	 * When the stored flag is true it is reset to false and the activity finishes, so coming back
	 * to this screen after the flag was set closes it instead of showing it again; super.onRestart
	 * still runs afterwards.
	 */
	@Override
	protected void onRestart() {
		if (SpManager.getBrowserSendReciever(FenneraSDKFragment.this)) {
			SpManager.setBrowserSendReciever(FenneraSDKFragment.this, false);
			finish();
		}
		super.onRestart();
	}

	/**
	 * The lifecycle relays call the SDK without a null check and depend on onCreate having created
	 * it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mFenneraSDK.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mFenneraSDK.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mFenneraSDK.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * A true result from the SDK consumes the key; otherwise FragmentActivity's default handling
	 * runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

		if(mFenneraSDK.onKeyDown(keyCode, event)) return true;

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogPrint.d("requestCode", requestCode);
		LogPrint.d("resultCode", resultCode);
		// The SDK receives the result before the superclass, which dispatches it on to any
		// fragments.
		mFenneraSDK.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setChildContext(Context context) {
		mFenneraSDK.setChildContext(context);
	}
}
