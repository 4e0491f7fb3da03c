/*
 * Five LTE plan codes set fixed data, call and message allowances in setType and a label in
 * toString. The two INNETWORK codes are stored as ten times the number in their name, which keeps
 * them apart from LTE21 and LTE26, and their message allowance is the inherited NO_LIMIT.
 */
package kr.mirino.phoneusage.planadapter;

public class EMART_LG_USIM extends GeneticPlanAdapter {

	public static final int LTE21 = 21;
	public static final int LTE26 = 26;
	public static final int LTE31 = 31;

	public static final int INNETWORK21 = 210;
	public static final int INNETWORK26 = 260;

	public EMART_LG_USIM() {
		super();
	}

	public EMART_LG_USIM(int type) {
		super();
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		switch (type) {
		case LTE21:
			data = 1536;
			call = 200;
			message = 200;
			break;
		case LTE26:
			data = 2560;
			call = 250;
			message = 250;
			break;
		case LTE31:
			data = 6144;
			call = 350;
			message = 350;
			break;
		case INNETWORK21:
			data = 1433;
			call = 140;
			message = NO_LIMIT;
			break;
		case INNETWORK26:
			data = 2150;
			call = 195;
			message = NO_LIMIT;
			break;
		}
	}

	public String toString() {
		String str = null;
		switch (type) {
		case LTE21:
		case LTE26:
		case LTE31:
			str = "유심LTE " + type;
			break;
		case INNETWORK21:
		case INNETWORK26:
			// Integer division by ten recovers the number in the name: INNETWORK26 is 260, so the
			// label ends in 26.
			str = "유심LTE망내 " + type / 10;
			break;
		}
		return str;
	}

	public int getResetDate() {
		return resetDate;
	}

	public int getSentMMSWeight() {
		return 1;
	}

}
