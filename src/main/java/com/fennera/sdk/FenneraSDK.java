package com.fennera.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.fennera.manager.DateManager;
import com.fennera.manager.LogPrint;
import com.fennera.manager.RetrofitService;
import com.fennera.manager.SpManager;
import com.fennera.sdk.callback.iFenneraAdCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The SDK core a host activity (FenneraSDKActivity, FenneraSDKFragment) forwards to. It reads the
 * media code from the host's manifest meta-data "com.fennera.sdk.MediaCode", fetches the media
 * settings (parsing server, retargeting patterns, the campaign of each popup), shows the intro
 * popup (PopupActivity) on the first resume and the ending popup on Back.
 */
public class FenneraSDK {

	public interface OnPopupCallbackListener {
		void onPopupCallback(boolean isLoaded);
	}

	private static final String META_MEDIA_CODE = "com.fennera.sdk.MediaCode";

	private final Context mContext;
	private Context mChildContext;
	private Dialog mEndingDialog;
	private boolean mIntroChecked = false;

	private boolean mIntroPopupVisibility = true;
	private boolean mEndingPopupVisibility = true;
	private boolean mEndingCancelable = false;

	public FenneraSDK(Context context) {
		mContext = context;
		SpManager.setString(context, "Key.FENNERA_CHILD_PACKAGE_NAME", context.getPackageName());

		String mediaCode = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(META_MEDIA_CODE) != null) {
				mediaCode = String.valueOf(info.metaData.get(META_MEDIA_CODE));
			}
		} catch (Exception e) {
			LogPrint.e("FenneraSDK :: no meta-data " + META_MEDIA_CODE, e);
		}
		if (mediaCode == null) {
			LogPrint.d("FenneraSDK", "meta-data " + META_MEDIA_CODE + " is missing");
			return;
		}
		SpManager.setString(context, META_MEDIA_CODE, mediaCode);
		SpManager.setString(context, "Key.AUID", mediaCode);
		init(context.getApplicationContext(), mediaCode);
	}

	/** Parsing server and its patterns, then the campaign (mc, us) of each popup type. */
	private static void init(final Context context, String mediaCode) {
		new AdAsyncTask(context).connectAppInfo(mediaCode, new AdAsyncTask.OnCallbackDefaultObjectListener() {
			@Override
			public void onResponce(boolean stateFlag, Object object) {
				if (stateFlag) {
					SpManager.setString(context, "parsname", (String) object);
					new AdAsyncTask(context).connectRetargetingURLAndPattern(null);
					new AdAsyncTask(context).connectParameterParsingPattern(null);
				}
			}
		});
		new AdAsyncTask(context).connectMcAdTypeList(new AdAsyncTask.OnCallbackMcAdInfoList() {
			@Override
			public void onResponce(ArrayList<AdMcInfo> list) {
				if (list == null) return;
				for (AdMcInfo info : list) {
					// "c" is the intro popup's campaign, "e" the ending popup's.
					if ("c".equals(info.getImgType())) {
						SpManager.setString(context, "Key.FENNERA_MEDIA_INTRO_S_VALUE", String.valueOf(info.getMc()));
					} else if ("e".equals(info.getImgType())) {
						SpManager.setString(context, "Key.FENNERA_MEDIA_S_VALUE", String.valueOf(info.getMc()));
					}
					SpManager.setString(context, "Key.FENNERA_MEDIA_US_VALUE", String.valueOf(info.getUs()));
				}
			}
		});
	}

	private Context popupContext() {
		return mChildContext != null ? mChildContext : mContext;
	}

	/** The first resume that has the intro campaign opens the intro popup, unless it is off or closed for today. */
	public void onResume() {
		SpManager.setBoolean(mContext, "Key.FENNERA_APP_LIFE_STATE", true);
		if (mIntroChecked) return;
		if (!mIntroPopupVisibility) return;
		if (DateManager.getDate().equals(SpManager.getString(mContext, "Key.FENNERA_CHECK_CLOSE_POPUP_DATE"))) return;
		if (TargetingUtils.getAdMcScriptInfo(mContext, "c") == null) return;
		mIntroChecked = true;
		Intent intent = new Intent(popupContext(), PopupActivity.class);
		intent.putExtra(PopupActivity.KEY_MODE, PopupActivity.KEY_MODE_INTRO);
		popupContext().startActivity(intent);
	}

	public void onPause() {
		SpManager.setBoolean(mContext, "Key.FENNERA_APP_LIFE_STATE", false);
	}

	public void onDestroy() {
		if (mEndingDialog != null && mEndingDialog.isShowing()) {
			mEndingDialog.dismiss();
		}
		mEndingDialog = null;
	}

	/** Back opens the ending popup (full or normal), whose OK finishes the host; other keys pass. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || !mEndingPopupVisibility) return false;
		if (mEndingDialog != null && mEndingDialog.isShowing()) return true;
		if (SpManager.getBoolean(mContext, "Key.ENDING_POPUP_TYPE")) {
			mEndingDialog = new FullEndingPopupDialog(popupContext());
		} else {
			mEndingDialog = new EndingPopupDialog(popupContext());
		}
		mEndingDialog.setCancelable(mEndingCancelable);
		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogPrint.d("FenneraSDK :: onActivityResult()", requestCode + " / " + resultCode);
	}

	/** Popups open on this context (a child activity of the host) instead of the host. */
	public void setChildContext(Context context) {
		mChildContext = context;
		SpManager.setString(mContext, "Key.FENNERA_CHILD_PACKAGE_NAME", context.getPackageName());
	}

	public void setIntroPopupTodayClosedVisibility(boolean visibility) {
		SpManager.setBoolean(mContext, "Key.INTRO_POPUP_TODAY_CLOSED_VISIBILITY", visibility);
	}

	public void setFullEndingPopupVisibility(boolean visibility) {
		SpManager.setBoolean(mContext, "Key.ENDING_POPUP_TYPE", visibility);
	}

	public void setIntroPopupVisibility(boolean visibility) {
		mIntroPopupVisibility = visibility;
	}

	public void setEndingPopupVisibility(boolean visibility) {
		mEndingPopupVisibility = visibility;
	}

	public void setEndingPopupAlpha(float alpha) {
		SpManager.setFloat(mContext, "Key.ENDING_POPPUP_DIM_ALPHA", alpha);
	}

	public void setEndingCancelable(boolean cancelable) {
		mEndingCancelable = cancelable;
	}

	public void setLog(boolean isShow) {
		LogPrint.setShow(isShow);
	}

	/**
	 * Fetches one ad of the media (adbnMobileBanner) for the host's own ad view: the callback gets
	 * onLoadedFenneraAdInfo then onLoadedFenneraAdData with the server's JSON, or
	 * onFailedFenneraAdInfo with the HTTP code (-1 when the server was not reached). Callbacks
	 * run on the main thread.
	 */
	public void requestAdData(final iFenneraAdCallback callback) {
		bannerCall(mContext, "Key.FENNERA_MEDIA_S_VALUE").enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (!response.isSuccessful() || response.body() == null) {
					callback.onFailedFenneraAdInfo(response.message(), response.code(), false);
					return;
				}
				JSONObject json;
				try {
					json = new JSONObject(response.body().string());
					// The caller opens purl as it is: it gets the landing page that the popups open.
					JSONArray ads = json.getJSONArray("client").getJSONObject(0).getJSONArray("data");
					for (int i = 0; i < ads.length(); i++)
						ads.getJSONObject(i).put("purl", new AdItem(mContext, null, ads.getJSONObject(i)).landingUrl);
				} catch (Exception e) {
					callback.onFailedFenneraAdInfo(e.getMessage(), response.code(), false);
					return;
				}
				callback.onLoadedFenneraAdInfo(response.message(), true);
				callback.onLoadedFenneraAdData(json);
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				callback.onFailedFenneraAdInfo(t.getMessage(), -1, false);
			}
		});
	}

	/** The request of one ad (adbnMobileBanner) of the media's campaign stored under sKey. */
	static Call<ResponseBody> bannerCall(Context context, String sKey) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("au_id", SpManager.getString(context, "Key.AUID"));
		params.put("us", SpManager.getString(context, "Key.FENNERA_MEDIA_US_VALUE"));
		params.put("s", SpManager.getString(context, sKey));
		params.put("bntype", "99");
		params.put("cntsr", "1");
		params.put("cntad", "1");
		return RetrofitService.api().CommonGetAPI("/servlet/adbnMobileBanner", params);
	}
}
