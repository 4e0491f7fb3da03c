package com.telredex.app.pts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telredex.packet.pts.ThemeStorageItem;

import kr.mirino.phoneusage.WidgetThemeLoader;

/**
 * The themes stored on the device (WidgetThemeLoader's theme folder); the applied one is marked.
 */
public class ThemeStorageAdapter extends BaseAdapter {
	private final Context context;
	private ThemeStorageItem[] items;

	public ThemeStorageAdapter(Context context) {
		this.context = context;
		reloadData();
	}

	public void reloadData() {
		items = new WidgetThemeLoader(context).getThemeList();
		if (items == null) items = new ThemeStorageItem[0];
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		ThemeStorageItem item = items[position];
		view.setPadding(10, 20, 10, 20);
		view.setText((item.themeTitle != null ? item.themeTitle : item.themeName) + (item.isApplyTheme ? " ✓" : ""));
		return view;
	}
}
