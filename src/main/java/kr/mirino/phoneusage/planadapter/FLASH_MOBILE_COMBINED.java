/*
 * Maps the codes of one combined group of plans to their allowances and labels. setType stores the
 * code and fills data, call and message through an if/else chain, and toString chooses the label
 * from a matching chain. An unknown code keeps the earlier allowances and produces an empty label.
 */
package kr.mirino.phoneusage.planadapter;

public class FLASH_MOBILE_COMBINED extends GeneticPlanAdapter {

	// 모두다 flash
	public static final int ALL_FLASH_329 = 1329;
	public static final int ALL_FLASH_399 = 1399;
	
	// 완전무한
	public static final int NO_LIMITED_759 = 2759;
	public static final int NO_LIMITED_979 = 2979;
	public static final int NO_LIMITED_989 = 2989;
	
	/**
	 * LTE_449 uses its face value. The other codes add 1000 (ALL_FLASH) or 2000 (NO_LIMITED) to
	 * theirs, so no two codes can compare equal.
	 */
	public static final int LTE_449 = 449;
	
	public FLASH_MOBILE_COMBINED() {

	}

	public FLASH_MOBILE_COMBINED(int type) {
		setType(type);
	}

	/**
	 * The first branch whose constant matches type sets all three fields. A non-matching code
	 * changes type only.
	 */
	public void setType(int type) {
		this.type = type;

		if (this.type == ALL_FLASH_329) {
			this.data = 1536;
			this.call = 185;
			this.message = NO_LIMIT;
		}
		else if (this.type == ALL_FLASH_399) {
			this.data = 2560;
			this.call = 250;
			this.message = NO_LIMIT;		
		}
		else if (this.type == NO_LIMITED_759) {
			// 17408 is 17 × 1024, 25600 is 25 × 1024 and 30720 is 30 × 1024.
			this.data = 17408;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;			
		}
		else if (this.type == NO_LIMITED_979) {
			this.data = 25600;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;			
		}
		else if (this.type == NO_LIMITED_989) {
			this.data = 30720;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;			
		}
		else if (this.type == LTE_449) {
			this.data = 6144;
			this.call = 350;
			this.message = 350;			
		}
	}

	public String toString() {
		String planName = "";
		if (this.type == ALL_FLASH_329) {
			planName = "모두다 flash 329";
		}
		else if (this.type == ALL_FLASH_399) {
			planName = "모두다 flash 399";
		}
		else if (this.type == NO_LIMITED_759) {
			planName = "완전무한 759";
		}
		else if (this.type == NO_LIMITED_979) {
			planName = "완전무한 979";
		}
		else if (this.type == NO_LIMITED_989) {
			planName = "완전무한 989";
		}
		else if (this.type == LTE_449) {
			planName = "LTE 449";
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
