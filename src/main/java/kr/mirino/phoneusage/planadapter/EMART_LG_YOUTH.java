/*
 * Models four youth LTE plans that carry a won amount in totalMoney as well as a data allowance.
 * setType resets the allowances and mTickerContentDefault, then picks per-plan data and
 * totalMoney. getOverview adds a won usage row computed with dataWonPerMB, and getPlanInfo appends
 * the base amount plus a stored point preference to the parent's text.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;

public class EMART_LG_YOUTH extends GeneticPlanAdapter {
	public static final int YOUTH19 = 19;
	public static final int YOUTH24 = 24;
	public static final int YOUTH34 = 34;
	public static final int YOUTH42 = 42;

	/**
	 * Set only in setType; for an unknown code on a fresh object it stays 0.
	 */
	public int totalMoney;
	/**
	 * Public and mutable; getOverview passes the current value to getWonMonthUsage on every call.
	 */
	public int dataWonPerMB = 21;

	public EMART_LG_YOUTH() {
		super();
	}

	public EMART_LG_YOUTH(int type) {
		super();
		setType(type);
	}

	public void setType(int type) {
		this.type = type;

		// These defaults come before the switch, so every code starts with call 0 and message
		// 1000, and an unknown code ends with data 0 instead of a stale value.
		data = 0;
		message = 1000;
		call = 0;
		mTickerContentDefault = "ndcm";

		switch (type) {
		case YOUTH19:
			data = 350;
			totalMoney = 19000;
			break;
		case YOUTH24:
			data = 500;
			totalMoney = 28000;
			break;
		case YOUTH34:
			data = 750;
			totalMoney = 34000;
			break;
		case YOUTH42:
			data = 1536;
			totalMoney = 42000;
			break;
		}
	}

	public String toString() {
		String str = null;
		switch (type) {
		case YOUTH19:
		case YOUTH24:
		case YOUTH34:
		case YOUTH42:
			str = "청소년LTE " + type;
			break;
		}
		return str;
	}

	/**
	 * This depends on the layout from super.getOverview having a UsageDataManager stored as its tag.
	 * The won-based usage record is added as an extra overview row.
	 */
	public View getOverview(Activity ctx) {
		LinearLayout ll = (LinearLayout) super.getOverview(ctx);
		UsageDataManager.UsageRecord record = ((UsageDataManager) ll.getTag()).getWonMonthUsage(dataWonPerMB);

		return addCustomOverview(ctx, ll, R.drawable.overview_button_won, record.percent, record.usedString, record.leftString);
	}

	public View getPlanInfo(Activity ctx) {
		View v = super.getPlanInfo(ctx);

		TextView tv = (TextView) v.getTag();
		// The parent view's tag must be a TextView and the preference must hold an Integer; with
		// YOUTH42 and a stored 3000, the line shows 45000.
		tv.append("\n- 기본제공: " + (totalMoney + (Integer) PrefStore.load(ctx, "pref_point_total_value")) + " 원");

		return v;
	}

	public int getResetDate() {
		return resetDate;
	}

	public int getSentMMSWeight() {
		return 1;
	}
}
