/*
 * A single-column grid listing locally stored themes through ThemeStorageAdapter. Tapping an item
 * applies that theme through WidgetThemeLoader and then reloads the list. The list also reloads
 * whenever the view becomes visible. The adapter is created once and reused for every reload.
 */
package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.telredex.app.pts.adapter.ThemeStorageAdapter;
import com.telredex.packet.pts.ThemeStorageItem;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.WidgetThemeLoader;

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
		mGridView.setNumColumns(1);
		// This creates the adapter; before that, reloadThemeList does nothing.
		loadThemeStorageList();
		// A tapped theme becomes the one the themed widgets and notification draw with.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new WidgetThemeLoader(getContext()).applyTheme(((ThemeStorageItem)parent.getItemAtPosition(position)).themeName);
				// Reloading right after applying rebuilds the items from the current stored data.
				reloadThemeList();
			}
		});
	}

	// Showing the storage tab lists the themes downloaded meanwhile.
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if(visibility == VISIBLE) {
			reloadThemeList();
		}
	}

	public void reloadThemeList() {
		// The null check covers any call that comes before loadThemeStorageList has run.
		if(mThemeStorageAdapter != null) {
			mThemeStorageAdapter.reloadData();
		}
	}
	private void loadThemeStorageList() {
		
		// Lazy creation keeps a single adapter even if this method runs again.
		if(mThemeStorageAdapter == null) {		
			mThemeStorageAdapter = new ThemeStorageAdapter(getContext());
		}
		
		mGridView.setAdapter(mThemeStorageAdapter);
		
	}

}
