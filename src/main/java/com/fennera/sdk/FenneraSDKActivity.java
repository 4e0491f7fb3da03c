/*
 * Hosts one FenneraSDK created in onCreate and relays the activity's resume, pause, destroy, key
 * and result callbacks to it, so the SDK follows this screen's lifecycle. A static field exposes
 * the most recently created activity to other code. The popup and log setters pass values on only
 * once the SDK exists, while the lifecycle relays, key handling and setChildContext call it
 * directly.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fennera.manager.LogPrint;
import com.fennera.manager.SpManager;

/**
 * Host activity that owns a FenneraSDK and forwards lifecycle, key and result events to it.
 */
public class FenneraSDKActivity extends Activity {
	private FenneraSDK mFenneraSDK;

	private static FenneraSDKActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogPrint.d("Fennera SDK Run");

		super.onCreate(savedInstanceState);

		// The static reference points to the newest created instance and is cleared when it is
		// destroyed.
		instance = this;

		mFenneraSDK = new FenneraSDK(this);
	}

	/**
	 * Returns the activity stored by onCreate; when none is stored it builds one with new and
	 * stores that, so the result is never null.
	 */
	public static FenneraSDKActivity getInstance() {
		if (instance == null) {
			instance = new FenneraSDKActivity();
		}

		return instance;
	}


	/**
	 * Creates the SDK lazily with this activity as context if onCreate has not yet run, and
	 * returns the same object on later calls.
	 */
	public FenneraSDK getFenneraSDK() {
		if (mFenneraSDK == null)
			mFenneraSDK = new FenneraSDK(this);
		return mFenneraSDK;
	}

	/**
	 * Like the no-argument form, but the supplied context is used only when no SDK exists yet; an
	 * existing SDK is returned unchanged and the context is ignored.
	 */
	public FenneraSDK getFenneraSDK(Context context) {
		if (mFenneraSDK == null)
			mFenneraSDK = new FenneraSDK(context);
		return mFenneraSDK;
	}

	@Override
	protected void onRestart() {
		// The flag is cleared on restart, but unlike FenneraSDKFragment, this activity stays open.
		if (SpManager.getBrowserSendReciever(this)) {
			SpManager.setBrowserSendReciever(FenneraSDKActivity.this, false);
		}
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Each of these setters does nothing when the SDK has not been created.
	 */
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

	@Override
	protected void onResume() {
		super.onResume();
		// The lifecycle forwards assume onCreate set mFenneraSDK and do not check for null.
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
	 * Keys the SDK reports as handled are consumed here; others fall through to the default
	 * Activity handling, such as Back finishing the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

		if(mFenneraSDK.onKeyDown(keyCode, event)) return true;

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Logs both codes, then lets the SDK see the result before the superclass does.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogPrint.d("requestCode", requestCode);
		LogPrint.d("resultCode", resultCode);
		mFenneraSDK.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Needs onCreate to have run; with no SDK this call throws NullPointerException.
	 */
	public void setChildContext(Context context) {
		mFenneraSDK.setChildContext(context);
	}
}
