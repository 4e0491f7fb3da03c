/*
 * Describes data-only LTE plans chosen by a code equal to the monthly price divided by 100, so
 * code 250 gives a price of 25000. setType sets only price and data and leaves call and message
 * untouched. getOverview shows the data overview view instead of the general one.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;

public class SKT_LTE_DATA extends GeneticPlanAdapter{
	
	private int price;
	
	public static final int DATA_180 = 180;
	public static final int DATA_250 = 250;
	public static final int DATA_330 = 330;
	

	
	public SKT_LTE_DATA() {
	}
	
	@Override
	public View getOverview(Activity activity) {
		return getDataOverView(activity);
	}
	public SKT_LTE_DATA(int type){
		setType(type);
	}
	
	@Override
	public void setType(int type){
		this.type = type;
		switch (this.type) {
		case DATA_180 : 
			price = 18000;
			data = 1536;	
			break;
		case DATA_250 : 
			price = 25000;
			data = 3072;	
			break;
		case DATA_330 : 
			price = 33000;
			data = 5120;	
			break;

		}
		
	}
	@Override
	public String toString() {
		String name = "LTE 데이터 " + type;
		
		return name;
	}
}
