/*
 * Sets the data and call allowances for SKT LTE T끼리 and 전국민무한 plans, with messages unlimited on
 * every type. The type constants double as the number shown in each plan's name.
 */
package kr.mirino.phoneusage.planadapter;

public class SKT_LTE_UNLIMITED extends GeneticPlanAdapter{

	public static final int LTE_UNLIMITED_T_35 = 35;
	public static final int LTE_UNLIMITED_T_45 = 45;
	public static final int LTE_UNLIMITED_T_55 = 55;
	public static final int LTE_UNLIMITED_T_65 = 65;
	
	public static final int LTE_UNLIMITED_69 = 69;
	public static final int LTE_UNLIMITED_75 = 75;
	public static final int LTE_UNLIMITED_85 = 85;
	public static final int LTE_UNLIMITED_100 = 100;
	
	public SKT_LTE_UNLIMITED(int type) {
		setType(type);
	}
	
	public SKT_LTE_UNLIMITED(){}
	
	@Override
	public void setType(int type) {
		this.type = type;
		// Call and message are set to NO_LIMIT first, and only the T끼리 types then set a minute
		// cap. The 전국민무한 types and any unlisted type therefore keep unlimited calls, and an
		// unlisted type leaves data unchanged.
		call = NO_LIMIT;
		message = NO_LIMIT;
		switch (type) {
		case LTE_UNLIMITED_T_35:
			data = 550;
			call = 80;
			break;
		case LTE_UNLIMITED_T_45:
			data = 1126;
			call = 130;
			break;
		case LTE_UNLIMITED_T_55:
			data = 2048;
			call = 180;
			break;
		case LTE_UNLIMITED_T_65:
			data = 5120;
			call = 280;
			break;
		case LTE_UNLIMITED_69:
			data = 5120;
			break;
		case LTE_UNLIMITED_75:
			data = 8192;
			break;
		case LTE_UNLIMITED_85:
			data = 12288;
			break;
		case LTE_UNLIMITED_100:
			data = 16384;
			break;
		}
	}
	
	@Override
	public String toString() {
		String name;
		switch (type) {
		case (LTE_UNLIMITED_T_35):
			name = "LTE T끼리 " + LTE_UNLIMITED_T_35;
			break;
		case (LTE_UNLIMITED_T_45):
			name = "LTE T끼리 " + LTE_UNLIMITED_T_45;
			break;
		case (LTE_UNLIMITED_T_55):
			name = "LTE T끼리 " + LTE_UNLIMITED_T_55;
			break;
		case (LTE_UNLIMITED_T_65):
			name = "LTE T끼리 " + LTE_UNLIMITED_T_65;
			break;
		case (LTE_UNLIMITED_69):
			name = "LTE 전국민무한 " + LTE_UNLIMITED_69;
			break;
		case (LTE_UNLIMITED_75):
			name = "LTE 전국민무한 " + LTE_UNLIMITED_75;
			break;
		case (LTE_UNLIMITED_85):
			name = "LTE 전국민무한 " + LTE_UNLIMITED_85;
			break;
		case (LTE_UNLIMITED_100):
			name = "LTE 전국민무한 " + LTE_UNLIMITED_100;
			break;
		default:
			// Types that are not listed fall back to "LTE " plus the number.
			name = "LTE " + type; 
		}
		return name;
	}

	@Override
	public int getSentMMSWeight() {
		return 1;
	};
	
}
