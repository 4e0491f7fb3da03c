/*
 * Maps each plan code to its allowances and display name for one group of plans. The int
 * constructor or setType stores the code in the inherited type field and fills the inherited data,
 * call and message fields. toString later switches on the same stored code to return the name. The
 * two switches must list the same codes: a code missing from setType keeps whatever allowances
 * were set before, and a code missing from toString yields null.
 */
package kr.mirino.phoneusage.planadapter;

public class SK7_LTE extends GeneticPlanAdapter {
	/**
	 * All plan codes share one switch, so they must be distinct. The groups use separate ranges
	 * (1001–1002, 2017–2022, 3015–3026 and 4019–4034) next to the two- and three-digit codes, so
	 * no two collide.
	 */
	public static final int USIM_8 = 820;
	public static final int USIM_13 = 132;
	public static final int DAERI_ARTICLE = 1002;
	public static final int COURIER_ARTICLE = 1001;
	public static final int DATA_28 = 281;
	public static final int DATA_33 = 331;
	public static final int DATA_39 = 391;
	public static final int DATA_44 = 441;
	public static final int DATA_48 = 481;
	public static final int	DATA_57 = 571;
	public static final int DATA_77 = 771;
	public static final int DATA_97 = 971;
	public static final int HALF_22 = 223;
	public static final int HALF_17 = 173;
	public static final int TEEN_24 = 245;
	public static final int TEEN_34 = 345;
	public static final int WELFARE_59 = 594;
	public static final int WELFARE_69 = 694;
	public static final int WELFARE_82 = 824;
	public static final int WELFARE_97 = 974;
	public static final int LTE24 = 24;
	public static final int LTE32 = 32;
	public static final int LTE39 = 39;
	public static final int LTE49 = 49;
	public static final int LTE59 = 59;
	public static final int LTE69 = 69;
	public static final int LTE82 = 82;
	public static final int LTE97 = 97;
	public static final int HALF_MONEY_22 = 2022;
	public static final int HALF_MONEY_17 = 2017;
	public static final int LTE_USIM_15 = 3015;
	public static final int LTE_USIM_17 = 3017;
	public static final int LTE_USIM_21 = 3021;
	public static final int LTE_USIM_26 = 3026;
	public static final int ASIANA_19 = 4019;
	public static final int ASIANA_28 = 4028;
	public static final int ASIANA_34 = 4034;
	public static final int LTE210 = 210;
	public static final int LTE250 = 250;
	public static final int LTE390 = 390;
	
	/**
	 * Holds the code given to the int constructor. The no-argument constructor leaves it at zero,
	 * and setType does not update it.
	 */
	private int mType;

	/**
	 * Sets no plan, so setType must run before the allowances or the name mean anything.
	 */
	public SK7_LTE() {
	}

	/**
	 * setType runs before mType is stored, so the allowances are in place as soon as construction
	 * ends.
	 */
	public SK7_LTE(int type) {
		setType(type);
		mType = type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
		switch (type) {
		// The sentinel NO_LIMIT is shared with the other adapters for message here and for call
		// or data elsewhere, and is never used as a real count.
		case DAERI_ARTICLE:
			data = 200;
			call = 120;
			message = NO_LIMIT;
			break;
		case COURIER_ARTICLE:
			data = 1024;
			call = 120;
			message = NO_LIMIT;
			break;
		// The USIM plans set message to 0, a real zero allowance, unlike the NO_LIMIT sentinel
		// used by the article plans above.
		case USIM_8:
			data = 1024;
			call = 30;
			message = 0;
			break;
		case USIM_13:
			data = 2048;
			call = 40;
			message = 0;
			break;
		case HALF_17:
			data = 600;
			call = 150;
			message = 200;
			break;
		case HALF_MONEY_17:
			data = 600;
			call = 150;
			message = 200;
			break;
		case LTE_USIM_15:
			data = 650;
			call = 30;
			message = 0;
			break;
		case LTE_USIM_17:
			data = 800;
			call = 120;
			message = 200;
			break;
		case HALF_22:
			data = 1229;
			call = 200;
			message = 250;
			break;
		case HALF_MONEY_22:
			data = 1228;
			call = 200;
			message = 250;
			break;
		
		case LTE_USIM_21:
			data = 1638;
			call = 180;
			message = 200;
			break;
		case LTE_USIM_26:
			data = 2662;
			call = 250;
			message = 250;
			break;	
		case ASIANA_19:
			data = 500;
			call = 50;
			message = 100;
			break;
		case ASIANA_28:
			data = 1228;
			call = 80;
			message = 100;
			break;
		case ASIANA_34:
			data = 1638;
			call = 100;
			message = 180;
			break;
		// The DATA plans differ only in data, with call and message NO_LIMIT for every tier; for
		// example, DATA_44 gives 3584.
		case DATA_28:
			data = 300;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case DATA_33:
			data = 1228;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case DATA_39:
			data = 2252;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case DATA_44:
			data = 3584;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case DATA_48:
			data = 6656;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case DATA_57:
			data = 11264;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case DATA_77:
			data = 20480;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case DATA_97:
			data = 35840;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case WELFARE_59:
			data = 5120;
			call = 350;
			message = 350;
			break;
		case WELFARE_69:
			data = 9216;
			call = 450;
			message = 450;
			break;
		case WELFARE_82:
			data = 13312;
			call = 650;
			message = 650;
			break;
		case WELFARE_97:
			data = 18432;
			call = 1050;
			message = 1050;
			break;
		// The TEEN plans give data only, with both call and message at 0.
		case TEEN_24:
			data = 650;
			call = 0;
			message = 0;
			break;
		case TEEN_34:
			data = 1000;
			call = 0;
			message = 0;
			break;
		case LTE24:
			data = 650;
			call = 30;
			message = 0;
			break;
		case LTE210:
			data = 800;
			call = 120;
			message = 200;
			break;
		case LTE250:
			data = 1638;
			call = 180;
			message = 200;
			break;
		case LTE32:
			data = 800;
			call = 120;
			message = 200;
			break;
		case LTE390:
			data = 1638;
			call = 180;
			message = 200;
			break;
		case LTE39:
			data = 1638;
			call = 180;
			message = 200;
			break;
		case LTE49:
			data = 2662;
			call = 250;
			message = 250;
			break;
		case LTE59:
			data = 5120;
			call = 350;
			message = 350;
			break;
		case LTE69:
			data = 9216;
			call = 450;
			message = 450;
			break;
		case LTE82:
			data = 13312;
			call = 650;
			message = 650;
			break;
		case LTE97:
			data = 18432;
			call = 1050;
			message = 1050;
			break;

		}
	}

	@Override
	public String toString() {
		String name = null;
		switch(type) {
		case DAERI_ARTICLE:
			name = "대리 기사";
			break;
		case COURIER_ARTICLE:
			name = "택배 기사";
			break;
		case USIM_8:
			name = "싸게 쓰는 USIM8";
			break;
		case USIM_13:
			name = "싸게 쓰는 USIM13";
			break;
		case HALF_17:
			name = "무조건반값17";
			break;
		case HALF_MONEY_17:
			name = "무조건반값 17";
			break;
		case LTE_USIM_15:
			name = "싼 LTE 유심 15";
			break;
		case LTE_USIM_17:
			name = "싼 LTE 유심 17";
			break;
		case HALF_22:
			name = "무조건반값22";
			break;
		case HALF_MONEY_22:
			name = "무조건반값 22";
			break;
		case LTE_USIM_21:
			name = "싼 LTE 유심 21";
			break;
		case LTE_USIM_26:
			name = "싼 LTE 유심 26";
			break;
		case ASIANA_19:
			name = "아시아나항공요금제 19";
			break;
		case ASIANA_28:
			name = "아시아나항공요금제 28";
			break;
		case ASIANA_34:
			name = "아시아나항공요금제 34";
			break;
		case DATA_28:
			name = "데이터중심28_LTE";
			break;
		case DATA_33:
			name = "데이터중심33_LTE";
			break;
		case DATA_39:
			name = "데이터중심39_LTE";
			break;
		case DATA_44:
			name = "데이터중심44_LTE";
			break;
		case DATA_48:
			name = "데이터중심48_LTE";
			break;
		case DATA_57:
			name = "데이터중심57_LTE";
			break;
		case DATA_77:
			name = "데이터중심77_LTE";
			break;
		case DATA_97:
			name = "데이터중심97_LTE";
			break;
		case WELFARE_59:
			name = "복지LTE59";
			break;
		case WELFARE_69:
			name = "복지LTE69";
			break;
		case WELFARE_82:
			name = "복지LTE82";
			break;
		case WELFARE_97:
			name = "복지LTE97";
			break;
		case TEEN_24:
			name = "New 청소년LTE24";
			break;
		case TEEN_34:
			name = "New 청소년LTE34";
			break;
		// These eight codes share one label built from the code itself; for example, LTE49 gives
		// the prefix followed by 49. LTE210, LTE250 and LTE390 have fixed labels instead.
		case LTE24:
		case LTE32:
		case LTE39:
		case LTE49:
		case LTE59:
		case LTE69:
		case LTE82:
		case LTE97:
			name = "LTE " + type;
			break;
		case LTE210:
			name = "싸게쓰는LTE USIM 21";
			break;
		case LTE250:
			name = "싸게쓰는LTE USIM 25";
			break;
		case LTE390:
			name = "복지 USIM LTE 39";
			break;
			
		}

		return name;
	}

	@Override
	public int getSentMMSWeight() {
		return 0;
	}
	
	@Override
	public int getResetDate() {
		return resetDate;
	}

}
