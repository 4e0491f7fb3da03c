/*
 * Shows a ViewPager with one or two pages, switched by two radio-button tabs. The pages, tab names
 * and title come from a SubFragmentPagerAdapter, which must be set with setSubFragmentPager before
 * the view is created. Swiping updates the tabs through subPageChangedListener, tapping a tab
 * moves the pager through onClick, and the selected tab is drawn in fake bold. A second tab with
 * an empty name is disabled and cannot be selected.
 */
package kr.mirino.phoneusage.activity.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.activity.ui.ActionBar;

public class SubFragment extends Fragment implements View.OnClickListener {

	private SubFragmentPagerAdapter adapter;
	ViewPager subPager;
	View view;
	private ActionBar mActionBar;

	private ViewPager.OnPageChangeListener subPageChangedListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// Keeps the tabs in step with the pager: the tab for the new page is checked and given
		// fake bold text, and the other tab loses it. Positions other than 0 and 1 change nothing.
		@Override
		public void onPageSelected(int position) {
			RadioButton button1 = (RadioButton) view.findViewById(R.id.tab_1);
			RadioButton button2 = (RadioButton) view.findViewById(R.id.tab_2);
			switch (position) {
			case 0:
				((RadioButton) view.findViewById(R.id.tab_1)).setChecked(true);
				SubFragmentPagerAdapter adapter = (SubFragmentPagerAdapter) subPager.getAdapter();
				button1.setPaintFlags(button1.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
				button2.setPaintFlags(button2.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
				break;
			case 1:
				((RadioButton) view.findViewById(R.id.tab_2)).setChecked(true);
				button2.setPaintFlags(button2.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
				button1.setPaintFlags(button1.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
				break;
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_sub, null);
		subPager = (ViewPager) view.findViewById(R.id.sub_pager);
		subPager.setOnPageChangeListener(subPageChangedListener);
		view.findViewById(R.id.tab_1).setOnClickListener(this);
		view.findViewById(R.id.tab_2).setOnClickListener(this);
		RadioButton tab_1 = (RadioButton) view.findViewById(R.id.tab_1);
		RadioButton tab_2 = (RadioButton) view.findViewById(R.id.tab_2);
		// With no adapter set, the pager and tabs are left unconfigured. With one, tab 1 starts
		// checked and bold, matching page 0.
		if (adapter != null) {
			subPager.setAdapter(adapter);
			tab_1.setPaintFlags(tab_1.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
			tab_2.setPaintFlags(tab_2.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
			tab_1.setChecked(true);
			tab_1.setText(adapter.getTabName()[0]);
			tab_2.setText(adapter.getTabName()[1]);
			if (TextUtils.isEmpty(adapter.getTabName()[1])) {
				((RadioButton) view.findViewById(R.id.tab_2)).setEnabled(false);
			} else {
				((RadioButton) view.findViewById(R.id.tab_2)).setEnabled(true);
			}
		}

		return view;
	}

	public void setSubFragmentPager(SubFragmentPagerAdapter adapter) {
		this.adapter = adapter;
	}

	public ViewPager getSubPager() {
		return subPager;
	}


	@Override
	public void onResume() {
		super.onResume();
		// There is no null check, so setSubFragmentPager must be called before the fragment
		// resumes.
		adapter.update();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_1:
			subPager.setCurrentItem(0);
			break;
		case R.id.tab_2:
			// Guards the disabled second tab: with an empty second name the adapter reports one
			// page, so there is no page 1 to move to.
			if (!TextUtils.isEmpty(((RadioButton) view.findViewById(R.id.tab_2)).getText().toString())) {
				subPager.setCurrentItem(1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The adapter must be set first, since the title is the adapter's toString, which returns its
	 * actionBarTitle.
	 */
	public void setActionBar(ActionBar actionBar) {
		this.mActionBar = actionBar;
		mActionBar.setTitle(adapter.toString());
	}

}
