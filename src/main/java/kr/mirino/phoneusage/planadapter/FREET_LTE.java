/*
 * Maps USIM, call and data plan codes to their allowances and labels. setType stores the code and
 * walks an if/else chain to set data, call and message, and toString picks the label from a
 * matching chain. An unmatched code keeps the earlier allowances and yields an empty string.
 */
package kr.mirino.phoneusage.planadapter;

public class FREET_LTE extends GeneticPlanAdapter {

	public static final int FREET_USIM_21 = 121;
	public static final int FREET_USIM_26 = 126;
	public static final int FREET_USIM_31 = 131;
	
	public static final int FREET_CALL_24 = 224;
	public static final int FREET_DATA_24 = 321;

	public FREET_LTE() {

	}

	public FREET_LTE(int type) {
		setType(type);
	}

	public void setType(int type) {
		this.type = type;

		if (this.type == FREET_USIM_21) {
			// 1638 is 1.6 × 1024 = 1638.4 with the fraction dropped.
			this.data = 1638;
			this.call = 180;
			this.message = 200;
		}
		else if (this.type == FREET_USIM_26) {
			this.data = 2560;
			this.call = 250;
			this.message = 250;
		}
		else if (this.type == FREET_USIM_31) {
			this.data = 5120;
			this.call = 350;
			this.message = 350;
		}
		else if (this.type == FREET_CALL_24) {
			// The last two plans store messages as a plain 0, not as NO_LIMIT.
			this.data = 250;
			this.call = 100;
			this.message = 0;
		}
		else if (this.type == FREET_DATA_24) {
			this.data = 650;
			this.call = 30;
			this.message = 0;
		}
		
	}

	public String toString() {
		String planName = "";
		if (this.type == FREET_USIM_21) {
			planName = "USIM LTE21";
		}
		else if (this.type == FREET_USIM_26) {
			planName = "USIM LTE26";
		}
		else if (this.type == FREET_USIM_31) {
			planName = "USIM LTE31";
		}
		else if (this.type == FREET_CALL_24) {
			planName = "프리티음성24";
		}
		else if (this.type == FREET_DATA_24) {
			planName = "프리티데이터24";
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
