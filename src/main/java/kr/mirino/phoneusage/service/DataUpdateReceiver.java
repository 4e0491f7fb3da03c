package kr.mirino.phoneusage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.adapter.AdapterFactory;
import kr.mirino.phoneusage.adapter.UsageLogCopier;
import kr.mirino.phoneusage.adapter.UsageRecord;
import kr.mirino.phoneusage.appwidget.MirinoAppWidgetProvider;
import kr.mirino.phoneusage.callusage.CallHistory;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageUsageSummary;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

/**
 * The import and refresh step: copies the calls and messages logged since the last run into the
 * app's providers, adds the data counters' delta, refreshes the usage notification and tells the
 * widgets and screens. With the extra "init" (first-run scan) it also reports its progress as
 * &lt;package&gt;.dataupdate, .callupdate and .msgupdate broadcasts (total, count, done).
 */
public class DataUpdateReceiver extends BroadcastReceiver {

	/** {month, day, hour} data rows of the last run that counted data, else null. */
	public static kr.mirino.phoneusage.datausage.UsageRecord[] lastDataUpdated;
	/** {month, day} call totals of the last run that imported calls, else null. */
	public static CallHistory[] lastCallUpdated;
	/** {month, day} message totals of the last run that imported messages, else null. */
	public static MessageUsageSummary[] lastMsgUpdated;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getBooleanExtra("clear_cache", false)) {
			UsageDataManager.clear();
		}
		update(context, intent.getBooleanExtra("init", false));
	}

	private static synchronized void update(Context context, boolean init) {
		String pkg = context.getPackageName();
		UsageLogCopier copier = AdapterFactory.getAdapter(context);
		long now = System.currentTimeMillis();

		lastDataUpdated = new TimeAlarmReceiver().updateDataUsage(context);
		if (init) {
			int total = lastDataUpdated != null ? 1 : -1;
			sendProgress(context, pkg + ".dataupdate", total, total, true);
		}

		lastCallUpdated = null;
		ArrayList<UsageRecord> calls = null;
		try {
			calls = copier.copyCallLog(copier.getLastUpdateTimeInMillis(CallUsageProvider.URI_CALL_LOG), now);
			if (calls != null) {
				lastCallUpdated = copier.updateCallHistory(calls);
			}
		} catch (Exception e) {
			AppUtils.log("DataUpdateReceiver call " + e);
		}
		if (init) {
			int total = calls == null ? 0 : calls.size();
			sendProgress(context, pkg + ".callupdate", total, total, true);
		}

		lastMsgUpdated = null;
		ArrayList<UsageRecord> messages = null;
		try {
			messages = copier.copyMsgLog(copier.getLastUpdateTimeInMillis(MessageUsageProvider.URI_MSG_LOG), now);
			if (messages != null) {
				lastMsgUpdated = copier.updateMsgHistory(messages);
			}
		} catch (Exception e) {
			AppUtils.log("DataUpdateReceiver msg " + e);
		}

		UsageDataManager.clear();
		try {
			NotificationHelper.showNotification(context, PlanAdapter.getAdapter(context).getNotification(context));
			NotificationHelper.showWarningNotification(context);
			NotificationHelper.showADNotification(context);
			NotificationHelper.showUpdateNotification(context);
		} catch (Exception e) {
			AppUtils.log("DataUpdateReceiver notification " + e);
		}

		if (init) {
			int total = messages == null ? 0 : messages.size();
			sendProgress(context, pkg + ".msgupdate", total, total, true);
		}

		context.sendBroadcast(new Intent(MirinoAppWidgetProvider.ACTION_UPDATE_WIDGET));
		context.sendBroadcast(new Intent("demo.galmoori.datausage.action.DATA_UPDATED"));
	}

	private static void sendProgress(Context context, String action, int total, int count, boolean done) {
		Intent intent = new Intent(action);
		intent.putExtra("total", total);
		intent.putExtra("count", count);
		intent.putExtra("done", done);
		context.sendBroadcast(intent);
	}
}
