package kr.mirino.phoneusage.planadapter;

/**
 * Unlimited-data plans. The 3G codes are the fee in thousands of won; the LTE codes are the same
 * fee times ten, and toString divides them back.
 */
public class IS_3G_UNLIMIT extends GeneticPlanAdapter {

	public static final int UNLIMIT_3G_69 = 69;
	public static final int UNLIMIT_3G_75 = 75;
	public static final int UNLIMIT_3G_85 = 85;
	public static final int UNLIMIT_3G_100 = 100;
	public static final int UNLIMIT_LTE_69 = 690;
	public static final int UNLIMIT_LTE_75 = 750;
	public static final int UNLIMIT_LTE_85 = 850;
	public static final int UNLIMIT_LTE_100 = 1000;

	public IS_3G_UNLIMIT() {
	}

	public IS_3G_UNLIMIT(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;
		data = NO_LIMITED;
		message = NO_LIMITED;
		switch (type) {
		case UNLIMIT_3G_69:
		case UNLIMIT_LTE_69:
			call = 350;
			break;
		case UNLIMIT_3G_75:
		case UNLIMIT_LTE_75:
			call = 500;
			break;
		case UNLIMIT_3G_85:
		case UNLIMIT_LTE_85:
			call = 800;
			break;
		case UNLIMIT_3G_100:
		case UNLIMIT_LTE_100:
			call = NO_LIMITED;
			break;
		default:
			break;
		}
	}

	@Override
	public String toString() {
		return type >= UNLIMIT_LTE_69 ? "LTE 무제한 " + type / 10 : "3G 무제한 " + type;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}
}
