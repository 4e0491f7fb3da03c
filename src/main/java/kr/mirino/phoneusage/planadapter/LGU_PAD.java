/*
 * Data-only tablet plans. setType turns a code into a data allowance of the gigabyte count times
 * 1024, and getOverview returns only the data view. There are two code families: PAD_ codes equal
 * the gigabyte count, and LTE_PAD_ codes equal ten times it. toString reverses the latter by
 * dividing by ten.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;

public class LGU_PAD extends GeneticPlanAdapter {
	public static final int PAD_1GB = 1;
	public static final int PAD_2GB = 2;
	public static final int PAD_3GB = 3;
	public static final int PAD_4GB = 4;
	public static final int PAD_6GB = 6;
	public static final int PAD_9GB = 9;
	public static final int PAD_15GB = 15;
	
	/**
	 * Each code is ten times the gigabyte count. setType multiplies the count by 1024 (LTE_PAD_9
	 * gives 9216), and toString shows 90 / 10 = 9.
	 */
	public static final int LTE_PAD_3 = 30;
	public static final int LTE_PAD_6 = 60;
	public static final int LTE_PAD_9 = 90;
	public static final int LTE_PAD_15 = 150;
	
	public LGU_PAD() {
		super();
	}
	
	public LGU_PAD(int type) {
		super();
		setType(type);
	}
	
	@Override
	public void setType(int type) {
		this.type = type;
		
		// Call and message are never set here, and an unmatched code keeps the previous data
		// value.
		switch (type) {
		case PAD_1GB:
			data = 1*1024;
			break;		
		case PAD_2GB:
			data = 2*1024;
			break;	
		case PAD_3GB:
			data = 3*1024;
			break;	
		case PAD_4GB:
			data = 4*1024;
			break;	
		case PAD_6GB:
			data = 6*1024;
			break;	
		case PAD_9GB:
			data = 9*1024;
			break;	
		case PAD_15GB:
			data = 15*1024;
			break;	
			
		case LTE_PAD_3:
			data = 3*1024;
			break;		
		case LTE_PAD_6:
			data = 6*1024;
			break;	
		case LTE_PAD_9:
			data = 9*1024;
			break;	
		case LTE_PAD_15:
			data = 15*1024;
			break;	
			
		}	
	}

	@Override
	public View getOverview(Activity context) {
		return getDataOverView(context);
	}
	
	@Override
	public String toString() {
		if(PAD_1GB == type) {
			return "LTE 패드 1GB";
		}
		
		if(LTE_PAD_3 == type) {
			return "LTE 패드 " + (type/10) + "GB";
		}
		
		if(LTE_PAD_6 == type) {
			return "LTE 패드 " + (type/10) + "GB";
		}
		if(LTE_PAD_9 == type) {
			return "LTE 패드 " + (type/10) + "GB";
		}
		if(LTE_PAD_15 == type) {
			return "LTE 패드 " + (type/10) + "GB";
		}
		
		
		// PAD_ codes other than 1, and any unknown code, reach this line and print the raw code as
		// the gigabyte figure, e.g. PAD_6GB prints 6GB.
		return "LTE 패드 " + type + "GB";
	}
}
