/*
 * Sets allowances for six plan codes and names each one. The two codes in the 100s give unlimited
 * messages, while the 200s codes carry a counted message value.
 */
package kr.mirino.phoneusage.planadapter;

public class KOREA_LG_LTE extends GeneticPlanAdapter {
	public static final int KOREA_MY_LTE_40 = 240;
	public static final int KOREA_MY_LTE_50 = 250;
	public static final int KOREA_MY_LTE_24 = 224;
	public static final int KOREA_MY_LTE_30 = 230;
	public static final int KOREA_INNET_MY_LTE_30 = 130;
	public static final int KOREA_INNET_MY_LTE_40 = 140;

	public KOREA_LG_LTE(int type) {
		setType(type);
	}

	public KOREA_LG_LTE() {
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// The checks run in a different order from the constant declarations. Every code is
		// distinct, so the order does not change which branch runs.
		if (type == KOREA_INNET_MY_LTE_30) {
			data = 750;
			call = 110;
			message = NO_LIMIT;
		} else if (type == KOREA_INNET_MY_LTE_40) {
			data = 1433;
			call = 140;
			message = NO_LIMIT;
		} else if (type == KOREA_MY_LTE_24) {
			data = 250;
			call = 100;
			// Messages are stored as zero here, which differs from the NO_LIMIT used by the two
			// codes above.
			message = 0;
		} else if (type == KOREA_MY_LTE_30) {
			data = 750;
			call = 160;
			message = 200;
		} else if (type == KOREA_MY_LTE_40) {
			data = 1536;
			call = 200;
			message = 200;
		} else if (type == KOREA_MY_LTE_50) {
			data = 2662;
			call = 250;
			message = 250;
		}

	}

	@Override
	public String toString() {
		// An unknown code reaches the end of the chain and gets an empty label.
		return (type == KOREA_INNET_MY_LTE_30 ? "마이망내무한 LTE30"
				: (type == KOREA_INNET_MY_LTE_40 ? "마이망내무한 LTE40"
						: (type == KOREA_MY_LTE_24 ? "마이 LTE24"
								: (type == KOREA_MY_LTE_30 ? "마이 LTE30"
										: (type == KOREA_MY_LTE_40 ? "마이 LTE40"
												: (type == KOREA_MY_LTE_50 ? "마이 LTE50" : ""))))));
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
