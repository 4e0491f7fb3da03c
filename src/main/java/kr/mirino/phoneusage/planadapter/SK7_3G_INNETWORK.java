/*
 * Maps seven plan codes, each equal to the number printed in its name, to quota figures on the
 * GeneticPlanAdapter base. setType switches on the code to fill data, call and message, with
 * messages NO_LIMIT in every tier. toString gives all seven codes one label followed by the code,
 * and returns null for any other code.
 */
package kr.mirino.phoneusage.planadapter;

public class SK7_3G_INNETWORK extends GeneticPlanAdapter {

	public static final int NOLIMIT35 = 35;
	public static final int NOLIMIT45 = 45;
	public static final int NOLIMIT55 = 55;
	public static final int NOLIMIT65 = 65;
	public static final int NOLIMIT75 = 75;
	public static final int NOLIMIT85 = 85;
	public static final int NOLIMIT100 = 100;

	public SK7_3G_INNETWORK() {
	}

	public SK7_3G_INNETWORK(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;
		switch (this.type) {
		case NOLIMIT35:
			data = 550;
			call = 80;
			message = NO_LIMIT;
			break;

		case NOLIMIT45:
			data = 1126;
			call = 130;
			message = NO_LIMIT;
			break;

		case NOLIMIT55:
			data = 2048;
			call = 180;
			message = NO_LIMIT;
			break;

		case NOLIMIT65:
			data = 5120;
			call = 280;
			message = NO_LIMIT;
			break;

		case NOLIMIT75:
			data = 8192;
			call = 380;
			message = NO_LIMIT;
			break;

		case NOLIMIT85:
			data = 12288;
			call = 500;
			message = NO_LIMIT;
			break;

		case NOLIMIT100:
			data = 16384;
			call = 800;
			message = NO_LIMIT;
			break;
		default:
			break;

		}

	}

	public String toString() {

		String value = null;
		switch (type) {
		case NOLIMIT35:
		case NOLIMIT45:
		case NOLIMIT55:
		case NOLIMIT65:
		case NOLIMIT75:
		case NOLIMIT85:
		case NOLIMIT100:
			// No space is put between the label and the code, so code 35 gives a name ending
			// directly in 35, unlike SK7_INNETWORK.
			value = "00700엔 망내 무제한" + type;
			break;

			default:
				break;
		}

		return value;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
	    return 0;
	}
}
