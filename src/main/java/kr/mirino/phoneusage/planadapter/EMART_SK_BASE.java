package kr.mirino.phoneusage.planadapter;

/**
 * Plan adapter for the SK basic plans. Every type gets the same allowances, and only the label
 * depends on the type.
 */
public class EMART_SK_BASE extends GeneticPlanAdapter {
	public static final int BASE = 1;
	public static final int BASE_PLUS12 = 12;
	public static final int BASE_PLUS14 = 14;
	public static final int BASE_PLUS20 = 20;

	public EMART_SK_BASE() {
		super();
	}

	public EMART_SK_BASE(int type) {
		super();
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		// There is no switch, so data, call and message are all set to NO_LIMIT whatever the
		// type code is.
		data = NO_LIMIT;
		call = NO_LIMIT;
		message = NO_LIMIT;
	}

	public String toString() {
		String str = null;
		switch (type) {
		case BASE:
			str = "표준";
			break;
		case BASE_PLUS12:
		case BASE_PLUS14:
		case BASE_PLUS20:
			// The BASE_PLUS types share a label format, and the code is appended, as in "청소년LTE
			// 12".
			str = "청소년LTE " + type;
			break;
		}
		return str;
	}

	public int getResetDate() {
		return resetDate;
	}

	public int getSentMMSWeight() {
		return 1;
	}
}
