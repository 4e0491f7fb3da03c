/*
 * Maps thirteen plan codes to quota figures and display names on the GeneticPlanAdapter base.
 * setType records the code and assigns data, call and message through an if-else chain. toString
 * tests the same constants in a different order to choose the name. Nothing ties the two chains
 * together, so a new constant has to be added to both, or its plan gets quotas and an empty name.
 */
package kr.mirino.phoneusage.planadapter;

public class POSTOFFICE_WINNERS extends GeneticPlanAdapter {

	/**
	 * These small codes, 1 and 2, only have to differ from the other constants in this class,
	 * since setType and toString compare against no others.
	 */
	public static final int POSTOFFICE_WELL_THE = 1;
	public static final int POSTOFFICE_WELL_LTE_935 = 2;
	
	public static final int POSTOFFICE_WELL_DATA_209 = 1209;
	public static final int POSTOFFICE_WELL_DATA_249 = 1249;
	public static final int POSTOFFICE_WELL_DATA_299 = 1229;
	public static final int POSTOFFICE_WELL_DATA_349 = 1349;
	public static final int POSTOFFICE_WELL_DATA_198 = 1198;
	public static final int POSTOFFICE_WELL_90 = 290;
	public static final int POSTOFFICE_WELL_40 = 240;
	public static final int POSTOFFICE_WELL_440 = 2440;
	public static final int POSTOFFICE_ALLIN_33 = 33;
	public static final int POSTOFFICE_LTE_198 = 2198;
	public static final int POSTOFFICE_LTE_130 = 2130;

	public POSTOFFICE_WINNERS() {
	}

	public POSTOFFICE_WINNERS(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// The branches test distinct values, so their order here has no effect. With two equal
		// constants, the earlier branch would win.
		if (this.type == POSTOFFICE_WELL_DATA_249) {
			data = 1024;
			// The value NO_LIMIT is shared with the other adapters and must stay identical.
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
		else if (this.type == POSTOFFICE_WELL_40 ) {
			data = 0;
			call = 60;
			message = 100;
		} 
		else if (this.type == POSTOFFICE_WELL_90 ) {
			data = 500;
			call = 100;
			message = 100;
		} 
		
		else if (this.type == POSTOFFICE_WELL_DATA_209) {
			data = 300;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
		else if (this.type == POSTOFFICE_WELL_DATA_299) {
			data = 2048;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
		else if (this.type == POSTOFFICE_WELL_DATA_349) {
			data = 3072;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
		else if (this.type == POSTOFFICE_ALLIN_33) {
			data = 1536;
			call = 185;
			message = NO_LIMIT;
		}
		else if (this.type == POSTOFFICE_LTE_130) {
			data = 1024;
			call = 100;
			message = 100;
		}
		else if (this.type == POSTOFFICE_WELL_440) {
			// Same quotas as the WELL_40 branch; only the code and the display name differ.
			data = 0;
			call = 60;
			message = 100;
		}
		else if (this.type == POSTOFFICE_WELL_DATA_198) {
			data = 300;
			call = 30;
			message = 0;
		}
		else if (this.type == POSTOFFICE_LTE_198) {
			// 3072 is 3 * 1024, with no call or message allowance.
			data = 3072;
			call = 0;
			message = 0;
		}
		else if (this.type == POSTOFFICE_WELL_THE) {
			data = 500;
			call = 50;
			message = 50;
		}
		else if (this.type == POSTOFFICE_WELL_LTE_935) {
			data = 1024;
			call = 50;
			message = 0;
		}

	}

	/**
	 * The branch order differs from setType, but each of the thirteen constants appears once in
	 * both chains.
	 */
	public String toString() {
		String value = "";

		if (type == POSTOFFICE_WELL_DATA_249) {
			value = "WELL 데이터 249";
		} else if (type == POSTOFFICE_WELL_40) {
			value = "WELL 40";
		} else if (type == POSTOFFICE_WELL_90) {
			value = "WELL 90";
		} else if (type == POSTOFFICE_WELL_DATA_209) {
			value = "WELL 데이터 209";
		} else if (type == POSTOFFICE_ALLIN_33) {
			value = "WELL 올인 33";
		} else if (type == POSTOFFICE_LTE_130) {
			value = "WELL LTE 130";
		} else if (type == POSTOFFICE_WELL_DATA_299) {
			value = "WELL 데이터 299";
		} else if (type == POSTOFFICE_WELL_DATA_349) {
			value = "WELL 데이터 349";
		} else if (type == POSTOFFICE_WELL_440) {
			value = "WELL 440";
		} else if (type == POSTOFFICE_WELL_DATA_198) {
			value = "WELL 데이터198";
		} else if (type == POSTOFFICE_LTE_198) {
			value = "WELL LTE 198";
		}
		else if (type == POSTOFFICE_WELL_THE) {
			value = "WELL 더555";
		}
		else if (type == POSTOFFICE_WELL_LTE_935) {
			value = "WELL LTE935";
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
