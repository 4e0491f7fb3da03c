/*
 * Maps eight plan codes, each equal to the number in its name, to data and call allowances and to
 * a display label. setType stores the code and fills the inherited fields, and toString reads the
 * same stored code back to choose the label. An unmatched code changes type but keeps the old
 * allowances, and toString then returns an empty string.
 */
package kr.mirino.phoneusage.planadapter;

public class STORY_INNET_NO_LIMITED extends GeneticPlanAdapter {
	static final public int STORY_INNET_27 = 27;
	static final public int STORY_INNET_33 = 33;
	static final public int STORY_INNET_40 = 40;
	static final public int STORY_INNET_45 = 45;
	static final public int STORY_INNET_52 = 52;
	static final public int STORY_INNET_60 = 60;
	static final public int STORY_INNET_70 = 70;
	static final public int STORY_INNET_80 = 80;

	public STORY_INNET_NO_LIMITED() {
	}

	public STORY_INNET_NO_LIMITED(int type) {
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		// Every plan in this class sets message to the shared sentinel NO_LIMIT. The labels
		// call these plans 무제한.
		if (type == STORY_INNET_27) {
			data = 550;
			call = 80;
			message = NO_LIMIT;
		} else if (type == STORY_INNET_33) {
			data = 1126;
			call = 130;
			message = NO_LIMIT;
		} else if (type == STORY_INNET_40) {
			// 2048 is 2 × 1024.
			data = 2048;
			call = 180;
			message = NO_LIMIT;
		} else if (type == STORY_INNET_45) {
			// Codes 45 and 60 carry identical allowances (5120 data, 280 call), as do codes 52 and
			// 70 (8192, 380). Only the stored type and the label tell each pair apart.
			data = 5120;
			call = 280;
			message = NO_LIMIT;
		} else if (type == STORY_INNET_52) {
			data = 8192;
			call = 380;
			message = NO_LIMIT;
		} else if (type == STORY_INNET_60) {
			data = 5120;
			call = 280;
			message = NO_LIMIT;
		} else if (type == STORY_INNET_70) {
			data = 8192;
			call = 380;
			message = NO_LIMIT;
		} else if (type == STORY_INNET_80) {
			// 12288 is 12 × 1024, the largest data allowance in this class.
			data = 12288;
			call = 500;
			message = NO_LIMIT;
		}
	}

	public String toString() {
		if (type == STORY_INNET_27) {
			return "3G,LTE 망내 무제한 27";
		} else if (type == STORY_INNET_33) {
			return "3G,LTE 망내 무제한 33";
		} else if (type == STORY_INNET_40) {
			return "3G,LTE 망내 무제한 40";
		} else if (type == STORY_INNET_45) {
			return "3G,LTE 망내 무제한 45";
		} else if (type == STORY_INNET_52) {
			return "3G,LTE 망내 무제한 52";
		} else if (type == STORY_INNET_60) {
			return "3G,LTE 망내 무제한 60";
		} else if (type == STORY_INNET_70) {
			return "3G,LTE 망내 무제한 70";
		} else if (type == STORY_INNET_80) {
			return "3G,LTE 망내 무제한 80";
		}

		// An unmatched type gives an empty label rather than null.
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
