/*
 * Shows a dimmed, non-cancelable popup that fetches one advertisement from the ad server and, once
 * the reply arrives, swaps its initial layout for one of two item layouts. The constructor shows
 * the dialog, applies the dim setting and then starts the asynchronous request; the Retrofit
 * callback parses the JSON, fills the views and wires the image, today and close buttons. A
 * failed, empty or malformed reply dismisses the dialog, and a network failure also finishes the
 * host activity. An inner adapter renders AdItem rows from the dialog's shared list.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.fennera.manager.DateManager;
import com.fennera.manager.LogPrint;
import com.fennera.manager.RetrofitService;
import com.fennera.manager.SpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroPopupDialog extends Dialog implements View.OnClickListener {
	Context mContext;

	private LinearLayout mTagetLayout;
	private TextView mTitle;
	private TextView mPrice;

	private ImageView mContentIv;
	private FenneraSDKWebView webView;

	private ArrayList<AdItem> arrayList = new ArrayList<AdItem>();
	private ListView mListView;
	private BaseAdapter mAdapter;

	/**
	 * The context must be an Activity, because the failure and button handlers cast it to finish
	 * that activity.
	 */
	public IntroPopupDialog(Context context) {
		super(context, R.style.ThemeDim);
		this.mContext = context;

		arrayList.clear();
		mAdapter = new MainAdapter(mContext, arrayList);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.fennera_intro_popup);
		this.setCancelable(false);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int mHeight = dm.heightPixels;
		int mWidth = dm.widthPixels;
		checkLgphoneSoftKeyHeight(mWidth, mHeight);

		// The dialog is shown before its window attributes are set, and the request starts only
		// after that, so the reply lands on a dialog that is already showing.
		show();

		if (getWindow() != null) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			float dimAlpha = SpManager.getFloat(mContext, "Key.ENDING_POPPUP_DIM_ALPHA");
			// Any negative stored value falls back to 0.6, while 0 or more, such as 0.3, is used
			// as is.
			lp.dimAmount = dimAlpha < 0 ? 0.6f : dimAlpha;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getWindow().setAttributes(lp);
		}

		getData();
	}

	/**
	 * Builds the query from three stored values plus three fixed fields and sends it
	 * asynchronously; the callback runs later and drives the rest of the dialog.
	 */
	private void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("au_id", SpManager.getString(mContext, "Key.AUID"));
		params.put("us", SpManager.getString(mContext, "Key.FENNERA_MEDIA_US_VALUE"));
		params.put("s", SpManager.getString(mContext, "Key.FENNERA_MEDIA_INTRO_S_VALUE"));
		params.put("bntype", "99");
		params.put("cntsr", "1");
		params.put("cntad", "1");

		Call<ResponseBody> call = RetrofitService.api().CommonGetAPI("/servlet/adbnMobileBanner", params);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// An unsuccessful or empty response closes the dialog, as a parse error does below.
				if (response == null || !response.isSuccessful() || response.body() == null) {
					dismiss();
					return;
				}

				try {
					JSONObject jsonObject = new JSONObject(response.body().string());
					// Only the first element of client and the first element of its data array are
					// used; an empty client array throws JSONException here and the outer catch
					// dismisses.
					JSONArray clientArray = jsonObject.getJSONArray("client");
					JSONObject obj = clientArray.getJSONObject(0);

					JSONArray arr = obj.getJSONArray("data");
					// required fields; a missing one aborts parsing
					obj.getInt("length");
					obj.getString("target");

					// An empty data array throws here and the inner catch dismisses the dialog.
					try {
						JSONObject item = arr.getJSONObject(0);
						String pcode = item.optString("pcode");
						final String purl = item.optString("purl");
						ImageView iv = null;
						TextView title = null;
						TextView desc = null;
						TextView price = null;
						TextView todayTv = null;
						TextView closeTv = null;
						// An empty pcode selects the ad layout with a title and description; any
						// other value selects the layout with a title and price. Both layouts must
						// provide t_img, t_title, today_tv and close_tv, since those views are
						// used below without null checks.
						if (TextUtils.isEmpty(pcode)) {
							setContentView(R.layout.intro_ad_layout);
							iv = (ImageView) findViewById(R.id.t_img);
							title = (TextView) findViewById(R.id.t_title);
							desc = (TextView) findViewById(R.id.t_desc);
							todayTv = (TextView) findViewById(R.id.today_tv);
							closeTv = (TextView) findViewById(R.id.close_tv);

							title.setText(item.optString("pnm"));

							// desc_web is shown when present; otherwise site_desc1 is used.
							String desc_web = item.optString("desc_web");
							if(TextUtils.isEmpty(desc_web)) {
								desc.setText(item.optString("site_desc1"));
							}else {
								desc.setText(desc_web);
							}

							Glide.with(mContext).load(item.optString("mimg_300_250")).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE)
									.into(iv);
						} else {
							setContentView(R.layout.intro_sr_layout);
							iv = (ImageView) findViewById(R.id.t_img);
							title = (TextView) findViewById(R.id.t_title);
							price = (TextView) findViewById(R.id.t_price);
							todayTv = (TextView) findViewById(R.id.today_tv);
							closeTv = (TextView) findViewById(R.id.close_tv);

							String pnm = item.optString("pnm");
							String priceValue = item.optString("price");
							// The product name is preferred over site_desc1 as the title.
							if(TextUtils.isEmpty(pnm)){
								title.setText(item.optString("site_desc1"));
							}else {
								title.setText(pnm);
							}
							// With no price sent, the price view stays as laid out; otherwise the
							// value goes through TargetingUtils.getCommaNumeric and the currency
							// suffix is appended.
							if (!TextUtils.isEmpty(priceValue)) {
								price.setText(TargetingUtils.getCommaNumeric(priceValue) + "원");
							}
							Glide.with(mContext).load(item.optString("img")).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE)
									.into(iv);
						}

						// Tapping the image opens the landing address, built from the server host,
						// purl and the stored AUID, in whatever app handles ACTION_VIEW.
						iv.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent i = new Intent(Intent.ACTION_VIEW);
								LogPrint.d("landing url : "
										+ ("http://www.adserver.example" + purl + "&au_id=" + SpManager
										.getString(mContext, "Key.AUID")));
								i.setData(Uri.parse(
										"http://www.adserver.example" + purl + "&au_id=" + SpManager.getString(mContext, "Key.AUID")));

								mContext.startActivity(i);
							}

						});

						// Stores today's date from DateManager under the close-popup key before
						// dismissing, whereas the close button only dismisses.
						todayTv.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								String date = DateManager.getDate();
								SpManager.setString(mContext, "Key.FENNERA_CHECK_CLOSE_POPUP_DATE", date);
								dismiss();
							}
						});

						closeTv.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dismiss();
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
						dismiss();
					}


				} catch (IOException e) {
					LogPrint.d("ERROR", "error => " + e.getMessage());
					dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					dismiss();
				}
			}

			// Besides dismissing, a network failure finishes the host activity, which needs
			// mContext to be an Activity for the cast.
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
				LogPrint.d("ERROR", "error => " + t.getMessage());
				dismiss();
				((Activity) mContext).finish();
			}
		});
	}

	public void setLoadUrl(String url, FenneraSDK.OnPopupCallbackListener listener) {
		webView.setLoadUrl(url, listener);
	}

	/**
	 * okBtn finishes the host activity, closeBtn only dismisses the dialog, and other views are
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.okBtn) {
			((Activity) mContext).finish();
		} else if (v.getId() == R.id.closeBtn) {
			dismiss();
		}
	}

	/**
	 * Returns a height difference only for models whose name contains lg and whose height-to-width
	 * ratio lies strictly between 1.6 and 1.7, otherwise 0. For 1080 by 1800 the ratio is about
	 * 1.667, giving (int)(1080 * 1.77 - 1800) = 111.
	 */
	private int checkLgphoneSoftKeyHeight(float aMobileWidth, float aMobileHeight) {
		int rValue = 0;
		String deviceName = Build.MODEL;

		if(!TextUtils.isEmpty(deviceName) && deviceName.toLowerCase().contains("lg"))
			if(aMobileHeight / aMobileWidth > 1.6f && aMobileHeight / aMobileWidth < 1.7f) {
				rValue = (int) (aMobileWidth * 1.77f - aMobileHeight);
			}

		return rValue;
	}

	/**
	 * Reads its rows from the enclosing dialog's arrayList.
	 */
	public class MainAdapter extends BaseAdapter {
		private static final String TAG = "MainAdapter";

		MainWrapper wrapper;

		public MainAdapter(Context context, ArrayList<AdItem> itemList) {

		}


		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public AdItem getItem(int i) {
			// A negative position maps to the first row; on an empty list both branches throw
			// IndexOutOfBoundsException.
			if (i < 0) {
				return arrayList.get(0);
			}

			return arrayList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final AdItem item = getItem(position);
			View row = convertView;
			// Recycled rows reuse the MainWrapper stored in their tag, so findViewById runs only
			// when a row is first inflated.
			if (row == null) {
				row = View.inflate(mContext, R.layout.ending_adlist_item, null);
				wrapper = new MainWrapper(row);
				row.setTag(wrapper);
			}
			wrapper = (MainWrapper) row.getTag();

			wrapper.mTitle.setText(item.title);
			Glide.with(mContext).load(item.imgUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(wrapper.mThumbNail);

			// A new listener is set on every bind, so a recycled row opens the landing URL of the
			// item it now shows.
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(item.landingUrl));
					mContext.startActivity(i);
				}
			});
			return row;
		}

		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();

		}

		// ViewHolder pattern for the ListView
		private class MainWrapper {
			public ImageView mThumbNail;
			public TextView mTitle;

			public MainWrapper(View base) {
				mThumbNail = (ImageView) base.findViewById(R.id.t_img);
				mTitle = (TextView) base.findViewById(R.id.t_title);
			}
		}
	}

}
