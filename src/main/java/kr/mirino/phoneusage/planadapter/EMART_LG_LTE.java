/*
 * Defines seventeen LTE plan codes, and each one becomes fixed data, call and message allowances
 * in setType and a display label in toString. The codes sit in separate ranges so that every
 * switch label stays distinct: the voice plans add 200 to the number in their name, and the LTE_
 * plans add 1000. An unknown code is stored but leaves the allowances unchanged and gives a null
 * label.
 */
package kr.mirino.phoneusage.planadapter;

public class EMART_LG_LTE extends GeneticPlanAdapter {
	public static final int LTE24 = 24;
	public static final int LTE29 = 29;
	public static final int LTE32 = 32;
	public static final int LTE34 = 34;
	public static final int LTE39 = 39;
	public static final int LTE42 = 42;
	public static final int LTE49 = 49;
	public static final int LTE52 = 52;
	public static final int LTE59 = 59;
	public static final int LTE69 = 69;
	/**
	 * 229 is 200 plus the 29 in the name; the offset keeps it apart from LTE29, which already uses
	 * 29.
	 */
	public static final int VOICE_NO_LIMITED_29 = 229;
	public static final int VOICE_NO_LIMITED_35 = 235;
	public static final int VOICE_NO_LIMITED_40 = 240;
	public static final int VOICE_NO_LIMITED_45 = 245;
	/**
	 * 1295 stores the 29.5 of the label as 295 plus 1000, since the code must be an int.
	 */
	public static final int LTE_19 = 1019;
	public static final int LTE_25 = 1025;
	public static final int LTE_295 = 1295;

	public EMART_LG_LTE() {
		super();
	}

	public EMART_LG_LTE(int type) {
		super();
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		switch (type) {
		case LTE24:
			data = 250;
			call = 100;
			message = 0;
			break;
		case LTE29:
			data = 500;
			call = 100;
			message = 100;
			break;
		case LTE32:
			data = 750;
			call = 160;
			message = 200;
			break;
		case LTE34:
			data = 750;
			call = 110;
			// NO_LIMIT is the same constant that is used for call and message in the other
			// adapters here.
			message = NO_LIMIT;
			break;
		case LTE39:
			data = 1536;
			call = 200;
			message = 200;
			break;
		case LTE42:
			data = 1433;
			call = 140;
			message = NO_LIMIT;
			break;
		case LTE49:
			data = 2560;
			call = 250;
			message = 250;
			break;
		case LTE52:
			data = 2150;
			call = 195;
			message = NO_LIMIT;
			break;
		case LTE59:
			data = 6144;
			call = 350;
			message = 250;
			break;
		case LTE69:
			data = 10240;
			call = 500;
			message = 450;
			break;
		// The four voice plans all set call and message to NO_LIMIT and differ only in data, from
		// 300 up to 3686.
		case VOICE_NO_LIMITED_29:
			data = 300;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_NO_LIMITED_35:
			data = 1331;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_NO_LIMITED_40:
			data = 2355;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_NO_LIMITED_45:
			data = 3686;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case LTE_19:
			data = 700;
			call = 50;
			message = 0;
			break;
		case LTE_25:
			data = 1536;
			call = 100;
			message = 0;
			break;
		case LTE_295:
			data = 2560;
			call = 100;
			message = 0;
			break;
		}
	}

	public String toString() {
		String str = null;
		switch (type) {
		// These codes equal their own numbers, so LTE49 becomes "LTE 49".
		case LTE24:
		case LTE29:
		case LTE32:
		case LTE39:
		case LTE49:
		case LTE59:
		case LTE69:
			str = "LTE " + type;
			break;
		// LTE34, LTE42 and LTE52 are the codes below 200 whose message is NO_LIMIT, and they share
		// a different prefix followed by the code.
		case LTE34:
		case LTE42:
		case LTE52:
			str = "LTE망내 " + type;
			break;
		case VOICE_NO_LIMITED_29:
			str = "무한음성문자29";
			break;
		case VOICE_NO_LIMITED_35:
			str = "무한음성문자35";
			break;
		case VOICE_NO_LIMITED_40:
			str = "무한음성문자40";
			break;
		case VOICE_NO_LIMITED_45:
			str = "무한음성문자45";
			break;
		case LTE_19:
			str = "순LTE19";
			break;
		case LTE_25:
			str = "순LTE25";
			break;
		// This label is written out because no integer arithmetic on 1295 yields the decimal form.
		case LTE_295:
			str = "순LTE29.5";
			break;
		}
		return str;
	}

	public int getResetDate() {
		return resetDate;
	}

	public int getSentMMSWeight() {
		return 2;
	}

}
