/*
 * Maps six plan codes to quota figures and display names on the GeneticPlanAdapter base. setType
 * stores the code and fills data, call and message, and toString chooses the name from the stored
 * code. Both chains must list the same constants.
 */
package kr.mirino.phoneusage.planadapter;

public class POSTOFFICE_SMARTEL extends GeneticPlanAdapter {

	
	public static final int POSTOFFICE_SMILE_06= 106;
	public static final int POSTOFFICE_NOLIMITED_17 = 217;
	public static final int POSTOFFICE_NOLIMITED_19 = 219;
	/**
	 * setType here compares only against this class's constants, so the equal value 224 in
	 * POSTOFFICE_KOREA does not collide with this one.
	 */
	public static final int POSTOFFICE_NOLIMITED_24 = 224;
	public static final int POSTOFFICE_NOLIMITED_29 = 229;
	public static final int POSTOFFICE_DATA_65 = 365;
	
	public POSTOFFICE_SMARTEL() {
	}

	public POSTOFFICE_SMARTEL(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		if (this.type == POSTOFFICE_SMILE_06 ) {
			data = 0;
			call = 100;
			message = 100;
		} 
		else if (this.type == POSTOFFICE_NOLIMITED_17) {
			data = 550;
			call = 80;
			message = NO_LIMIT;
		}else if (this.type == POSTOFFICE_NOLIMITED_19) {
			data = 1126;
			call = 130;
			message = NO_LIMIT;
		}else if (this.type == POSTOFFICE_NOLIMITED_29) {
			data = 5120;
			call = 280;
			message = NO_LIMIT;
		}
		else if (this.type == POSTOFFICE_NOLIMITED_24) {
			data = 2048;
			call = 180;
			message = NO_LIMIT;
		}else if (this.type == POSTOFFICE_DATA_65) {
			data = 6656;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}

	}

	public String toString() {
		String value = "";

		if (type == POSTOFFICE_SMILE_06) {
			value = "스마일06";
		} else if (type == POSTOFFICE_NOLIMITED_17) {
			value = "스마텔 무제한17";
		} else if (type == POSTOFFICE_NOLIMITED_19) {
			value = "스마텔 무제한19";
		} else if (type == POSTOFFICE_NOLIMITED_29) {
			value = "스마텔 무제한29";
		} else if (type == POSTOFFICE_NOLIMITED_24) {
			value = "무제한 24";
		} else if (type == POSTOFFICE_DATA_65) {
			value = "스마일 데이터 6.5";
		}

		return value;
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
