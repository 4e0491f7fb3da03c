/*
 * Maps three plan codes to call and message allowances, with data 0 in each, and to a display
 * label. Each code's value equals the number in its constant name, and toString returns an empty
 * string for any other code.
 */
package kr.mirino.phoneusage.planadapter;

public class STORY_BASIC extends GeneticPlanAdapter {
	static final public int STORY_BASIC_60 = 60;
	static final public int STORY_BASIC_100 = 100;
	static final public int STORY_BASIC_200 = 200;

	public STORY_BASIC() {
	}

	public STORY_BASIC(int type) {
		setType(type);
	}

	/**
	 * Type is stored before matching, so an unmatched code changes type but keeps the previous
	 * allowances.
	 */
	public void setType(int type) {

		this.type = type;
		if (type == STORY_BASIC_60) {
			data = 0;
			call = 30;
			message = 30;
		} else if (type == STORY_BASIC_100) {
			data = 0;
			call = 60;
			message = 60;
		} else if (type == STORY_BASIC_200) {
			data = 0;
			call = 200;
			message = 80;
		}
	}

	public String toString() {
		if (type == STORY_BASIC_60) {
			return "알뜰 60";
		} else if (type == STORY_BASIC_100) {
			return "알뜰 100";
		} else if (type == STORY_BASIC_200) {
			return "알뜰 200";
		}

		return "";
	}

	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		return 1;
	}
}
