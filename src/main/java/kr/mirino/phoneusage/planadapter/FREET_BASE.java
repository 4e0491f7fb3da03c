/*
 * Holds a single plan code. setType fills its allowances (no data, 50 calls, 50 messages), and
 * toString returns its label. Any other code keeps the earlier allowances and gives an empty
 * label.
 */
package kr.mirino.phoneusage.planadapter;

public class FREET_BASE extends GeneticPlanAdapter {

	public static final int FREE_T_45 = 45;

	public FREET_BASE() {

	}

	public FREET_BASE(int type) {
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		if (this.type == FREE_T_45 ) {
			this.data = 0;
			this.call =50;
			this.message = 50;
		}
	}

	public String toString() {
		String planName = "";
		if (this.type == FREE_T_45) {
			planName = "프리티45";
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
