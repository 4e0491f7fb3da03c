/*
 * Describes one Al-based plan with a fixed 29000 Al total, 4000 messages and 10240 MB of wibro.
 * Its overview and plan-info views are built on the superclass ones. The overview puts an optional
 * wibro row on top and adds a monthly Al usage row. The plan info appends the Al total and the
 * wibro size, then attaches the plan calculator.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.PrefStore;

public class KT_ITEEN extends GeneticPlanAdapter {

	public int totalAl = 29000;
	public KT_ITEEN() { 
		mTickerContentDefault = "adcm";
		message = 2000+2000;
		extra = 10240;
	}
	/**
	 * dataAlPerMB is the rate this class passes to getAlMonthUsage; the per-minute and per-message
	 * rates are not read here.
	 */
	int callAlPerMin  = 150; public int dataAlPerMB  = 41; int msgAlPerMsg  = 15;
	@Override
	public int getSentMMSWeight() {
		return 2;
	}
	public String toString() {
		return "i-teen";
	}
	@Override
	public View getOverview(final Activity activity) {
		final LinearLayout result = (LinearLayout)super.getOverview(activity);
		UsageDataManager um = (UsageDataManager)result.getTag();
		View wibroMonth = null;

		if(AppUtils.hasWibro(activity)) {
			mExtraTitle = activity.getString(R.string.wibro);

			UsageDataManager.UsageRecord wibroMonthUsage = um.getExtraMonthData(extra);
			wibroMonth = getOverviewItem(activity, R.drawable.overview_button_wibro, R.string.wibro, wibroMonthUsage.percent, wibroMonthUsage.usedString, wibroMonthUsage.leftString);
			wibroMonth.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showUsage(activity, 3);

				}
			});
			// Both views are inserted at index 0, so the wibro item sits above its divider at the
			// top.
			result.addView(getDivider(), 0);
			result.addView(wibroMonth, 0, getLayoutParam());
		}


		// totalMessageAl starts at 0 and is not assigned anywhere in this class.
		UsageDataManager.UsageRecord mu = um.getAlMonthUsage(dataAlPerMB, totalMessageAl);
		return addCustomOverview(activity, result, R.drawable.overview_button_al, mu.percent, mu.usedString, mu.leftString);
	}
	public int totalMessageAl = 0;
	@Override
	public View getPlanInfo(Activity activty) {

		View v = super.getPlanInfo(activty);
		TextView tv = (TextView) v.getTag();

		// Expects the stored point total to load as a non-null Integer; it is added to totalAl, so
		// 1000 stored points display as 30000 Al.
		int extraValue =((Integer)PrefStore.load(activty, "pref_point_total_value")).intValue();
		tv.append("\n- 기본제공: " + (extraValue+totalAl) +" 알 ");

		if(AppUtils.hasWibro(activty) && (extra != NO_LIMIT)) {
			tv.append("\n- 와이브로:: "+ extra/1024 + " GB");
		}

		addPlanCalculator(activty, v, toString());
		return v;
	}
}
