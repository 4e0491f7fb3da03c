/*
 * Maps six plan codes to quota figures and display names. The one-argument constructor calls
 * setType, which records the code and sets data, call and message. toString later picks the name
 * from that code, and getSentMMSWeight returns 1, as in every POSTOFFICE adapter here.
 */
package kr.mirino.phoneusage.planadapter;

public class POSTOFFICE_UNICOMS extends GeneticPlanAdapter {

	public static final int POSTOFFICE_MOBING_01 = 101;
	public static final int POSTOFFICE_MOBING_12 = 112;
	public static final int POSTOFFICE_MOBING_DATA_40 = 240;
	
	public static final int POSTOFFICE_LTE_31 = 331;
	public static final int POSTOFFICE_NOLIMITED_54 = 454;
	public static final int POSTOFFICE_WITH_WE_25 = 525;
	
	public POSTOFFICE_UNICOMS() {
	}

	public POSTOFFICE_UNICOMS(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// Every quota is zero for this plan.
		if (this.type == POSTOFFICE_MOBING_01 ) {
			data = 0;
			call = 0;
			message = 0;
		} 
		else if (this.type == POSTOFFICE_MOBING_12) {
			data = 500;
			call = 100;
			message = 100;
		}else if (this.type == POSTOFFICE_MOBING_DATA_40) {
			data = 2253;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
		else if (this.type == POSTOFFICE_LTE_31) {
			data = 1638;
			call = 180;
			message = 200;
		}
		else if (this.type == POSTOFFICE_NOLIMITED_54) {
			// 8192 is 8 * 1024. Calls are unlimited here, while messages stop at 380.
			data = 8192;
			call = NO_LIMIT;
			message = 380;
		}
		else if (this.type == POSTOFFICE_WITH_WE_25) {
			data = 500;
			call = 80;
			message = NO_LIMIT;
		}

	}

	/**
	 * A code not listed here leaves value as an empty string rather than null.
	 */
	public String toString() {
		String value = "";

		if (type == POSTOFFICE_MOBING_01) {
			value = "모빙 01";
		} else if (type == POSTOFFICE_MOBING_12) {
			value = "모빙 12";
		} else if (type == POSTOFFICE_MOBING_DATA_40) {
			value = "모빙 데이터 40";
		} else if (type == POSTOFFICE_LTE_31) {
			value = "알뜰 LTE 31";
		} else if (type == POSTOFFICE_NOLIMITED_54) {
			value = "우리끼리 무제한 54";
		}
		else if (type == POSTOFFICE_WITH_WE_25) {
			value = "우리끼리 25";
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
