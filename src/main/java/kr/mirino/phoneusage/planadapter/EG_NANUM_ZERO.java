/*
 * Maps four int plan codes to allowances and labels: setType stores the code and fills the
 * inherited data, call and message from a fixed table, and toString turns the same code into a
 * display label, so both switches must cover the same codes.
 */
package kr.mirino.phoneusage.planadapter;

public class EG_NANUM_ZERO extends GeneticPlanAdapter {

	public static final int ZERO_1 = 1;
	public static final int ZERO_2 = 2;
	public static final int ZERO_3 = 3;
	public static final int ZERO_4 = 4;

	public EG_NANUM_ZERO() {
		super();
	}

	public EG_NANUM_ZERO(int type) {
		super();
		setType(type);
	}

	/**
	 * An unknown code is still stored as type, but data, call and message keep their previous
	 * values and toString returns null for it.
	 */
	public void setType(int type) {
		this.type = type;
		switch (type) {
		case ZERO_1:
			data = 0;
			call = 100;
			message = 100;
			break;
		case ZERO_2:
			data = 0;
			call = 200;
			message = 100;
			break;
		case ZERO_3:
			data = 0;
			call = 230;
			message = 0;
			break;
		case ZERO_4:
			data = 500;
			call = 280;
			message = 300;
			break;
		}
	}

	public String toString() {
		String str = null;
		switch (type) {
		case ZERO_1:
			str = "나눔제로 100 (3G)";
			break;
		case ZERO_2:
			str = "나눔제로 문자200 (3G)";
			break;
		case ZERO_3:
			str = "나눔제로 음성200 (3G)";
			break;
		case ZERO_4:
			str = "나눔스마트 제로28";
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
