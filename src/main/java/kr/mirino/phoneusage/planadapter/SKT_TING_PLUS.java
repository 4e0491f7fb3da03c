/*
 * Covers SKT 팅플러스 plans. setType sets a price and a won-denominated freeQuota, and every type gets
 * unlimited calls and 50 messages. No data allowance is set. As with the other 팅 plans, the
 * overview adds a 팅 usage panel and the plan info appends a base amount and a calculator.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;

public class SKT_TING_PLUS extends GeneticPlanAdapter {
	
	public static final int TING_PLUS_JUNIOR = 30;
	
	public static final int TING_PLUS_14 = 14;
	public static final int TING_PLUS_19 = 19;
	public static final int TING_PLUS_24 = 24;
	public static final int TING_PLUS_29 = 29;
	
	public SKT_TING_PLUS(int type) {
		setType(type);
	}
	
	public SKT_TING_PLUS(){}
    public int freeQuota;

    int price;
	
	@Override
	public void setType(int type) {
		mTickerContentDefault = "tdcm";
		this.type = type;
		// An unlisted type keeps its previous price and freeQuota. Because call and message are
		// assigned after the switch, every type still gets them.
		switch(type){
		case TING_PLUS_14:
			price = 14000;
			freeQuota = 20000;
			break;
		case TING_PLUS_19:
			price = 19000;
			freeQuota = 30000;
			break;
		case TING_PLUS_24:
			price = 24000;
			freeQuota = 50000;
			break;
		case TING_PLUS_29:
			price = 29000;
			freeQuota = 75000;
			break;
		case TING_PLUS_JUNIOR:
			price = 10000;
			freeQuota = 0;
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
		// Shows the stored pref_point_total_value plus freeQuota in won. TING_PLUS_24 with a
		// stored 3000 shows 53000. For TING_PLUS_JUNIOR, whose freeQuota is 0, only the stored
		// value is shown.
		tv.append("\n- 기본제공: " + ( ((Integer)PrefStore.load(activity, "pref_point_total_value")).intValue() + freeQuota) +" 원 " );
		addPlanCalculator(activity, view, this.toString());
		return view;
	}

	@Override
	public String toString() {
		// Every code except the junior one is shown by its number, for example "팅플러스 19".
		if( type == TING_PLUS_JUNIOR ){
			return "팅 주니어 플러스";
		}else{
			return "팅플러스 " + type;	
		}
	}
	
	@Override
	public int getSentMMSWeight() {
		return 2;
	}
}
