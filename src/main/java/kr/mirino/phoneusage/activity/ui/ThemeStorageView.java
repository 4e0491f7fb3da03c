package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.telredex.app.pts.adapter.ThemeStorageAdapter;

import demo.galmoori.datausage.R;

public class ThemeStorageView extends FrameLayout {

	private GridView mGridView;
	private ThemeStorageAdapter mThemeStorageAdapter;

	public ThemeStorageView(Context context) {
		this(context, null);
	}

	public ThemeStorageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeStorageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.view_with_gridview, this);
		mGridView = (GridView) findViewById(R.id.gridView);
		// One column shows stored themes as a list.
		mGridView.setNumColumns(1);
		loadThemeStorageList();
	}

	/**
	 * Does nothing until loadThemeStorageList has created the adapter, which the constructor
	 * always does.
	 */
	public void reloadThemeList() {
		if(mThemeStorageAdapter != null) {
			mThemeStorageAdapter.reloadData();
		}
	}
	private void loadThemeStorageList() {
		
		// Reuses an existing adapter so repeated loads keep the same data source.
		if(mThemeStorageAdapter == null) {		
			mThemeStorageAdapter = new ThemeStorageAdapter(getContext());
		}
		
		mGridView.setAdapter(mThemeStorageAdapter);
		
	}

}
