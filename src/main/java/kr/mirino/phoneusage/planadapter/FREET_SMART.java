/*
 * Holds one plan code. setType gives it 100 data, 100 calls and 0 messages, and toString returns
 * its label. Any other code leaves the allowances unchanged and returns an empty label.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * 프리티 스마트
 */
public class FREET_SMART extends GeneticPlanAdapter {

	public static final int FREET_SMART_85 = 85;

	public FREET_SMART() {

	}

	public FREET_SMART(int type) {
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		if(this.type == FREET_SMART_85) {
			this.data = 100;
			this.call = 100;
			this.message = 0;
		}
	}

	public String toString() {
		String planName = "";
		if (this.type == FREET_SMART_85) {
			planName = "스마트프리티85";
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
