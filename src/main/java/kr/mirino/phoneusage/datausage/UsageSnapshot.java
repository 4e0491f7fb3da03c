/*
 * Measures mobile and extra traffic between runs by comparing fresh byte counters with the last
 * counters stored in the provider. The public constructor samples the current counters from the
 * adapter. update() then loads the stored row into a second snapshot, which falls back to the
 * fresh values when no row exists. computeDiff fills the mobile diff fields according to
 * connection state and PrefStore flags, and saveSnapshot writes this snapshot's counters back as
 * the stored row. Callers construct an instance and then call update(); the diff fields are the
 * output.
 */
package kr.mirino.phoneusage.datausage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.adapter.AdapterFactory;
import kr.mirino.phoneusage.adapter.UsageLogCopier;
import kr.mirino.phoneusage.service.NetworStateReceiver;

public class UsageSnapshot {
	public long date;
	public long id;

	public long lastTotalTx;
	public long lastTotalRx;

	public long lastMobileTx;
	public long lastMobileRx;

	public long lastExtraTx;
	public long lastExtraRx;

	/**
	 * Loaded only from the stored row; getContentValues always writes this value plus one.
	 */
	public long updateCounter;

	public long totalTxDiff;
	public long totalRxDiff;

	public long mobileTxDiff;
	public long mobileRxDiff;

	public long extraTxDiff;
	public long extraRxDiff;

	/**
	 * The field initializer runs before either constructor body, so the private constructor can
	 * query this URI.
	 */
	public Uri uri = DataUsageProvider.URI_DATA_LAST;
	private Context context;

	public UsageSnapshot(Context context) {

		// These defaults are all overwritten by the adapter reads below.
		lastMobileRx = -1;
		lastMobileTx = -1;
		lastTotalRx = 0;
		lastTotalTx = 0;

		lastExtraRx = 0;
		lastExtraTx = 0;

		this.context = context;

		date = System.currentTimeMillis();

		UsageLogCopier adapter = AdapterFactory.getAdapter(context);

		lastMobileRx = adapter.getMobileRx();
		lastMobileTx = adapter.getMobileTx();

		lastTotalRx = adapter.getTotalRx();
		lastTotalTx = adapter.getTotalTx();

		lastExtraRx = adapter.getExtraRx();
		lastExtraTx = adapter.getExtraTx();

		AppUtils.log(this, "current " + date + " " + (lastTotalRx + lastTotalTx));
	}

	/**
	 * Builds the stored baseline. If the provider has no row, it copies oldStats and, when mobile
	 * is connected, inserts those values as the first row. Any exception from the connectivity
	 * lookup or the insert is swallowed, so construction still finishes.
	 */
	private UsageSnapshot(Context context, UsageSnapshot oldStats) {
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor.moveToLast()) {
			int idx = 0;
			this.id = cursor.getLong(idx = cursor.getColumnIndex("_id"));
			this.date = cursor.getLong(idx = cursor.getColumnIndex("date"));

			this.lastMobileRx = cursor.getLong(idx = cursor.getColumnIndex("last_mobile_rx"));
			this.lastMobileTx = cursor.getLong(idx = cursor.getColumnIndex("last_mobile_tx"));

			this.lastTotalRx = cursor.getLong(idx = cursor.getColumnIndex("last_total_rx"));
			this.lastTotalTx = cursor.getLong(idx = cursor.getColumnIndex("last_total_tx"));

			this.lastExtraRx = cursor.getLong(idx = cursor.getColumnIndex("last_extra_rx"));
			this.lastExtraTx = cursor.getLong(idx = cursor.getColumnIndex("last_extra_tx"));

			this.updateCounter = cursor.getLong(idx = cursor.getColumnIndex("update_counter"));
		} else {
			this.date = oldStats.date;
			this.lastMobileRx = oldStats.lastMobileRx;
			this.lastMobileTx = oldStats.lastMobileTx;

			this.lastTotalRx = oldStats.lastTotalRx;
			this.lastTotalTx = oldStats.lastTotalTx;

			this.lastExtraRx = oldStats.lastExtraRx;
			this.lastExtraTx = oldStats.lastExtraTx;
			
			try {
				ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobileInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if(mobileInfo.isConnected()) {
					context.getContentResolver().insert(DataUsageProvider.URI_DATA_LAST, getContentValues());
				}
			} catch(Exception e) {
				
			}
			
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		AppUtils.log(this, "last " + date + " " + (lastTotalRx + lastTotalTx));
	}

	public boolean update() {
		// lastStats holds the stored baseline and this holds the fresh counters; the fresh
		// counters are saved only when computeDiff returns true.
		UsageSnapshot lastStats = new UsageSnapshot(context, this);
		int sdk = Build.VERSION.SDK_INT;
		if (computeDiff(lastStats)) {
			return saveSnapshot(context, this);
		}
		return false;
	}

	/**
	 * If a row exists, it updates every row at the URI (no selection) and reports success only
	 * when exactly one row changed; otherwise it inserts. The cursor is closed before either
	 * write.
	 */
	private boolean saveSnapshot(Context context, UsageSnapshot oldStats) {
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		boolean result = false;
		if (cursor.moveToLast()) {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			int count = this.context.getContentResolver().update(uri, getContentValues(), null, null);
			result = count == 1;
		} else {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			context.getContentResolver().insert(DataUsageProvider.URI_DATA_LAST, getContentValues());
			result = true;
		}
		return result;
	}

	public static final int TYPE_SALE = 0;
	public static final int TYPE_FREE = 1;

	// The first started time zone decides: a free zone clears the mobile diff, any other halves it.
	private void applyTimeZoneRule() {
		for (int i = 1; i < 4; ++i) {
			boolean isStarted = PrefStore.isTimeZoneStarted(context, i);
			int mode = PrefStore.getTimeZoneMode(context, i);

			if (!isStarted) {
				continue;
			}

			if (mode == TYPE_FREE) {
				mobileRxDiff = 0;
				mobileTxDiff = 0;
			} else {
				mobileRxDiff = mobileRxDiff / 2;
				mobileTxDiff = mobileTxDiff / 2;
			}
			break;
		}
	}

	/**
	 * Compares the fresh counters on this with the stored ones in oldStats. It sets mobileRxDiff
	 * and mobileTxDiff, clears the one-shot PrefStore flags it has acted on, and returns whether
	 * the new baseline should be saved. It is synchronized on this instance.
	 */
	private synchronized boolean computeDiff(UsageSnapshot oldStats) {
		boolean result = false;

		// The extra baseline starts at the stored values with zero extra diffs; only the hotspot
		// branch below moves it.
		this.lastExtraRx = oldStats.lastExtraRx;
		this.lastExtraTx = oldStats.lastExtraTx;

		this.extraRxDiff = 0;
		this.extraTxDiff = 0;

		long diff = 0;
		long diffRx = 0;
		long diffTx = 0;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo moibleInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		// After a reboot flag, all switch flags are cleared. If only mobile is connected, the
		// whole current mobile counter counts as this interval's use.
		if ((Boolean) PrefStore.load(context, "pref_boolean_reboot_device")) {
			PrefStore.save(context, "pref_bool_data_to_wifi", false);
			PrefStore.save(context, "pref_bool_wifi_to_data", false);
			PrefStore.save(context, "pref_bool_data_to_data_off", false);
			PrefStore.save(context, "pref_boolean_reboot_device", false);

			if (!wifiInfo.isConnected() && moibleInfo.isConnected()) {
				mobileRxDiff = lastMobileRx;
				mobileTxDiff = lastMobileTx;
				applyTimeZoneRule();
				result = true;
			}
		} else {
			if (wifiInfo.isConnected()) {

			}

			if (moibleInfo.isConnected()) {

			}

			// A stored total above the fresh total means the counters restarted, for example
			// stored 5,000 against a fresh 1,200. The interval counts as zero and the fresh values
			// become the new baseline.
			boolean rebooted = oldStats.lastTotalRx > lastTotalRx || oldStats.lastTotalTx > lastTotalTx;
			if (rebooted) {
				mobileRxDiff = 0;
				mobileTxDiff = 0;
				applyTimeZoneRule();
				result = true;
			} else {
				boolean change_data_to_wifi = (Boolean) PrefStore.load(context, "pref_bool_data_to_wifi");
				boolean change_wifi_to_data = (Boolean) PrefStore.load(context, "pref_bool_wifi_to_data");
				boolean change_data_to_none = (Boolean) PrefStore.load(context, "pref_bool_data_to_data_off");
				boolean wifi_ap_now_enabled = (Boolean) PrefStore.load(context, "pref_bool_wifi_ap_now_on");

				if (!moibleInfo.isConnected()) {
					if (change_data_to_wifi) {
						mobileRxDiff = 0;
						mobileTxDiff = 0;
						PrefStore.save(context, "pref_bool_data_to_data_off", false);
						PrefStore.save(context, "pref_bool_data_to_wifi", false);
					} else if (change_data_to_none) {
						// When data was switched off, the total-counter delta is charged to
						// mobile, and the stored mobile baseline is kept.
						diffRx = lastTotalRx - oldStats.lastTotalRx;
						diffTx = lastTotalTx - oldStats.lastTotalTx;
						mobileRxDiff = diffRx;
						mobileTxDiff = diffTx;

						lastMobileRx = oldStats.lastMobileRx;
						lastMobileTx = oldStats.lastMobileTx;

						PrefStore.save(context, "pref_bool_data_to_data_off", false);
						PrefStore.save(context, "pref_bool_data_to_wifi", false);
						applyTimeZoneRule();
						result = true;
					} else {
						mobileRxDiff = 0;
						mobileTxDiff = 0;
					}
				} else {
					if (change_wifi_to_data) {
						mobileRxDiff = 0;
						mobileTxDiff = 0;
						PrefStore.save(context, "pref_bool_wifi_to_data", false);
						applyTimeZoneRule();
					} else if (wifi_ap_now_enabled) {
						// While tethering, the extra baseline follows the fresh mobile counters.
						lastExtraRx = lastMobileRx;
						lastExtraTx = lastMobileTx;

						if (oldStats.lastExtraRx != 0) {
							long t_rx = lastTotalRx - oldStats.lastTotalRx;
							long t_tx = lastTotalTx - oldStats.lastTotalTx;

							long e_rx = lastExtraRx - oldStats.lastExtraRx;
							long e_tx = lastExtraTx - oldStats.lastExtraTx;

							// Since d = t − e, the mobile diff equals the total delta. Example:
							// total 1000 to 1600 and extra 200 to 500 give e_rx 300, d_rx 300 and
							// a diff of 600.
							long d_rx = (lastTotalRx - oldStats.lastTotalRx) - e_rx;
							long d_tx = (lastTotalTx - oldStats.lastTotalTx) - e_tx;

							mobileRxDiff = e_rx + d_rx;
							mobileTxDiff = d_tx + e_tx;

						} else {
							mobileRxDiff = 0;
							mobileTxDiff = 0;
						}

						// While still sharing, the stored mobile baseline is kept; once sharing
						// stops, the hotspot flag is cleared.
						if (NetworStateReceiver.isSharingWiFi(wifiManager)) {
							lastMobileRx = oldStats.lastMobileRx;
							lastMobileTx = oldStats.lastMobileTx;
							applyTimeZoneRule();
							result = true;
						} else {
							PrefStore.save(context, "pref_bool_wifi_ap_now_on", false);
							applyTimeZoneRule();
							result = true;
						}

					} else {
						// This is the plain case of mobile delta since the baseline. The result
						// uses the delta before the time-zone rule, so a free zone that zeroes 300
						// bytes still saves the new baseline.
						diffRx = lastMobileRx - oldStats.lastMobileRx;
						diffTx = lastMobileTx - oldStats.lastMobileTx;

						mobileRxDiff = diffRx;
						mobileTxDiff = diffTx;
						diff = mobileRxDiff + mobileTxDiff;
						applyTimeZoneRule();
						result = diff > 0;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Every value is stored as a string, and update_counter is written as the loaded count plus
	 * one.
	 */
	public ContentValues getContentValues() {
		ContentValues contentValues = new ContentValues();
		contentValues.put("date", String.valueOf(date));
		contentValues.put("last_total_rx", String.valueOf(lastTotalRx));
		contentValues.put("last_total_tx", String.valueOf(lastTotalTx));
		contentValues.put("last_mobile_rx", String.valueOf(lastMobileRx));
		contentValues.put("last_mobile_tx", String.valueOf(lastMobileTx));

		contentValues.put("last_extra_rx", String.valueOf(lastExtraRx));
		contentValues.put("last_extra_tx", String.valueOf(lastExtraTx));

		contentValues.put("update_counter", String.valueOf(updateCounter + 1));
		AppUtils.log(this, "updatecounter " + (updateCounter + 1));

		return contentValues;
	}
}
