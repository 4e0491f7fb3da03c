/*
 * Shows today's and this month's outgoing, incoming and total call time, plus five-period bar
 * graphs, and, when the plan has a call allowance, the allowance left and a suggested amount per
 * day. getCallStatistics is the single data path. It turns a Calendar into a day or month key
 * through DateUtils2.getTime, reads the matching CallUsageProvider row, and subtracts discount
 * seconds from CallExceptionUtil. updateSummary and buildGraphData both call it. Durations are
 * seconds, and CallHistory.getString turns them into a value and unit pair, index 0 and index 1.
 */
package kr.mirino.phoneusage.callusage;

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
import kr.mirino.phoneusage.activity.ui.GraphData;
import kr.mirino.phoneusage.activity.ui.GraphVerticalHolder;
import kr.mirino.phoneusage.activity.ui.fragment.UsageFragmentUpdater;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class CallUsageUpdater extends UsageFragmentUpdater {

	String extra;
	public CallUsageUpdater(Context context, ViewGroup view) {
		super(context, view);
	}

	public void setExtra(String extra){
		this.extra = extra;
	}
	
	@Override
	public void updateSummary() {
		Calendar calendar = Calendar.getInstance();
		CallHistory dayStats = getCallStatistics(calendar, Calendar.DATE);
		
		// getCallStatistics returns null when the provider has no row for today, so a CallHistory
		// built from 0L stands in and the labels below still get values.
		if (dayStats == null) {
			dayStats = new CallHistory(0L);
		}

		// Total is outgoing plus incoming seconds; each array feeds updateItem as value then unit.
		String[] dayData = CallHistory.getString(mContext, dayStats.sendDuration + dayStats.receiveDuration);
		String[] dayDataUp = CallHistory.getString(mContext, dayStats.sendDuration);
		String[] dayDataDown = CallHistory.getString(mContext, dayStats.receiveDuration);
		updateItem(R.id.day_data, R.string.callusage_activity_data_used, dayData[0], dayData[1]);
		updateItem(R.id.day_data_down, R.string.callusage_activity_data_down, dayDataDown[0], dayDataDown[1]);
		updateItem(R.id.day_data_up, R.string.callusage_activity_data_up, dayDataUp[0], dayDataUp[1]);

		
		// Same lookup keyed on the current month instead of the current day.
		CallHistory monthData = getCallStatistics(Calendar.getInstance(), Calendar.MONTH);
		AppUtils.log("monthData " + monthData);
		
		if (monthData == null) {
			monthData = new CallHistory(0L);
		}
		
		long totalCall = monthData.sendDuration + monthData.receiveDuration;
		
		String[] monthOutText = CallHistory.getString(mContext, totalCall);
		String[] monthOutTextUp = CallHistory.getString(mContext, monthData.sendDuration); 
		String[] monthOutTextDown = CallHistory.getString(mContext, monthData.receiveDuration); 
		
		updateItem(R.id.month_data, R.string.callusage_activity_data_used, monthOutText[0], monthOutText[1]);
		updateItem(R.id.month_data_down, R.string.callusage_activity_data_down, monthOutTextDown[0], monthOutTextDown[1]);
		updateItem(R.id.month_data_up, R.string.callusage_activity_data_up, monthOutTextUp[0], monthOutTextUp[1]);


		GeneticPlanAdapter adapter = PlanAdapter.getAdapter(mContext);
		
		// The allowance is multiplied by 60 below to compare it with the second-based durations.
		int availableCall = adapter.call;
		
		// sentinel value for a plan without a call allowance
		if(availableCall != PlanAdapter.NO_LIMIT){
					
			// Must be nonzero, since it divides a long below and long division by zero throws.
			int resetDays = adapter.getResetRemainDays(mContext);
			
			// Only outgoing time counts against the allowance when callOutgoingOnly is set.
			// Example: allowance 100 gives 6000 s, usage 4500 s leaves 1500, and with 10 reset
			// days dayFit is 150.
			long remainCall = (availableCall * 60L) - ( adapter.callOutgoingOnly ? monthData.sendDuration: totalCall);
			// Division happens before clamping, so an overused allowance gives a negative dayFit
			// that the check below resets to 0.
			long dayFit = remainCall / resetDays ; 
			
			if (dayFit < 0)
			{
				dayFit = 0;
			}
			
			if (remainCall < 0)
				remainCall = 0;
			
			String[] dayFitOut = CallHistory.getString(mContext, dayFit);
			
			// These rows and dividers are made visible only in this branch; with NO_LIMIT their
			// visibility is left as the layout sets it.
			LinearLayout daySuggestion = (LinearLayout)findViewById(R.id.day_suggestion);
			((TextView)daySuggestion.findViewById(R.id.title)).setText(getString(R.string.suggestion));
			((TextView)daySuggestion.findViewById(R.id.value)).setText(dayFitOut[0]);
			((TextView)daySuggestion.findViewById(R.id.unit)).setText(dayFitOut[1]);
			daySuggestion.setVisibility(View.VISIBLE);
			
			findViewById(R.id.day_suggestion_divider).setVisibility(View.VISIBLE);
			
			
			String[] remainCallOut = CallHistory.getString(mContext, remainCall);
			
			LinearLayout monthRemainCall = (LinearLayout)findViewById(R.id.month_quota_left);
			((TextView)monthRemainCall.findViewById(R.id.title)).setText(getString(R.string.quota_left));
			((TextView)monthRemainCall.findViewById(R.id.value)).setText(remainCallOut[0]);
			((TextView)monthRemainCall.findViewById(R.id.unit)).setText(remainCallOut[1]);
			monthRemainCall.setVisibility(View.VISIBLE);
			
			findViewById(R.id.month_quota_divider).setVisibility(View.VISIBLE);
			
		}

	}

	@Override
	public void updateGraph() {
		((GraphVerticalHolder)findViewById(R.id.days)).updateGraph(buildGraphData(CallUsageProvider.URI_CALL_DAY));
		((GraphVerticalHolder)findViewById(R.id.months)).updateGraph(buildGraphData(CallUsageProvider.URI_CALL_MONTH));
	}
	
	/**
	 * Returns five entries ordered oldest to newest. Any URI other than the day URI is treated as
	 * monthly.
	 */
	private GraphData[] buildGraphData(Uri uri){
		GraphData[] datas = new GraphData[5];
		int tunit;
		if (uri.equals(CallUsageProvider.URI_CALL_DAY)){
			tunit = Calendar.DATE;
		}else{
			tunit = Calendar.MONTH;
		}

		Calendar calendar = Calendar.getInstance();
		// Steps one period forward so the first loop decrement lands on the current day or month;
		// iteration i then covers i periods back.
		calendar.add(tunit, 1);
		
		float max = 0;
		for (int i = 0; i < datas.length; i++) {
			String label;
			calendar.add(tunit, -1);

			CallHistory usage;
			if (tunit == Calendar.MONTH) {
				AppUtils.log("calendar " + calendar.getTimeInMillis());

				// The month branch passes a copy, so the loop's calendar is not touched by the
				// call; the day branch passes it directly.
				Calendar month = (Calendar) calendar.clone();
				usage = getCallStatistics(month, Calendar.MONTH);
				label = DateUtils.getMonthString(month.get(tunit), DateUtils.LENGTH_SHORT);
				AppUtils.log(this, "label " + label);
			} else {
				// Day bars are labelled with the day-of-month number only.
				label = String.valueOf(calendar.get(tunit));
				usage = getCallStatistics(calendar, Calendar.DATE);
			}
			
			if (usage == null) {
				// Reverse index: i=0, the current period, goes to the last slot. Periods with no
				// row get a label-only entry.
				datas[datas.length - i - 1] = new GraphData(label);
			} else {

				float usageFloatOut = Float.valueOf(usage.sendDuration);
				float usageFloatIn =  Float.valueOf(usage.receiveDuration);

				// Text shows whole minutes, truncated, except that any nonzero time under a minute
				// shows as 1. For example 45 s gives "1" and 125 s gives "2".
				String out = String.valueOf(usage.sendDuration / 60);
				if(usage.sendDuration / 60 == 0 && usage.sendDuration % 60 > 0){
					out = "1";
				}
				String in = String.valueOf(usage.receiveDuration / 60);
				if(usage.receiveDuration / 60 == 0 && usage.receiveDuration % 60 > 0){
					in = "1";
				}

				// max is taken over both directions in seconds, so outgoing and incoming bars
				// share one scale.
				if (max < usageFloatOut) {
					max = usageFloatOut;
				}

				if (max < usageFloatIn) {
					max = usageFloatIn;
				}

				datas[datas.length - i - 1] = new GraphData(label, out,
						usageFloatOut, in, usageFloatIn);


			}

		}
		
		// Keeps the division below finite when every period is empty.
		if (max == 0)
			max = 1;
		
		
		for(int i=0; i < datas.length; i++)
			{
			// Scales each bar against the largest value, so the biggest bar becomes 1.
			datas[i].percent1 = datas[i].percent1 / max;
			datas[i].percent2 = datas[i].percent2 / max;
			}
		
		return datas;
	}
	
	
	/**
	 * Only Calendar.DATE and Calendar.MONTH are handled; any other type leaves uri and the
	 * discount array null. The same string key is used for the discount lookup and the query.
	 */
	public CallHistory getCallStatistics(Calendar calendar, int type){
		String datetime = String.valueOf(DateUtils2.getTime(mContext, calendar, type));
		Uri uri = null;
		
		int[] disCountSecs = null;
		
		switch (type) {
			case Calendar.DATE:
				uri = CallUsageProvider.URI_CALL_DAY;
				// Index 0 holds outgoing and index 1 incoming seconds to exclude; both are
				// subtracted once a row is found.
				disCountSecs = CallExceptionUtil.getDayDiscountSec(mContext, datetime);
				AppUtils.log("callUpdater day " + datetime + " " + DateUtils2.getCalendarFromFormatedTime(Long.valueOf(datetime)));
				
				AppUtils.log("callUpdater discount 0 " + disCountSecs);
				AppUtils.log("callUpdater discount 1 " + disCountSecs[0]);
				AppUtils.log("callUpdater discount 2 " + disCountSecs[1]);
				
				break;

			case Calendar.MONTH:
				uri = CallUsageProvider.URI_CALL_MONTH;
				disCountSecs = CallExceptionUtil.getMonthDiscountSec(mContext, datetime);
				AppUtils.log("getCallStatistics month dis T:"+datetime+" "+ disCountSecs[0]);
				break;

		}
		
		String selection = "date = ? ";
		String[] selectionArgs = {  String.valueOf(datetime) };
		Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, null  );
		
		// If several rows share the key, the last one is the row CallHistory reads.
		cursor.moveToLast();
		
		AppUtils.log("getCallStats " + calendar.getTimeInMillis() + " uri " + uri.toString() + " count " + cursor.getCount());
		
		// Stays null when no row matches; callers treat null as no usage.
		CallHistory history = null;
		if (cursor.getCount() == 0)
			{
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			}
		else{

			// Built before the cursor is closed, because it reads from the cursor's current row.
			history = new CallHistory(cursor);
            AppUtils.log("cal mont " + history.getContentValues().toString());
            AppUtils.log("getCallStatistics month T:"+datetime+" "+history.sendDuration);
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}


			history.sendDuration -= disCountSecs[0];
			history.receiveDuration -= disCountSecs[1];
		}
		
		return history;
	}
	
}
