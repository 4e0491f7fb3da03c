/*
 * Maps fifteen plan codes to quota figures and display names on the GeneticPlanAdapter base.
 * setType switches on the stored code to fill data, call and message. toString switches again to
 * build a name that usually ends with the code itself. Unlike the POSTOFFICE adapters, an unknown
 * code makes toString return null, and getSentMMSWeight returns 0 instead of 1.
 */
package kr.mirino.phoneusage.planadapter;

public class SK7_3G_BASE extends GeneticPlanAdapter {

	public static final int HALF_17 = 17;
	public static final int HALF_22 = 22;
	
	public static final int ALDDLE14 = 14;
	public static final int PHONE_DREAM16 = 16;
	public static final int PHONE_DREAM19 = 19;
	public static final int PHONE_DREAM23 = 23;
	public static final int PHONE_DREAM25 = 25;
	public static final int PHONE_DREAM28 = 28;
	public static final int PHONE_DREAM34 = 34;
	public static final int PHONE_DREAM39 = 39;
	
	/**
	 * toString divides this code by 100, and the VOICE codes by 10, to get the number it prints.
	 * Because switch case labels must differ, a new constant here must not equal any other code in
	 * this class, or compilation fails.
	 */
	public static final int USIM_3G_25 = 2500;
	
	public static final int VOICE_19 = 190;
	public static final int VOICE_25 = 250;
	
	public static final int USIM_8 = 8;
	public static final int USIM_13 = 13;

	public SK7_3G_BASE() {}

	public SK7_3G_BASE(int type) {
		 setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;
		
		switch (this.type) {
		case HALF_17:
			data = 600;
			call = 150;
			message = 200;
			break;
		case HALF_22:
			data = 1228;
			call = 200;
			message = 250;
			break;
		case ALDDLE14:
			data = 30;
			call = 40;
			message = 300;
			break;
		case PHONE_DREAM16:
			data = 50;
			call = 30;
			message = 100;
			break;
		case PHONE_DREAM19:
			data = 300;
			call = 30;
			message = 0;
			break;
		case PHONE_DREAM23:
			data = 100;
			call = 50;
			message = 50;
			break;
		case PHONE_DREAM25:
			data = 600;
			call = 40;
			message = 50;
			break;
		case PHONE_DREAM28:
			data = 150;
			call = 120;
			message = 100;
			break;
		case PHONE_DREAM34:
			data = 200;
			call = 150;
			message = 100;
			break;
		case PHONE_DREAM39:
			data = 250;
			call = 200;
			message = 100;
			break;
		case VOICE_19:
			data = 30;
			call = 50;
			message = 300;
			break;
		case VOICE_25:
			data = 30;
			call = 110;
			message = 200;
			break;
		case USIM_8:
			data = 1024;
			call = 30;
			message = 0;
			break;
		case USIM_13:
			data = 2048;
			call = 40;
			message = 0;
			break;
		case USIM_3G_25:
			data = 600;
			call = 150;
			message = 200;
			break;
			// An unknown code leaves data, call and message as they were before the call.
			default:
				break;
		}
	}

	public String toString() {
		
		String value = null;

		switch (type) {
		case HALF_17:
		case HALF_22:
			// Both cases share this branch and append the code, giving a name ending in 17 or 22.
			value = "무조건반값 " + type;
			break;
		
		case ALDDLE14:
			value = "뉴알뜰 "+type;
			break;
		case PHONE_DREAM16:
			value = "폰드림 실속 "+type;
			break;
		case PHONE_DREAM19:
			value = "폰드림 알뜰 "+type;
			break;
		case PHONE_DREAM23:
			value = "폰드림 실속 "+type;
			break;
		case PHONE_DREAM25:
			value = "폰드림 알뜰 "+type;
			break;
		case PHONE_DREAM28:
		case PHONE_DREAM34:
		case PHONE_DREAM39:
			value = "폰드림 "+type;
			break;
		case VOICE_19:
		case VOICE_25:
			// type holds the fee times 10, so 190 -> 19
			value = "음성 알뜰 "+(int)(type/10);
			break;
		case USIM_8:
			value = "싸게쓰는USIM "+type;
			break;
		case USIM_13:
			value = "싸게쓰는USIM "+type;
			break;
		case USIM_3G_25:
			// 2500 / 100 = 25, so the name ends in 25.
			value = "복지 USIM 3G " + (int)(type/100);
			break;
			default:
				break;
		}
		
		return value;
	}
	
	@Override
	public int getResetDate() {
		return resetDate;
	}
	
	@Override
	public int getSentMMSWeight() {
	    return 0;
	}
}
