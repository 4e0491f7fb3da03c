/*
 * Sets the data allowance for SKT tablet plans, 2048 or 4096 MB, and shows only the data overview.
 * An unlisted type leaves data unchanged.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;

public class SKT_TABLET extends GeneticPlanAdapter{
	
	public static final int TABLET_29 = 29;
	public static final int TABLET_45 = 45;
	
	public SKT_TABLET(int type) {
		setType(type);
	}
	
	public SKT_TABLET(){}
	
    private int price;
	
	@Override
	public void setType(int type) {
		this.type = type;
		switch(type){
		case TABLET_29:
			data = 2048;
			break;
		case TABLET_45:
			data = 4096;
			break;
		}
	}
	
	@Override
	public View getOverview(Activity activity) {
		return getDataOverView(activity);
	}
	
	@Override
	public String toString() {
		return "뉴태블릿 " + type;
	}
	
}
