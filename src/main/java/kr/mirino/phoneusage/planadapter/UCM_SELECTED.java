/*
 * Maps ten integer codes, a 3G family in the 200s and an LTE family in the 100s, to allowances and
 * a literal title per code. setType and toString switch on the same constants independently, so a
 * new plan needs a case in both. Codes with equal last two digits carry identical allowances, and
 * only the type and title tell the two families apart.
 */
package kr.mirino.phoneusage.planadapter;

public class UCM_SELECTED extends GeneticPlanAdapter {

	/**
	 * The last two digits of each code match the number in its title, so MOBING_3G_DATA_45 is 245
	 * and MOBING_LTE_DATA_45 is 145.
	 */
	public static final int MOBING_3G_DATA_27 = 227;
	public static final int MOBING_3G_DATA_34 = 234;
	public static final int MOBING_3G_DATA_40 = 240;
	public static final int MOBING_3G_DATA_45 = 245;
	public static final int MOBING_3G_DATA_49 = 249;

	public static final int MOBING_LTE_DATA_27 = 127;
	public static final int MOBING_LTE_DATA_34 = 134;
	public static final int MOBING_LTE_DATA_40 = 140;
	public static final int MOBING_LTE_DATA_45 = 145;
	public static final int MOBING_LTE_DATA_49 = 149;

	public UCM_SELECTED() {
		super();
	}

	public UCM_SELECTED(int type) {
		super();
		setType(type);
	}

	@Override
	public void setType(int type) {
		// Stored before the switch, so an unknown code is kept while data, call and message keep
		// their earlier values.
		this.type = type;

		// Both families have the same data tiers, 300 to 6656, and store NO_LIMIT for call and
		// message.
		switch (type) {
			case MOBING_3G_DATA_27:
				data = 300;
				call = NO_LIMIT;
				message = NO_LIMIT;
				break;
			case MOBING_3G_DATA_34:
				data = 1228;
				call = NO_LIMIT;
				message = NO_LIMIT;
				break;
			case MOBING_3G_DATA_40:
				data = 2252;
				call = NO_LIMIT;
				message = NO_LIMIT;
				break;
			case MOBING_3G_DATA_45:
				data = 3584;
				call = NO_LIMIT;
				message = NO_LIMIT;
				break;
			case MOBING_3G_DATA_49:
				data = 6656;
				call = NO_LIMIT;
				message = NO_LIMIT;
				break;
			case MOBING_LTE_DATA_27:
				data = 300;
				call = NO_LIMIT;
				message = NO_LIMIT;
				break;
			case MOBING_LTE_DATA_34:
				data = 1228;
				call = NO_LIMIT;
				message = NO_LIMIT;
				break;
			case MOBING_LTE_DATA_40:
				data = 2252;
				call = NO_LIMIT;
				message = NO_LIMIT;
				break;
			case MOBING_LTE_DATA_45:
				data = 3584;
				call = NO_LIMIT;
				message = NO_LIMIT;
				break;
			case MOBING_LTE_DATA_49:
				data = 6656;
				call = NO_LIMIT;
				message = NO_LIMIT;
				break;
		}
	}

	@Override
	public String toString() {
		// Starts as null and stays null for a code with no case.
		String title = null;
		switch (type) {
			case MOBING_3G_DATA_27:
				title = "3G 모빙 데이터 27";
				break;
			case MOBING_3G_DATA_34:
				title = "3G 모빙 데이터 34";
				break;
			case MOBING_3G_DATA_40:
				title = "3G 모빙 데이터 40";
				break;
			case MOBING_3G_DATA_45:
				title = "3G 모빙 데이터 45";
				break;
			case MOBING_3G_DATA_49:
				title = "3G 모빙 데이터 49";
				break;
			case MOBING_LTE_DATA_27:
				title = "LTE 모빙 데이터 27";
				break;
			case MOBING_LTE_DATA_34:
				title = "LTE 모빙 데이터 34";
				break;
			case MOBING_LTE_DATA_40:
				title = "LTE 모빙 데이터 40";
				break;
			case MOBING_LTE_DATA_45:
				title = "LTE 모빙 데이터 45";
				break;
			case MOBING_LTE_DATA_49:
				title = "LTE 모빙 데이터 49";
				break;
		}
		return title;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		// Returns 0 for every type, like the other UCM adapters here.
		return 0;
	}

}
