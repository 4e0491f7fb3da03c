/*
 * Maps twenty plan codes to fixed data, call and message allowances in setType and to display
 * labels in toString. The three families use distinct ranges: NOLIMIT codes equal their number,
 * LTE codes are ten times it, and voice codes add 1000. This keeps every switch label apart and
 * lets toString recover the LTE number by dividing by ten. An unrecognised code is still stored,
 * but it leaves the allowances untouched and its label is null.
 */
package kr.mirino.phoneusage.planadapter;

public class EMART_SK_LTE extends GeneticPlanAdapter {
	/**
	 * Ten times the number in the name; toString divides by ten, so 240 becomes a label ending in
	 * 24.
	 */
	public static final int LTE24 = 240;
	public static final int LTE32 = 320;
	public static final int LTE39 = 390;
	public static final int LTE49 = 490;
	public static final int LTE59 = 590;
	public static final int LTE69 = 690;
	public static final int LTE82 = 820;
	public static final int LTE97 = 970;
	public static final int VOICE_NO_LIMITED_29 = 1029;
	public static final int VOICE_NO_LIMITED_35 = 1035;
	public static final int VOICE_NO_LIMITED_40 = 1040;
	public static final int VOICE_NO_LIMITED_45 = 1045;
	public static final int VOICE_NO_LIMITED_50 = 1050;
	/**
	 * Each NOLIMIT code sets the same data and call as the TYPE_3G code with the same number in
	 * EMART_SK_3G, with message at NO_LIMIT.
	 */
	public static final int NOLIMIT34 = 34;
	public static final int NOLIMIT42 = 42;
	public static final int NOLIMIT52 = 52;
	public static final int NOLIMIT62 = 62;
	public static final int NOLIMIT72 = 72;
	public static final int NOLIMIT82 = 82;
	public static final int NOLIMIT97 = 97;

	public EMART_SK_LTE() {
		super();
	}

	public EMART_SK_LTE(int type) {
		super();
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		switch (type) {
		case NOLIMIT34:
			data = 550;
			call = 80;
			message = NO_LIMIT;
			break;
		case NOLIMIT42:
			data = 1126;
			call = 130;
			message = NO_LIMIT;
			break;
		case NOLIMIT52:
			data = 2048;
			call = 180;
			message = NO_LIMIT;
			break;
		case NOLIMIT62:
			data = 5120;
			call = 280;
			message = NO_LIMIT;
			break;
		case NOLIMIT72:
			data = 8192;
			call = 380;
			message = NO_LIMIT;
			break;
		case NOLIMIT82:
			data = 12288;
			call = 500;
			message = NO_LIMIT;
			break;
		case NOLIMIT97:
			data = 16384;
			call = 800;
			message = NO_LIMIT;
			break;
		// LTE24 alone sets message to 0; from LTE49 up, call and message are equal.
		case LTE24:
			data = 250;
			call = 100;
			message = 0;
			break;
		case LTE32:
			data = 800;
			call = 120;
			message = 200;
			break;
		case LTE39:
			data = 1638;
			call = 180;
			message = 200;
			break;
		case LTE49:
			data = 2662;
			call = 250;
			message = 250;
			break;
		case LTE59:
			data = 5120;
			call = 350;
			message = 350;
			break;
		case LTE69:
			data = 9216;
			call = 450;
			message = 450;
			break;
		case LTE82:
			data = 13312;
			call = 650;
			message = 650;
			break;
		case LTE97:
			data = 18432;
			call = 1050;
			message = 1050;
			break;
		// The voice types differ only in data. Call and message are the shared constant
		// NO_LIMIT.
		case VOICE_NO_LIMITED_29:
			// These five data values, from 300 to 6656, match the VOICE_3G plans in EMART_SK_3G.
			data = 300;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_NO_LIMITED_35:
			data = 1228;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_NO_LIMITED_40:
			data = 2252;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_NO_LIMITED_45:
			data = 3584;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case VOICE_NO_LIMITED_50:
			data = 6656;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		}
	}

	public String toString() {
		String str = null;
		switch (type) {
		case NOLIMIT34:
		case NOLIMIT42:
		case NOLIMIT52:
		case NOLIMIT62:
		case NOLIMIT72:
		case NOLIMIT82:
		case NOLIMIT97:
			// NOLIMIT codes are their own numbers, so they are appended as they are.
			str = "LTE 무제한 " + type;
			break;
		case LTE24:
		case LTE32:
		case LTE39:
		case LTE49:
		case LTE59:
		case LTE69:
		case LTE82:
		case LTE97:
			// Integer division recovers the number in the name: LTE97 is 970, shown as 97.
			str = "LTE " + type / 10;
			break;
		// Voice labels are written out because their codes carry the 1000 offset.
		case VOICE_NO_LIMITED_29:
			str = "무한음성문자29s";
			break;
		case VOICE_NO_LIMITED_35:
			str = "무한음성문자35s";
			break;
		case VOICE_NO_LIMITED_40:
			str = "무한음성문자40s";
			break;
		case VOICE_NO_LIMITED_45:
			str = "무한음성문자45s";
			break;
		case VOICE_NO_LIMITED_50:
			str = "무한음성문자50s";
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
