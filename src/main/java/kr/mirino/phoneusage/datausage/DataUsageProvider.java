/*
 * Exposes one SQLite database of eight usage tables through a ContentProvider. Each of delete,
 * insert, query and update maps the URI through the shared uriMatcher to exactly one table name
 * and runs the matching SQLiteDatabase call on it. Each write then sends a change notification on
 * the same URI, and query registers its cursors on that URI, so observers reload after writes.
 * DatabaseHelper builds the schema when the file is first created and drops and rebuilds it on a
 * version change. The column-name constants are shared with callers such as UsageRecord, which
 * reads and writes the data tables.
 */
package kr.mirino.phoneusage.datausage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import kr.mirino.phoneusage.AppUtils;

public class DataUsageProvider extends ContentProvider {

	/**
	 * Created in onCreate and shared by every operation; SQLiteOpenHelper opens the file lazily on
	 * the first getReadableDatabase or getWritableDatabase call, and that is when the helper's
	 * onCreate or onUpgrade runs.
	 */
	private DatabaseHelper dbHelper;

	/**
	 * Raising this value makes the helper's onUpgrade run on the next open, which drops and
	 * recreates all eight tables and loses the stored data.
	 */
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "datausage.db";

	/**
	 * Every URI below and every matcher entry is built from this string, so it must equal the
	 * authority the provider is registered under.
	 */
	public static final String AUTHORITY = "demo.galmoori.datausage.provider.datausage";

	public static final String DATA_MONTH_TABLE_NAME = "data_month";
	public static final String DATA_DAY_TABLE_NAME = "data_day";
	public static final String DATA_HOUR_TABLE_NAME = "data_hour";
	public static final String DATA_LAST_TABLE_NAME = "data_last";

	public static final String APP_MONTH_TABLE_NAME = "app_month";
	public static final String APP_DAY_TABLE_NAME = "app_day";
	public static final String APP_HOUR_TABLE_NAME = "app_hour";
	public static final String APP_LAST_TABLE_NAME = "app_last";

	public static final Uri URI_DATA_YEAR = Uri.parse("content://" + AUTHORITY + "/year");
	public static final Uri URI_DATA_MONTH = Uri.parse("content://" + AUTHORITY + "/" + DATA_MONTH_TABLE_NAME);
	public static final Uri URI_DATA_DAY = Uri.parse("content://" + AUTHORITY + "/" + DATA_DAY_TABLE_NAME);
	public static final Uri URI_DATA_HOUR = Uri.parse("content://" + AUTHORITY + "/" + DATA_HOUR_TABLE_NAME);
	public static final Uri URI_DATA_LAST = Uri.parse("content://" + AUTHORITY + "/" + DATA_LAST_TABLE_NAME);

	public static final Uri URI_APP_YEAR = Uri.parse("content://" + AUTHORITY + "/year");
	public static final Uri URI_APP_MONTH = Uri.parse("content://" + AUTHORITY + "/" + APP_MONTH_TABLE_NAME);
	public static final Uri URI_APP_DAY = Uri.parse("content://" + AUTHORITY + "/" + APP_DAY_TABLE_NAME);
	public static final Uri URI_APP_HOUR = Uri.parse("content://" + AUTHORITY + "/" + APP_HOUR_TABLE_NAME);
	public static final Uri URI_APP_LAST = Uri.parse("content://" + AUTHORITY + "/" + APP_LAST_TABLE_NAME);

	/**
	 * Column names shared by the schema builders and by callers; which table has which column is
	 * fixed only in the DatabaseHelper create methods, for example uid exists only in the app
	 * tables.
	 */
	public static final String COL_ID = BaseColumns._ID;
	public static final String COL_DATE = "date";
	public static final String COL_TOTAL_RX = "total_rx";
	public static final String COL_TOTAL_TX = "total_tx";
	public static final String COL_MOBILE_RX = "mobile_rx";
	public static final String COL_MOBILE_TX = "mobile_tx";
	public static final String COL_EXTRA_RX = "extra_rx";
	public static final String COL_EXTRA_TX = "extra_tx";
	public static final String COL_LAST_MOBILE_RX = "last_mobile_rx";
	public static final String COL_LAST_MOBILE_TX = "last_mobile_tx";
	public static final String COL_LAST_TOTAL_RX = "last_total_rx";
	public static final String COL_LAST_TOTAL_TX = "last_total_tx";
	public static final String COL_LAST_EXTRA_RX = "last_extra_rx";
	public static final String COL_LAST_EXTRA_TX = "last_extra_tx";
	public static final String COL_UID = "uid";
	public static final String COL_TITLE = "title";
	public static final String COL_ICON = "icon";
	public static final String COL_UPDATE_COUNTER = "update_counter";
	public static final String COL_FLAG = "flag";
	public static final String COL_PACKAGE_NAME = "package";

	/**
	 * 60 * 60 * 1000 = 3,600,000 ms, and 24 of those = 86,400,000 ms.
	 */
	public static final long HOUR_IN_MILLIES = 3600000;
	public static final long DAY_IN_MILLIES = 86400000;

	/**
	 * Match codes from uriMatcher; each selects exactly one table in the switches of delete,
	 * insert, query and update, so a new table needs a code here, a matcher entry and a case in
	 * all four switches.
	 */
	private static final int DATA_USAGE_MONTH = 1;
	private static final int DATA_USAGE_DAY = 2;
	private static final int DATA_USAGE_HOUR = 3;
	private static final int DATA_USAGE_LAST = 4;
	private static final int APP_USAGE_MONTH = 5;
	private static final int APP_USAGE_DAY = 6;
	private static final int APP_USAGE_HOUR = 7;
	private static final int APP_USAGE_LAST = 8;

	private static final UriMatcher uriMatcher;

	static {
		// Only bare table paths are registered, so a URI with a row id appended, like the one
		// insert returns, gives NO_MATCH and every operation rejects it with
		// IllegalArgumentException.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(AUTHORITY, DATA_MONTH_TABLE_NAME, DATA_USAGE_MONTH);
		uriMatcher.addURI(AUTHORITY, DATA_DAY_TABLE_NAME, DATA_USAGE_DAY);
		uriMatcher.addURI(AUTHORITY, DATA_HOUR_TABLE_NAME, DATA_USAGE_HOUR);
		uriMatcher.addURI(AUTHORITY, APP_MONTH_TABLE_NAME, APP_USAGE_MONTH);
		uriMatcher.addURI(AUTHORITY, APP_DAY_TABLE_NAME, APP_USAGE_DAY);
		uriMatcher.addURI(AUTHORITY, APP_HOUR_TABLE_NAME, APP_USAGE_HOUR);
		uriMatcher.addURI(AUTHORITY, DATA_LAST_TABLE_NAME, DATA_USAGE_LAST);
		uriMatcher.addURI(AUTHORITY, APP_LAST_TABLE_NAME, APP_USAGE_LAST);
	}

	/**
	 * Deletes rows matching selection from the table the URI selects and returns how many went; a
	 * null selection removes every row of that table.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;

		switch (uriMatcher.match(uri)) {
		case DATA_USAGE_MONTH:
			count = db.delete(DATA_MONTH_TABLE_NAME, selection, selectionArgs);
			break;
		case DATA_USAGE_DAY:
			count = db.delete(DATA_DAY_TABLE_NAME, selection, selectionArgs);
			break;
		case DATA_USAGE_HOUR:
			count = db.delete(DATA_HOUR_TABLE_NAME, selection, selectionArgs);
			break;
		case DATA_USAGE_LAST:
			count = db.delete(DATA_LAST_TABLE_NAME, selection, selectionArgs);
			break;
		case APP_USAGE_MONTH:
			count = db.delete(APP_MONTH_TABLE_NAME, selection, selectionArgs);
			break;
		case APP_USAGE_DAY:
			count = db.delete(APP_DAY_TABLE_NAME, selection, selectionArgs);
			break;
		case APP_USAGE_HOUR:
			count = db.delete(APP_HOUR_TABLE_NAME, selection, selectionArgs);
			break;
		case APP_USAGE_LAST:
			count = db.delete(APP_LAST_TABLE_NAME, selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Observers are notified even when count is 0, so cursors registered by query re-run after
		// every delete call.
		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

	/**
	 * Returns null for every URI, so resolvers get no MIME type from this provider.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Inserts one row into the table the URI selects and returns that URI with the new row id
	 * appended.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		String table = null;

		switch (uriMatcher.match(uri)) {
		case DATA_USAGE_MONTH:
			table = DATA_MONTH_TABLE_NAME;
			break;
		case DATA_USAGE_DAY:
			table = DATA_DAY_TABLE_NAME;
			break;
		case DATA_USAGE_HOUR:
			table = DATA_HOUR_TABLE_NAME;
			break;
		case DATA_USAGE_LAST:
			table = DATA_LAST_TABLE_NAME;
			break;
		case APP_USAGE_MONTH:
			table = APP_MONTH_TABLE_NAME;
			break;
		case APP_USAGE_DAY:
			table = APP_DAY_TABLE_NAME;
			break;
		case APP_USAGE_HOUR:
			table = APP_HOUR_TABLE_NAME;
			break;
		case APP_USAGE_LAST:
			table = APP_LAST_TABLE_NAME;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long rowId = db.insert(table, null, initialValues);

		// SQLiteDatabase.insert returns -1 on failure and autoincrement ids start at 1, so a
		// positive id means the row was stored; otherwise the caller gets an SQLException, not a
		// null return.
		if (rowId > 0) {
			Uri rowUri = ContentUris.withAppendedId(uri, rowId);
			// The notification goes to the table URI rather than rowUri, so it reaches the cursors
			// query registered on that table.
			getContext().getContentResolver().notifyChange(uri, null);
			return rowUri;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	/**
	 * Only constructs the helper; the database file is opened later, on the first read or write.
	 */
	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		return (dbHelper == null) ? false : true;
	}

	/**
	 * Builds a SELECT on the single table the URI selects, passing projection, selection and
	 * arguments through unchanged, with no grouping or having clause.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		switch (uriMatcher.match(uri)) {
		case DATA_USAGE_MONTH:
			qb.setTables(DATA_MONTH_TABLE_NAME);
			break;
		case DATA_USAGE_DAY:
			qb.setTables(DATA_DAY_TABLE_NAME);
			break;
		case DATA_USAGE_HOUR:
			qb.setTables(DATA_HOUR_TABLE_NAME);
			break;
		case DATA_USAGE_LAST:
			qb.setTables(DATA_LAST_TABLE_NAME);
			break;
		case APP_USAGE_MONTH:
			qb.setTables(APP_MONTH_TABLE_NAME);
			break;
		case APP_USAGE_DAY:
			qb.setTables(APP_DAY_TABLE_NAME);
			break;
		case APP_USAGE_HOUR:
			qb.setTables(APP_HOUR_TABLE_NAME);
			break;
		case APP_USAGE_LAST:
			qb.setTables(APP_LAST_TABLE_NAME);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		String orderBy;
		// TextUtils.isEmpty treats both null and an empty string as no ordering, in which case
		// SQLite returns rows in its own order.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = null;
		} else {
			orderBy = sortOrder;
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
		// Registers the cursor on the same URI that delete, insert and update notify, so observers
		// of it reload after any write to that table.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/**
	 * Works like delete: applies values to every row matching selection in the chosen table and
	 * returns how many changed; UsageRecord.update treats anything but exactly 1 as failure.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;

		switch (uriMatcher.match(uri)) {
		case DATA_USAGE_MONTH:
			count = db.update(DATA_MONTH_TABLE_NAME, values, selection, selectionArgs);
			break;
		case DATA_USAGE_DAY:
			count = db.update(DATA_DAY_TABLE_NAME, values, selection, selectionArgs);
			break;
		case DATA_USAGE_HOUR:
			count = db.update(DATA_HOUR_TABLE_NAME, values, selection, selectionArgs);
			break;
		case DATA_USAGE_LAST:
			count = db.update(DATA_LAST_TABLE_NAME, values, selection, selectionArgs);
			break;
		case APP_USAGE_MONTH:
			count = db.update(APP_MONTH_TABLE_NAME, values, selection, selectionArgs);
			break;
		case APP_USAGE_DAY:
			count = db.update(APP_DAY_TABLE_NAME, values, selection, selectionArgs);
			break;
		case APP_USAGE_HOUR:
			count = db.update(APP_HOUR_TABLE_NAME, values, selection, selectionArgs);
			break;
		case APP_USAGE_LAST:
			count = db.update(APP_LAST_TABLE_NAME, values, selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

	/**
	 * Owns schema creation and versioning for the provider's single database file.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		Context context;

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		/**
		 * Runs once, when the database file does not exist yet, and creates all eight tables in
		 * four layouts: period data tables, period app tables and one last-table for each kind.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			createDataLastTable(db, DATA_LAST_TABLE_NAME);
			createAppLastTable(db, APP_LAST_TABLE_NAME);

			createDataTable(db, DATA_MONTH_TABLE_NAME);
			createDataTable(db, DATA_DAY_TABLE_NAME);
			createDataTable(db, DATA_HOUR_TABLE_NAME);

			createAppTable(db, APP_MONTH_TABLE_NAME);
			createAppTable(db, APP_DAY_TABLE_NAME);
			createAppTable(db, APP_HOUR_TABLE_NAME);
		}

		/**
		 * Layout of the app last-table: date, uid, package name and last_total counters; unlike
		 * createAppTable it has a package column and no plain total columns.
		 */
		private void createAppLastTable(SQLiteDatabase db, String tableName) {
			db.execSQL("CREATE TABLE " + tableName + " (" + COL_ID + " INTEGER PRIMARY KEY autoincrement" + ", " + COL_DATE + " INTEGER not null" + ", " + COL_UID + " INTEGER" + ", " + COL_PACKAGE_NAME + " TEXT" + ", " + COL_LAST_TOTAL_RX + " INTEGER" + ", " + COL_LAST_TOTAL_TX + " INTEGER" + ", " + COL_UPDATE_COUNTER + " INTEGER" + ", " + COL_FLAG + " TEXT" + " );");
		}

		/**
		 * Layout of the data last-table: like createDataTable, but every mobile, total and extra
		 * counter is a last_-prefixed column.
		 */
		private void createDataLastTable(SQLiteDatabase db, String tableName) {
			db.execSQL("CREATE TABLE " + tableName + " (" + COL_ID + " INTEGER PRIMARY KEY autoincrement" + "," + COL_DATE + " INTEGE R not null" + ", " + COL_LAST_MOBILE_RX + " INTEGER" + ", " + COL_LAST_MOBILE_TX + " INTEGER" + ", " + COL_LAST_TOTAL_RX + " INTEGER" + ", " + COL_LAST_TOTAL_TX + " INTEGER" + ", " + COL_LAST_EXTRA_RX + " INTEGER" + ", " + COL_LAST_EXTRA_TX + " INTEGER" + ", " + COL_UPDATE_COUNTER + " INTEGER" + ", " + COL_FLAG + " TEXT" + " );");
		}

		/**
		 * Layout shared by the three app period tables: date, uid, total rx and tx, update counter
		 * and flag, with no mobile or extra columns.
		 */
		private void createAppTable(SQLiteDatabase db, String tabaleName) {
			db.execSQL("CREATE TABLE " + tabaleName + " (" + COL_ID + " INTEGER PRIMARY KEY autoincrement" + ", " + COL_DATE + " INTEGER not null" + ", " + COL_UID + " INTEGER" + ", " + COL_TOTAL_RX + " INTEGER" + ", " + COL_TOTAL_TX + " INTEGER" + ", " + COL_UPDATE_COUNTER + " INTEGER" + ", " + COL_FLAG + " TEXT" + " );");
		}

		/**
		 * Layout shared by the month, day and hour data tables; these are the columns UsageRecord
		 * reads and writes.
		 */
		private void createDataTable(SQLiteDatabase db, String tableName) {
			db.execSQL("CREATE TABLE " + tableName + " (" + COL_ID + " INTEGER PRIMARY KEY autoincrement" + "," + COL_DATE + " INTEGER not null" + ", " + COL_MOBILE_RX + " INTEGER" + ", " + COL_MOBILE_TX + " INTEGER" + ", " + COL_TOTAL_RX + " INTEGER" + ", " + COL_TOTAL_TX + " INTEGER" + ", " + COL_EXTRA_RX + " INTEGER" + ", " + COL_EXTRA_TX + " INTEGER" + ", " + COL_UPDATE_COUNTER + " INTEGER" + ", " + COL_FLAG + " TEXT" + " );");
		}

		/**
		 * Drops every table and recreates the schema through onCreate, so all stored usage is
		 * lost; the tables have no references to each other, so the drop order does not matter.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			AppUtils.log("Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

			dropTable(db, DATA_LAST_TABLE_NAME);
			dropTable(db, DATA_MONTH_TABLE_NAME);
			dropTable(db, DATA_DAY_TABLE_NAME);
			dropTable(db, DATA_HOUR_TABLE_NAME);

			dropTable(db, APP_MONTH_TABLE_NAME);
			dropTable(db, APP_DAY_TABLE_NAME);
			dropTable(db, APP_HOUR_TABLE_NAME);
			dropTable(db, APP_LAST_TABLE_NAME);

			onCreate(db);
		}

		/**
		 * IF EXISTS stops the upgrade from failing when a table is absent.
		 */
		private void dropTable(SQLiteDatabase db, String tableName) {
			db.execSQL("DROP TABLE IF EXISTS " + tableName);
		}
	}

}
