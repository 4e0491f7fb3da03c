/*
 * Covers SKT 팅스마트 plans. setType sets data in megabytes, a price and a won quota, then unlimited
 * calls and 50 messages for every type. The overview and plan info add the 팅 usage panel, the base
 * amount and a calculator.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;

public class SKT_TING_SMART extends GeneticPlanAdapter {
	
	public static final int TING_SMART_19 = 19;
	public static final int TING_SMART_24 = 24;
	public static final int TING_SMART_29 = 29;
	
	public SKT_TING_SMART(int type) {
		setType(type);
	}
	
	public SKT_TING_SMART(){}
	
	public int freeQuota;
	
	int price;
	
	@Override
	public void setType(int type) {
		mTickerContentDefault = "tdcm";
		this.type = type;
		// freeQuota can be larger than price: TING_SMART_24 costs 24000 but provides 29000. An
		// unlisted type keeps its earlier data, price and freeQuota.
		switch(type){
		case TING_SMART_19:
			data = 100;
			price = 19000;
			freeQuota = 19000;
			break;
		case TING_SMART_24:
			data = 300;
			price = 24000;
			freeQuota = 29000;
			break;
		case TING_SMART_29:
			data = 500;
			price = 29000;
			freeQuota = 45000;
			break;
		}
		call = NO_LIMIT;
		message = 50;
	}
	
	@Override
	public View getOverview(Activity activity) {
		LinearLayout view = (LinearLayout) super.getOverview(activity);
		UsageDataManager.UsageRecord ting = ((UsageDataManager)view.getTag()).getTingMonthUsage();
		return addCustomOverview(activity, view, R.drawable.overview_button_ting, ting.percent, ting.usedString, ting.leftString);
	}
	
	@Override
	public View getPlanInfo(Activity activity) {
		View view = super.getPlanInfo(activity);
		TextView tv = (TextView) view.getTag();
		// TING_SMART_29 with a stored pref_point_total_value of 0 shows 45000 원.
		tv.append("\n- 기본제공: " + ( ((Integer)PrefStore.load(activity, "pref_point_total_value")).intValue() + freeQuota) +" 원 " );
		addPlanCalculator(activity, view, this.toString());
		return view;
	}
	
	@Override
	public String toString() {
		return "팅스마트 " + type;
	}

	@Override
	public int getSentMMSWeight() {
		return 2;
	}
}
