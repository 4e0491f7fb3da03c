/*
 * Keeps the byte counters of one time bucket and merges new traffic into the matching stored row.
 * The snapshot constructor computes the bucket's date key with DateUtils2.getTime and chooses the
 * table URI. update() then loads the row with that date, adds the snapshot's diffs and writes it
 * back, or inserts the diffs as a new row. Records can also be built from a cursor row or summed
 * across rows with add. getContentValues turns the fields into column values and bumps the write
 * counter.
 */
package kr.mirino.phoneusage.datausage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Calendar;

import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.DataSizeFormatter;

public class UsageRecord {
	public long id;
	public long date;
	public long totalRx;
	public long totalTx;
	public long mobileRx;
	public long mobileTx;
	public long extraRx;
	public long extraTx;
	/**
	 * Table URI used by update and load; only the snapshot constructor sets it.
	 */
	public Uri uri;

	/**
	 * Read from the stored row; getContentValues writes it plus one, so it counts how many times
	 * the row was written.
	 */
	private long updateCounter;

	/**
	 * Per-field increments that update adds to the stored values.
	 */
	private UsageSnapshot diff;

	/**
	 * Only the snapshot constructor sets this, so update and load work only on records built that
	 * way.
	 */
	private Context context;

	public UsageRecord() {
	}

	public UsageRecord(long timeInMilis) {
		date = timeInMilis;
	}

	/**
	 * All snapshots whose time maps to the same key from DateUtils2.getTime share one row, because
	 * that key becomes the date that update matches on.
	 */
	public UsageRecord(Context context, UsageSnapshot snapshot, int timeUnit) {
		Calendar dateTime = Calendar.getInstance();
		dateTime.setTimeInMillis(snapshot.date);
		date = DateUtils2.getTime(context, dateTime, timeUnit);
		uri = DateUtils2.getDataUri(timeUnit);
		diff = snapshot;
		this.context = context;
	}

	/**
	 * Reads one data-table row; the cursor must include all eight columns, and id, uri and context
	 * stay unset.
	 */
	public UsageRecord(Cursor c) {
		date = c.getLong(c.getColumnIndex(DataUsageProvider.COL_DATE));
		totalRx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_TOTAL_RX));
		totalTx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_TOTAL_TX));
		mobileRx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_MOBILE_RX));
		mobileTx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_MOBILE_TX));
		extraRx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_EXTRA_RX));
		extraTx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_EXTRA_TX));
		updateCounter = c.getLong(c.getColumnIndex(DataUsageProvider.COL_UPDATE_COUNTER));
	}

	public String getTotalMobileUsageString() {
		return DataSizeFormatter.getReadableDataSize(mobileRx + mobileTx);
	}

	@Override
	public String toString() {
		return date + "\nR: " + DataSizeFormatter.getReadableDataSize(mobileRx) + " S: " + DataSizeFormatter.getReadableDataSize(mobileTx) + " T: " + DataSizeFormatter.getReadableDataSize(mobileRx + mobileTx);
	}

	/**
	 * Upsert: if a row with this date exists, adds diff to its values and writes it back,
	 * otherwise inserts diff as the first values; for example, stored mobileRx 500 plus
	 * mobileRxDiff 200 writes 700.
	 */
	public boolean update() {
		if (load(context)) {
			totalRx += diff.totalRxDiff;
			totalTx += diff.totalTxDiff;

			mobileRx += diff.mobileRxDiff;
			mobileTx += diff.mobileTxDiff;

			extraRx += diff.extraRxDiff;
			extraTx += diff.extraTxDiff;

			// date is a long, so concatenating it gives a plain numeric comparison in the
			// selection.
			String selection = DataUsageProvider.COL_DATE + " = " + date;
			// True only when exactly one row changed; no row or several rows with the same date
			// give false.
			if (1 == context.getContentResolver().update(uri, getContentValues(), selection, null)) {
				return true;
			} else {
				return false;
			}

		} else {

			// New bucket: the diffs themselves become the totals, and updateCounter is still 0, so
			// the row is stored with counter 1.
			totalRx = diff.totalRxDiff;
			totalTx = diff.totalTxDiff;

			mobileRx = diff.mobileRxDiff;
			mobileTx = diff.mobileTxDiff;

			extraRx = diff.extraRxDiff;
			extraTx = diff.extraTxDiff;

			if (null == context.getContentResolver().insert(uri, getContentValues())) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Overwrites every field, including updateCounter, from the first row with this date, then
	 * closes the cursor; with no match it leaves the fields unchanged and returns false.
	 */
	private boolean load(Context context) {
		String selection = DataUsageProvider.COL_DATE + " = " + date;
		Cursor c = context.getContentResolver().query(uri, null, selection, null, null);
		if (c.moveToFirst()) {
			date = c.getLong(c.getColumnIndex(DataUsageProvider.COL_DATE));
			totalRx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_TOTAL_RX));
			totalTx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_TOTAL_TX));
			mobileRx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_MOBILE_RX));
			mobileTx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_MOBILE_TX));
			extraRx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_EXTRA_RX));
			extraTx = c.getLong(c.getColumnIndex(DataUsageProvider.COL_EXTRA_TX));
			updateCounter = c.getLong(c.getColumnIndex(DataUsageProvider.COL_UPDATE_COUNTER));

			if (c != null && !c.isClosed()) {
				c.close();
			}

			return true;
		} else {
			if (c != null && !c.isClosed()) {
				c.close();
			}

			return false;
		}
	}

	/**
	 * Adds another row's counters into this record, for example to sum hour rows into a longer
	 * period; date ends up as the last added row's date.
	 */
	public void add(Cursor c) {
		date = c.getLong(c.getColumnIndex(DataUsageProvider.COL_DATE));
		totalRx += c.getLong(c.getColumnIndex(DataUsageProvider.COL_TOTAL_RX));
		totalTx += c.getLong(c.getColumnIndex(DataUsageProvider.COL_TOTAL_TX));
		mobileRx += c.getLong(c.getColumnIndex(DataUsageProvider.COL_MOBILE_RX));
		mobileTx += c.getLong(c.getColumnIndex(DataUsageProvider.COL_MOBILE_TX));
		extraRx += c.getLong(c.getColumnIndex(DataUsageProvider.COL_EXTRA_RX));
		extraTx += c.getLong(c.getColumnIndex(DataUsageProvider.COL_EXTRA_TX));
	}

	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		// Values go in as strings; SQLite's INTEGER column affinity converts them back to numbers
		// when stored.
		values.put(DataUsageProvider.COL_DATE, String.valueOf(date));
		values.put(DataUsageProvider.COL_TOTAL_RX, String.valueOf(totalRx));
		values.put(DataUsageProvider.COL_TOTAL_TX, String.valueOf(totalTx));
		values.put(DataUsageProvider.COL_MOBILE_RX, String.valueOf(mobileRx));
		values.put(DataUsageProvider.COL_MOBILE_TX, String.valueOf(mobileTx));
		values.put(DataUsageProvider.COL_EXTRA_RX, String.valueOf(extraRx));
		values.put(DataUsageProvider.COL_EXTRA_TX, String.valueOf(extraTx));
		values.put(DataUsageProvider.COL_UPDATE_COUNTER, String.valueOf(updateCounter + 1));
		return values;
	}

}
