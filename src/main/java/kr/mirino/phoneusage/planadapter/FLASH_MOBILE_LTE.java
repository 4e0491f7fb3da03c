/*
 * Maps LTE plan codes to data, call and message allowances and to a display label. setType stores
 * the code in type and walks an if/else chain to set the three fields. toString walks a separate
 * chain over the same codes to choose the label. Both chains must list the same codes. An unknown
 * code leaves the allowances at their earlier values and makes the label empty.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * LTE phone
 */
public class FLASH_MOBILE_LTE extends GeneticPlanAdapter {

	public static final int LTE_69 = 69;
	public static final int LTE_45 = 45;
	public static final int LTE_55 = 55;
	public static final int LTE_35 = 35;
	public static final int LTE_39 = 39;

	/**
	 * USIM_* codes use their face value, and NO_LIMITED_USIM_* codes add 1000 to the same numbers
	 * (299 becomes 1299). This keeps the two groups from ever matching each other in the chains.
	 */
	public static final int USIM_299 = 299;
	public static final int USIM_490 = 490;
	public static final int USIM_590 = 590;
	public static final int USIM_599 = 599;
	public static final int USIM_750 = 750;
	public static final int USIM_990 = 990;
	
	public static final int NO_LIMITED_USIM_299 = 1299;
	public static final int NO_LIMITED_USIM_490 = 1490;
	public static final int NO_LIMITED_USIM_590 = 1590;
	public static final int NO_LIMITED_USIM_599 = 1599;
	public static final int NO_LIMITED_USIM_750 = 1750;
	public static final int NO_LIMITED_USIM_990 = 1990;
	

	public FLASH_MOBILE_LTE() {

	}

	public FLASH_MOBILE_LTE(int type) {
		setType(type);
	}

	/**
	 * The first matching branch sets all three fields, and the rest are skipped. Because every
	 * code is distinct, the order of the branches does not change the result.
	 */
	public void setType(int type) {
		this.type = type;

		// LTE_35 and LTE_39 share 2560 data and 250 calls. They differ only in messages: NO_LIMIT
		// for LTE_35 and 250 for LTE_39.
		if (this.type == LTE_35) {
			this.data = 2560;
			this.call = 250;
			this.message = NO_LIMIT;
		}
		else if (this.type == LTE_39) {
			this.data = 2560;
			this.call = 250;
			this.message = 250;
		}
		else if (this.type == LTE_45) {
			this.data = 6144;
			this.call = 350;
			this.message = 350;
		}
		else if (this.type == LTE_55) {
			this.data = 10240;
			this.call = 450;
			this.message = 450;
		}
		else if (this.type == LTE_69) {
			// 9216 is 9 × 1024 and 10240 is 10 × 1024, the same scale the USIM branches below use.
			this.data = 9216;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		
		else if (this.type == USIM_299) {
			this.data = 300;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		
		else if (this.type == USIM_490) {
			this.data = 5120;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		
		else if (this.type == USIM_590) {
			this.data = 9216;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		else if (this.type == USIM_599) {
			this.data = 10240;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		else if (this.type == USIM_750) {
			this.data = 17408;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		else if (this.type == USIM_990) {
			this.data = 25600;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		
		else if (this.type == NO_LIMITED_USIM_299) {
			this.data = 300;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		
		else if (this.type == NO_LIMITED_USIM_490) {
			this.data = 5120;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		
		else if (this.type == NO_LIMITED_USIM_590) {
			this.data = 9216;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		else if (this.type == NO_LIMITED_USIM_599) {
			this.data = 10240;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		else if (this.type == NO_LIMITED_USIM_750) {
			this.data = 17408;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		else if (this.type == NO_LIMITED_USIM_990) {
			this.data = 25600;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
			
	}

	/**
	 * Returns the empty string when type matches no branch, including after the no-argument
	 * constructor if the inherited type holds no listed code.
	 */
	public String toString() {
		String planName = "";
		if (this.type == LTE_35) {
			planName = "모두다 flash LTE USIM 35";
		}
		else if (this.type == LTE_39) {
			planName = "LTE USIM 29";
		}
		else if (this.type == LTE_45) {
			planName = "LTE USIM 45";
		}
		else if (this.type == LTE_55) {
			planName = "LTE USIM 55";
		}
		else if (this.type == LTE_69) {
			planName = "LTE USIM 69";
		}
		else if (this.type == USIM_299) {
			planName = "완전 무한 LTE USIM 299";
		}
		else if (this.type == USIM_490) {
			planName = "완전 무한 LTE USIM 490";
		}
		else if (this.type == USIM_590) {
			planName = "완전 무한 LTE USIM 590";
		}
		else if (this.type == USIM_599) {
			planName = "완전 무한 LTE USIM 599";
		}
		else if (this.type == USIM_750) {
			planName = "완전 무한 LTE USIM 750";
		}
		else if (this.type == USIM_990) {
			planName = "완전 무한 LTE USIM 990";
		}
		else if (this.type == NO_LIMITED_USIM_299) {
			planName = "완전무한 LTE USIM 299";
		}
		else if (this.type == NO_LIMITED_USIM_490) {
			planName = "완전무한 LTE USIM 490";
		}
		else if (this.type == NO_LIMITED_USIM_590) {
			planName = "완전무한 LTE USIM 590";
		}
		else if (this.type == NO_LIMITED_USIM_599) {
			planName = "완전무한 LTE USIM 599";
		}
		else if (this.type == NO_LIMITED_USIM_750) {
			planName = "완전무한 LTE USIM 750";
		}
		else if (this.type == NO_LIMITED_USIM_990) {
			planName = "완전무한 LTE USIM 990";
		}
		
		return planName;
	}

	/**
	 * resetDate is never assigned in this class; the returned value comes from outside it.
	 */
	public int getResetDate() {
		return this.resetDate;
	}

	/**
	 * Every plan here reports a weight of 1, whatever its type.
	 */
	public int getSentMMSWeight() {
		return 1;
	}

}
