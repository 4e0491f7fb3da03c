/*
 * Builds the charge tab of a data-store screen: a title bar with a back button, a three-tab
 * header, and a ListView of ads. In the header this tab is drawn selected, and the other two tabs
 * switch to PointChangeFragment or DataStoreMyPageFragment. AdPopCornListAdapter both supplies the
 * rows and handles item clicks. onRefreshList reloads the adapter's ads and redraws the list, and
 * does nothing before onCreateView has created the adapter.
 */
package kr.mirino.phoneusage.datastore;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredex.app.pts.adapter.AdPopCornListAdapter;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.activity.ui.fragment.BaseFragment;

public class AdListFragment extends BaseFragment
{
	private View mThisView;
	
	private ListView mListView;
	private AdPopCornListAdapter mAdAdapter;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		{
			mThisView = inflater.inflate(R.layout.ad_list, null);

			mThisView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					getActivity().onBackPressed();
				}
			});
			((TextView) mThisView.findViewById(R.id.txt_title)).setText(R.string.charge);
			
			((TextView) mThisView.findViewById(R.id.txt_change_name)).setTextColor(Color.parseColor("#ffffff"));
			((RelativeLayout) mThisView.findViewById(R.id.layout_charge)).setBackgroundColor(Color.parseColor("#2b6db0"));
			((ImageView) mThisView.findViewById(R.id.img_change_icon)).setBackgroundResource(R.drawable.data_store_charge_pressed);
			
			mThisView.findViewById(R.id.layout_change).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					moveFragment(PointChangeFragment.class, null, false);
				}
			});

			mThisView.findViewById(R.id.layout_mypage).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					moveFragment(DataStoreMyPageFragment.class, null, false);
				}
			});
			
			// Marks this tab's header cell as selected.
			mThisView.findViewById(R.id.layout_charge).setSelected(true);
			
			// 광고 리스트..
			mListView = (ListView) mThisView.findViewById(R.id.listView);
			// The adapter gets this fragment and loads its ads before being attached to the list.
			mAdAdapter = new AdPopCornListAdapter(this);
			mAdAdapter.initAdsList();
			
			mListView.setAdapter(mAdAdapter);
			// The same adapter object serves as the item click listener.
			mListView.setOnItemClickListener(mAdAdapter);
			mAdAdapter.setOnDataRefreshCompletedListener(new AdPopCornListAdapter.OnListDataRefreshCompletedListener()
			{
				
				@Override
				public void dataRefreshCompleted(AdPopCornListAdapter mAdapter)
				{
				}
			});
		}
		return mThisView;
	}
	public void onRefreshList()
	{
		// Guards against a call before onCreateView has built the adapter.
		if(mAdAdapter != null)
		{
			mAdAdapter.initAdsList();
			mAdAdapter.notifyDataSetChanged();
		}
	}
}
