/*
 * Exposes the call usage SQLite database as a ContentProvider with five tables: monthly and daily
 * call totals, per-number monthly totals, a call log and per-number exception rules. Every
 * operation maps its URI to a table through the static UriMatcher and throws
 * IllegalArgumentException for any other path. DatabaseHelper creates the schema on first open
 * and, on any version change, drops every table and recreates it empty. Single-row changes notify
 * observers of the table URI, and query registers that URI on its cursor so those notifications
 * reach it; bulkInsert instead writes in one transaction and sends a progress broadcast.
 */
package kr.mirino.phoneusage.callusage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import kr.mirino.phoneusage.AppUtils;

public class CallUsageProvider extends ContentProvider {
	public static final String AUTHORITY = "demo.galmoori.datausage.provider.callusage";
	
	public static final String COL_ID = "_id";
	public static final String COL_NUMBER = "number"; 
	public static final String COL_DATE = "date";
	public static final String COL_MISSED_COUNT = "missed_count";
	public static final String COL_RECEIVE_COUNT = "receive_count";
	public static final String COL_RECEIVE_DURATION = "receive_duration";
	public static final String COL_SEND_COUNT = "send_count";
	public static final String COL_SEND_DURATION = "send_duration";
	public static final String COL_DURATION = "duration";
	public static final String COL_TYPE = "type";
	public static final String COL_FLAG = "flag";
	public static final String COL_DISCOUNT_RATE = "discount_rate";
	public static final String COL_DISCOUNT_MAX = "discount_max";
	
	/**
	 * Raising this value makes onUpgrade run on the next open, which discards all stored data.
	 */
	public static final int DATABASE_VERSION = 5;
	public static final String CALL_MONTH_TABLE_NAME = "call_month";
	public static final String CALL_DAY_TABLE_NAME = "call_day";
	public static final String CALL_LOG_TABLE_NAME = "call_log";
	public static final String CALL_EXCEPTION_TABLE_NAME = "call_exception";
	public static final String CALL_EXCEPTION_MONTH_TABLE_NAME = "call_exception_month";
	/**
	 * 1000 * 3600 * 24 = 86,400,000 is computed in int arithmetic, fits, and then widens to long.
	 */
	public static final long DAY_IN_MILLIES = 1000 * 3600 * 24;
	public static final long HOUR_IN_MILLIES = 1000 * 3600;
	public static final String DATABASE_NAME = "callusage.db";

	
	/**
	 * URI
	 */
	public static final Uri URI_CALL_MONTH = Uri.parse("content://"+ AUTHORITY + "/" + CALL_MONTH_TABLE_NAME);
	public static final Uri URI_CALL_DAY = Uri.parse("content://"+ AUTHORITY + "/" + CALL_DAY_TABLE_NAME);
	public static final Uri URI_CALL_LOG = Uri.parse("content://"+ AUTHORITY + "/" + CALL_LOG_TABLE_NAME);
	public static final Uri URI_EXCEPTION = Uri.parse("content://"+ AUTHORITY + "/" + CALL_EXCEPTION_TABLE_NAME);
	public static final Uri URI_EXCEPTION_MONTH = Uri.parse("content://"+ AUTHORITY + "/" + CALL_EXCEPTION_MONTH_TABLE_NAME);

	/**
	 * Opens callusage.db at DATABASE_VERSION; the file and tables are created lazily on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		Context context;
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// call_month and call_day share one schema; every table gets an autoincrement _id, a
			// required date and a free-text flag column.
			createCallHistoryTable(db,CALL_MONTH_TABLE_NAME);
			createCallHistoryTable(db,CALL_DAY_TABLE_NAME);
			createCallLogTable(db, CALL_LOG_TABLE_NAME);
			createExceptionMonthTable(db, CALL_EXCEPTION_MONTH_TABLE_NAME);
			createExceptionTable(db, CALL_EXCEPTION_TABLE_NAME);
		}

		private void createExceptionTable(SQLiteDatabase db,
				String tableName) {
			// No unique constraint on number exists here; CallException.insert deletes matching
			// rows first to keep one rule per number.
			db.execSQL("CREATE TABLE " + tableName + " (" + COL_ID
					+ " INTEGER PRIMARY KEY autoincrement, " 
					+ COL_DATE + " INTEGER not null, " 
					+ COL_NUMBER + " TEXT, " 
					+ COL_DISCOUNT_RATE + " INTEGER, " 
					+ COL_DISCOUNT_MAX + " INTEGER, " 
					+ COL_TYPE + " INTEGER, " 
					+ COL_FLAG + " TEXT " 
					+ ");");
		}

		private void createCallHistoryTable(SQLiteDatabase db,
				String tableName) {
			db.execSQL("CREATE TABLE " + tableName + " (" + COL_ID
					+ " INTEGER PRIMARY KEY autoincrement, " 
					+ COL_DATE + " INTEGER not null, " 
					+ COL_SEND_COUNT + " INTEGER, " 
					+ COL_SEND_DURATION + " INTEGER, " 
					+ COL_RECEIVE_COUNT + " INTEGER, " 
					+ COL_RECEIVE_DURATION + " INTEGER, " 
					+ COL_MISSED_COUNT + " INTEGER, " 
					+ COL_FLAG + " TEXT " 
					+ ");");
		}

		private void createExceptionMonthTable(SQLiteDatabase db,
				String tableName) {
			db.execSQL("CREATE TABLE " + tableName + " (" + COL_ID
					+ " INTEGER PRIMARY KEY autoincrement, " 
					+ COL_DATE + " INTEGER not null, "
					+ COL_NUMBER + " TEXT, "
					+ COL_SEND_COUNT + " INTEGER, " 
					+ COL_SEND_DURATION + " INTEGER, " 
					+ COL_RECEIVE_COUNT + " INTEGER, " 
					+ COL_RECEIVE_DURATION + " INTEGER, " 
					+ COL_MISSED_COUNT + " INTEGER, " 
					+ COL_FLAG + " TEXT " 
					+ ");");
		}

		private void createCallLogTable(SQLiteDatabase db,
				String tableName) {
			// Holds individual calls with number, type and duration, unlike the tables of counts
			// and sums.
			db.execSQL("CREATE TABLE " + tableName + " ("+ COL_ID
					+ " INTEGER PRIMARY KEY autoincrement" 
					+ "," + COL_DATE + " INTEGER not null" 
					+ ", " + COL_NUMBER + " TEXT" 
					+ ", " + COL_TYPE + " INTEGER" 
					+ ", " + COL_DURATION + " INTEGER" 
					+ ", " + COL_FLAG + " TEXT " 
					+ ");");
		}
		

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			AppUtils.log("Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			dropTable(db, CALL_MONTH_TABLE_NAME);
			dropTable(db, CALL_DAY_TABLE_NAME);
			dropTable(db, CALL_LOG_TABLE_NAME);
			dropTable(db, CALL_EXCEPTION_TABLE_NAME);
			dropTable(db, CALL_EXCEPTION_MONTH_TABLE_NAME);
			onCreate(db);
		}

		private void dropTable(SQLiteDatabase db, String tableName) {
			db.execSQL("DROP TABLE IF EXISTS " + tableName);
		}
	}

	private static final int MONTH = 1;
	private static final int DAY = 2;
	private static final int LOG = 3;
	private static final int EXCEP = 4;
	private static final int EXCEP_MONTH = 5;
	private static final UriMatcher uriMatcher;
	static {
		// Only the bare table paths are registered, so a URI with a row id appended, such as the
		// one insert returns, matches none and the operations throw.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(AUTHORITY, CALL_MONTH_TABLE_NAME, MONTH);
		uriMatcher.addURI(AUTHORITY, CALL_DAY_TABLE_NAME, DAY);
		uriMatcher.addURI(AUTHORITY, CALL_LOG_TABLE_NAME, LOG);
		uriMatcher.addURI(AUTHORITY, CALL_EXCEPTION_TABLE_NAME, EXCEP);
		uriMatcher.addURI(AUTHORITY, CALL_EXCEPTION_MONTH_TABLE_NAME, EXCEP_MONTH);
	}

	private DatabaseHelper dbHelper;

	@Override
	public boolean onCreate() {
		this.dbHelper = new DatabaseHelper(getContext());
		// Always true once the constructor returns; opening the database is deferred to the first
		// query or write.
		return (this.dbHelper != null);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String orderBy;

		switch (uriMatcher.match(uri)) {
		case MONTH:
			qb.setTables(CALL_MONTH_TABLE_NAME);
			break;
		case DAY:
			qb.setTables(CALL_DAY_TABLE_NAME);
			break;
		case LOG:
			qb.setTables(CALL_LOG_TABLE_NAME);
			break;
		case EXCEP:
			qb.setTables(CALL_EXCEPTION_TABLE_NAME);
			break;
		case EXCEP_MONTH:
			qb.setTables(CALL_EXCEPTION_MONTH_TABLE_NAME);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// A null or empty sort order becomes null, which leaves row order to SQLite.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = null;
		} else {
			orderBy = sortOrder;
		}

		// On first use this creates or upgrades the database file through DatabaseHelper.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, orderBy);

		// Registering the table URI lets this cursor's observers see the notifyChange calls that
		// insert, update and delete make on the same URI.
		c.setNotificationUri(getContext().getContentResolver(), uri);

		return c;
	}

	@Override
	public String getType(Uri uri) {

		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		String tableName = null;

		switch (uriMatcher.match(uri)) {
		case MONTH:
			tableName = CALL_MONTH_TABLE_NAME;
			break;
		case DAY:
			tableName = CALL_DAY_TABLE_NAME;
			break;
		case LOG:
			tableName = CALL_LOG_TABLE_NAME;
			break;
		case EXCEP:
			tableName = CALL_EXCEPTION_TABLE_NAME;
			break;
		case EXCEP_MONTH:
			tableName = CALL_EXCEPTION_MONTH_TABLE_NAME;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long rowId = db.insert(tableName, null, initialValues);
		// SQLiteDatabase.insert returns -1 on failure, so anything not positive is reported as an
		// SQLException instead of a URI.
		if (rowId > 0) {
			Uri qUri = ContentUris.withAppendedId(uri, rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			return qUri;
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case MONTH:
			count = db.delete(CALL_MONTH_TABLE_NAME, where, whereArgs);
			break;
		case DAY:
			count = db.delete(CALL_DAY_TABLE_NAME, where, whereArgs);
			break;
		case LOG:
			count = db.delete(CALL_LOG_TABLE_NAME, where, whereArgs);
			break;
		case EXCEP:
			count = db.delete(CALL_EXCEPTION_TABLE_NAME, where, whereArgs);
			break;
		case EXCEP_MONTH:
			count = db.delete(CALL_EXCEPTION_MONTH_TABLE_NAME, where, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Observers are notified even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;

		switch (uriMatcher.match(uri)) {
		case  MONTH:
			count = db.update(CALL_MONTH_TABLE_NAME, values, where, whereArgs);
			break;
		case  DAY:
			count = db.update(CALL_DAY_TABLE_NAME, values, where, whereArgs);
			break;
		case  LOG:
			count = db.update(CALL_LOG_TABLE_NAME, values, where, whereArgs);
			break;
		case EXCEP:
			count = db.update(CALL_EXCEPTION_TABLE_NAME, values, where, whereArgs);
			break;
		case EXCEP_MONTH:
			count = db.update(CALL_EXCEPTION_MONTH_TABLE_NAME, values, where, whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}
	

	@Override
	public int bulkInsert(Uri uri, ContentValues[] valuesArray) {
		String tableName = null;
		switch (uriMatcher.match(uri)) {
		case MONTH:
			tableName = CALL_MONTH_TABLE_NAME;
			break;
		case DAY:
			tableName = CALL_DAY_TABLE_NAME;
			break;
		case LOG:
			tableName = CALL_LOG_TABLE_NAME;
			break;
		case EXCEP:
			tableName = CALL_EXCEPTION_TABLE_NAME;
			break;
		case EXCEP_MONTH:
			tableName = CALL_EXCEPTION_MONTH_TABLE_NAME;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// All inserts share one transaction, so they are written together or, if an exception
		// escapes the loop, rolled back together.
		db.beginTransaction();
		int count = 0;
		long rowId = 0;
		try {
			// The broadcast action is the package name plus .callupdate with the row count in the
			// extra total, sent before any row is written.
			Intent updateIntent = new Intent(getContext().getPackageName() + ".callupdate");
			updateIntent.putExtra("total", valuesArray.length);
			getContext().sendBroadcast(updateIntent);
			for (int i = 0; i < valuesArray.length; i++) {
				ContentValues values = valuesArray[i];
				rowId = db.insert(tableName, null, values);
				AppUtils.log(tableName+rowId);
				// A row that insert rejects returns -1 without throwing; it is skipped and not
				// counted while the others still commit.
				if(rowId>0){
					count ++;
				}
			}
			db.setTransactionSuccessful();
		} catch(Exception e){
			e.printStackTrace();
			// Any exception leaves the transaction unmarked, so endTransaction rolls back every
			// insert and the method reports 0.
			count = 0;
		}finally {
			db.endTransaction();
		}
		// Unlike insert, update and delete, no change notification is sent, so cursors registered
		// on this URI are not told about the new rows.
		return count;
	}
}
