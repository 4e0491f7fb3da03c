package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.PrefStore;

/**
 * These plans use a money allowance rather than data, call or message counts, so all three fields
 * are set to NO_LIMIT.
 */
public class UCM_YOUTH extends GeneticPlanAdapter {

	public static final int TYPE_BASE = 1;
	public static final int TYPE_3G_19 = 19;
	public static final int TYPE_3G_34 = 34;
	public static final int TYPE_3G_44 = 44;
	public static final int TYPE_LTE24 = 240;
	public static final int TYPE_LTE34 = 340;
	public static final int TYPE_LTE42 = 420;

	/**
	 * Won charged per MB of data, passed in when computing monthly won usage.
	 */
	public int dataWonPerMB = 21;
	public int totalMoney;

	public UCM_YOUTH() {
		super();
	}

	public UCM_YOUTH(int type) {
		super();
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// These fields are set before the switch, so they hold NO_LIMIT even for an unknown
		// code.
		data = NO_LIMIT;
		message = NO_LIMIT;
		call = NO_LIMIT;

		mTickerContentDefault = "ndcm";

		switch (type) {
			case TYPE_BASE:
				// totalMoney keeps its previous value when the code is unknown, and is 0 on a new
				// object.
				totalMoney = 10000;
				break;
			case TYPE_3G_19:
				totalMoney = 20000;
				break;
			case TYPE_3G_34:
				totalMoney = 34000;
				break;
			case TYPE_3G_44:
				totalMoney = 55000;
				break;
			case TYPE_LTE24:
				totalMoney = 36000;
				break;
			case TYPE_LTE34:
				totalMoney = 44000;
				break;
			case TYPE_LTE42:
				totalMoney = 70000;
				break;
		}
	}

	@Override
	public String toString() {
		String title = null;
		switch (type) {
			case TYPE_BASE:
				title = "주니어알뜰 표준";
				break;
			case TYPE_3G_19:
			case TYPE_3G_34:
			case TYPE_3G_44:
				title = "청소년 알뜰 3G " + type;
				break;
			case TYPE_LTE24:
			case TYPE_LTE34:
			case TYPE_LTE42:
				// LTE codes are ten times the plan number, e.g. 340 / 10 = 34.
				title = "청소년 알뜰 LTE " + (type / 10);
				break;
		}
		return title;
	}

	@Override
	public View getOverview(Activity activity) {
		LinearLayout overview = (LinearLayout)super.getOverview(activity);

		// The parent overview stores its UsageDataManager in the view tag; this cast depends on that.
		UsageDataManager mgr = (UsageDataManager)overview.getTag();
		UsageDataManager.UsageRecord usage = mgr.getWonMonthUsage(dataWonPerMB);

		return addCustomOverview(activity, overview, R.drawable.overview_button_won, usage.percent, usage.usedString, usage.leftString);
	}

	@Override
	public View getPlanInfo(Activity activity) {
		View v = super.getPlanInfo(activity);
		TextView text = (TextView)v.getTag();
		// The cast assumes the stored preference is an Integer; a null value throws on unboxing.
		int point = (Integer)PrefStore.load(activity, "pref_point_total_value");
		// The basic amount shown is stored points plus the plan's totalMoney, e.g. 500 + 20000 =
		// 20500.
		text.append("\n- 기본제공: " + (point + totalMoney) + " 원");

		return v;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		return 1;
	}
}
