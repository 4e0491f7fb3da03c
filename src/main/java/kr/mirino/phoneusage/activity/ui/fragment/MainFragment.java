/*
 * Builds the main usage screen in code and keeps it current. onResume rebuilds the content and
 * registers a receiver for the data-updated broadcast, which triggers the same rebuild, and
 * onPause unregisters it, so the two calls must stay paired. Each rebuild clears UsageDataManager,
 * empties the layout and appends a header, the plan overview, the reset countdown and the plan
 * info, then asks for the banner. The banner image is reused from banner.jpeg in the cache
 * directory when the saved preference holds the same image URL. Otherwise it is downloaded and
 * saved there, and addMainBanner then appends it.
 */
package kr.mirino.phoneusage.activity.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.io.File;
import java.io.FileOutputStream;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DisplayUtils;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.util.ImageManager3;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.wifi.BannerLinkHandler;

public class MainFragment extends Fragment {
	private ViewGroup mainLayout;
	/**
	 * A receiver registered without a handler runs on the main thread, so it can rebuild the views
	 * directly.
	 */
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			AppUtils.log("usage updated");
			updateContent("usage_updated");
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle instance) {
		mainLayout = (ViewGroup) inflater.inflate(R.layout.main_fragment,
				container, false);
		return mainLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateContent("onResume");
		getActivity().registerReceiver(
				updateReceiver,
				new IntentFilter("demo.galmoori.datausage.action.DATA_UPDATED"));
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(updateReceiver);
	}

	public void updateContent(String msg) {
		AppUtils.log(this, "updateContent " + getActivity() + " " + this);
		if (getActivity() != null) {
			// Reset so that the banner, which removeAllViews is about to drop, can be appended
			// again during this rebuild.
			mbAddBanner = false;
			UsageDataManager.clear();
			LinearLayout layout = (LinearLayout) mainLayout
					.findViewById(R.id.main_fragment_layout);
			layout.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			TextView tv = new TextView(getActivity());
			tv.setText(R.string.phoneusage);
			tv.setPadding(20, 7, 10, 7);
			tv.setTextColor(0xff2565AD);
			tv.setBackgroundColor(0xffBAD8F0);
			tv.setTextSize(16f);
			layout.addView(tv, lp);
			layout.addView(PlanAdapter.getAdapter(getActivity()).getOverview(
					getActivity()));

			TextView tv2 = new TextView(getActivity());
			tv2.setGravity(Gravity.CENTER);
			tv2.setTextColor(Color.parseColor("#2565AD"));
			tv2.setTextSize(17f);
			tv2.setText(PlanAdapter.getAdapter(getActivity()).getResetRemainString(
					getActivity()));
			tv2.setBackgroundResource(R.drawable.overview_bg_reset);
			layout.addView(tv2);

			View v = new View(getActivity());
			// A blank view 1 px wide and 15 px high serves as vertical spacing.
			lp = new LinearLayout.LayoutParams(1, 15);
			v.setLayoutParams(lp);
			layout.addView(v);

			ViewGroup vg = (ViewGroup) PlanAdapter.getAdapter(getActivity())
					.getPlanInfo(getActivity());
			vg.setBackgroundResource(R.drawable.overview_box);
			vg.setPadding(50, 5, 30, 15);
			TextView tittle = (TextView) vg.findViewById(com.fennera.sdk.R.id.title);
             tittle.setTextColor(0xff266DBF);
             ((TextView)vg.findViewById(R.id.content)).setTextColor(0xff7F7F7F);
			layout.addView(vg);
			
			// When the URL is already cached and this runs on the UI thread, runOnUiThread
			// executes addMainBanner at once, so the banner lands before the bottom margin. A
			// fresh download appends it later, after the margin.
			getBannerImageFromServer();
			
			lp = new LinearLayout.LayoutParams(1, 15);
			
			View bottomMargin = new View(getActivity());
			bottomMargin.setLayoutParams(lp);
			layout.addView(bottomMargin);
		}
	}
	
	/**
	 * Stops the banner being appended twice within one rebuild; updateContent clears it.
	 */
	private boolean mbAddBanner = false;
	final void addMainBanner() {
		if(getActivity() != null) {
		if (mbAddBanner) return;
		DisplayMetrics disMetrics = getResources().getDisplayMetrics();
		ImageView imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		File file = new File(getActivity().getCacheDir(), "banner.jpeg");
		Bitmap bm = ImageManager3.getInstance(getActivity()).getBitmap(file);
		// A null bitmap leaves the flag false, so a later call can still add the banner.
		if(bm == null) return;
		
		// The width fills the screen minus 13 dp on each side, and the height keeps the bitmap's
		// aspect ratio, with the multiply done before the divide to keep integer precision. For
		// example, a 1080 px screen with 13 dp at 39 px gives w = 1002, and a 600x200 bitmap gives
		// h = 200*1002/600 = 334.
		int w = disMetrics.widthPixels - DisplayUtils.PxFromDp(getActivity(), 13f) * 2;
		int h = bm.getHeight() * w / bm.getWidth();
		LinearLayout.LayoutParams Priamrylp = new LinearLayout.LayoutParams(w, h);
		// These margins match the 13 dp subtracted on each side of the width.
		Priamrylp.setMargins(DisplayUtils.PxFromDp(getActivity(), 13f),0,DisplayUtils.PxFromDp(getActivity(), 13f),0);
		LinearLayout layout = (LinearLayout) mainLayout
				.findViewById(R.id.main_fragment_layout);
		View v = new View(getActivity());
		LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(1, 15);
		v.setLayoutParams(lp);
		layout.addView(v);
		imageView.setImageBitmap(bm);
		layout.addView(imageView,Priamrylp);
		imageView.setOnClickListener(new View.OnClickListener() {
		          @Override
		          public void onClick(View v) {
		          	// mBannerClickUrl is read at click time, so a later setBannerInfo changes the
		          	// target without a rebuild.
		          	new BannerLinkHandler().moveBannerPage(getActivity(), mBannerClickUrl);
		          }
		     });
		mbAddBanner = true;
		}
	}
	
	public String mBannerImageUrl;
	public String mBannerClickUrl;
	/**
	 * Both values must be non-null before getBannerImageFromServer does anything. Setting them
	 * does not show the banner by itself; loadBanner or the next updateContent does.
	 */
	public void setBannerInfo(String clickUrl, String imageUrl) {
		mBannerClickUrl = clickUrl;
		mBannerImageUrl = imageUrl;
	}
	
	public void loadBanner() {
		getBannerImageFromServer();
	}
	
	private void getBannerImageFromServer() {
		if (mBannerClickUrl == null || mBannerImageUrl == null) return;
		// This preference holds the image URL whose bitmap was last compressed successfully into
		// banner.jpeg.
		String url = (String)PrefStore.load(getActivity(), "pref_str_main_banner");
		// the cached banner file already belongs to this image URL
		if (mBannerImageUrl.equals(url)) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					addMainBanner();
				}
			});
			return;
		}
		ImageManager3.getInstance(getActivity()).loadImage(mBannerImageUrl,true, new ImageManager3.OnloadImageCompleteListener() {
			@Override
			public void onLoadImageComplete(Bitmap bitmap) {
				// The fragment may have been detached by the time the download finishes.
				if (bitmap == null || getActivity()==null) return;
				
				File dir = getActivity().getCacheDir();
				File file = new File(dir, "banner.jpeg");
				
				// Because the old file is deleted first, a bitmap with zero width or height leaves
				// no file, and addMainBanner then finds nothing to show.
				if (file.exists()) file.delete();
				try {
					if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
						FileOutputStream out = new FileOutputStream(file);
						boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						
						// The URL is recorded only after a successful compress, so a failed save
						// makes the next call download again.
						if (success) {
							PrefStore.save(getActivity(), "pref_str_main_banner",mBannerImageUrl);
						}
					}
					// The bitmap can be recycled here because addMainBanner reads the image back
					// from the file.
					bitmap.recycle();
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							addMainBanner();
						}
					});
				} catch (Exception e) {
				}
				
			}
		});
	}

}
