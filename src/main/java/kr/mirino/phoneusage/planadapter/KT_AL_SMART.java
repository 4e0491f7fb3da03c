/*
 * Models four plan codes whose data allowance is derived by dividing an amount by a per-MB al
 * rate. It also adds al usage, an optional extra-allowance row and a plan calculator to the base
 * views. setType fills data, message and totalAl, and the view methods read those fields together
 * with extra.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;

public class KT_AL_SMART extends GeneticPlanAdapter {
	public static final int KT_AL_SMART_190 = 190;
	public static final int KT_AL_SMART_240 = 240;
	public static final int KT_AL_SMART_340 = 340;
	public static final int KT_AL_SMART_440 = 440;

	int callAlPerMin = 150;
	public int totalAl;
	public int dataAlPerMB = 41;
	int msgAlPerMsg = 15;
	public int totalMessageAl = 0;

	public KT_AL_SMART(int type) {
		// extra is set before setType, so it is ready when the views read it. The no-argument
		// constructor leaves it at its inherited value.
		extra = 10240;
		setType(type);
	}

	public KT_AL_SMART() {
	}

	@Override
	public void setType(int type) {
		mTickerContentDefault = "adcm";
		this.type = type;
		message = 1333;
		switch (type) {
		case KT_AL_SMART_190 :
			// Integer division drops the remainder: 6 * 1024 = 6144, and 6144 / 41 gives 149.
			data = (6 * 1024) / dataAlPerMB;
			totalAl = 20000;
			break;
		case KT_AL_SMART_240 :
			data = (12 * 1024) / dataAlPerMB;
			totalAl = 27000;
			break;
		case KT_AL_SMART_340 :
			data = (20 * 1024) / dataAlPerMB;
			totalAl = 33000;
			break;
		case KT_AL_SMART_440 :
			data = 41944 / dataAlPerMB;
			totalAl = 52000;
			break;
		}
		// This runs after the switch, so message is 50 for every code and the 1333 set earlier is
		// replaced.
		message = 50;
	}

	@Override
	public View getOverview(final Activity activity) {
		LinearLayout planOverviewRoot = (LinearLayout) super.getOverview(activity);

		UsageDataManager manager = (UsageDataManager) planOverviewRoot.getTag();

		if (AppUtils.hasWibro(activity)) {
			mExtraTitle = activity.getString(R.string.wibro);
			UsageDataManager.UsageRecord wibroRecord = manager.getExtraMonthData(extra);
			View rowExtra = getOverviewItem(activity, R.drawable.overview_button_wibro, R.string.wibro, wibroRecord.percent,
					wibroRecord.usedString, wibroRecord.leftString);
			rowExtra.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showUsage(activity, 3);
				}
			});
			// The divider goes in at index 0 first, and the row inserted at index 0 then pushes it
			// down. The row ends on top with the divider right below it.
			planOverviewRoot.addView(getDivider(), 0);
			planOverviewRoot.addView(rowExtra, 0, getLayoutParam());
		}

		// Al usage uses the same per-MB rate as setType, plus totalMessageAl, which starts at 0
		// and is not changed in this class.
		UsageDataManager.UsageRecord record = manager.getAlMonthUsage(dataAlPerMB, totalMessageAl);

		return addCustomOverview(activity, planOverviewRoot, R.drawable.overview_button_al, record.percent,
				record.usedString, record.leftString);
	}

	@Override
	public View getPlanInfo(Activity activity) {
		View planInfoRoot = super.getPlanInfo(activity);

		TextView des = (TextView) planInfoRoot.getTag();

		// The stored preference value is added to this code's base al total, and it must load as a
		// non-null Integer.
		int totalAlValue = ((Integer) PrefStore.load(activity, "pref_point_total_value")) + totalAl;
		des.append("\n- 기본제공: " + totalAlValue + " 알 ");

		if (AppUtils.hasWibro(activity)) {
			if (extra != NO_LIMIT) {
				// Integer division converts extra to GB, so the constructor's 10240 shows as 10.
				// The line is skipped when extra is NO_LIMIT.
				des.append("\n- 와이브로: " + (extra / 1024) + " GB");
			}
		}

		addPlanCalculator(activity, planInfoRoot, toString());

		return planInfoRoot;
	}

	@Override
	public String toString() {
		return "알스마트 " + type;
	}

	@Override
	public int getSentMMSWeight() {
		return 2;
	}
}
