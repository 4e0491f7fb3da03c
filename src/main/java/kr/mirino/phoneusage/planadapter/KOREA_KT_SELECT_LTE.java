/*
 * Gives three plan codes unlimited calls and messages and a data allowance that rises with the
 * code: 300, 1024 and 2048.
 */
package kr.mirino.phoneusage.planadapter;

public class KOREA_KT_SELECT_LTE extends GeneticPlanAdapter {
	public static final int KOREA_MY_LTE_SELECT_205 = 205;
	public static final int KOREA_MY_LTE_SELECT_245 = 245;
	public static final int KOREA_MY_LTE_SELECT_295 = 295;

	public KOREA_KT_SELECT_LTE(int type) {
		setType(type);
	}

	public KOREA_KT_SELECT_LTE() {
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// Unmatched codes still replace type but leave data, call and message untouched.
		if (type == KOREA_MY_LTE_SELECT_205) {
			data = 300;
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (type == KOREA_MY_LTE_SELECT_245) {
			data = 1024;
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (type == KOREA_MY_LTE_SELECT_295) {
			data = 2048;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}

	}

	@Override
	public String toString() {
		// Falls through to an empty label when type is none of the three codes.
		return (type == KOREA_MY_LTE_SELECT_205 ? "마이 LTE 선택 205"
				: (type == KOREA_MY_LTE_SELECT_245 ? "마이 LTE 선택 245"
						: (type == KOREA_MY_LTE_SELECT_295 ? "마이 LTE 선택 295" : "")));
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
