/*
 * Maps a numeric plan code to fixed data and call allowances on the fields inherited from
 * GeneticPlanAdapter, and turns the same code back into a display label. setType is the only place
 * the allowances change. A plan built with the no-argument constructor keeps the inherited values
 * until setType is called.
 */
package kr.mirino.phoneusage.planadapter;

public class IS_INNETWORK extends GeneticPlanAdapter {

	/**
	 * 3G codes use the plan number as is, and the LTE codes below are ten times it, so all fifteen
	 * codes stay distinct as switch labels.
	 */
	public static final int UNLIMIT_3G_24 = 24;
	public static final int UNLIMIT_3G_28 = 28;
	public static final int UNLIMIT_3G_34 = 34;
	public static final int UNLIMIT_3G_44 = 44;
	public static final int UNLIMIT_3G_54 = 54;
	public static final int UNLIMIT_3G_64 = 64;
	public static final int UNLIMIT_3G_74 = 74;
	public static final int UNLIMIT_3G_84 = 84;
	public static final int UNLIMIT_LTE_28 = 280;
	public static final int UNLIMIT_LTE_34 = 340;
	public static final int UNLIMIT_LTE_44 = 440;
	public static final int UNLIMIT_LTE_54 = 540;
	public static final int UNLIMIT_LTE_64 = 640;
	public static final int UNLIMIT_LTE_74 = 740;
	public static final int UNLIMIT_LTE_84 = 840;

	public IS_INNETWORK() {
	}

	public IS_INNETWORK(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// This is set before the switch, so every code ends with unlimited messages, including one
		// the switch does not know.
		message = NO_LIMIT;
		switch (type) {
		case UNLIMIT_3G_24 :
			data = 0;
			call = 30;
			break;
		case UNLIMIT_3G_28 :
			data = 550;
			call = 80;
			break;
		case UNLIMIT_3G_34 :
			data = 1150;
			call = 130;
			break;
		case UNLIMIT_3G_44 :
			data = 2048;
			call = 180;
			break;
		case UNLIMIT_3G_54 :
			data = 5120;
			call = 280;
			break;
		case UNLIMIT_3G_64 :
			data = 8192;
			call = 380;
			break;
		case UNLIMIT_3G_74 :
			data = 12288;
			call = 500;
			break;
		case UNLIMIT_3G_84 :
			data = 16384;
			call = 800;
			break;
		// Each LTE code gets the same data and call values as the 3G code with the same number;
		// for example, 280 and 28 both give 550 and 80.
		case UNLIMIT_LTE_28 :
			data = 550;
			call = 80;
			break;
		case UNLIMIT_LTE_34 :
			data = 1150;
			call = 130;
			break;
		case UNLIMIT_LTE_44 :
			data = 2048;
			call = 180;
			break;
		case UNLIMIT_LTE_54 :
			data = 5120;
			call = 280;
			break;
		case UNLIMIT_LTE_64 :
			data = 8192;
			call = 380;
			break;
		case UNLIMIT_LTE_74 :
			data = 12288;
			call = 500;
			break;
		case UNLIMIT_LTE_84 :
			data = 16384;
			call = 800;
			break;
		// An unknown code changes only type, and data and call keep their earlier values.
		default :
			break;
		}
	}

	@Override
	public String toString() {
		// This stays null for an unknown code, so toString returns null instead of a label.
		String str = null;

		switch (type) {
		case UNLIMIT_3G_24 :
		case UNLIMIT_3G_28 :
		case UNLIMIT_3G_34 :
		case UNLIMIT_3G_44 :
		case UNLIMIT_3G_54 :
		case UNLIMIT_3G_64 :
		case UNLIMIT_3G_74 :
		case UNLIMIT_3G_84 :
			str = "3G 무제한 " + type;
			break;
		case UNLIMIT_LTE_28 :
		case UNLIMIT_LTE_34 :
		case UNLIMIT_LTE_44 :
		case UNLIMIT_LTE_54 :
		case UNLIMIT_LTE_64 :
		case UNLIMIT_LTE_74:
		case UNLIMIT_LTE_84:
			// The stored code is divided back down for display, so 280 / 10 shows as 28.
			str = "LTE 무제한 " + (type / 10);
			break;
		default :
			break;
		}
		return str;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		return 0;
	}
}
