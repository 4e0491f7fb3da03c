/*
 * Supports two plan codes whose values, 60 and 70, match the numbers in their labels; setType
 * fills the inherited data, call and message from them, and toString returns null for any other
 * code.
 */
package kr.mirino.phoneusage.planadapter;

public class EG_SMART_BASE extends GeneticPlanAdapter {

	public static final int SMART_60 = 60;
	public static final int SMART_70 = 70;

	public EG_SMART_BASE() {
		super();
	}

	public EG_SMART_BASE(int type) {
		super();
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		switch (type) {
		case SMART_60:
			data = 100;
			call = 100;
			message = 100;
			break;
		case SMART_70:
			data = 300;
			call = 200;
			message = 100;
			break;
		}
	}

	public String toString() {
		String str = null;
		switch (type) {
		case SMART_60:
			str = "EG 스마트 60";
			break;
		case SMART_70:
			str = "EG 스마트 70";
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
