/*
 * Maps two families of plan codes to their allowances and labels: IN_NET plans and NO_LIMITED
 * plans. Every branch sets messages to NO_LIMIT, so the plans differ only in data and calls.
 * setType stores the code and fills the fields from an if/else chain, and toString chooses the
 * label from a parallel chain on the same type. An unknown code leaves the allowances unchanged
 * and gives an empty label.
 */
package kr.mirino.phoneusage.planadapter;

public class FREET_NO_LIMITED extends GeneticPlanAdapter {

	/**
	 * Two-digit tiers add 200 (NO_LIMITED) or 100 (IN_NET) to the plan number, so 85 becomes 285
	 * or 185. The 100 tier adds 2000 or 1000 instead, giving 2100 and 1100, so every code stays
	 * distinct.
	 */
	public static final int FREET_NO_LIMITED_100 = 2100;
	public static final int FREET_NO_LIMITED_85 = 285;
	public static final int FREET_NO_LIMITED_75 = 275;
	public static final int FREET_NO_LIMITED_69 = 269;
	
	public static final int FREET_IN_NET_100 = 1100;
	public static final int FREET_IN_NET_85 = 185;
	public static final int FREET_IN_NET_75 = 175;
	public static final int FREET_IN_NET_65 = 165;
	public static final int FREET_IN_NET_55 = 155;
	public static final int FREET_IN_NET_45 = 145;
	public static final int FREET_IN_NET_35 = 135;

	public FREET_NO_LIMITED() {

	}

	public FREET_NO_LIMITED(int type) {
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		// The first branch whose constant equals type sets all three fields.
		if (this.type == FREET_IN_NET_100) {
			this.data = 16384;
			this.call = 800;
			this.message = NO_LIMIT;
		}
		else if (this.type == FREET_IN_NET_85) {
			this.data = 12288;
			this.call = 500;
			this.message = NO_LIMIT;
		}
		else if (this.type == FREET_IN_NET_75) {
			this.data = 8192;
			this.call = 380;
			this.message = NO_LIMIT;
		}
		else if (this.type == FREET_IN_NET_65) {
			this.data = 5120;
			this.call = 280;
			this.message = NO_LIMIT;
		}
		else if (this.type == FREET_IN_NET_55) {
			this.data = 2048;
			this.call = 180;
			this.message = NO_LIMIT;
		}
		else if (this.type == FREET_IN_NET_45) {
			// 1126 is 1.1 × 1024 = 1126.4 truncated.
			this.data = 1126;
			this.call = 130;
			this.message = NO_LIMIT;
		}
		else if (this.type == FREET_IN_NET_35) {
			this.data = 550;
			this.call = 80;	
			this.message = NO_LIMIT;		
		}
		else if (this.type == FREET_NO_LIMITED_100) {
			// The NO_LIMITED tiers reuse the IN_NET data figure of the same number (16384, 12288,
			// 8192). Their calls are 300, and 200 for tier 69.
			this.data = 16384;
			this.call = 300;
			this.message = NO_LIMIT;			
		}
		else if (this.type == FREET_NO_LIMITED_85) {
			this.data = 12288;
			this.call = 300;
			this.message = NO_LIMIT;			
		}
		else if (this.type == FREET_NO_LIMITED_75) {
			this.data = 8192;
			this.call = 300;
			this.message = NO_LIMIT;			
		}
		else if (this.type == FREET_NO_LIMITED_69) {
			this.data = 5120;
			this.call = 200;
			this.message = NO_LIMIT;			
		}
	}

	public String toString() {
		String planName = "";
		if (this.type == FREET_IN_NET_100) {
			planName = "프리티 망내100";
		} else if (this.type == FREET_IN_NET_85) {
			planName = "프리티 망내85";
		} else if (this.type == FREET_IN_NET_75) {
			planName = "프리티 망내75";
		} else if (this.type == FREET_IN_NET_65) {
			planName = "프리티 망내65";
		} else if (this.type == FREET_IN_NET_55) {
			planName = "프리티 망내55";
		} else if (this.type == FREET_IN_NET_45) {
			planName = "프리티 망내45";
		} else if (this.type == FREET_IN_NET_35) {
			planName = "프리티 망내35";
		} else if (this.type == FREET_NO_LIMITED_100) {
			planName = "프리티 무한100";
		}
		else if (this.type == FREET_NO_LIMITED_85) {
			planName = "프리티 무한85";
		}
		else if (this.type == FREET_NO_LIMITED_75) {
			planName = "프리티 무한75";
		}
		else if (this.type == FREET_NO_LIMITED_69) {
			planName = "프리티 무한69";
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
