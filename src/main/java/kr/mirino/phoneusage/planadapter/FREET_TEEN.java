package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;

/**
 * Teen plans counted in 톨: a monthly pool (totalMoney) that calls, messages and data above the
 * base allowances use up (UsageDataManager.getTolMonthUseage).
 */
public class FREET_TEEN extends GeneticPlanAdapter {

	public static final int TEEN_1 = 1;
	public static final int TEEN_24 = 24;
	public static final int TEEN_34 = 34;

	public int totalMoney;
	public int dataWingPerMB = 21;

	public FREET_TEEN() {
	}

	public FREET_TEEN(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		mTickerContentDefault = "tdcm";
		this.type = type;
		call = 0;
		switch (type) {
		case TEEN_1:
			data = 100;
			message = 100;
			totalMoney = 10000;
			break;
		case TEEN_24:
			data = 500;
			message = 1000;
			totalMoney = 28000;
			break;
		case TEEN_34:
			data = 750;
			message = NO_LIMITED;
			totalMoney = 34000;
			break;
		default:
			break;
		}
	}

	@Override
	public String toString() {
		return "청소년 요금제 " + type;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public View getOverview(Activity activity) {
		LinearLayout overview = (LinearLayout) super.getOverview(activity);
		UsageDataManager.UsageRecord tol = ((UsageDataManager) overview.getTag()).getTolMonthUseage();
		return addCustomOverview(activity, overview, R.drawable.overview_button_won, tol.percent, tol.usedString, tol.leftString);
	}

	@Override
	public View getPlanInfo(Activity activity) {
		View info = super.getPlanInfo(activity);
		TextView des = (TextView) info.getTag();
		des.append("\n- 기본제공: " + (((Integer) PrefStore.load(activity, "pref_point_total_value")) + totalMoney) + " 톨 ");
		addPlanCalculator(activity, info, toString());
		return info;
	}
}
