/*
 * Maps five data-focused plan codes to their allowances and labels. Every branch sets calls and
 * messages to NO_LIMIT, so only the data amount varies between them. setType and toString match
 * the same type field through parallel chains, and an unknown code leaves the fields unchanged and
 * returns an empty label.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * 프리티 데이터 중심
 */
public class FREET_DATA extends GeneticPlanAdapter {

	public static final int FREET_DATA_29 = 29;
	public static final int FREET_DATA_36 = 36;
	public static final int FREET_DATA_47 = 47;
	public static final int FREET_DATA_42 = 42;
	public static final int FREET_DATA_51 = 51;

	public FREET_DATA() {

	}

	public FREET_DATA(int type) {
		setType(type);
	}

	public void setType(int type) {
		this.type = type;

		// The chain tests 42 before 47 although the constants are declared in the other order.
		// Every code is distinct, so the order of the tests does not affect the result.
		if (this.type == FREET_DATA_29) {
			this.data = 300;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		else if (this.type == FREET_DATA_36) {
			// The data figures are fractional multiples of 1024 truncated to int: 1.2 × 1024 =
			// 1228.8 gives 1228, 2.2 × 1024 = 2252.8 gives 2252, and 3584 and 6656 are exactly 3.5
			// and 6.5 × 1024.
			this.data = 1228;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		else if (this.type == FREET_DATA_42) {
			this.data = 2252;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		else if (this.type == FREET_DATA_47) {
			this.data = 3584;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		else if (this.type == FREET_DATA_51) {
			this.data = 6656;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
		
	}

	public String toString() {
		String planName = "";
		if (this.type == FREET_DATA_29) {
			planName = "프리티데이터중심29";
		} else if (this.type == FREET_DATA_36) {
			planName = "프리티데이터중심36";
		} else if (this.type == FREET_DATA_42) {
			planName = "프리티데이터중심42";
		} else if (this.type == FREET_DATA_47) {
			planName = "프리티데이터중심47";
		} else if (this.type == FREET_DATA_51) {
			planName = "프리티데이터중심51";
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
