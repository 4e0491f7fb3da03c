/*
 * Shows a user's monthly point history in an expandable list, with one group per month and that
 * month's entries as its children. Opening the screen, or switching between the "save" and "use"
 * tabs, rebuilds the month titles and starts one background request per month. Each reply is
 * parsed into a child list, appended to the shared child list and followed by a rebuild of the
 * adapter. Both tab buttons stay disabled while requests run. A reply is dropped if the tab was
 * switched after its request started.
 */
package kr.mirino.phoneusage.datastore;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.telredex.app.pts.network.ServerList;

import demo.galmoori.datausage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kr.mirino.phoneusage.activity.ui.fragment.BaseFragment;
import kr.mirino.phoneusage.datastore.data.UsageHistoryData;
import kr.mirino.phoneusage.PrefStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataStoreHistoryFragment extends BaseFragment{
	/**
	 * The loop runs DATE_MONTH + 1 times, so every load shows 13 month groups.
	 */
	public static final int DATE_MONTH = 12;

	ExpandableListView mHistoryListVIew;
	View mPrentView;
	HistoryExpandableAdapter mHistoryAdapter;
	/**
	 * mGroupArray and mChildArray are parallel lists: group i is titled by mGroupArray[i] and
	 * shows the list at mChildArray[i].
	 */
	private ArrayList<String> mGroupArray;
	View mPrevButtonView = null;
	private ArrayList<ArrayList<UsageHistoryData>> mChildArray;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mPrentView = inflater.inflate(R.layout.point_history, null);
		initialize();
		setGroupList(0);

		return mPrentView;
	}

	/**
	 * history_type 0 selects "save" and 1 selects "use"; any other value leaves the name null, and
	 * string concatenation then sends the text "null".
	 */
	final void setGroupList(int history_type){
		mGroupArray = new ArrayList<String>();
		mChildArray = new ArrayList<ArrayList<UsageHistoryData>>();
		mGroupArray.clear();
		mChildArray.clear();

		String history_type_name = null;
		if(history_type == 0)
			history_type_name = "save";
		else if(history_type == 1)
			history_type_name = "use";

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy년 MM월");
		String current_time = formatter.format(new Date());
		// Month stepping follows the Seoul calendar, while formatter prints the resulting instant
		// in the device's default zone.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
		current_time = formatter.format(cal.getTime());
		// one group per month: the current month and the DATE_MONTH months before it
		for(int i= 0; i < DATE_MONTH + 1;i++){
			// The first pass keeps the current month and each later pass steps back one, so i = 12
			// is twelve months before now.
			if(!(i == 0))
				cal.add(Calendar.MONTH, -1);
			current_time = formatter.format(cal.getTime());
			mGroupArray.add(current_time);

			String mUserID = (String) PrefStore.load(getActivity(), "pref_str_user_id");
			// month_key is the group title reduced to "yyyyMM"
			String uri = "http://203.0.113.10:705/shop/listener?req=req_point_log&kakao_cd=" + mUserID +
					"&log_type=" + history_type_name + "&month_key=" + mGroupArray.get(i).replace("년 ", "").replace("월", "");
			// Each task captures the mChildArray created above when it is constructed, which is
			// what later ties its reply to this load.
			new RequestPoint().execute(uri);
		}
	}

	private class RequestPoint extends AsyncTask<String, String, ArrayList<ArrayList<UsageHistoryData>>> {
		/**
		 * This is compared with the live field on completion, so replies from an earlier tab are
		 * discarded once setGroupList has swapped in a new list.
		 */
		private final ArrayList<ArrayList<UsageHistoryData>> mTargetArray = mChildArray;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Both tabs stay disabled until setExpandableListView re-enables them.
			mPrentView.findViewById(R.id.btn_exchange_history).setEnabled(false);
			mPrentView.findViewById(R.id.btn_earn_histroy).setEnabled(false);
		}

		@Override
		protected ArrayList<ArrayList<UsageHistoryData>> doInBackground(String... param) {
			String htmlContentInStringFormat = ServerList.getServerPost(param[0]);

			ArrayList<ArrayList<UsageHistoryData>> resultArray = new ArrayList<ArrayList<UsageHistoryData>>();
			try {
				// A null reply skips parsing and falls through to the placeholder below.
				if(htmlContentInStringFormat != null){
					JSONObject jsonObj = new JSONObject(htmlContentInStringFormat);
					JSONArray jArrayData = jsonObj.getJSONArray("data");
					ArrayList<UsageHistoryData> formatData = new ArrayList<UsageHistoryData>();
					// formatData is added only after the whole loop finishes, so an empty "data"
					// array, or a JSONException partway through, leaves resultArray empty.
					if(jArrayData.length() != 0){
						for (int i = 0; i < jArrayData.length(); i++) {
							JSONObject jObjData = jArrayData.getJSONObject(i);

							UsageHistoryData uhData = new UsageHistoryData();
							uhData.setPoint(jObjData.getString("point_change"));
							uhData.setName(jObjData.getString("point_history"));
							formatData.add(uhData);	
						}
						resultArray.add(formatData);
					}
				}
			} catch (JSONException e) {
			}
			if(resultArray.isEmpty()){
				// empty month or no answer: a placeholder entry that the adapter hides
				ArrayList<UsageHistoryData> formatData = new ArrayList<UsageHistoryData>();
				UsageHistoryData uhData = new UsageHistoryData();
				uhData.setPoint("");
				uhData.setName("");
				formatData.add(uhData);	
				resultArray.add(formatData);
			}
			return resultArray;
		}
		@Override
		protected void onPostExecute(ArrayList<ArrayList<UsageHistoryData>> result) {
			if(result != null && mTargetArray == mChildArray){
				// Each reply appends exactly one list, so children line up with groups in the
				// order replies finish.
				mChildArray.addAll(result);
				setExpandableListView();
			}
		}
	}

	/**
	 * Runs once per reply, so a full load rebuilds the adapter 13 times, each time over the lists
	 * as they are so far.
	 */
	private void setExpandableListView(){
		mHistoryListVIew = (ExpandableListView) mPrentView.findViewById(R.id.expand_point_list);
		// A reply can arrive after the fragment is detached; without an activity no adapter is
		// built.
		if(getActivity() == null)
			return;
		if(getActivity().getApplicationContext() == null)
			return;
		mHistoryAdapter = new HistoryExpandableAdapter(getActivity(), mGroupArray, mChildArray);
		mHistoryListVIew.setAdapter(mHistoryAdapter);
		mHistoryAdapter.notifyDataSetChanged();
		// Every rebuild posts this, so the tabs come back about one second after the first reply
		// even if other months are still loading.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mPrentView.findViewById(R.id.btn_exchange_history).setEnabled(true);
				mPrentView.findViewById(R.id.btn_earn_histroy).setEnabled(true);
			}
		}, 1000);
		mHistoryListVIew.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				// Returning false keeps the list's default expand and collapse behaviour.
				return false;
			}
		});
	}
	private void initialize(){
		// The earn tab starts as the current tab to match setGroupList(0), so clicking it does
		// nothing, and the exchange tab stays disabled until the first reply.
		mPrevButtonView = mPrentView.findViewById(R.id.btn_earn_histroy);
		((TextView)mPrentView.findViewById(R.id.txt_title)).setText(R.string.point_history);
		mPrentView.findViewById(R.id.btn_exchange_history).setEnabled(false);

		mPrentView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((DataStoreActivity)getActivity()).fragmentBackStack();
			}
		});

		mPrentView.findViewById(R.id.btn_earn_histroy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the current tab is ignored. Otherwise every group is collapsed before
				// the reload, so expanded state does not carry over to the new data.
				if(mPrevButtonView != null && mPrevButtonView != v){
					for(int i = 0; i < mHistoryAdapter.getGroupCount(); i++){
						mHistoryListVIew.collapseGroup(i);
					}
					setGroupList(0);
					changeButtonColor(v);
				}
			}
		});

		mPrentView.findViewById(R.id.btn_exchange_history).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mPrevButtonView != null && mPrevButtonView != v){
					for(int i = 0; i < mHistoryAdapter.getGroupCount(); i++){
						mHistoryListVIew.collapseGroup(i);
					}
					setGroupList(1);
					changeButtonColor(v);
				}
			}
		});
	}
	/**
	 * The previously selected button turns black and the new one red, and then the new one becomes
	 * the current tab.
	 */
	final void changeButtonColor(View v){
		if (mPrevButtonView != null && mPrevButtonView instanceof Button) {
			((Button) mPrevButtonView).setTextColor(Color.parseColor("#000000"));
		}
		if (v != null && v instanceof Button) {
			((Button) v).setTextColor(Color.parseColor("#FF0000"));
		}
		mPrevButtonView = v;
	}
}
