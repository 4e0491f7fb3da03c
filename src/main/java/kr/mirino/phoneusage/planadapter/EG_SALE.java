package kr.mirino.phoneusage.planadapter;

/**
 * Plan adapter for the 복지할인 plans. TYPE_3G and TYPE_LTE pick the allowances and the label.
 */
public class EG_SALE extends GeneticPlanAdapter {
	public static final int TYPE_3G = 1;
	public static final int TYPE_LTE = 2;

	public EG_SALE() {
		super();
	}

	public EG_SALE(int type) {
		super();
		setType(type);
	}

	public void setType(int type) {
		this.type = type;
		switch (type) {
		case TYPE_3G:
			data = 500;
			call = 150;
			message = 500;
			break;
		case TYPE_LTE:
			data = 750;
			call = 130;
			// The same constant NO_LIMIT is used for message and call in several other adapters
			// in this package, so keep it identical here.
			message = NO_LIMIT;
			break;
		}
	}

	/**
	 * Returns null for any other type code.
	 */
	public String toString() {
		String str = null;
		switch (type) {
		case TYPE_3G:
			str = "복지할인 3G";
			break;
		case TYPE_LTE:
			str = "복지할인 LTE";
			break;
		}
		return str;
	}

	public int getResetDate() {
		return resetDate;
	}

	public int getSentMMSWeight() {
		return 0;
	}

}
