/*
 * Shows a day and month data-usage summary plus two five-bar history graphs, all read from the
 * usage content provider. updateSummary and the graph builder both fetch rows through
 * getDataHistory, then take either the extra or the mobile rx/tx counters, depending on whether
 * extra is non-null. The values are formatted by DataSizeFormatter and written into layout items.
 * When the plan has a quota, updateSummary also reveals a remaining-quota view and a per-day
 * suggestion view. setExtra has to be called before the update methods for its choice of counters
 * to apply.
 */
package kr.mirino.phoneusage.datausage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.Calendar;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.DataSizeFormatter;
import kr.mirino.phoneusage.activity.ui.GraphData;
import kr.mirino.phoneusage.activity.ui.GraphVerticalHolder;
import kr.mirino.phoneusage.activity.ui.fragment.UsageFragmentUpdater;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class DataUsageSummaryUpdater extends UsageFragmentUpdater {
	/**
	 * Only whether this is null matters: any non-null value makes every figure in this class use
	 * the extra counters instead of the mobile ones.
	 */
	String extra;

	public DataUsageSummaryUpdater(Context context, ViewGroup parent) {
		super(context, parent);
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	private boolean hasExtra() {
		return extra != null;
	}

	@Override
	public void updateSummary() {

		// A missing row becomes an empty UsageRecord, so the day items are still written instead
		// of left stale.
		UsageRecord dayUsage = getDataHistory(Calendar.getInstance(), Calendar.DAY_OF_MONTH);

		if (dayUsage == null) {
			dayUsage = new UsageRecord();
		}

		long day_data_used = 0;
		long day_data_up = 0;
		long day_data_down = 0;

		if (hasExtra()) {
			day_data_used = dayUsage.extraRx + dayUsage.extraTx;
			day_data_up = dayUsage.extraRx;
			day_data_down = dayUsage.extraTx;
		} else {
			day_data_used = dayUsage.mobileRx + dayUsage.mobileTx;
			day_data_up = dayUsage.mobileRx;
			day_data_down = dayUsage.mobileTx;
		}

		// Each formatter result is read as value at index 0 and unit at index 1, the same split
		// used for the quota views below.
		String[] dataUsage = DataSizeFormatter.getSimpleButDetailDataSizeArray(day_data_used, DataSizeFormatter.useGB(mContext));
		String[] downloadUsage = DataSizeFormatter.getSimpleButDetailDataSizeArray(day_data_up, DataSizeFormatter.useGB(mContext));
		String[] uploadUsage = DataSizeFormatter.getSimpleButDetailDataSizeArray(day_data_down, DataSizeFormatter.useGB(mContext));

		updateItem(R.id.day_data, R.string.datausage_activity_data_used, dataUsage[0], dataUsage[1]);
		updateItem(R.id.day_data_down, R.string.datausage_activity_data_down, downloadUsage[0], downloadUsage[1]);
		updateItem(R.id.day_data_up, R.string.datausage_activity_data_up, uploadUsage[0], uploadUsage[1]);
		updateItem(R.id.day_data_up, R.string.datausage_activity_data_up, uploadUsage[0], uploadUsage[1]);

		UsageRecord monthUsage = getDataHistory(Calendar.getInstance(), Calendar.MONTH);

		if (monthUsage == null) {
			monthUsage = new UsageRecord();
		}

		long month_data_used = 0;
		long month_data_up = 0;
		long month_data_down = 0;

		if (hasExtra()) {
			month_data_used = monthUsage.extraRx + monthUsage.extraTx;
			month_data_up = monthUsage.extraRx;
			month_data_down = monthUsage.extraTx;
		} else {
			month_data_used = monthUsage.mobileRx + monthUsage.mobileTx;
			month_data_up = monthUsage.mobileRx;
			month_data_down = monthUsage.mobileTx;
		}

		String[] monthDataUsage = DataSizeFormatter.getSimpleButDetailDataSizeArray(month_data_used, DataSizeFormatter.useGB(mContext));
		String[] monthDownloadUsage = DataSizeFormatter.getSimpleButDetailDataSizeArray(month_data_up, DataSizeFormatter.useGB(mContext));
		String[] monthUploadUsage = DataSizeFormatter.getSimpleButDetailDataSizeArray(month_data_down, DataSizeFormatter.useGB(mContext));

		updateItem(R.id.month_data, R.string.datausage_activity_data_used, monthDataUsage[0], monthDataUsage[1]);
		updateItem(R.id.month_data_down, R.string.datausage_activity_data_down, monthDownloadUsage[0], monthDownloadUsage[1]);
		updateItem(R.id.month_data_up, R.string.datausage_activity_data_up, monthUploadUsage[0], monthUploadUsage[1]);

		GeneticPlanAdapter plan = PlanAdapter.getAdapter(mContext);

		// The plan quota is in megabytes, as the conversion below shows: a quota of 500 becomes
		// 524,288,000 bytes.
		int quota = -1;

		if (hasExtra()) {
			quota = plan.extra;
		} else {
			quota = plan.data;
		}

		// the quota views are only shown when the plan holds a real quota value
		if (quota != PlanAdapter.NO_LIMIT) {

			int days = plan.getResetRemainDays(mContext);
			// The cast comes before the multiplication so it runs in long arithmetic; 4096 MB
			// would be 4,294,967,296 bytes, beyond the int range.
			long quota_byte = ((long) quota) * 1024 * 1024;

			long left = quota_byte - month_data_used;

			// The suggestion uses the unclamped left, so an overrun gives a negative value that is
			// clamped afterwards. Example: a 1 GB quota (1,073,741,824 bytes), 73,741,824 used and
			// 10 days left give left 1,000,000,000 and a suggestion of 100,000,000 per day.
			long suggestion = left / days;

			if (left < 0) {
				left = 0;
			}

			if (suggestion < 0) {
				suggestion = 0;
			}

			String[] suggestionString = DataSizeFormatter.getSimpleButDetailDataSizeArray(suggestion, DataSizeFormatter.useGB(mContext));

			// These views and their dividers are only ever made visible here; this class never
			// hides them again.
			LinearLayout dayLayout = (LinearLayout) findViewById(R.id.day_suggestion);
			((TextView) dayLayout.findViewById(R.id.title)).setText(getString(R.string.suggestion));
			((TextView) dayLayout.findViewById(R.id.value)).setText(suggestionString[0]);
			((TextView) dayLayout.findViewById(R.id.unit)).setText(suggestionString[1]);
			dayLayout.setVisibility(View.VISIBLE);

			View divder = findViewById(R.id.day_suggestion_divider);
			divder.setVisibility(View.VISIBLE);

			String[] leftString = DataSizeFormatter.getSimpleButDetailDataSizeArray(left, DataSizeFormatter.useGB(mContext));

			LinearLayout monthLayout = (LinearLayout) findViewById(R.id.month_quota_left);
			((TextView) monthLayout.findViewById(R.id.title)).setText(getString(R.string.quota_left));
			((TextView) monthLayout.findViewById(R.id.value)).setText(leftString[0]);
			((TextView) monthLayout.findViewById(R.id.unit)).setText(leftString[1]);

			monthLayout.setVisibility(View.VISIBLE);

			View month_divider = findViewById(R.id.month_quota_divider);
			month_divider.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void updateGraph() {
		// The day graph and the month graph are built the same way; only the provider URI differs.
		GraphVerticalHolder dayGraph = (GraphVerticalHolder) findViewById(R.id.days);
		dayGraph.updateGraph(buildGraphData(DataUsageProvider.URI_DATA_DAY));
		GraphVerticalHolder monthsGraph = (GraphVerticalHolder) findViewById(R.id.months);
		monthsGraph.updateGraph(buildGraphData(DataUsageProvider.URI_DATA_MONTH));
	}

	/**
	 * Walks back five periods from the current day or month and fills the array from the end, so
	 * index 4 is the current period. For example, on the 15th the labels run 11, 12, 13, 14, 15.
	 * Bar heights are scaled to the largest usage.
	 */
	private GraphData[] buildGraphData(Uri taragetUri) {

		GraphData[] graphDatas = null;

		int timeType = Calendar.DAY_OF_MONTH;

		if (taragetUri.equals(DataUsageProvider.URI_DATA_DAY)) {
			timeType = Calendar.DAY_OF_MONTH;
		} else {
			timeType = Calendar.MONTH;
		}

		graphDatas = new GraphData[5];

		Calendar calendar = Calendar.getInstance();
		// The calendar is moved one unit ahead so that the first decrement in the loop lands on
		// the current period.
		calendar.add(timeType, 1);

		float graphMax = 0;

		for (int i = 0; i < graphDatas.length; i++) {

			calendar.add(timeType, -1);

			UsageRecord record = null;
			String idString = "";

			if (timeType == Calendar.MONTH) {
				AppUtils.log("calendar " + calendar.getTimeInMillis());
				idString = DateUtils.getMonthString(calendar.get(timeType), 30);
				record = getDataHistory(calendar, Calendar.MONTH);
			} else {
				idString = String.valueOf(calendar.get(timeType));
				record = getDataHistory(calendar, Calendar.DAY_OF_MONTH);
			}

			if (record == null) {
				graphDatas[graphDatas.length - i - 1] = new GraphData(idString);
			} else {

				long usagebyte = 0;
				if (hasExtra()) {
					usagebyte = record.extraRx + record.extraTx;
				} else {
					usagebyte = record.mobileRx + record.mobileTx;
				}

				String[] dataUsage = DataSizeFormatter.getSimpleButDetailDataSizeArray(usagebyte, DataSizeFormatter.useGB(mContext));
				String usage = dataUsage[0] + " " + dataUsage[1];

				// Raw byte counts are stored first and turned into fractions of the maximum after
				// the loop.
				float percent = Float.valueOf(usagebyte);

				if (graphMax < percent) {
					graphMax = percent;
				}

				graphDatas[graphDatas.length - i - 1] = new GraphData(idString, usage, percent);
			}
		}

		// A maximum of 1 keeps the division below from dividing by zero when no record had any
		// usage.
		if (graphMax == 0) {
			graphMax = 1;
		}

		for (int i = 0; i < graphDatas.length; i++) {
			// Example: usages of 200 and 400 bytes with a maximum of 400 become 0.5 and 1.0.
			graphDatas[i].percent1 = graphDatas[i].percent1 / graphMax;
		}
		return graphDatas;
	}

	/**
	 * Converts the date through DateUtils2.getTime into the key for that period, then queries the
	 * day or month URI for rows with that date. It returns the last matching row, or null when
	 * there is none. Only MONTH and DAY_OF_MONTH map to a URI.
	 */
	public UsageRecord getDataHistory(Calendar date, int timeType) {
		UsageRecord record = null;
		String dateString = String.valueOf(DateUtils2.getTime(mContext, date, timeType));

		Uri targetUri = null;

		switch (timeType) {
			case Calendar.MONTH:
				targetUri = DataUsageProvider.URI_DATA_MONTH;
				break;
			case Calendar.DAY_OF_MONTH:
				targetUri = DataUsageProvider.URI_DATA_DAY;
				break;
		}

		String where = "date = ? ";
		String[] args = { String.valueOf(dateString) };

		Cursor cursor = getContentResolver().query(targetUri, null, where, args, null);
		// If several rows share the same date key, the last one is the one read.
		cursor.moveToLast();

		AppUtils.log("getCallStats " + date.getTimeInMillis() + " uri " + targetUri.toString() + " count " + cursor.getCount());

		if (cursor.getCount() == 0) {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} else {
			record = new UsageRecord(cursor);

			AppUtils.log("data usage " + record.date + " cal " + date.getTimeInMillis());

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return record;
	}

}
