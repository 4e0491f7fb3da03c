/*
 * Supplies the two pages for one usage type, a summary and a graph, as UsageFragment instances
 * built once in the constructor and returned by index. The constructor also sets the action bar
 * title and both tab names from the type, and for the extra data type it reads the title from the
 * plan adapter.
 */
package kr.mirino.phoneusage.activity.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class UsagePagerAdapter extends SubFragmentPagerAdapter {
	
	private int mType;
	private Fragment[] fragments = new Fragment[2];

	public UsagePagerAdapter(FragmentManager mgr,
			Context context,int type) {
		super(mgr, context);
		this.mType = type;
		switch (type) {
		case UsageFragment.USAGE_DATA:
			setTabName(R.string.data);
			break;
		case UsageFragment.USAGE_CALL:
			setTabName(R.string.call);
			break;
		case UsageFragment.USAGE_MSG:
			setTabName(R.string.msg);
			break;
		case UsageFragment.USAGE_DATA_EXTRA:
			PlanAdapter mPlanAdapter = PlanAdapter.getAdapter(context);
			setTabName(mPlanAdapter.getExtraTitle());
			break;
		}
		fragments[0] = new UsageFragment(mType, UsageFragment.VIEW_SUMMARY);
		fragments[1] = new UsageFragment(mType, UsageFragment.VIEW_GRAPH);
	}

	

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Tags the container with the type and position before the superclass adds the page; for
		// example, type 2 at position 1 gives "2_1".
		container.setTag(mType+"_"+position);
		return super.instantiateItem(container, position);
	}



	protected void setTabName(int id) {
		String tabName = mContext.getString(id);
		setTabName(tabName);
	}
	
	/**
	 * Each tab name is the base name, a space, then the summary or graph string, in page order.
	 */
	protected void setTabName(String tabName) {
		this.actionBarTitle = tabName;
		mTabNameArray = new String[] { tabName + " "
				+ mContext.getString(R.string.summary), tabName + " "
				+ mContext.getString(R.string.graph)};
	}


	/**
	 * position must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public Fragment getItem(int position) {
		return fragments[position];
	}

}
