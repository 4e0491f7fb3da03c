/*
 * Maps sixteen plan codes to data, call and message allowances and to display labels, held in the
 * fields inherited from GeneticPlanAdapter. Codes 8 to 24 are the LTE plans, and the remaining
 * plans use codes 50 to 60 in sequence. setType and toString test the same set of codes, so a new
 * plan needs a branch in both.
 */
package kr.mirino.phoneusage.planadapter;

public class STORY_DATA extends GeneticPlanAdapter {
	static final public int STORY_DATA_LTE_8 = 8;
	static final public int STORY_DATA_LTE_11 = 11;
	static final public int STORY_DATA_LTE_12 = 12;
	static final public int STORY_DATA_LTE_19 = 19;
	static final public int STORY_DATA_LTE_24 = 24;

	/**
	 * The number in each of these names does not equal its code; for example STORY_NO_AGREEMENT_99
	 * is 50. Each new code must stay distinct from every code in this class.
	 */
	static final public int STORY_NO_AGREEMENT_99 = 50;
	static final public int STORY_NO_AGREEMENT_149 = 51;
	static final public int STORY_NO_AGREEMENT_1 = 52;
	static final public int STORY_NO_AGREEMENT_2 = 53;
	static final public int STORY_SAVE_50 = 54;
	static final public int STORY_SAVE_60 = 55;
	static final public int STORY_NORMAL_3G_99 = 56;
	static final public int STORY_NORMAL_3G_159 = 57;
	static final public int STORY_USIM_300 = 58;
	static final public int STORY_USIM_2_2G = 59;
	static final public int STORY_USIM_6_5G = 60;

	public STORY_DATA() {
	}

	public STORY_DATA(int type) {
		setType(type);
	}

	/**
	 * Sets type before matching, so an unknown code still changes type, and therefore the label,
	 * while data, call and message keep their earlier values.
	 */
	public void setType(int type) {
		this.type = type;
		if (type == STORY_DATA_LTE_8) { // 다이렉트 lte8
			data = 600;
			call = 50;
			message = 50;
		} else if (type == STORY_DATA_LTE_11) {
			// 1024 is one gigabyte counted in megabytes. The USIM labels confirm that unit: 300
			// stands for 300MB.
			data = 1024;
			call = 50;
			message = 50;
		} else if (type == STORY_DATA_LTE_12) {
			data = 1024;
			call = 100;
			message = 100;
		} else if (type == STORY_DATA_LTE_19) {
			data = 2048;
			call = 100;
			message = 100;
		} else if (type == STORY_DATA_LTE_24) {
			data = 3072;
			call = 100;
			message = 100;
		} else if (type == STORY_NO_AGREEMENT_99) {
			data = 700;
			call = 100;
			message = 50;
		} else if (type == STORY_NO_AGREEMENT_149) {
			// 1433 is 1.4 × 1024 = 1433.6, rounded down.
			data = 1433;
			call = 100;
			message = 50;
		} else if (type == STORY_NO_AGREEMENT_1) {
			data = 1024;
			call = 30;
			message = 30;
		} else if (type == STORY_NO_AGREEMENT_2) {
			data = 2048;
			call = 60;
			message = 60;
		} else if (type == STORY_SAVE_50) {
			// Every allowance is 0 for this code.
			data = 0;
			call = 0;
			message = 0;
		} else if (type == STORY_SAVE_60) {
			data = 0;
			call = 30;
			message = 30;
		} else if (type == STORY_NORMAL_3G_99) {
			data = 200;
			call = 30;
			message = 30;
		} else if (type == STORY_NORMAL_3G_159) {
			data = 350;
			call = 60;
			message = 60;
		} else if (type == STORY_USIM_300) {
			data = 300;
			// The USIM plans all use the same sentinel value NO_LIMIT for call and message. The
			// other classes use this same value for their unlimited allowances, so it must match
			// across classes. Any code that reads these fields should compare against this
			// sentinel before doing any arithmetic with it.
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (type == STORY_USIM_2_2G) {
			// 2252 is 2.2 × 1024 = 2252.8 rounded down, which matches the 2.2GB label.
			data = 2252;
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (type == STORY_USIM_6_5G) {
			// 6656 is exactly 6.5 × 1024, which matches the 6.5GB label.
			data = 6656;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
	}

	public String toString() {
		if (type == STORY_DATA_LTE_8) {
			return "다이렉트 LTE8";
		} else if (type == STORY_DATA_LTE_11) {
			return "LTE11";
		} else if (type == STORY_DATA_LTE_12) {
			return "LTE12";
		} else if (type == STORY_DATA_LTE_19) {
			return "LTE19";
		} else if (type == STORY_DATA_LTE_24) {
			return "LTE24";
		} else if (type == STORY_NO_AGREEMENT_99) {
			return "무약정 99";
		} else if (type == STORY_NO_AGREEMENT_149) {
			return "무약정 149";
		} else if (type == STORY_NO_AGREEMENT_1) {
			return "무약정 1GB";
		} else if (type == STORY_NO_AGREEMENT_2) {
			return "무약정 2GB";
		} else if (type == STORY_SAVE_50) {
			return "알뜰 50";
		} else if (type == STORY_SAVE_60) {
			return "알뜰 60";
		} else if (type == STORY_NORMAL_3G_99) {
			return "3G 99";
		} else if (type == STORY_NORMAL_3G_159) {
			return "3G 159";
		} else if (type == STORY_USIM_300) {
			return "USIM 데이터 300MB";
		} else if (type == STORY_USIM_2_2G) {
			return "USIM 데이터 2.2GB";
		} else if (type == STORY_USIM_6_5G) {
			return "USIM 데이터 6.5GB";
		}

		// Unknown codes give an empty label, never null.
		return "";
	}

	public int getResetDate() {
		return resetDate;
	}

	/**
	 * Every plan in this class gives a sent MMS the weight 1.
	 */
	@Override
	public int getSentMMSWeight() {
		return 1;
	}

}
