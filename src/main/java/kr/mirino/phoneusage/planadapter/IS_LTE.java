/*
 * Sets data, call and message allowances from a plan code whose number is also the label suffix,
 * and builds that label in toString.
 */
package kr.mirino.phoneusage.planadapter;

public class IS_LTE extends GeneticPlanAdapter {

	public static final int LTE29 = 29;
	public static final int LTE39 = 39;
	public static final int LTE49 = 49;
	public static final int LTE59 = 59;
	public static final int LTE69 = 69;
	public static final int LTE79 = 79;
	public static final int LTE99 = 99;

	public IS_LTE() {
	}

	public IS_LTE(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;
		// An unknown code only updates type; the three allowances keep whatever they held before.
		switch (type) {
		case LTE29 :
			data = 800;
			call = 120;
			message = 200;
			break;
		case LTE39 :
			data = 1638;
			call = 180;
			message = 200;
			break;
		case LTE49 :
			data = 2662;
			call = 250;
			message = 250;
			break;
		case LTE59 :
			data = 5120;
			call = 350;
			message = 350;
			break;
		case LTE69 :
			data = 9216;
			call = 450;
			message = 450;
			break;
		case LTE79 :
			data = 13312;
			call = 650;
			message = 650;
			break;
		case LTE99 :
			data = 18432;
			call = 1050;
			message = 1050;
			break;
		default :
			break;
		}
	}

	@Override
	public String toString() {
		// This is left null for any code outside the seven listed, and that null is what toString
		// returns.
		String str = null;
		switch (type) {
		case LTE29 :
		case LTE39 :
		case LTE49 :
		case LTE59 :
		case LTE69 :
		case LTE79 :
		case LTE99 :
			str = "LTE " + type;
			break;
		default :
			break;
		}
		return str;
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
