/*
 * Maps twenty int plan codes to fixed data, call and message allowances in setType and to labels
 * in toString. Families sit in separate code ranges so every switch label is distinct: TYPE_3G
 * codes equal their number, SMART codes are ten times it, NEW_SMART codes add 300 and VOICE_3G
 * codes add 400, while SINIOR and VOICE use 1 and 20. A code that matches no case is stored as
 * type, leaves the allowances as they were and makes toString return null.
 */
package kr.mirino.phoneusage.planadapter;

public class EMART_SK_3G extends GeneticPlanAdapter {
	public static final int SINIOR = 1;
	public static final int VOICE = 20;

	public static final int TYPE_3G_24 = 24;
	public static final int TYPE_3G_34 = 34;
	public static final int TYPE_3G_42 = 42;
	public static final int TYPE_3G_52 = 52;
	public static final int TYPE_3G_62 = 62;
	public static final int TYPE_3G_72 = 72;
	public static final int TYPE_3G_82 = 82;
	public static final int TYPE_3G_97 = 97;

	/**
	 * Stored as 210, 280 and 340 so they cannot clash with codes such as TYPE_3G_34 at 34.
	 */
	public static final int SMART21 = 210;
	public static final int SMART28 = 280;
	public static final int SMART34 = 340;

	public static final int NEW_SMART_28 = 328;
	public static final int NEW_SMART_34 = 334;

	public static final int VOICE_3G_29 = 429;
	public static final int VOICE_3G_35 = 435;
	public static final int VOICE_3G_40 = 440;
	public static final int VOICE_3G_45 = 445;
	public static final int VOICE_3G_50 = 450;

	public EMART_SK_3G() {
		super();
	}

	public EMART_SK_3G(int type) {
		super();
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		switch (type) {
		// NEW_SMART_28 gets the same data and call as TYPE_3G_34, 550 and 80, but message 0
		// instead of NO_LIMIT.
		case NEW_SMART_28:
			data = 550;
			call = 80;
			message = 0;
			break;
		case NEW_SMART_34:
			data = 800;
			call = 110;
			message = 0;
			break;
		// TYPE_3G_24 is the only code in its family with data 0.
		case TYPE_3G_24:
			data = 0;
			call = 30;
			// The TYPE_3G family all set message to the shared constant NO_LIMIT, and only data
			// and call scale with the plan.
			message = NO_LIMIT;
			break;
		case TYPE_3G_34:
			data = 550;
			call = 80;
			message = NO_LIMIT;
			break;
		case TYPE_3G_42:
			data = 1126;
			call = 130;
			message = NO_LIMIT;
			break;
		case TYPE_3G_52:
			data = 2048;
			call = 180;
			message = NO_LIMIT;
			break;
		case TYPE_3G_62:
			data = 5120;
			call = 280;
			message = NO_LIMIT;
			break;
		case TYPE_3G_72:
			data = 8192;
			call = 380;
			message = NO_LIMIT;
			break;
		case TYPE_3G_82:
			data = 12288;
			call = 500;
			message = NO_LIMIT;
			break;
		case TYPE_3G_97:
			data = 16384;
			call = 800;
			message = NO_LIMIT;
			break;
		// The three SMART plans set message to 0, and data rises from 100 to 300 to 500.
		case SMART21:
			data = 100;
			call = 50;
			message = 0;
			break;
		case SMART28:
			data = 300;
			call = 70;
			message = 0;
			break;
		case SMART34:
			data = 500;
			call = 100;
			message = 0;
			break;
		// The voice plans set call and message to NO_LIMIT and differ only in data, from 300 for
		// code 429 up to 6656 for code 450.
		case VOICE_3G_29:
			data = 300;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_3G_35:
			data = 1228;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_3G_40:
			data = 2252;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_3G_45:
			data = 3584;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_3G_50:
			data = 6656;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE:
			data = 0;
			call = 30;
			message = 100;
			break;
		// SINIOR and VOICE give no data allowance, only call and message.
		case SINIOR:
			data = 0;
			call = 50;
			message = 30;
			break;
		}
	}

	public String toString() {
		String str = null;
		switch (type) {
		case SINIOR:
			str = "시니어 요금제";
			break;
		case VOICE:
			str = "음성 20";
			break;
		// TYPE_3G codes are their own numbers, so TYPE_3G_52 yields a label ending in 52.
		case TYPE_3G_24:
		case TYPE_3G_34:
		case TYPE_3G_42:
		case TYPE_3G_52:
		case TYPE_3G_62:
		case TYPE_3G_72:
		case TYPE_3G_82:
		case TYPE_3G_97:
			str = "3G무제한 " + type;
			break;
		case SMART21:
		case SMART28:
		case SMART34:
			str = "스마트 " + type;
			break;
		// Voice labels are written out because their codes carry the 400 offset.
		case VOICE_3G_29:
			str = "3G 무한음성문자29";
			break;
		case VOICE_3G_35:
			str = "3G 무한음성문자35";
			break;
		case VOICE_3G_40:
			str = "3G 무한음성문자40";
			break;
		case VOICE_3G_45:
			str = "3G 무한음성문자45";
			break;
		case VOICE_3G_50:
			str = "3G 무한음성문자50";
			break;
		case NEW_SMART_28:
			str = "NEW 스마트28";
			break;
		case NEW_SMART_34:
			str = "NEW 스마트34";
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
