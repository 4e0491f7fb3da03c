/*
 * Maps SKT LTE tablet and data-only type codes to a data allowance in megabytes, where 2.5G is
 * 2560. It shows a data-only overview screen.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;

public class SKT_LTE_TABLET extends GeneticPlanAdapter{
	
	public static final int LTE_DATA1 = 1;
	public static final int LTE_DATA2 = 2;
	public static final int LTE_DATA5 = 5;
	
	public static final int TABLET_35 = 35;
	public static final int TABLET_49 = 45;
	
	public static final int NEW_TABLET_35 = 350;
	public static final int NEW_TABLET_49 = 490;
	
	public SKT_LTE_TABLET(int type) {
		setType(type);
	}
	
	public SKT_LTE_TABLET(){}
	
    private int price;
	
	@Override
	public void setType(int type) {
		// An unlisted type still sets type but leaves data unchanged. Both tablet 35 codes get
		// 2560 and both tablet 49 codes get 5120.
		this.type = type;
		switch(type){
		case LTE_DATA1:
			data = 1024;
			break;
		case LTE_DATA2:
			data = 2560;
			break;
		case LTE_DATA5:
			data = 5120;
			break;
		case TABLET_35:
			data = 2560;
			break;
		case TABLET_49:
			data = 5120;
			break;	
		case NEW_TABLET_35:
			data = 2560;
			break;
		case NEW_TABLET_49:
			data = 5120;
			break;
		}
	}
	
	@Override
	public View getOverview(Activity activity) {
		return getDataOverView(activity);
	}
	
	@Override
	public String toString() {
		// Types without their own label fall back to the number, so TABLET_35 gives "LTE 태블릿 35".
		if( type == NEW_TABLET_49 ){
			return "뉴 LTE 태블릿 49";
		}else if( type == NEW_TABLET_35 ){
			return "뉴 LTE 태블릿 35";
		}else if( type == LTE_DATA5 ){
			return "LTE데이터전용 5G";
		}else if( type == LTE_DATA2 ){
			return "LTE데이터전용 2.5G";
		}else if( type == LTE_DATA1 ){
			return "LTE데이터전용 1G";
		}else{
			return "LTE 태블릿 " + type;
		}
	}
	
}
