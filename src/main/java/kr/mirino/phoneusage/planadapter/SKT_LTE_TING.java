/*
 * Covers SKT LTE 팅 plans, which carry a 팅 quota in freeQuota alongside data and message
 * allowances. getOverview adds a 팅 usage panel taken from the UsageDataManager stored in the base
 * view's tag. getPlanInfo appends the total base amount and a plan calculator.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;

public class SKT_LTE_TING extends GeneticPlanAdapter {
	
	public static final int TING_FREE_19 = 190;
	public static final int TING_FREE_24 = 240;
	public static final int TING_FREE_29 = 290;
	public static final int TING_FREE_34 = 340;
	
	public static final int TING_FREE_BASE = 1;

	public static final int TING_24 = 24;
	public static final int TING_34 = 34;
	public static final int TING_42 = 42;
	public static final int TING_52 = 52;
	public int freeQuota;
	
	public SKT_LTE_TING(int type) {
		setType(type);
	}
	
	public SKT_LTE_TING(){}
	
	@Override
	public void setType(int type) {
		mTickerContentDefault = "dcm";
		// Free-zone and base types set message to 50. The TING_24 to TING_52 types leave message
		// unchanged, and an unlisted type leaves data, freeQuota and message unchanged.
		this.type = type;
		switch(type){
		case TING_FREE_19:
			data = 50;
			freeQuota = 20000;
			message = 50;
			break;
		case TING_FREE_24:
			data = 50;
			freeQuota = 30000;
			message = 50;
			break;
		case TING_FREE_29:
			data = 50;
			freeQuota = 50000;
			message = 50;
			break;
		case TING_FREE_34:
			data = 50;
			freeQuota = 75000;
			message = 50;
			break;	
		case TING_FREE_BASE:
			data = 0;
			freeQuota = 10000;
			message = 50;
			break;
		case TING_24:
			data = 650;
			freeQuota = 28000;
			break;
		case TING_34:
			data = 1024;
			freeQuota = 34000;
			break;
		case TING_42:
			data = 2048;
			freeQuota = 52000;
			break;
		case TING_52:
			data = 3072;
			freeQuota = 62000;
			break;	
		}
	}
	
	@Override
	public View getOverview(Activity activity) {
		// The base overview must be a LinearLayout whose tag is the UsageDataManager, because both
		// casts depend on that.
		LinearLayout view = (LinearLayout) super.getOverview(activity);
		UsageDataManager.UsageRecord ting = ((UsageDataManager)view.getTag()).getTingMonthUsage();
		return addCustomOverview(activity, view, R.drawable.overview_button_ting, ting.percent, ting.usedString, ting.leftString);
	}
	
	@Override
	public View getPlanInfo(Activity activity) {
		View view = super.getPlanInfo(activity);
		TextView tv = (TextView) view.getTag();
		// The base amount is the stored pref_point_total_value plus freeQuota. For example, a
		// stored value of 5000 on TING_FREE_29 (50000) shows 55000 팅. The base view's tag must be
		// the TextView being appended to.
		tv.append("\n- 기본제공: " + ( ((Integer)PrefStore.load(activity, "pref_point_total_value")).intValue() + freeQuota ) +" 팅 " );
		addPlanCalculator(activity, view, this.toString());
		return view;
	}	
	
	@Override
	public String toString() {
		if( type == TING_FREE_29 ){
			return "팅프리존 29";
		}else if( type == TING_FREE_24 ){
			return "팅프리존 24";
		}else if( type == TING_FREE_34){
			return "팅프리존 34";			
		}else if( type == TING_FREE_19){
			return "팅프리존 19";			
		}else if( type == TING_FREE_BASE){
			return "팅주니어 표준";
		}else {
			// Types without a label fall back to "LTE 팅 " plus the number, so TING_42 gives "LTE 팅
			// 42".
			return "LTE 팅 " + type;
		}
		
	}
	
	@Override
	public int getSentMMSWeight() {
		// Returns 2, compared with 1 in SKT_LTE_UNLIMITED and the SNOWMAN plans.
		return 2;
	}
	
}
