/*
 * Maps an integer plan code to a display title and to the data, call and message allowances
 * inherited from GeneticPlanAdapter. setType writes the fields and toString reads the stored type,
 * so both must recognise the same codes, and a new plan needs a constant and a branch in each. The
 * hundreds digit groups the codes and the last two digits match the number shown in the title, so
 * T_BROAD_LTE_39 is 339 and displays as LTE 39.
 */
package kr.mirino.phoneusage.planadapter;

public class T_BROAD_LTE extends GeneticPlanAdapter {

	public static final int T_BROAD_VOICE_LTE_24 = 124;

	public static final int T_BROAD_LTE_28 = 328;
	public static final int T_BROAD_LTE_32 = 332;
	public static final int T_BROAD_LTE_39 = 339;
	public static final int T_BROAD_LTE_49 = 349;
	public static final int T_BROAD_LTE_59 = 359;
	public static final int T_BROAD_LTE_69 = 369;
	public static final int T_BROAD_LTE_82 = 382;
	public static final int T_BROAD_LTE_97 = 397;

	public static final int T_BROAD_VOICE_DATA_24 = 224;
	public static final int T_BROAD_LTE_DATA_28 = 428;
	public static final int T_BROAD_LTE_DATA_34 = 434;
	public static final int T_BROAD_LTE_DATA_39 = 439;
	public static final int T_BROAD_LTE_DATA_44 = 444;
	public static final int T_BROAD_LTE_DATA_48 = 448;

	/**
	 * Leaves type and the allowance fields at whatever the parent constructor set until setType is
	 * called.
	 */
	public T_BROAD_LTE() {
		super();
	}

	public T_BROAD_LTE(int type) {
		super();
		setType(type);
	}

	@Override
	public void setType(int type) {
		// The type is stored before matching, so an unrecognised code is still kept while data,
		// call and message keep their previous values.
		this.type = type;

		// The two 24 plans share a title number but not allowances: the 1xx code gives 250 data
		// and 100 call, the 2xx code gives 650 and 30.
		if (type == T_BROAD_VOICE_LTE_24) {
			data = 250;
			call = 100;
			message = 0;
		}
		else if (type == T_BROAD_VOICE_DATA_24) {
			data = 650;
			call = 30;
			message = 0;
		}
		else if (type == T_BROAD_LTE_28) {
			data = 700;
			call = 100;
			message = 0;
		}
		else if (type == T_BROAD_LTE_32) {
			data = 800;
			call = 120;
			message = 200;
		}
		else if (type == T_BROAD_LTE_39) {
			data = 1638;
			call = 180;
			message = 200;
		}
		else if (type == T_BROAD_LTE_49) {
			data = 2662;
			call = 250;
			message = 250;
		}
		else if (type == T_BROAD_LTE_59) {
			data = 5120;
			call = 350;
			message = 350;
		}
		else if (type == T_BROAD_LTE_69) {
			data = 9216;
			call = 450;
			message = 450;
		}
		else if (type == T_BROAD_LTE_82) {
			data = 13312;
			call = 650;
			message = 650;
		}
		else if (type == T_BROAD_LTE_97) {
			data = 18432;
			call = 1050;
			message = 1050;
		}
		else if (type == T_BROAD_LTE_DATA_28) {
			data = 300;
			// Data-centred plans store NO_LIMIT for call and message instead of a count; the
			// same value appears in other adapters, so change it everywhere together.
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
		else if (type == T_BROAD_LTE_DATA_34) {
			data = 1228;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
		else if (type == T_BROAD_LTE_DATA_39) {
			data = 2252;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
		else if (type == T_BROAD_LTE_DATA_44) {
			data = 3584;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
		else if (type == T_BROAD_LTE_DATA_48) {
			data = 6656;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
	}

	@Override
	public String toString() {
		// An unmatched code returns this empty string, where the UCM adapters return null.
		String title = "";
		if (type == T_BROAD_VOICE_LTE_24) {
			title = "LTE 24(음성형)";
		}
		else if (type == T_BROAD_VOICE_DATA_24) {
			title = "LTE 24(데이터형)";
		}
		else if (type == T_BROAD_LTE_28) {
			title = "LTE 28";
		}
		else if (type == T_BROAD_LTE_32) {
			title = "LTE 32";
		}
		else if (type == T_BROAD_LTE_39) {
			title = "LTE 39";
		}
		else if (type == T_BROAD_LTE_49) {
			title = "LTE 49";
		}
		else if (type == T_BROAD_LTE_59) {
			title = "LTE 59";
		}
		else if (type == T_BROAD_LTE_69) {
			title = "LTE 69";
		}
		else if (type == T_BROAD_LTE_82) {
			title = "LTE 82";
		}
		else if (type == T_BROAD_LTE_97) {
			title = "LTE 97";
		}
		else if (type == T_BROAD_LTE_DATA_28) {
			title = "LTE 데이터중심 28";
		}
		else if (type == T_BROAD_LTE_DATA_34) {
			title = "LTE 데이터중심 34";
		}
		else if (type == T_BROAD_LTE_DATA_39) {
			title = "LTE 데이터중심 39";
		}
		else if (type == T_BROAD_LTE_DATA_44) {
			title = "LTE 데이터중심 44";
		}
		else if (type == T_BROAD_LTE_DATA_48) {
			title = "LTE 데이터중심 48";
		}
		return title;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	/**
	 * Returns 1 for every plan of this adapter, while the UCM adapters in this package return 0.
	 */
	@Override
	public int getSentMMSWeight() {
		return 1;
	}

}
