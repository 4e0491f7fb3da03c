/*
 * Dialog that sizes and dims its own window, then asks the banner servlet for ending ads and fills
 * its layout from the JSON reply. The constructor builds the views, shows the dialog and starts
 * the request. The Retrofit callback either appends several entries to arrayList, which
 * MainAdapter reads directly, or inflates a single ad or product card into t_layout. Tapping a
 * list row or the single card opens its landing URL with an ACTION_VIEW intent, while the two
 * buttons either finish the host activity or just dismiss the dialog.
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
import android.view.View.OnClickListener;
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
import com.bumptech.glide.RequestManager;
import com.fennera.manager.LogPrint;
import com.fennera.manager.RetrofitService;
import com.fennera.manager.SpManager;
import com.fennera.manager.Utils;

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

public class EndingPopupDialog extends Dialog implements OnClickListener {

	Context mContext;

	ArrayList<AdItem> arrayList = new ArrayList<AdItem>();
	BaseAdapter mAdapter;

	private FenneraSDKWebView webView;

	RequestManager mGlideRequestManager;

	ImageView mContentIv;
	TextView mTitle;

	TextView mPrice;

	LinearLayout mTagetLayout;

	ListView mListView;

	public EndingPopupDialog(Context context) {
		super(context, R.style.ThemeDim);
		mContext = context;
		arrayList.clear();
		mGlideRequestManager = Glide.with(context);

		// The adapter ignores its arguments and reads arrayList from the enclosing dialog.
		mAdapter = new MainAdapter(mContext, arrayList);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fennera_ending_popup);
		webView = (FenneraSDKWebView) findViewById(R.id.webview);
		findViewById(R.id.okBtn).setOnClickListener(this);
		findViewById(R.id.closeBtn).setOnClickListener(this);

		mTagetLayout = (LinearLayout) findViewById(R.id.t_layout);

		mListView = (ListView) findViewById(R.id.listview);
		mListView.setAdapter(mAdapter);

		// Back presses cannot close the dialog, so only the two buttons end it.
		setCancelable(false);


		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int lgPackSoftHeight = checkLgphoneSoftKeyHeight(dm.widthPixels, dm.heightPixels);

		show();

		if (getWindow() != null) {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			// Width is the screen width minus the 60 conversion; height subtracts the 150
			// conversion and adds the LG soft-key allowance, which is zero on other devices.
			params.width = dm.widthPixels - Utils.convertDpToPx(context, 60);
			params.height = dm.heightPixels - Utils.convertDpToPx(context, 150) + lgPackSoftHeight;

			float dimAlpha = SpManager.getFloat(context, "Key.ENDING_POPPUP_DIM_ALPHA");
			// A negative stored value selects the default dim of 0.6; any other value, including
			// zero, is used as is.
			if (dimAlpha < 0) {
				params.dimAmount = 0.6f;
			} else {
				params.dimAmount = dimAlpha;
			}
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getWindow().setAttributes(params);
		}


		// The request starts only after the views exist, because the callback writes into
		// mTagetLayout, mListView and mAdapter.
		getEndingData();
	}

	private void getEndingData() {

		final Map<String, String> params = new HashMap<String, String>();
		params.put("au_id", SpManager.getString(mContext, "Key.AUID"));
		params.put("us", SpManager.getString(mContext, "Key.FENNERA_MEDIA_US_VALUE"));
		params.put("s", SpManager.getString(mContext, "Key.FENNERA_MEDIA_S_VALUE"));
		params.put("bntype", "99");
		params.put("cntsr", "1");
		params.put("cntad", "1");


		RetrofitService.api().CommonGetAPI("/servlet/adbnMobileBanner", params).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// Unsuccessful or empty replies are ignored, which leaves the dialog with an empty
				// list.
				if (response != null && response.isSuccessful() && response.body() != null) {
					try {
						String rtnString = response.body().string();
						JSONObject jsonObject = new JSONObject(rtnString);
						// The reply must hold a client array whose first entry has data, length
						// and target; a missing key throws JSONException, which is printed, and
						// the UI stays unchanged.
						JSONArray jsonClient = jsonObject.getJSONArray("client");
						JSONObject zeroObject = jsonClient.getJSONObject(0);
						JSONArray dataArray = zeroObject.getJSONArray("data");
						// The loop reads at most as many entries as the data array holds,
						// even if length is larger.
						int arrayLength = zeroObject.getInt("length");
						String target = zeroObject.getString("target");

						// A length above one selects the list; a length of 0 or 1 shows a single
						// card built from data[0].
						if (arrayLength > 1) {
							for (int i = 0; i < Math.min(arrayLength, dataArray.length()); i++) {

								// Each AdItem is built from the shared target plus one data entry.
								arrayList.add(new AdItem(mContext, target, dataArray.getJSONObject(i)));
							}

							// Tells the ListView that arrayList grew, so the rows are rebuilt.
							mAdapter.notifyDataSetChanged();
						} else {
							mTagetLayout.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);

							try {
								// An empty data array makes this throw; the catch then leaves
								// t_layout visible but empty and the list hidden.
								JSONObject firstItem = dataArray.getJSONObject(0);

								String pcode = firstItem.optString("pcode");
								final String purl = firstItem.optString("purl");


								// An empty pcode selects the ad card with a description; otherwise
								// the product card with a price is used.
								if (TextUtils.isEmpty(pcode)) {
									LinearLayout.inflate(mContext, R.layout.ending_ad_layout, mTagetLayout);
									mContentIv = (ImageView) mTagetLayout.findViewById(R.id.t_img);
									mTitle = (TextView) mTagetLayout.findViewById(R.id.t_title);
									TextView desc = (TextView) mTagetLayout.findViewById(R.id.t_desc);

									mTitle.setText(firstItem.optString("pnm"));
									String desc_web = firstItem.optString("desc_web");


									// desc_web takes precedence, and site_desc1 is the fallback
									// text.
									if (TextUtils.isEmpty(desc_web)) {
										desc.setText(firstItem.optString("site_desc1"));
									} else {
										desc.setText(desc_web);
									}


									String mimg_300_250 = firstItem.optString("mimg_300_250");
									if (!TextUtils.isEmpty(mimg_300_250)) {
										String url = null;
										if (mimg_300_250.startsWith("http")) {
											url = mimg_300_250;
										} else {
											url = "http://" + mimg_300_250;
										}

										mGlideRequestManager.load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mContentIv);
									}
								} else {
									LinearLayout.inflate(mContext, R.layout.ending_sr_layout, mTagetLayout);
									mContentIv = (ImageView) mTagetLayout.findViewById(R.id.t_img);
									mTitle = (TextView) mTagetLayout.findViewById(R.id.t_title);
									mPrice = (TextView) mTagetLayout.findViewById(R.id.t_price);

									String title = firstItem.optString("pnm");
									String price = firstItem.optString("price");


									if (TextUtils.isEmpty(title)) {
										mTitle.setText(firstItem.optString("site_desc1"));
									} else {
										mTitle.setText(title);
									}

									if (!TextUtils.isEmpty(price)) {
										// The price is comma-formatted by TargetingUtils and
										// followed by the 원 suffix.
										mPrice.setText(TargetingUtils.getCommaNumeric(price) + "원");
									}

									String img = firstItem.optString("img");
									if (!TextUtils.isEmpty(img)) {
										String url = null;
										// Same http prefixing rule as the ad image above.
										if (img.startsWith("http")) {
											url = img;
										} else {
											url = "http://" + img;
										}

										mGlideRequestManager.load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mContentIv);
									}
								}


								// Both branches assign mContentIv, so the click handler can be
								// attached after them.
								mContentIv.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(Intent.ACTION_VIEW);
										LogPrint.d("landing url : " + "http://www.landing.example" + purl + "&au_id=" + SpManager.getString(mContext, "Key.AUID"));
										// purl is appended to the fixed host unchanged, and the
										// stored AUID follows after &au_id=, so purl has to carry
										// its own query string start.
										Uri dataUri = Uri.parse("http://www.landing.example" + purl + "&au_id=" + SpManager.getString(mContext, "Key.AUID"));
										intent.setData(dataUri);
										System.out.println("!!!!!!!!!!!!! aaa" + dataUri.toString());
										mContext.startActivity(intent);
									}
								});

							} catch (JSONException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					} catch (IOException e) {
						LogPrint.d("ERROR", "error => " + e.getMessage());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
				LogPrint.d("ERROR", "error => " + t.getMessage());
			}
		});
	}

	/**
	 * Forwards the URL and the callback to the FenneraSDKWebView from the layout.
	 */
	public void setLoadUrl(String url, FenneraSDK.OnPopupCallbackListener onPopupCallbackListener) {
		webView.setLoadUrl(url, onPopupCallbackListener);
	}

	@Override
	public void onClick(final View v) {

		// The OK button finishes the host, so mContext must be an Activity or the cast throws
		// ClassCastException; the close button only dismisses the dialog.
		if (v.getId() == R.id.okBtn) {
			((Activity) mContext).finish();
		} else if (v.getId() == R.id.closeBtn) {
			dismiss();
		}
	}

	/**
	 * View holder that caches a row's image and title, so getView can skip repeated findViewById
	 * calls.
	 */
	private class MainWrapper {
		public ImageView mThumbNail;
		public TextView mTitle;

		public MainWrapper(View view) {
			mThumbNail = (ImageView) view.findViewById(R.id.t_img);
			mTitle = (TextView) view.findViewById(R.id.t_title);
		}
	}

	public class MainAdapter extends BaseAdapter {
		@SuppressWarnings("unused")
		private static final String TAG = "MainAdapter";
		MainWrapper wrapper;

		/**
		 * The arguments are ignored; the adapter reads the dialog's arrayList and mContext.
		 */
		public MainAdapter(Context context, ArrayList<AdItem> list) {

		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public AdItem getItem(int position) {
			// Negative positions are clamped to 0, but an empty list still throws
			// IndexOutOfBoundsException.
			if (position < 0) {
				position = 0;
			}
			return arrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final AdItem item = getItem(position);
			// A new row is inflated only when no recycled view is given; both paths then read the
			// holder back from the view's tag.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.ending_adlist_item, null);
				wrapper = new MainWrapper(convertView);
				convertView.setTag(wrapper);
			}
			wrapper = (MainWrapper) convertView.getTag();
			wrapper.mTitle.setText(item.title);

			mGlideRequestManager.load(item.imgUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(wrapper.mThumbNail);

			// The listener is replaced on every bind, so a recycled row opens the landing URL of
			// its current item rather than an earlier one.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(item.landingUrl));
					mContext.startActivity(intent);
				}
			});


			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	// Extra height for LG devices whose on-screen soft keys shrink the reported display height
	private int checkLgphoneSoftKeyHeight(float width, float height) {
		// Only models containing lg with a height-to-width ratio strictly between 1.60 and 1.70
		// get extra height, which stretches the ratio to 1.77: width 1440 and height 2392 give
		// about 1.66, and 2548.8 - 2392 truncates to 156.
		int softHeight = 0;
		String model = Build.MODEL;
		if (!TextUtils.isEmpty(model) && model.toLowerCase().contains("lg") && (height / width) > 1.60F && (height / width) < 1.70F) {
			softHeight = (int) ((width * 1.77F) - height);
		}
		return softHeight;
	}
}
