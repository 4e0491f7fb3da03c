package kr.mirino.phoneusage.msgusage;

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

/**
 * content provider for month/day/history message usage
 */
public class MessageUsageProvider extends ContentProvider {

    public static final String AUTHORITY = "demo.galmoori.datausage.provider.msgusage";

    public static final String COL_ID = "_id";
    public static final String COL_DATE = "date";
    public static final String COL_NUMBER = "number";
    public static final String COL_SEND_COUNT = "send_count";
    public static final String COL_SEND_MMS_COUNT = "send_mms_count";
    public static final String COL_RECEIVE_COUNT = "receive_count";
    public static final String COL_RECEIVE_MMS_COUNT = "receive_mms_count";
    public static final String COL_FLAG = "flag";
    public static final String COL_TYPE = "type";
    public static final String COL_TEXT = "text";
    public static final String COL_DISCOUNT_RATE = "discount_rate";
    public static final String COL_DISCOUNT_MAX = "discount_max";

    /**
     * These are 3,600,000 and 86,400,000 ms; both products fit in an int before they are widened
     * to long.
     */
    public static final long HOUR_IN_MILLIES = 60 * 60 * 1000;
    public static final long DAY_IN_MILLIES = 24 * 60 * 60 * 1000;

    public static final String DATABASE_NAME = "msgusage.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files. Only the step from 1
     * to 2 keeps stored rows; every other step drops them.
     */
    public static final int DATABASE_VERSION = 2;
    public static final String MSG_MONTH_TABLE_NAME = "msg_month";
    public static final String MSG_DAY_TABLE_NAME = "msg_day";
    public static final String MSG_LOG_TABLE_NAME = "msg_log";
    public static final String MSG_EXCEPTION_TABLE_NAME = "msg_exception";
    public static final String MSG_EXCEPTION_MONTH_TABLE_NAME = "msg_exception_month";
    /**
     * Each match code is paired with the public URI of the same table, and the matcher returns
     * these codes.
     */
    private static final int MSG_MONTH = 1;
    public static final Uri URI_MSG_MONTH = Uri
            .parse("content://" + AUTHORITY + "/" + MSG_MONTH_TABLE_NAME);
    private static final int MSG_DAY = 2;
    public static final Uri URI_MSG_DAY = Uri
            .parse("content://" + AUTHORITY + "/" + MSG_DAY_TABLE_NAME);
    private static final int MSG_LOG = 3;
    public static final Uri URI_MSG_LOG = Uri
            .parse("content://" + AUTHORITY + "/" + MSG_LOG_TABLE_NAME);
    private static final int MSG_EXCEPTION = 4;
    public static final Uri URI_EXCEPTION = Uri
            .parse("content://" + AUTHORITY + "/" + MSG_EXCEPTION_TABLE_NAME);
    private static final int MSG_EXCEPTION_MONTH = 5;
    public static final Uri URI_EXCEPTION_MONTH = Uri
            .parse("content://" + AUTHORITY + "/" + MSG_EXCEPTION_MONTH_TABLE_NAME);

    /**
     * Only bare table names are registered, so a URI with a row id appended, such as the one
     * insert returns, matches nothing, and every method throws IllegalArgumentException for it.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, MSG_MONTH_TABLE_NAME, MSG_MONTH);
        uriMatcher.addURI(AUTHORITY, MSG_DAY_TABLE_NAME, MSG_DAY);
        uriMatcher.addURI(AUTHORITY, MSG_LOG_TABLE_NAME, MSG_LOG);
        uriMatcher.addURI(AUTHORITY, MSG_EXCEPTION_TABLE_NAME, MSG_EXCEPTION);
        uriMatcher.addURI(AUTHORITY, MSG_EXCEPTION_MONTH_TABLE_NAME, MSG_EXCEPTION_MONTH);
    }

    private DatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        // A new expression never yields null, so this always reports success; the database file is
        // opened only on the first getReadableDatabase or getWritableDatabase call.
        return dbHelper != null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case MSG_MONTH:
                qb.setTables(MSG_MONTH_TABLE_NAME);
                break;
            case MSG_DAY:
                qb.setTables(MSG_DAY_TABLE_NAME);
                break;
            case MSG_LOG:
                qb.setTables(MSG_LOG_TABLE_NAME);
                break;
            case MSG_EXCEPTION:
                qb.setTables(MSG_EXCEPTION_TABLE_NAME);
                break;
            case MSG_EXCEPTION_MONTH:
                qb.setTables(MSG_EXCEPTION_MONTH_TABLE_NAME);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // A null or empty sortOrder becomes null, which leaves row order to SQLite.
        String orderBy = null;
        if (!TextUtils.isEmpty(sortOrder)) {
            orderBy = sortOrder;
        }

        // Opening the handle may first run DatabaseHelper.onCreate or onUpgrade.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // No grouping or having clause is applied; a null projection returns every column of the
        // table.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

        // Ties the cursor to the table URI that insert, update and delete notify, so an observer
        // of this cursor hears about those writes.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = uriMatcher.match(uri);
        String table;
        switch (match) {
            case MSG_MONTH:
                table = MSG_MONTH_TABLE_NAME;
                break;
            case MSG_DAY:
                table = MSG_DAY_TABLE_NAME;
                break;
            case MSG_LOG:
                table = MSG_LOG_TABLE_NAME;
                break;
            case MSG_EXCEPTION:
                table = MSG_EXCEPTION_TABLE_NAME;
                break;
            case MSG_EXCEPTION_MONTH:
                table = MSG_EXCEPTION_MONTH_TABLE_NAME;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 instead of throwing on failure, for example when date
        // is missing and the not null constraint rejects the row; that case ends in the
        // SQLException below.
        long rowId = db.insert(table, null, values);
        if (rowId > 0) {
            Uri insertedUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(uri, null);
            return insertedUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The writable database is opened before the URI is checked, so an unknown URI still opens
        // or creates the file before it throws. A null selection deletes every row of the table.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (uriMatcher.match(uri)) {
            case MSG_MONTH:
                count = db.delete(MSG_MONTH_TABLE_NAME, selection, selectionArgs);
                break;
            case MSG_DAY:
                count = db.delete(MSG_DAY_TABLE_NAME, selection, selectionArgs);
                break;
            case MSG_LOG:
                count = db.delete(MSG_LOG_TABLE_NAME, selection, selectionArgs);
                break;
            case MSG_EXCEPTION:
                count = db.delete(MSG_EXCEPTION_TABLE_NAME, selection, selectionArgs);
                break;
            case MSG_EXCEPTION_MONTH:
                count = db.delete(MSG_EXCEPTION_MONTH_TABLE_NAME, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified even when no row matched and count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Dispatches the same way as delete: a null selection updates every row, and values may
        // name only columns that exist in the chosen table.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (uriMatcher.match(uri)) {
            case MSG_MONTH:
                count = db.update(MSG_MONTH_TABLE_NAME, values, selection, selectionArgs);
                break;
            case MSG_DAY:
                count = db.update(MSG_DAY_TABLE_NAME, values, selection, selectionArgs);
                break;
            case MSG_LOG:
                count = db.update(MSG_LOG_TABLE_NAME, values, selection, selectionArgs);
                break;
            case MSG_EXCEPTION:
                count = db.update(MSG_EXCEPTION_TABLE_NAME, values, selection, selectionArgs);
                break;
            case MSG_EXCEPTION_MONTH:
                count = db.update(MSG_EXCEPTION_MONTH_TABLE_NAME, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int match = uriMatcher.match(uri);

        String table;
        switch (match) {
            case MSG_MONTH:
                table = MSG_MONTH_TABLE_NAME;
                break;
            case MSG_DAY:
                table = MSG_DAY_TABLE_NAME;
                break;
            case MSG_LOG:
                table = MSG_LOG_TABLE_NAME;
                break;
            case MSG_EXCEPTION:
                table = MSG_EXCEPTION_TABLE_NAME;
                break;
            case MSG_EXCEPTION_MONTH:
                table = MSG_EXCEPTION_MONTH_TABLE_NAME;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int inserted = 0;
        // All rows go into one transaction, so they are committed together or, if anything throws,
        // rolled back together.
        db.beginTransaction();
        try {
            // Announces the batch size before any row is written, with the app's package name plus
            // .msgupdate as the action and values.length as the extra total; an empty array still
            // broadcasts a total of 0. This method calls no notifyChange, so cursors from query
            // are not told about these rows.
            Intent intent = new Intent(getContext().getPackageName() + ".msgupdate");
            intent.putExtra("total", values.length);
            getContext().sendBroadcast(intent);
            for (int i = 0; i < values.length; i++) {
                // SQLite rejects a bad row by returning -1 without throwing, so that row is logged
                // and skipped while the others still commit; inserted counts only rows that got a
                // positive id.
                long rowId = db.insert(table, null, values[i]);
                AppUtils.log(table + " bulk insert " + rowId);
                if (rowId > 0) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null values array, skips
            // setTransactionSuccessful, so endTransaction rolls back the whole batch and 0 is
            // returned.
            inserted = 0;
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return inserted;
    }

    /**
     * Owns the schema of msgusage.db: SQLiteOpenHelper calls onCreate for a new file and onUpgrade
     * when the stored version is lower than DATABASE_VERSION.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        Context context;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The month and day tables share one layout: date, four SMS and MMS send and receive
            // counts, and flag. The exception month table uses the same counts plus number, and
            // the exception table holds number, discount rate, discount max and type. The log
            // table holds number, type and text.
            createMonthTable(db, MSG_MONTH_TABLE_NAME);
            createMonthTable(db, MSG_DAY_TABLE_NAME);
            createLogTable(db, MSG_LOG_TABLE_NAME);
            createCountTable(db, MSG_EXCEPTION_MONTH_TABLE_NAME);
            createDiscountTable(db, MSG_EXCEPTION_TABLE_NAME);
        }

        /**
         * In every table date is the only column marked not null, apart from the autoincrement id.
         */
        private void createCountTable(SQLiteDatabase db, String tableName) {
            db.execSQL("CREATE TABLE "
                    + tableName
                    + " ("
                    + COL_ID
                    + " INTEGER PRIMARY KEY autoincrement, "
                    + COL_DATE
                    + " INTEGER not null, "
                    + COL_NUMBER
                    + " TEXT, "
                    + COL_SEND_COUNT
                    + " INTEGER, "
                    + COL_SEND_MMS_COUNT
                    + " INTEGER, "
                    + COL_RECEIVE_COUNT
                    + " INTEGER, "
                    + COL_RECEIVE_MMS_COUNT
                    + " INTEGER, "
                    + COL_FLAG
                    + " TEXT " + ");");
        }

        private void createDiscountTable(SQLiteDatabase db, String tableName) {
            db.execSQL("CREATE TABLE "
                    + tableName
                    + " ("
                    + COL_ID
                    + " INTEGER PRIMARY KEY autoincrement, "
                    + COL_DATE
                    + " INTEGER not null, "
                    + COL_NUMBER
                    + " TEXT, "
                    + COL_DISCOUNT_RATE
                    + " INTEGER, "
                    + COL_DISCOUNT_MAX
                    + " INTEGER, "
                    + COL_TYPE
                    + " INTEGER, "
                    + COL_FLAG
                    + " TEXT " + ");");
        }

        private void createMonthTable(SQLiteDatabase db, String tableName) {
            db.execSQL("CREATE TABLE "
                    + tableName
                    + " ("
                    + COL_ID
                    + " INTEGER PRIMARY KEY autoincrement, "
                    + COL_DATE
                    + " INTEGER not null, "
                    + COL_SEND_COUNT
                    + " INTEGER, "
                    + COL_SEND_MMS_COUNT
                    + " INTEGER, "
                    + COL_RECEIVE_COUNT
                    + " INTEGER, "
                    + COL_RECEIVE_MMS_COUNT
                    + " INTEGER, "
                    + COL_FLAG
                    + " TEXT " + ");");
        }

        private void createLogTable(SQLiteDatabase db, String tableName) {
            db.execSQL("CREATE TABLE "
                    + tableName
                    + " ("
                    + COL_ID
                    + " INTEGER PRIMARY KEY autoincrement,"
                    + COL_DATE
                    + " INTEGER not null, "
                    + COL_NUMBER
                    + " TEXT, "
                    + COL_TYPE
                    + " INTEGER, "
                    + COL_TEXT
                    + " TEXT, "
                    + COL_FLAG
                    + " TEXT " + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The 1 to 2 step only adds the two exception tables. Any other version pair drops the
            // month, day, log and exception tables and then runs onCreate.
            if (oldVersion == 1 && newVersion == 2) {
                createCountTable(db, MSG_EXCEPTION_MONTH_TABLE_NAME);
                createDiscountTable(db, MSG_EXCEPTION_TABLE_NAME);
            } else {
                AppUtils.log("Upgrading database from version "
                        + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
                dropTable(db, MSG_MONTH_TABLE_NAME);
                dropTable(db, MSG_DAY_TABLE_NAME);
                dropTable(db, MSG_LOG_TABLE_NAME);
                dropTable(db, MSG_EXCEPTION_TABLE_NAME);
                dropTable(db, MSG_EXCEPTION_MONTH_TABLE_NAME);
                onCreate(db);
            }
        }

        /**
         * IF EXISTS lets the drop-and-recreate path run on a database where some of these tables
         * are missing.
         */
        private void dropTable(SQLiteDatabase db, String tableName) {
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
        }
    }

}
