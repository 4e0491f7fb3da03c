package com.telredex.library.notificationcleaner.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telredex.library.notificationcleaner.R;
import com.telredex.library.notificationcleaner.data.NotiDB;
import com.telredex.library.notificationcleaner.data.NotificationHolder;
import com.telredex.library.notificationcleaner.utils.AppResourceHelper;
import com.telredex.library.notificationcleaner.utils.ImageManager;

import java.util.ArrayList;

/**
 * The caught notifications, newest first. Tapping one opens it (its original content intent) and
 * removes it; "remove all" empties the list.
 */
public class NotificationListActivity extends Activity {
	private final ArrayList<NotiDB.NotiRow> rows = new ArrayList<NotiDB.NotiRow>();
	private BaseAdapter adapter;
	private TextView empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.noti_cleaner_title);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button removeAll = new Button(this);
		removeAll.setText(R.string.noti_cleaner_remove_all);
		removeAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NotificationHolder.getInstance(NotificationListActivity.this).removeAllData();
				NotificationHolder.getInstance(NotificationListActivity.this).cancelNotification();
				reload();
			}
		});
		empty = new TextView(this);
		empty.setText(R.string.noti_cleaner_empty);
		empty.setPadding(20, 20, 20, 20);
		ListView list = new ListView(this);
		adapter = new BaseAdapter() {
			public int getCount() {
				return rows.size();
			}

			public Object getItem(int position) {
				return rows.get(position);
			}

			public long getItemId(int position) {
				return rows.get(position).idx;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				NotiDB.NotiRow row = rows.get(position);
				LinearLayout item = new LinearLayout(NotificationListActivity.this);
				item.setPadding(10, 10, 10, 10);
				ImageView icon = new ImageView(NotificationListActivity.this);
				if (row.iconBytes != null) {
					icon.setImageBitmap(ImageManager.getInstance(NotificationListActivity.this).byteArrayToBitmap(row.iconBytes));
				} else {
					icon.setImageDrawable(AppResourceHelper.getAppIcon(NotificationListActivity.this, row.pkgName));
				}
				item.addView(icon, new LinearLayout.LayoutParams(96, 96));
				TextView text = new TextView(NotificationListActivity.this);
				text.setPadding(10, 0, 0, 0);
				text.setText(row.title + (row.subTitle != null ? "\n" + row.subTitle : ""));
				item.addView(text);
				return item;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(rows.get(position));
			}
		});
		layout.addView(removeAll);
		layout.addView(empty);
		layout.addView(list);
		setContentView(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		reload();
	}

	void open(NotiDB.NotiRow row) {
		PendingIntent intent = NotificationHolder.getInstance(this).takePendingIntent(row.notiKey);
		if (intent != null) {
			try {
				intent.send();
			} catch (PendingIntent.CanceledException e) {
			}
		}
		NotiDB db = new NotiDB(this);
		db.open();
		db.delete(row.idx);
		db.close();
		NotificationHolder.getInstance(this).updateNotification();
		reload();
	}

	private void reload() {
		NotiDB db = new NotiDB(this);
		db.open();
		rows.clear();
		rows.addAll(db.getNotiList());
		db.close();
		empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}
}
