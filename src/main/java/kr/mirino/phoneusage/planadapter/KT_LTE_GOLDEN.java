/*
 * Configures won-based plans on top of KT_MatChum, setting a won total and data in MB for each
 * type constant. extra is set to 10240 MB only when the instance is built with a type.
 */
package kr.mirino.phoneusage.planadapter;

public class KT_LTE_GOLDEN extends KT_MatChum {
	public static final int KT_SOON_GOLDEN_3G_20  =   20;
	public static final int KT_SOON_GOLDEN_LTE_20  =   200;
	/**
	 * These are static and non-final, so the rates (150 per minute, 20 per MB, 22 per message) are
	 * shared by every instance.
	 */
	public static int callWonPerMin  = 3*50; public static int dataWonPerMB  = 20; public static int msgWonPerMsg  = 22;
	public static final int GOLDEN_SMART_275  =  1275;
	public static final int KT_LTE_GOLDEN_275  =  275;
	public static final int KT_LTE_GOLDEN_150  =  150;
	public KT_LTE_GOLDEN()
	{
		
	}
	public KT_LTE_GOLDEN(int typ) {
		extra = 10240; setType(typ);
	}
	public void setType(int typ)
	{
		mTickerContentDefault = "udcm";
		type = typ;
		switch (typ)
		{
		case KT_SOON_GOLDEN_3G_20:
			totalWon = 20000;
			data = 300;
			message = 0;
			
			break;
			
		// This case and both 275 cases leave message as it was; only the two 20 types set it to 0.
		case KT_LTE_GOLDEN_150:
			data = 300; totalWon = 13000;
			break;

		case KT_SOON_GOLDEN_LTE_20:
			totalWon = 20000;
			data = 500;
			message = 0;
			break;
			
		case GOLDEN_SMART_275:
			data = 150; totalWon = 20000;
			break;
		case KT_LTE_GOLDEN_275:
			data = 300; totalWon = 20000;
			break;
		default:
			break;
		}
	}
	public String toString() { 
		if(type == GOLDEN_SMART_275) {
			// 1275 % 1000 leaves 275, so this type shows as "골든스마트  275".
			return "골든스마트  "+ type%1000;
		} else if(20 == type) {
			return "순 골든20 (3G)";
		} else if(200 == type) {
			return "순 골든20 (LTE)";
		} else {
			return "LTE-골든 "+ type; 		
		} 
		}
	@Override
	public int getSentMMSWeight() {
		return 2;
	}
}
