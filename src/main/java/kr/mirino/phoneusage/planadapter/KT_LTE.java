/*
 * Maps LTE plan constants to a price and to data, call and message allowances, with data in MB.
 * The constant values double as the numbers in the display names. Any other type value leaves
 * those fields untouched, and toString still shows it as "LTE-" plus the number.
 */
package kr.mirino.phoneusage.planadapter;

public class KT_LTE extends GeneticPlanAdapter {
	public static final int GOLDEN_SMART_150  =   150;
	public static final int LTE_DATA_350  =   350;
	public static final int LTE340  =   340;
	public static final int LTE420  =   420;
	public static final int LTE520  =  520;
	public static final int LTE550  =  550;
	public static final int LTE620  =  620;
	public static final int LTE650  =  650;
	public static final int LTE720  =   720;
	public static final int LTE750  =   750;
	public static final int LTE850  =   850;
	public static final int LTE1000   =  1000;
	public static final int LTE1250   =  1250;
	
	public KT_LTE() {}
	private int price;
	public KT_LTE(int type) {
		setType(type);
	}
	/**
	 * Fields are written only by a matching case and are never reset, so an unknown type keeps the
	 * previous allowances. data is in MB, so 6*1024 is 6 GB.
	 */
	public void setType(int kt) {
		type = kt;
		switch (kt) {
		case GOLDEN_SMART_150:
			price	=  	15000;
			data	= 	100;
			call	= 	50;
			message	=	100;
			break;
		case LTE340:
			price	=  	34000;
			data	=	750;
			call= 	160;
			message=	200;
			break;
		case LTE_DATA_350:
			price	=  	35000;
			data	=	450;
			// This is the one case with unlimited calls and messages, and it has the smallest data
			// allowance apart from the first case.
			call =NO_LIMIT;
			message=NO_LIMIT;
			break;
		case LTE420:
			price	=  	42000;
			data= 	1536;
			call= 	200;
			message=200;
			break;
		case LTE520:
			price	= 52000;
			data	=  2560;
			call	=  250;
			message	= 250;
			break;
		case LTE550:
			price	= 55000;
			data	=  2560;
			call	=  250;
			message	= 250;
			break;
		case LTE620:
			price	= 62000;
			data	=  6*1024;
			call	=  350;
			message	= 350;
			break;
		case LTE650:
			price	= 65000;
			data	= 6*1024;
			call	= 350;
			message	= 350;
			break;
		case LTE720:
			price	=72000;
			data	=  10*1024;
			call	= 450;
			message	= 450;
			break;
		case LTE750:
			price	=75000;
			data	=  10*1024;
			call	= 450;
			message	= 450;
			break;
		case LTE850:
			price	=85000;
			data	= 14*1024;
			call	= 650;
			message	= 650;
			break;
		case LTE1000:
			price	= 1000000;
			data	=  20*1024;
			call	=  1050;
			message	=  1050;
			break;
		case LTE1250:
			price	=  125000;
			data	=  25*1024;
			call	= 1250;
			message	= 2500;
			break;

		 default:
			break;
		}
	}
	public int getSentMMSWeight() {
		return 1;
	}
	public String toString() {
		// The constant value is appended as is, so LTE650 reads "LTE-G650" and LTE420 reads
		// "LTE-420".
		if(type == GOLDEN_SMART_150) {
			return "골든스마트  "+ type;
		} else if(type == LTE650 || type == LTE550 || type == LTE750) {
			return "LTE-G"+ type;
		} else if(type == LTE_DATA_350) {
			return "LTE 안심데이터 350";
		} else {
			return "LTE-"+ type;
		}
	}
	public int getResetDate()
	{
		return resetDate;
	}

}
