/*
 * Fills the inherited data, call and message allowances for one of four plan codes and names the
 * plan with a fixed label.
 */
package kr.mirino.phoneusage.planadapter;

public class KOREA_KT_LTE extends GeneticPlanAdapter {
	public static final int KOREA_MY_LTE_ECO_16 = 16;
	public static final int KOREA_MY_LTE_21 = 121;
	public static final int KOREA_MY_ALL_21 = 221;
	public static final int KOREA_MY_LTE_39 = 139;

	public KOREA_KT_LTE(int type) {
		setType(type);
	}

	public KOREA_KT_LTE() {
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// Codes are tested in turn. An unmatched code sets type but leaves all three allowances as
		// they were.
		if (type == KOREA_MY_LTE_ECO_16) {
			data = 750;
			call = 160;
			message = 200;
		} else if (type == KOREA_MY_LTE_21) {
			data = 1536;
			call = 200;
			message = 200;
		} else if (type == KOREA_MY_ALL_21) {
			data = 750;
			call = 130;
			message = NO_LIMIT;
		} else if (type == KOREA_MY_LTE_39) {
			data = 10240;
			call = 450;
			message = 450;
		}

	}

	@Override
	public String toString() {
		// Unknown codes give an empty label here, not null as in the switch-based adapters.
		return (type == KOREA_MY_LTE_ECO_16 ? "마이LTE에코16" : (type == KOREA_MY_LTE_21 ? "마이LTE21"
				: (type == KOREA_MY_ALL_21 ? "마이모여라21" : (type == KOREA_MY_LTE_39 ? "마이LTE39" : ""))));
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
