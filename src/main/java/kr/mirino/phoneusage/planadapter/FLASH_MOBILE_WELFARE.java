/*
 * Maps the two codes of one plan group to their allowances and labels. setType stores the code and
 * sets data, call and message, and toString returns the matching label. Any other code leaves the
 * allowances unchanged and gives an empty label.
 */
package kr.mirino.phoneusage.planadapter;

public class FLASH_MOBILE_WELFARE extends GeneticPlanAdapter {

	
	public static final int LTE_29 = 29;
	public static final int LTE_20 = 20;

	public FLASH_MOBILE_WELFARE() {

	}

	public FLASH_MOBILE_WELFARE(int type) {
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
				
		if (this.type == LTE_29) {
			this.data = 2560;			
			this.call = 250;	
			this.message = 250;	
		}
		else if (this.type == LTE_20) {
			this.data = 500;			
			this.call = 250;	
			this.message = 100;	
						
		}	
	}

	public String toString() {
		String planName = "";
		if (this.type == LTE_29) {
			planName = "복지 LTE USIM 22";
		}
		else if (this.type == LTE_20) {
			planName = "복지 USIM 20(3G)";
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
