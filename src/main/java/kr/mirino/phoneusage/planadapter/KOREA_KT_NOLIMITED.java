/*
 * Sets the data allowance for two plan codes, both with unlimited calls and messages, and maps
 * each code to its label.
 */
package kr.mirino.phoneusage.planadapter;

public class KOREA_KT_NOLIMITED extends GeneticPlanAdapter {
	public static final int KOREA_MY_NO_LIMTED_43 = 43;
	public static final int KOREA_MY_LTE_77 = 77;

	public KOREA_KT_NOLIMITED(int type) {
		setType(type);
	}

	public KOREA_KT_NOLIMITED() {
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// Any other code changes only type, and toString then gives an empty label.
		if (type == KOREA_MY_NO_LIMTED_43) {
			data = 5120;
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (type == KOREA_MY_LTE_77) {
			data = 25600;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}

	}

	@Override
	public String toString() {
		return (type == KOREA_MY_NO_LIMTED_43 ? "마이무한 43" : (type == KOREA_MY_LTE_77 ? "마이LTE77" : ""));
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
