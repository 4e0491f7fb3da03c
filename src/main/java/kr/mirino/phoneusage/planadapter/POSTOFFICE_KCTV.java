/*
 * Turns one of three plan codes into data, call and message quotas plus a display name. setType,
 * called directly or by the one-argument constructor, stores the code and fills the quotas that
 * toString and the getters later read.
 */
package kr.mirino.phoneusage.planadapter;

public class POSTOFFICE_KCTV extends GeneticPlanAdapter {

	public static final int POSTOFFICE_KCTV_M_NORMAL = 1;
	public static final int POSTOFFICE_KCTV_M_LTE_16 = 16;
	public static final int POSTOFFICE_KCTV_M_LTE_DATA_20 = 20;

	public POSTOFFICE_KCTV() {
	}

	public POSTOFFICE_KCTV(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		if (this.type == POSTOFFICE_KCTV_M_NORMAL) {
			data = 0;
			call = 0;
			// 0 + 50 evaluates to 50, so this plan gets messages but zero data and zero calls.
			message = 0 + 50;
		}

		else if (this.type == POSTOFFICE_KCTV_M_LTE_16) {
			data = 2560;
			call = 100;
			message = 0;
		}

		else if (this.type == POSTOFFICE_KCTV_M_LTE_DATA_20) {
			data = 300;
			call = 50;
			message = 0;
		}
	}

	public String toString() {
		String value = "";

		if (type == POSTOFFICE_KCTV_M_NORMAL) {
			value = "KCTV M 표준";
		}

		else if (type == POSTOFFICE_KCTV_M_LTE_16) {
			value = "KCTV M LTE 16";
		}else if (type == POSTOFFICE_KCTV_M_LTE_DATA_20) {
			value = "KCTV M LTE데이터 20";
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
