/*
 * Assigns data, call and message allowances to eight plan codes in two label families, and maps
 * each code back to its label. The 100s and 200s keep the families apart, and the last two digits
 * match the label number; for example, 113 shows as 13.
 */
package kr.mirino.phoneusage.planadapter;

public class KOREA_LG_DATA extends GeneticPlanAdapter {
	public static final int KOREA_MY_13 = 113;
	public static final int KOREA_MY_15 = 115;
	public static final int KOREA_MY_18 = 118;
	public static final int KOREA_MY_19 = 119;
	public static final int KOREA_MY_29 = 129;
	public static final int KOREA_SMART_26 = 226;
	public static final int KOREA_SMART_36 = 236;
	public static final int KOREA_SMART_46 = 246;

	public KOREA_LG_DATA(int type) {
		setType(type);
	}

	public KOREA_LG_DATA() {
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// This compares the field just assigned, which holds the same value as the parameter.
		// Unmatched codes leave the allowances unchanged.
		if (this.type == KOREA_MY_13) {
			data = 500;
			call = 30;
			message = 30;
		} else if (this.type == KOREA_MY_15) {
			data = 1024;
			call = 30;
			message = 30;
		} else if (this.type == KOREA_MY_18) {
			data = 1024;
			call = 70;
			message = 70;
		} else if (this.type == KOREA_MY_19) {
			// Allowances do not rise with the code here: this code gives the lowest data, 100, but
			// more calls and messages than 113, 115 or 118.
			data = 100;
			call = 150;
			message = 200;
		} else if (this.type == KOREA_MY_29) {
			data = 500;
			call = 250;
			message = 300;
		} else if (this.type == KOREA_SMART_26) {
			data = 500;
			call = 180;
			message = 250;
		} else if (this.type == KOREA_SMART_36) {
			data = 500;
			call = 230;
			message = 350;
		} else if (this.type == KOREA_SMART_46) {
			data = 1024;
			call = 360;
			message = 350;
		}
	}

	@Override
	public String toString() {
		return (type == KOREA_MY_13 ? "마이알뜰 13" : (type == KOREA_MY_15 ? "마이알뜰 15" : (type == KOREA_MY_18 ? "마이알뜰 18"
				: (type == KOREA_MY_19 ? "마이알뜰 19" : (type == KOREA_MY_29 ? "마이알뜰 29" : (type == KOREA_SMART_26 ? "스마트 26"
						: (type == KOREA_SMART_36 ? "스마트 36" : (type == KOREA_SMART_46 ? "스마트 46" : ""))))))));
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		return 1;
	}
}
