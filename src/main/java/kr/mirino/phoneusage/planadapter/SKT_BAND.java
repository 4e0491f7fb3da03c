/*
 * Maps each Band code to a data amount and gives every code unlimited calls and messages. setType
 * stores the code and sets call and message to NO_LIMIT before the switch, then fills data for a
 * known code. toString appends the code to a fixed prefix.
 */
package kr.mirino.phoneusage.planadapter;

public class SKT_BAND extends GeneticPlanAdapter {
	public static final int SKT_BAND_100 = 100;
	public static final int SKT_BAND_80 = 80;
	public static final int SKT_BAND_69 = 69;
	public static final int SKT_BAND_61 = 59;
	public static final int SKT_BAND_51 = 51;
	public static final int SKT_BAND_47 = 47;
	public static final int SKT_BAND_42 = 42;
	public static final int SKT_BAND_36 = 36;
	public static final int SKT_BAND_29 = 29; 
	
	public SKT_BAND() {
	}

	public SKT_BAND(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		call = NO_LIMIT;
		message = NO_LIMIT;

		// An unknown code leaves data as it was; for example, SKT_BAND_47 sets 3584.
		switch (type) {
		case SKT_BAND_100:
			data = 35840;
			break;
		case SKT_BAND_80:
			data = 20480;
			break;
		case SKT_BAND_69:
			data = 16384;
			break;
		case SKT_BAND_61:
			data = 11264;
			break;
		case SKT_BAND_51:
			data = 6656;
			break;
		case SKT_BAND_47:
			data = 3584;
			break;
		case SKT_BAND_42:
			data = 2252;
			break;
		case SKT_BAND_36:
			data = 1228;
			break;
		case SKT_BAND_29:
			data = 300;
			break;
		}
	}
	
	@Override
	public String toString() {
		return "Band 데이터 " + type;
	}
	
	@Override
	public int getSentMMSWeight() {
		return 1;
	}
}
