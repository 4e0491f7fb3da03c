/*
 * Base class for the per-type updaters. It keeps the context and the inflated fragment layout and
 * gives subclasses helpers to find views in that layout, read strings and reach the content
 * resolver. Subclasses implement updateSummary and updateGraph, which UsageFragment's handler
 * calls according to the page position.
 */
package kr.mirino.phoneusage.activity.ui.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennera.sdk.R;

public abstract class UsageFragmentUpdater {

	protected Context mContext;
	private ViewGroup mParent;

	public UsageFragmentUpdater(Context context, ViewGroup parent) {
		mContext = context;
		mParent = parent;
	}
	
	protected ContentResolver getContentResolver()
	{
		return mContext.getContentResolver();
	}
	
	protected String getString(int id){
		return mContext.getString(id);
	}
	
	protected View findViewById(int id){
		return this.mParent.findViewById(id);
	}

	public abstract void updateSummary();
	public abstract void updateGraph();
	
	/**
	 * id must name a LinearLayout in the parent layout that holds title, value and unit text
	 * views; titleId is a string resource, while value and unit are shown exactly as given.
	 */
	protected void updateItem(int id,int titleId,String value,String unit)
	{
		LinearLayout view = (LinearLayout) findViewById(id);
		((TextView)view.findViewById(R.id.title)).setText(titleId);
		((TextView)view.findViewById(demo.galmoori.datausage.R.id.value)).setText(value);
		((TextView)view.findViewById(demo.galmoori.datausage.R.id.unit)).setText(unit);
	}
}
