/*
 * Maps USIM plan codes to their allowances and labels. setType stores the code and fills data,
 * call and message from an if/else chain, and toString picks the label from a parallel chain on
 * the same type field. An unknown code leaves the allowances unchanged and makes toString return
 * an empty string.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * 3G USIM 폰
 */
public class FLASH_MOBILE_3G extends GeneticPlanAdapter {

	// 모두다 flash USIM 29
	public static final int FLASH_USIM_45 = 450; 
	
	public static final int USIM_27 = 27;
	public static final int USIM_35 = 35;
	public static final int USIM_45 = 45;
	public static final int USIM_49 = 49;
	public static final int USIM_55 = 55;

	public FLASH_MOBILE_3G() {

	}

	public FLASH_MOBILE_3G(int type) {
		setType(type);
	}

	public void setType(int type) {
		this.type = type;

		// FLASH_USIM_45 uses code 450 so it never equals USIM_45 (45). The two codes set different
		// allowances: 1536/185/NO_LIMIT here against 1024/450/300.
		if (this.type == FLASH_USIM_45) {
			this.data = 1536;
			this.call = 185;
			this.message = NO_LIMIT;
		}
		else if (this.type == USIM_55) {
			this.data = 2560;
			this.call = 250;
			this.message = NO_LIMIT;
		}
		else if (this.type == USIM_27) {
			this.data = 500;
			this.call = 250;
			this.message = 100;
		}
		else if (this.type == USIM_35) {
			this.data = 1024;
			this.call = 350;
			this.message = 200;
		}
		else if (this.type == USIM_45) {
			this.data = 1024;
			this.call = 450;
			this.message = 300;
		}
		else if (this.type == USIM_49) {
			this.data = 2048;
			this.call = 350;
			this.message = 450;
		}
	}

	/**
	 * Each label comes only from these literals, so renaming a constant does not change what is
	 * displayed.
	 */
	public String toString() {
		String planName = "";
		if (this.type == FLASH_USIM_45) {
			planName = "모두다 flash USIM 29";
		}
		else if (this.type == USIM_55) {
			planName = "모두다 flash USIM 35";
		}
		else if (this.type == USIM_27) {
			planName = "USIM 27 (3G)";
		}
		else if (this.type == USIM_35) {
			planName = "USIM 35 (3G)";
		}
		else if (this.type == USIM_45) {
			planName = "USIM 45 (3G)";
		}
		else if (this.type == USIM_49) {
			planName = "USIM 49 (3G)";
		}
		return planName;
	}

	public int getResetDate() {
		return this.resetDate;
	}

	public int getSentMMSWeight() {
		return 1;
	}

}
