/*
 * Maps four plan codes to data and call allowances, with message set to the shared NO_LIMIT
 * sentinel, and to display labels. STORY_CALL_68 has the value 60, not 68, so its label follows
 * the constant name while the stored type is 60.
 */
package kr.mirino.phoneusage.planadapter;

public class STORY_NO_LIMITED extends GeneticPlanAdapter {
	static final public int STORY_CALL_58 = 58;
	static final public int STORY_CALL_68 = 60;
	static final public int STORY_CALL_78 = 78;
	static final public int STORY_CALL_88 = 88;

	public STORY_NO_LIMITED() {
	}

	public STORY_NO_LIMITED(int type) {
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		if (type == STORY_CALL_58) {
			data = 5120;
			call = 200;
			message = NO_LIMIT;
		} else if (type == STORY_CALL_68) {
			data = 8192;
			call = 300;
			message = NO_LIMIT;
		} else if (type == STORY_CALL_78) {
			// The last three plans share a call allowance of 300 and differ only in data: 8192,
			// 12288 and 16384, which are 8, 12 and 16 × 1024.
			data = 12288;
			call = 300;
			message = NO_LIMIT;
		} else if (type == STORY_CALL_88) {
			data = 16384;
			call = 300;
			message = NO_LIMIT;
		}
	}

	public String toString() {
		if (type == STORY_CALL_58) {
			return "알뜰(음성) 무한 58";
		} else if (type == STORY_CALL_68) {
			return "알뜰(음성) 무한 68";
		} else if (type == STORY_CALL_78) {
			return "알뜰(음성) 무한 78";
		} else if (type == STORY_CALL_88) {
			return "알뜰(음성) 무한 88";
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
