package com.telredex.app.pts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telredex.packet.pts.ThemeItem;

/**
 * Grid of the themes the theme server lists, by title.
 */
public class ThemeAdapter extends BaseAdapter {
	private final Context context;
	private final ThemeItem[] items;

	public ThemeAdapter(Context context, ThemeItem[] items) {
		this.context = context;
		this.items = items == null ? new ThemeItem[0] : items;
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
		view.setPadding(10, 20, 10, 20);
		view.setText(items[position].themeTitle != null ? items[position].themeTitle : items[position].themeName);
		return view;
	}
}
