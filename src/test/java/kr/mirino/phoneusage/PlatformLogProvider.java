package kr.mirino.phoneusage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * The platform's call log (content://call_log/calls), SMS store (content://sms) and contacts for tests: one
 * in-memory table per authority, queried with the caller's selection.
 */
public class PlatformLogProvider extends ContentProvider {
	private SQLiteDatabase db;

	public static PlatformLogProvider install(String authority) {
		return Robolectric.setupContentProvider(PlatformLogProvider.class, authority);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE log (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, duration INTEGER, number TEXT,"
				+ " address TEXT, type INTEGER, body TEXT, display_name TEXT, data1 TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		return db.query("log", projection, selection, args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return Uri.withAppendedPath(uri, String.valueOf(db.insert("log", null, values)));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update("log", values, selection, args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return db.delete("log", selection, args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	public static ContentValues call(long date, long duration, String number, int type) {
		ContentValues v = new ContentValues();
		v.put("date", date);
		v.put("duration", duration);
		v.put("number", number);
		v.put("type", type);
		return v;
	}

	public static ContentValues sms(long date, String address, int type, String body) {
		ContentValues v = new ContentValues();
		v.put("date", date);
		v.put("address", address);
		v.put("type", type);
		v.put("body", body);
		return v;
	}
}
