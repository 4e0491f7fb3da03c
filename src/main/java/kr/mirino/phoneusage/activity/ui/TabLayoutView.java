/*
 * A vertical container whose first child is a two-button tab strip, followed by one content view
 * per added tab. Clicking a tab button hides every content view and shows the one stored in that
 * button's tag. addTab picks the first button while only the strip is present and the second
 * button otherwise. List content is added directly with full weight, and other content is wrapped
 * in a ScrollView.
 */
package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;

public class TabLayoutView extends LinearLayout implements View.OnClickListener {

	private RadioGroup tab;

	
	public TabLayoutView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		
		tab = (RadioGroup)LayoutInflater.from(context).inflate(R.layout.sub_tab, null);		
		// The strip is fixed at 70 pixels tall and stays at child index 0, so content views start
		// at index 1.
		addView(tab, new LayoutParams(LayoutParams.FILL_PARENT, 70) );
	}
	
	public void addTab(String name, View view) {
		LayoutParams weightLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		weightLayoutParams.weight = 1.0f;
		
		TextView rb;
		// A child count of 1 means no content has been added yet, so the first button is used;
		// every later call takes the second button.
		if(getChildCount() == 1)
			rb = (TextView)tab.findViewById(R.id.tab_1);
		else
			rb = (TextView)tab.findViewById(R.id.tab_2);
		
		rb.setText(name);
		rb.setOnClickListener(this);
		
		
		// Lists scroll on their own, so they are added directly rather than nested inside a
		// ScrollView.
		if(view instanceof ListView || hasListView(view) ) {
			// The tag links the button to the view that onClick makes visible.
			rb.setTag(view);
			view.setLayoutParams(weightLayoutParams);
			addView(view);
		} else {
			ScrollView sv = new ScrollView(this.getContext());
			sv.addView(view);
			
			rb.setTag(sv);
			addView(sv);
		}
		
		AppUtils.log(this, "getTag " + rb.getTag());

	}
	
	/**
	 * Only direct children are checked, not deeper descendants.
	 */
	private boolean hasListView(View v) {
		if(v instanceof ViewGroup) {
			for(int i=0; i<((ViewGroup)v).getChildCount(); i++) {
				if(((ViewGroup)v).getChildAt(i) instanceof AbsListView)
					return true;
			}
		}
		
		return false;
	}
	
	public void setTab(int index) {

		// The index counts buttons in the strip; an index past the end gives null and nothing
		// happens.
		View v = tab.getChildAt(index);
		
		if(v != null)
			onClick(v);
	}
	
	public int getTabCount() {
		// The strip is subtracted, so the result counts content views only.
		return getChildCount() - 1;
	}

	@Override
	public void onClick(View v) {
		// The loop starts at 1 so the tab strip itself stays visible.
		for(int i=1; i<getChildCount(); i++) {
			getChildAt(i).setVisibility(View.GONE);
		}
	
		AppUtils.log(this, "onlcick v " + v.toString());
		((View)v.getTag()).setVisibility(View.VISIBLE);
		
	}

}
