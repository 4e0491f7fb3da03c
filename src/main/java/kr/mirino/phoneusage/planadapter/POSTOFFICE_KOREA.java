/*
 * Maps nine plan codes to quota figures and display names on the GeneticPlanAdapter base. setType
 * stores the code first and then fills data, call and message through an if-else chain. toString
 * walks a parallel chain over the same constants, so a constant added to one chain must be added
 * to the other, or its plan gets quotas but an empty name.
 */
package kr.mirino.phoneusage.planadapter;

public class POSTOFFICE_KOREA extends GeneticPlanAdapter {

	/**
	 * The codes only need to differ within this class. Because setType tests them with an if-else
	 * chain, two equal constants would still compile, and the earlier branch would always win.
	 */
	public static final int POSTOFFICE_NOLIMITED_369 = 4369;
	public static final int POSTOFFICE_NOLIMITED_419 = 4419;
	public static final int POSTOFFICE_NOLIMITED_459 = 4459;
	public static final int POSTOFFICE_NORMAL_19 = 319;
	public static final int POSTOFFICE_LTE_24 = 224;
	
	public static final int POSTOFFICE_MY_SOON_295 = 3295;
	public static final int POSTOFFICE_LTE_295 = 2295;
	public static final int POSTOFFICE_MY_DATA_SELECTED_11 = 411;
	
	public static final int POSTOFFICE_WELFARE = 1000;
	

	public POSTOFFICE_KOREA() {
	}

	public POSTOFFICE_KOREA(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		// An unmatched code is still stored, while data, call and message keep whatever values
		// they held before the call.
		this.type = type;

		// Every quota is zero for this plan.
		if (this.type == POSTOFFICE_WELFARE) {
			data = 0;
			call = 0;
			message = 0;
		}

		else if (this.type == POSTOFFICE_LTE_24) {
			data = 250;
			call = 100;
			message = 0;
		} else if (this.type == POSTOFFICE_NORMAL_19) {
			data = 700;
			call = 50;
			message = 0;
		} else if (this.type == POSTOFFICE_NOLIMITED_369) {
			data = 2355;
			// The constant NO_LIMIT is shared by every adapter here; keep it identical wherever
			// it is used.
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (this.type == POSTOFFICE_NOLIMITED_419) {
			data = 3686;
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (this.type == POSTOFFICE_NOLIMITED_459) {
			data = 6758;
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (this.type == POSTOFFICE_LTE_295) {
			// Same quotas as the MY_SOON_295 branch below; only the code and the display name
			// differ.
			data = 2560;
			call = 100;
			message = 0;
		} else if (this.type == POSTOFFICE_MY_SOON_295) {
			data = 2560;
			call = 100;
			message = 0;
		} else if (this.type == POSTOFFICE_MY_DATA_SELECTED_11) {
			// 11 * 1024 evaluates to 11264.
			data = 11*1024;
			call = 300;
			message = 0;
		}

	}

	public String toString() {
		String value = "";

		if (type == POSTOFFICE_WELFARE) {
			value = "나누미복지";
		}

		else if (type == POSTOFFICE_LTE_24) {
			value = "마이LTE24";
		}

		else if (type == POSTOFFICE_NORMAL_19) {
			value = "마이순액19";
		}

		else if (type == POSTOFFICE_NOLIMITED_369) {
			value = "마이음성무제한데이터36.9";
		}

		else if (type == POSTOFFICE_NOLIMITED_419) {
			value = "마이음성무제한데이터41.9";
		}

		else if (type == POSTOFFICE_NOLIMITED_459) {
			value = "마이음성무제한데이터45.9";
		}

		else if (type == POSTOFFICE_LTE_295) {
			value = "마이순액 29.5(LTE)";
		}
		
		else if (type == POSTOFFICE_MY_SOON_295) {
			value = "마이 순액29.5";
		}
		
		else if (type == POSTOFFICE_MY_DATA_SELECTED_11) {
			value = "마이데이터선택11G";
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
