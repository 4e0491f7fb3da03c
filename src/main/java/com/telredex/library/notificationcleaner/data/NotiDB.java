package com.telredex.library.notificationcleaner.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The notifications the cleaner caught: one row per package and key.
 */
public class NotiDB {
	private static final String DB_NAME = "noti_cleaner.db";
	private static final String TABLE = "noti";

	public class NotiRow {
		public long idx;
		public int notiId;
		public String notiKey;
		public String pkgName;
		public String title;
		public String subTitle;
		public long postTime;
		public int isRead;
		public byte[] iconBytes;
	}

	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public NotiDB(Context context) {
		helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (idx INTEGER PRIMARY KEY AUTOINCREMENT, noti_id INTEGER, noti_key TEXT,"
						+ " pkg_name TEXT, title TEXT, sub_title TEXT, post_time INTEGER, is_read INTEGER, icon BLOB)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	/**
	 * The row of this package and key, or -1.
	 */
	public long getNotiIdx(String pkg, String key) {
		Cursor c = db.query(TABLE, new String[] { "idx" }, "pkg_name = ? AND noti_key = ?", new String[] { pkg, key }, null, null, null);
		try {
			return c.moveToFirst() ? c.getLong(0) : -1;
		} finally {
			c.close();
		}
	}

	public void delete(long idx) {
		db.delete(TABLE, "idx = ?", new String[] { String.valueOf(idx) });
	}

	public void deleteAll() {
		db.delete(TABLE, null, null);
	}

	public long insert(NotiRow row) {
		ContentValues values = new ContentValues();
		values.put("noti_id", row.notiId);
		values.put("noti_key", row.notiKey);
		values.put("pkg_name", row.pkgName);
		values.put("title", row.title);
		values.put("sub_title", row.subTitle);
		values.put("post_time", row.postTime);
		values.put("is_read", row.isRead);
		values.put("icon", row.iconBytes);
		return db.insert(TABLE, null, values);
	}

	/**
	 * All rows, newest first.
	 */
	public ArrayList<NotiRow> getNotiList() {
		ArrayList<NotiRow> list = new ArrayList<NotiRow>();
		Cursor c = db.query(TABLE, null, null, null, null, null, "post_time DESC");
		while (c.moveToNext()) {
			NotiRow row = new NotiRow();
			row.idx = c.getLong(c.getColumnIndex("idx"));
			row.notiId = c.getInt(c.getColumnIndex("noti_id"));
			row.notiKey = c.getString(c.getColumnIndex("noti_key"));
			row.pkgName = c.getString(c.getColumnIndex("pkg_name"));
			row.title = c.getString(c.getColumnIndex("title"));
			row.subTitle = c.getString(c.getColumnIndex("sub_title"));
			row.postTime = c.getLong(c.getColumnIndex("post_time"));
			row.isRead = c.getInt(c.getColumnIndex("is_read"));
			row.iconBytes = c.getBlob(c.getColumnIndex("icon"));
			list.add(row);
		}
		c.close();
		return list;
	}
}
