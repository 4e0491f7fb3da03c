/*
 * Covers fifteen plan codes that set the inherited data, call and message allowances, with each
 * code equal to the number shown in its label. setType picks one row of a fixed table per code,
 * and toString builds most labels from the code itself. Adding a plan therefore takes a new
 * constant, a new setType case and a new toString case.
 */
package kr.mirino.phoneusage.planadapter;

public class EG_SMART_ZERO extends GeneticPlanAdapter {

	public static final int SMART05 = 5;

	public static final int SMART10 = 10;
	public static final int SMART15 = 15;
	public static final int SMART18 = 18;
	public static final int SMART21 = 21;
	public static final int SMART23 = 23;
	public static final int SMART25 = 25;
	public static final int SMART28 = 28;
	public static final int SMART29 = 29;
	public static final int SMART30 = 30;
	public static final int SMART33 = 33;
	public static final int SMART35 = 35;
	public static final int SMART36 = 36;
	public static final int SMART38 = 38;
	public static final int SMART40 = 40;

	public EG_SMART_ZERO() {
		super();
	}

	public EG_SMART_ZERO(int type) {
		super();
		setType(type);
	}

	/**
	 * Codes 5, 10 and 15 set call and message to 0. From 18 up, message is always 300, data is one
	 * of 100, 500 or 1024, and call is one of 150, 250, 350 or 500. A code outside the table is
	 * stored but leaves the allowances unchanged.
	 */
	public void setType(int type) {
		this.type = type;
		switch (type) {
		case SMART05:
			data = 100;
			call = 0;
			message = 0;
			break;

		case SMART10:
			data = 500;
			call = 0;
			message = 0;
			break;
		case SMART15:
			data = 1024;
			call = 0;
			message = 0;
			break;
		case SMART18:
			data = 100;
			call = 150;
			message = 300;
			break;
		case SMART21:
			data = 500;
			call = 150;
			message = 300;
			break;
		case SMART23:
			data = 100;
			call = 250;
			message = 300;
			break;
		case SMART25:
			data = 1024;
			call = 150;
			message = 300;
			break;
		case SMART28:
			data = 500;
			call = 250;
			message = 300;
			break;
		case SMART29:
			data = 100;
			call = 350;
			message = 300;
			break;
		case SMART30:
			data = 1024;
			call = 250;
			message = 300;
			break;
		case SMART33:
			data = 500;
			call = 350;
			message = 300;
			break;
		case SMART35:
			data = 1024;
			call = 350;
			message = 300;
			break;
		case SMART36:
			data = 100;
			call = 500;
			message = 300;
			break;
		case SMART38:
			data = 500;
			call = 500;
			message = 300;
			break;
		case SMART40:
			data = 1024;
			call = 500;
			message = 300;
			break;
		}
	}

	public String toString() {
		String str = null;
		switch (type) {
		// SMART05 gets its own label because appending the int 5 would drop the leading zero.
		case SMART05:
			str = "스마트제로 05";
			break;
		case SMART10:
		case SMART15:
		case SMART18:
		case SMART21:
		case SMART23:
		case SMART25:
		case SMART28:
		case SMART29:
		case SMART30:
		case SMART33:
		case SMART35:
		case SMART36:
		case SMART38:
		case SMART40:
			// Appends the code itself, so SMART28 yields a label ending in 28. Codes not listed
			// leave str as null.
			str = "스마트제로 " + type;
			break;
		}
		return str;
	}

	public int getResetDate() {
		return resetDate;
	}

	public int getSentMMSWeight() {
		return 0;
	}

}
