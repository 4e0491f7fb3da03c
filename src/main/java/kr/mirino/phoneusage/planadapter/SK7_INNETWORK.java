/*
 * Maps seven plan codes to quota figures and names on the GeneticPlanAdapter base. setType
 * switches on the stored code and assigns data, call and message, with messages NO_LIMIT in each
 * tier. toString appends the code to one shared label and returns null for an unknown code. Each
 * tier's figures equal those of the matching SK7_3G_INNETWORK code.
 */
package kr.mirino.phoneusage.planadapter;

public class SK7_INNETWORK extends GeneticPlanAdapter {

	public static final int LTE35 = 35;
	public static final int LTE45 = 45;
	public static final int LTE55 = 55;
	public static final int LTE65 = 65;
	public static final int LTE75 = 75;
	public static final int LTE85 = 85;
	public static final int LTE100 = 100;

	public SK7_INNETWORK() {
	}

	public SK7_INNETWORK(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;
		switch (this.type) {
		case LTE35:
			data = 550;
			call = 80;
			message = NO_LIMIT;
			break;

		case LTE45:
			data = 1126;
			call = 130;
			message = NO_LIMIT;
			break;

		case LTE55:
			data = 2048;
			call = 180;
			message = NO_LIMIT;
			break;

		case LTE65:
			data = 5120;
			call = 280;
			message = NO_LIMIT;
			break;

		case LTE75:
			data = 8192;
			call = 380;
			message = NO_LIMIT;
			break;

		case LTE85:
			data = 12288;
			call = 500;
			message = NO_LIMIT;
			break;

		case LTE100:
			// 16384 is 16 * 1024, just as 8192 and 12288 are 8 and 12 times 1024.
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
		case LTE35:
		case LTE45:
		case LTE55:
		case LTE65:
		case LTE75:
		case LTE85:
		case LTE100:
			value = "00700엔 망내 무제한 " + type; // 00700엔 망내 무제한 55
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
