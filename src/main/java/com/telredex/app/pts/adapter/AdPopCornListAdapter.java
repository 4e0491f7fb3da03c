/*
 * Backs an ad list screen that shows two reward-ad sources as one list, with AdPopcorn campaigns
 * first and TNK campaigns after them. initAdsList fetches both lists on a worker thread and drops
 * AdPopcorn campaigns of type 8. It then swaps the arrays in on the UI thread and notifies the
 * list and the refresh listener. getView and onItemClick split positions at the AdPopcorn array
 * length, so the two arrays must always be read together. A click either asks a logged-out user to
 * log in or opens a detail popup whose OK button starts that source's reward or join request off
 * the UI thread.
 */
package com.telredex.app.pts.adapter;

import android.app.Activity;
import android.util.Log;
import java.util.ArrayList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.activity.ui.fragment.BaseFragment;
import kr.mirino.phoneusage.popup.PointItemPopup;
import kr.mirino.phoneusage.popup.PopupHelper;
import kr.mirino.phoneusage.datastore.AdpopcornManager;
import kr.mirino.phoneusage.datastore.DataStoreActivity;
import kr.mirino.phoneusage.datastore.util.ImageManager3;
import kr.mirino.phoneusage.datastore.util.SessionHolder;
import kr.mirino.phoneusage.datastore.util.TNKManager;
import kr.mirino.phoneusage.datastore.util.TNKManager.JoinQueryResponse;
import kr.mirino.phoneusage.datastore.util.TNKManager.JoinResponse;

public class AdPopCornListAdapter extends BaseAdapter
		implements
		OnItemClickListener {

	/**
	 * Supplies the activity for inflating, images, resources and popups. getActivity may return
	 * null once the fragment is detached, and only initAdsList and the AdPopcorn OK handler check
	 * for that.
	 */
	BaseFragment mFragment;
	
	/**
	 * Both arrays are replaced only on the UI thread after a fetch. Positions 0 to
	 * mAdPopcornList.length-1 map to this array, and the rest map to mTNKList.
	 */
	AdpopcornManager.AdList.List[] mAdPopcornList;
	TNKManager.AdList.List[] mTNKList;
	
	public AdPopCornListAdapter(BaseFragment fragment) {
		mFragment = fragment;
	}
	
	/**
	 * Called on the UI thread after fetched lists are posted. It is not called if the fragment was
	 * detached before posting.
	 */
	OnListDataRefreshCompletedListener mDataRefreshListener;
	
	public interface OnListDataRefreshCompletedListener {
		public void dataRefreshCompleted(AdPopCornListAdapter adapter);
	}
	
	public void setOnDataRefreshCompletedListener(OnListDataRefreshCompletedListener listener) {
		mDataRefreshListener = listener;
	}
	
	/**
	 * The lock covers only the reset and the thread start, not the network fetch. The reset
	 * empties both arrays at once, but no notify follows it until the worker posts its results.
	 */
	public synchronized void initAdsList() {
		mAdPopcornList = new AdpopcornManager.AdList.List[0];
		mTNKList = new TNKManager.AdList.List[0];
		new Thread(new Runnable() {
			public void run() {
				// The locals start as the empty arrays, so if any step throws, the values reached
				// by that point are what gets posted.
				AdpopcornManager.AdList.List[] adpopcornList = mAdPopcornList;
				TNKManager.AdList.List[] tnkList = mTNKList;
				try {
					// The lists are fetched on this worker thread and handed to the UI thread with
					// the refresh below. If getAdList throws, the empty arrays set above stay in place.
					adpopcornList = AdpopcornManager.getAdList(mFragment.getActivity());
					tnkList = TNKManager.getAdList(mFragment.getActivity());
					// clear out campaigns of type 8
					 for(int i=0;i<adpopcornList.length;i++){
					    	// Nulled slots are dropped after this loop, so they take no position
					    	// in getCount, getView or onItemClick.
					    	if(adpopcornList[i].CampaignType.equalsIgnoreCase("8")){
					    	    adpopcornList[i] = null;
					    	}
					    } 
					// Compacting into a new array keeps the original order. For example, five
					// campaigns with the second of type 8 become four, at indices 0 to 3.
					ArrayList<AdpopcornManager.AdList.List> kept = new ArrayList<AdpopcornManager.AdList.List>();
					for (AdpopcornManager.AdList.List ad : adpopcornList) {
						if (ad != null) {
							kept.add(ad);
						}
					}
					adpopcornList = kept.toArray(new AdpopcornManager.AdList.List[kept.size()]);
				} catch (Exception e) {
					SessionHolder.handleException(mFragment.getActivity(), e);
				}
				
				// If the fragment is detached by now, the results are dropped and the listener is
				// not called.
				if ( mFragment.getActivity() != null) {
					final AdpopcornManager.AdList.List[] adpopcorn = adpopcornList;
					final TNKManager.AdList.List[] tnk = tnkList;
					// Assigning the fields and notifying on the UI thread keeps the arrays from
					// changing while the list is laying out rows.
					mFragment.getActivity().runOnUiThread(new Runnable() {
						public void run() {
							mAdPopcornList = adpopcorn;
							mTNKList = tnk;
							notifyDataSetChanged();
							
							if ( mDataRefreshListener != null ) {
								mDataRefreshListener.dataRefreshCompleted(AdPopCornListAdapter.this);
							}
						}
					});
				}
			}
		}).start();
	}
	
	
	@Override
	public int getCount() {
		// Each length is added in its own try, so a null array counts as zero instead of breaking
		// the list. For example, 3 AdPopcorn and 2 TNK campaigns give 5 rows.
		int count = 0;
		try {
			count += mAdPopcornList.length;
		} catch (Exception e) {
			
		}
		
		try {
			count += mTNKList.length;
		} catch (Exception e) {
			
		}
		
		return count; 
	}

	/**
	 * Rows are not backed by item objects, so a position must be resolved through the two arrays,
	 * as getView does.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is offered. Its view lookups are cached
		// in a ViewHolder tag so that recycled rows skip findViewById.
		if(convertView == null){
			convertView = LayoutInflater.from(mFragment.getActivity()).inflate(R.layout.ad_list_item, null);
			ViewHolder holder = new ViewHolder();
			holder.thumb = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.adType = (TextView) convertView.findViewById(R.id.ad_type);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.summary = (TextView) convertView.findViewById(R.id.summary);
			holder.point = (TextView) convertView.findViewById(R.id.point);
			convertView.setTag(holder);
		}
		
		ViewHolder holder = (ViewHolder)convertView.getTag();
		try {
			// With 3 AdPopcorn campaigns, position 2 is the last AdPopcorn row and position 3
			// becomes TNK index 0. Any exception while filling is swallowed, which leaves the row
			// showing whatever the recycled view last held.
			if( position < mAdPopcornList.length ) {
				decoAdPopcornView(holder, position);
			} else {
				decoTNKView(holder, position);
			}
		} catch(Exception e) {
			
		}
		
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
		// The cast assumes the hosting activity is a DataStoreActivity. A logged-out user gets the
		// login popup instead of the ad details.
		if(((DataStoreActivity)mFragment.getActivity()).isLogined() == false){
			PopupHelper.hidePopup();
			PointItemPopup pointItemPopup = new PointItemPopup();
			pointItemPopup.showBottomPopup(mFragment.getActivity(), PointItemPopup.REQ_LOGIN_KAKAO, mFragment.getAdHeight());
		}
		else{
			// The popup content is inflated fresh on each click, filled by the source's handler,
			// and then shown at the fragment's ad height.
			View contentView = LayoutInflater.from(mFragment.getActivity()).inflate(R.layout.popup_ad_base, null);
			
			
			
			if( position < mAdPopcornList.length ) {
				handleAdPopcornItemClick(contentView, position, id);
				Log.d("LYK", "AdPopcorn");
			} else {
				handleTNKItemClick(contentView, position);
				Log.d("LYK", "tnk");
			}
			
			contentView.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PopupHelper.hidePopup();
				}
			});
			
			PopupHelper.showPopup(contentView, mFragment.getAdHeight(), null, null);
		}
	
	}
	
	/**
	 * Holds a row's views, found once when the row is inflated.
	 */
	public static final class ViewHolder {
		public TextView adType;
		public ImageView thumb;
		public TextView title;
		public TextView summary;
		public TextView point;
	}
	
	public void showProgressDialog() {

	}
	
	public void hideProgressDialog() {

	}
	
	/**
	 * Reads the array by the raw position, so it is valid only for positions below
	 * mAdPopcornList.length. The reward text is the quantity and the unit joined with no
	 * separator.
	 */
	public void decoAdPopcornView(ViewHolder holder, int position) {
		AdpopcornManager.AdList.List item = mAdPopcornList[position];
		
		ImageManager3.getInstance(mFragment.getActivity()).displayImage(item.ListIcon, holder.thumb);
		holder.adType.setText(AdpopcornManager.getTypeNameResId(item.CampaignType));
		holder.adType.setBackgroundColor(mFragment.getActivity().getResources().getColor(R.color.default_red_color));
		holder.title.setText(item.Title);
		holder.summary.setText(item.CampaignDescription);
		holder.point.setText(item.RewardQuantity + item.RewardUnit);
		
	}
	
	/**
	 * Rebases the list position to a TNK index by subtracting the AdPopcorn count. For example,
	 * position 5 with 3 AdPopcorn rows reads mTNKList[2]. The thumbnail URL is built from the app
	 * id rather than read from the item.
	 */
	public void decoTNKView(ViewHolder holder, int position) {
		position = position - mAdPopcornList.length;
		TNKManager.AdList.List item = mTNKList[position];
		String imageUrl = TNKManager.getImageUrl(item.app_id);
		holder.thumb.setTag(imageUrl);
		ImageManager3.getInstance(mFragment.getActivity()).displayImage(imageUrl, holder.thumb);
		holder.adType.setText(TNKManager.getTypeNameResId(item.actn_id));
		holder.adType.setBackgroundColor(mFragment.getActivity().getResources().getColor(R.color.default_red_color));
		holder.title.setText(item.app_nm);
		holder.summary.setText(item.corp_desc);
		holder.point.setText(item.pnt_amt + "별빛");
	}
	
	
	/**
	 * Fills the shared popup layout with the campaign's fields and makes the type and point labels
	 * visible. It then wires OK to claim the campaign.
	 */
	public void handleAdPopcornItemClick(View view, int position, final long id) {
		final AdpopcornManager.AdList.List item = mAdPopcornList[position];
		
		view.findViewById(R.id.ad_type).setVisibility(View.VISIBLE);
		view.findViewById(R.id.point).setVisibility(View.VISIBLE);
		
		((TextView)view.findViewById(R.id.ad_type)).setText(AdpopcornManager.getTypeNameResId(item.CampaignType));
		((TextView)view.findViewById(R.id.point)).setText(item.RewardQuantity + item.RewardUnit);
		
		ImageView im= (ImageView)view.findViewById(R.id.thumbnail);
		ImageManager3.getInstance(mFragment.getActivity()).displayImage(item.ListIcon, im);
		((TextView)view.findViewById(R.id.title)).setText(item.Title);
		((TextView)view.findViewById(R.id.summary)).setText(item.CampaignDescription);
		
		((Button)view.findViewById(R.id.btn_ok)).setText(R.string.take_it);
		
		view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d("LYK","광고 오케이 " );
				//광고 획득 버튼
				new Thread(new Runnable() {
					public void run() {
						// The reward data is sent on this worker thread before any check of the
						// campaign type or install state. The dialog work then moves to the UI
						// thread unless the fragment has been detached.
						AdpopcornManager.sendRewardData(item.CampaignKey, item.RewardQuantity, item.Title);
						final Activity activity = mFragment.getActivity();
						if (activity == null) {
							return;
						}
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Log.d("LYK", "item.CampaingType : " + item.CampaignType);
								
								// Type 0 keeps the popup open and shows either a toast for an
								// already installed package or the install check dialog. Type 1
								// opens the action check dialog, and every other type opens
								// RedirectURL in a browser. All types except 0 hide the popup.
								if(item.CampaignType.equals("0")){//설치형
									
									Log.d("LYK", "설치형");
									if(AdpopcornManager.checkAppInstalled(mFragment.getActivity(), item.PackageName)){
										Toast.makeText(mFragment.getActivity(), R.string.already_installed_app_cannot_take_point, Toast.LENGTH_SHORT).show();
									}else{
									
										AdpopcornManager.showInstallcheckDialog(mFragment.getActivity(), item, mFragment.getAdHeight());
									}
								}
								else if(item.CampaignType.equals("1")){
									AdpopcornManager.showActionCheckDialog(mFragment.getActivity(), item);
									PopupHelper.hidePopup();
								}
								else if(item.CampaignType.equals("2")){
									AdpopcornManager.openBrowser(mFragment.getActivity(), item.RedirectURL);
									PopupHelper.hidePopup();
								}
								else if(item.CampaignType.equals("3")){
									AdpopcornManager.openBrowser(mFragment.getActivity(), item.RedirectURL);
									PopupHelper.hidePopup();
								}
								else{//그외
									AdpopcornManager.openBrowser(mFragment.getActivity(), item.RedirectURL);
									PopupHelper.hidePopup();
								}
								
								
							}
						});
					}
				}).start();
			}
		});
	}
	
	/**
	 * Rebases the position the same way decoTNKView does and fills the popup from the TNK item. A
	 * failure while loading the image is swallowed, so the text fields are still set.
	 */
	public void handleTNKItemClick(View view, int position) {
		position = position - mAdPopcornList.length;
		final TNKManager.AdList.List item = mTNKList[position];
		String imageUrl = TNKManager.getImageUrl(item.app_id);
		try {
			ImageView im = (ImageView) view.findViewById(R.id.thumbnail);
			ImageManager3.getInstance(mFragment.getActivity()).displayImage(imageUrl, im);
		} catch (Exception e) {
			
		}
		
		view.findViewById(R.id.ad_type).setVisibility(View.VISIBLE);
		view.findViewById(R.id.point).setVisibility(View.VISIBLE);
		
		((TextView)view.findViewById(R.id.ad_type)).setText(TNKManager.getTypeNameResId(item.actn_id));
		((TextView)view.findViewById(R.id.point)).setText(item.pnt_amt + "별빛");
		((TextView)view.findViewById(R.id.title)).setText(item.app_nm);
		((TextView)view.findViewById(R.id.summary)).setText(item.corp_desc);
		
		view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//광고 획득 버튼
				new Thread(new Runnable() {
					public void run() {
						// The install check and the join query and join requests run on this
						// worker thread. Toasts and dialogs are posted to the UI thread.
						new Runnable() {
							@Override
							public void run() {
								// The anonymous Runnable is run directly, so this check executes
								// on the worker thread started above. It reuses the AdPopcorn
								// install helper with the TNK package name.
								if(AdpopcornManager.checkAppInstalled(mFragment.getActivity(), item.app_pkg)){
									mFragment.getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(mFragment.getActivity(), R.string.already_installed_app_cannot_take_point, Toast.LENGTH_SHORT).show();
										}
									});
								}else{
									
									// A null query response is reported as a network problem. Only
									// the return codes S and T lead to the join request, and any
									// other code ends the click with no feedback.
									final JoinQueryResponse queryResp = TNKManager.requestJoinQuery(mFragment.getActivity(), item.app_id);
									
									if(queryResp == null){
										mFragment.getActivity().runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(mFragment.getActivity(), "네트워크가 불안정합니다. 잠시 후 다시 시도해주세요 :(", Toast.LENGTH_SHORT).show();
											}
										});
									}else if("S".equals(queryResp.ret_cd) || "T".equals(queryResp.ret_cd)){
										final JoinResponse joinResp = TNKManager.requestJoin(mFragment.getActivity(), item.app_id);
										
										// Any exception in this block, such as one caused by a
										// null activity after detachment, is swallowed and nothing
										// is shown.
										try {
											final Activity activity = mFragment.getActivity();
											
											// A null join response is reported with the
											// already-installed message.
											if(joinResp == null){
												activity.runOnUiThread(new Runnable() {
													@Override
													public void run() {
														Toast.makeText(activity, R.string.already_installed_app_cannot_take_point, Toast.LENGTH_SHORT).show();
													}
												});
											}else{
										
												activity.runOnUiThread(new Runnable() {
													@Override
													public void run() {
														
														
													}
												});
												
												activity.runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// The query's action id chooses the dialog: 0 gets
														// the install check dialog and any other value gets
														// the action check dialog. Both are given the join
														// response.
														if("0".equals(queryResp.actn_id)){
															TNKManager.showInstallCheckDialog(mFragment.getActivity(), item, joinResp, mFragment.getAdHeight());
														} else {
															TNKManager.showActionCheckDialog(mFragment.getActivity(), item, joinResp, queryResp, mFragment.getAdHeight());
														}
													}
												});
											}
										} catch (Exception e) {
											
										}
									}
								}
							}
						}.run();
					}
				}).start();
			}
		});
	}
}
