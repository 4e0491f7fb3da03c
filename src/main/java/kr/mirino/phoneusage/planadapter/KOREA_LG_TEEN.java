/*
 * Configures three plan codes with zero call allowance and a per-code ring total, then extends the
 * base overview and plan-info views with ring figures. getOverview relies on the base overview
 * carrying a UsageDataManager as its tag, and getPlanInfo relies on the base plan info carrying a
 * TextView tag. Both methods must therefore call super before adding their own parts.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;

public class KOREA_LG_TEEN extends GeneticPlanAdapter {

	public static final int KOREA_TEEN_24 = 24;
	public static final int KOREA_TEEN_34 = 34;
	public static final int KOREA_TEEN_42 = 42;

	/**
	 * This is the base ring total for the current code and is set only by setType. It stays 0
	 * until a known code is applied.
	 */
	public int totalRing;
	public int dataPerRing = 21;

	public KOREA_LG_TEEN(int type) {
		setType(type);
	}

	public KOREA_LG_TEEN() {
	}

	@Override
	public void setType(int type) {
		this.type = type;
		if (type == KOREA_TEEN_24) {
			call = 0;
			data = 500;
			message = 1000;
			totalRing = 28000;
		} else if (type == KOREA_TEEN_34) {
			call = 0;
			data = 750;
			message = 1000;
			totalRing = 34000;
		} else if (type == KOREA_TEEN_42) {
			call = 0;
			data = 1536;
			message = NO_LIMIT;
			totalRing = 52000;
		}

	}

	@Override
	public String toString() {
		return (type == KOREA_TEEN_24 ? "마이LTE청소년24"
				: (type == KOREA_TEEN_34 ? "마이LTE청소년34"
						: (type == KOREA_TEEN_42 ? "마이LTE청소년42" : "")));
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		return 2;
	}

	@Override
	public View getOverview(Activity activity) {
		// The tag on the parent overview must be a UsageDataManager, or the cast fails.
		LinearLayout planOverview = (LinearLayout) super.getOverview(activity);

		UsageDataManager manager = (UsageDataManager) planOverview.getTag();

		// The month's ring usage supplies the percent and the used and left strings for the extra
		// overview row.
		UsageDataManager.UsageRecord record = manager.getRingMonthUsage();

		return addCustomOverview(activity, planOverview, R.drawable.overview_button_ring, record.percent,
				record.usedString, record.leftString);
	}

	@Override
	public View getPlanInfo(Activity activity) {
		View planInfo = super.getPlanInfo(activity);

		TextView des = (TextView) planInfo.getTag();

		// A stored preference value is added to the plan's base rings. The cast and unboxing throw
		// if that value is not a non-null Integer. For example, code 24 with a stored 500 shows
		// 28500.
		int totalRingValue = ((Integer) PrefStore
				.load(activity, "pref_point_total_value")) + totalRing;
		des.append("\n- 기본제공: " + totalRingValue + " 링 ");

		return planInfo;
	}

}
