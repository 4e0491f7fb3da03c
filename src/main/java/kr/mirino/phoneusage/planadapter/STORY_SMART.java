/*
 * Maps eight plan codes, four LTE and four 3G, to data, call and message allowances and to display
 * labels. Each LTE plan has the same allowances as the 3G plan in the same position. For example,
 * STORY_LTE_160 and STORY_3G_159 both get 350, 60 and 60.
 */
package kr.mirino.phoneusage.planadapter;

public class STORY_SMART extends GeneticPlanAdapter {
	/**
	 * STORY_LTE_100 is 10, not 100, so the stored type for that plan is 10 while its label still
	 * reads LTE 100.
	 */
	static final public int STORY_LTE_100 = 10;
	static final public int STORY_LTE_160 = 160;
	static final public int STORY_LTE_200 = 200;
	static final public int STORY_LTE_260 = 260;
	static final public int STORY_3G_99 = 99;
	static final public int STORY_3G_159 = 159;
	static final public int STORY_3G_199 = 199;
	static final public int STORY_3G_259 = 259;

	public STORY_SMART() {
	}

	public STORY_SMART(int type) {
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		// Type is stored before matching, so an unknown code keeps the previous allowances and
		// gets an empty label.
		if (type == STORY_LTE_100) {
			data = 200;
			call = 30;
			message = 30;
		} else if (type == STORY_LTE_160) {
			data = 350;
			call = 60;
			message = 60;
		} else if (type == STORY_LTE_200) {
			data = 500;
			call = 90;
			message = 90;
		} else if (type == STORY_LTE_260) {
			// 1024 is one gigabyte counted in megabytes.
			data = 1024;
			call = 100;
			message = 100;
		} else if (type == STORY_3G_99) {
			data = 200;
			call = 30;
			message = 30;
		} else if (type == STORY_3G_159) {
			data = 350;
			call = 60;
			message = 60;
		} else if (type == STORY_3G_199) {
			data = 500;
			call = 90;
			message = 90;
		} else if (type == STORY_3G_259) {
			data = 1024;
			call = 100;
			message = 100;
		}
	}

	public String toString() {
		if (type == STORY_LTE_100) {
			return "LTE 100";
		} else if (type == STORY_LTE_160) {
			return "LTE 160";
		} else if (type == STORY_LTE_200) {
			return "LTE 200";
		} else if (type == STORY_LTE_260) {
			return "LTE 260";
		} else if (type == STORY_3G_99) {
			return "3G 99";
		} else if (type == STORY_3G_159) {
			return "3G 159";
		} else if (type == STORY_3G_199) {
			return "3G 199";
		} else if (type == STORY_3G_259) {
			return "3G 259";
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
