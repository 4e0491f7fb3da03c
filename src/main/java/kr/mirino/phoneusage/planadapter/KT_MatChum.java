/*
 * Models an adjustable plan whose code selects a base amount in won: setType fixes data and
 * message at 50 and records that amount, getOverview adds a wibro row (when AppUtils.hasWibro is
 * true) and a row for this plan's month usage to the parent's layout, and getPlanInfo adds the
 * base amount plus a stored point total to the parent's info text.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.UsageDataManager.UsageRecord;
import kr.mirino.phoneusage.PrefStore;

public class KT_MatChum extends GeneticPlanAdapter {

	public final static int KT_MACHUM_340 = 340;
	public final static int KT_MACHUM_440 = 440;
	public final static int KT_MACHUM_540 = 540;
	public final static int KT_MACHUM_640 = 640;
	public final static int KT_MACHUM_790 = 790;


	/**
	 * Base amount in won for the chosen code; getPlanInfo adds the stored "pref_point_total_value"
	 * to it, so code 340 with a stored 5000 shows 30000원.
	 */
	public int totalWon;
	int callWonPerMin = 108;
	int dataWonPerMB = 512;
	int msgWonPerMsg = 20;

	public KT_MatChum() {

	}

	public KT_MatChum(int setting) {
		setType(setting);
		// Set after setType, so only this constructor gives extra its 10240, which getPlanInfo
		// shows as 10240 / 1024 = 10 GB.
		extra = 10240;
	}


    @Override
	public void setType(int type) {
		mTickerContentDefault = "udcm";
		this.type = type;

		this.data = 50;
		this.message = 50;

		switch (type) {
		case KT_MACHUM_340:
			this.totalWon = 25000;
			break;
		case KT_MACHUM_440:
			this.totalWon = 36000;
			break;
		case KT_MACHUM_540:
			this.totalWon = 48000;
			break;
		case KT_MACHUM_640:
			this.totalWon = 67000;
			break;
		case KT_MACHUM_790:
			this.totalWon = 96000;
			break;
		// An unknown code keeps the previous totalWon.
		default:
			break;
		}
	}

	@Override
	public String toString() {

		String label = "맞춤조절 " + this.type;

		return label;
	}

	@Override
	public View getOverview(final Activity activity) {
		// Relies on the parent returning a LinearLayout whose tag holds the UsageDataManager;
		// getExtraMonthData below reads it from there.
		LinearLayout l = (LinearLayout) super.getOverview(activity);
		
		UsageRecord hzData = UsageDataManager.getInstance(activity).getMatChumMonthUsage();
		
		if (AppUtils.hasWibro(activity)) {
			mExtraTitle = activity.getString(R.string.wibro);
			UsageRecord dataHz = ((UsageDataManager) l.getTag()).getExtraMonthData(extra);
			View callButton = getOverviewItem(activity, R.drawable.overview_button_wibro, R.string.wibro, dataHz.percent, dataHz.usedString, dataHz.leftString);
			callButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUsage(activity, 3);
				}
			});
			// Both are inserted at index 0, so the button added second ends up above the divider,
			// ahead of the parent's rows.
			l.addView(getDivider(), 0);
			l.addView(callButton, 0, getLayoutParam());

		}
		
		return addCustomOverview(activity, l, R.drawable.overview_button_al, hzData.percent, hzData.usedString, hzData.leftString);
	}

	@Override
	public View getPlanInfo(Activity activity) {
		View l = super.getPlanInfo(activity);

		TextView tag = (TextView) l.getTag();

		tag.append("\n- 기본제공: " + (((Integer) PrefStore.load(activity, "pref_point_total_value")).intValue() + totalWon) + "원");

		if (AppUtils.hasWibro(activity)) {
			if (extra != NO_LIMIT) {
				tag.append("\n- 와이브로: " + extra / 1024 + " GB");
			}
		}

		addPlanCalculator(activity, l, toString());

		return l;
	}
}
