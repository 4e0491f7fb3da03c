/*
 * Pager adapter that serves a fixed array of fragments and tab names as one or two pages. It keeps
 * page fragments in the FragmentManager by detaching and re-attaching them rather than removing
 * them. instantiateItem and destroyItem queue work on one shared transaction, which finishUpdate
 * commits and runs at once. saveState and restoreState keep no state, and callers set the
 * fragments, tab names and actionBarTitle before the pager uses the adapter.
 */
package kr.mirino.phoneusage.activity.ui.fragment;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import kr.mirino.phoneusage.AppUtils;

public class SubFragmentPagerAdapter extends FragmentStatePagerAdapter {
	public String actionBarTitle;
	protected Fragment[] fragments;
	protected String[] mTabNameArray;
	private final FragmentManager mFragmentManager;
	protected Context mContext;

	public SubFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		mFragmentManager = fm;
	}

	public SubFragmentPagerAdapter(FragmentManager fm, Context c) {
		super(fm);
		mFragmentManager = fm;
		mContext = c;
	}

	@Override
	public String toString() {
		return actionBarTitle;
	}

	private FragmentTransaction mCurTransaction = null;

	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// The container tag is built from the title and this page's tab name, and the fragment tag
		// from the container tag. With title "Data", names {"Daily","Monthly"} and position 1, the
		// container tag is "Data_Monthly" and the fragment tag is
		// "android:switcher:Data_Monthly:1".
		container.setTag(this.toString() + "_" + mTabNameArray[position]);

		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}

		// Do we already have this fragment?
		String name = makeFragmentName(container.getTag(), position);
		Fragment fragment = mFragmentManager.findFragmentByTag(name);
		// A fragment still held under that tag is re-attached instead of being added a second
		// time.
		if (fragment != null) {
			mCurTransaction.attach(fragment);
		} else {
			fragment = getItem(position);
			mCurTransaction.add(container.getId(), fragment, makeFragmentName(container.getTag(), position));
		}

		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		// Detaching removes the page's view but leaves the fragment in the manager, so
		// instantiateItem can find it by tag later.
		mCurTransaction.detach((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (mCurTransaction != null) {
			mCurTransaction.commit();
			mCurTransaction = null;
			// Running pending transactions at once gives each fragment its view before
			// isViewFromObject compares them.
			mFragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Fragment getItem(int index) {
		return fragments[index];
	}

	@Override
	public int getCount() {
		// Needs at least two names: {"Daily",""} gives a count of 1, and {"Daily","Monthly"} gives
		// 2.
		return !TextUtils.isEmpty(mTabNameArray[1]) ? mTabNameArray.length : 1;
	}

	public String[] getTabName() {
		return mTabNameArray;
	}

	public void updateSecondTab(String title) {
		mTabNameArray[1] = title;
		// notifyDataSetChanged makes the pager read getCount again, so a second tab that now has a
		// name appears as a page.
		notifyDataSetChanged();
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	private static String makeFragmentName(Object viewId, int id) {
		AppUtils.log("makeFramgae android:switcher:" + viewId + ":" + id);
		return "android:switcher:" + viewId + ":" + id;
	}

	public void setTabNames(String[] names) {
		mTabNameArray = names;
	}

	/**
	 * Empty hook that SubFragment calls from onResume, so a subclass can refresh its pages there.
	 */
	public void update() {
	}

	public void setFragments(Fragment[] fragments) {
		this.fragments = fragments;
	}

}
