/*
 * Maps each plan type code to its monthly data, call and message allowances and to a display
 * label, storing them in the fields inherited from GeneticPlanAdapter. A caller picks a plan by
 * passing one of the public codes to the constructor or to setType, and toString then labels the
 * plan by that same stored code. Twelve codes are matched, six plain or 3G and six LTE, and each
 * pair whose names end in the same number gets identical allowances.
 */
package kr.mirino.phoneusage.planadapter;

public class SNOWMAN_NORMAL extends GeneticPlanAdapter {
	/**
	 * Every code must differ from the others, because setType and toString pick a plan by the
	 * first code equal to type. The LTE codes are kept apart from the 3G ones by value, for
	 * example 17500 against 7500.
	 */
	static final public int SNOWMAN_7500 = 7500;
	static final public int SNOWMAN_8000 = 8000;
	static final public int SNOWMAN_15000 = 15000;
	static final public int SNOWMAN_3G_5000 = 5000;
	static final public int SNOWMAN_3G_7000 = 27000;
	static final public int SNOWMAN_3G_10000 = 210000;

	static final public int SNOWMAN_LTE_7500 = 17500;
	static final public int SNOWMAN_LTE_8000 = 18000;
	static final public int SNOWMAN_LTE_15000 = 115000;
	/**
	 * 5001 keeps this code one apart from SNOWMAN_3G_5000, which is 5000, so the two plans stay
	 * distinguishable.
	 */
	static final public int SNOWMAN_LTE_5000 = 5001;
	static final public int SNOWMAN_LTE_7000 = 17000;
	static final public int SNOWMAN_LTE_10000 = 110000;

	/**
	 * Leaves type and the allowances at their inherited starting values, so setType must be called
	 * before the allowances or the label mean anything.
	 */
	public SNOWMAN_NORMAL() {
	}

	public SNOWMAN_NORMAL(int type) {
		setType(type);
	}

	/**
	 * Stores type first and only then sets the three allowances for a matching code. An unmatched
	 * code still replaces type but leaves data, call and message as they were, and toString then
	 * returns an empty string.
	 */
	public void setType(int type) {

		this.type = type;
		if (type == SNOWMAN_LTE_7500) {
			data = 100;
			call = 100;
			message = 100;
		} else if (type == SNOWMAN_LTE_8000) {
			data = 300;
			call = 100;
			message = 200;
		} else if (type == SNOWMAN_LTE_15000) {
			// 1536 is 1.5 × 1024.
			data = 1536;
			call = 70;
			message = 100;
		} else if (type == SNOWMAN_LTE_5000) {
			data = 0;
			call = 60;
			message = 100;
		} else if (type == SNOWMAN_LTE_7000) {
			data = 0;
			call = 80;
			message = 100;
		} else if (type == SNOWMAN_LTE_10000) {
			data = 500;
			call = 100;
			message = 200;
		} else if (type == SNOWMAN_7500) {
			data = 100;
			call = 100;
			message = 100;
		} else if (type == SNOWMAN_8000) {
			data = 300;
			call = 100;
			message = 200;
		} else if (type == SNOWMAN_15000) {
			data = 1536;
			call = 70;
			message = 100;
		} else if (type == SNOWMAN_3G_5000) {
			data = 0;
			call = 60;
			message = 100;
		} else if (type == SNOWMAN_3G_7000) {
			data = 0;
			call = 80;
			message = 100;
		} else if (type == SNOWMAN_3G_10000) {
			data = 500;
			call = 100;
			message = 200;
		}
	}

	/**
	 * The order of the checks does not affect the result because every code is distinct. An
	 * unknown type yields an empty string, not null.
	 */
	public String toString() {
		if (type == SNOWMAN_7500) {
			return "스노우맨 7500(3G)";
		} else if (type == SNOWMAN_LTE_7500) {
			return "스노우맨 LTE 7500";
		} else if (type == SNOWMAN_8000) {
			return "스노우맨 8000 (3G)";
		} else if (type == SNOWMAN_LTE_8000) {
			return "스노우맨 LTE 8000";
		} else if (type == SNOWMAN_15000) {
			return "스노우맨 15000 (3G)";
		} else if (type == SNOWMAN_LTE_15000) {
			return "스노우맨 LTE 15000";
		} else if (type == SNOWMAN_LTE_5000) {
			return "스노우맨 LTE 5000";
		} else if (type == SNOWMAN_3G_5000) {
			return "스노우맨 5000 (3G)";
		} else if (type == SNOWMAN_LTE_7000) {
			return "스노우맨 LTE 7000";
		} else if (type == SNOWMAN_3G_7000) {
			return "스노우맨 7000 (3G)";
		} else if (type == SNOWMAN_LTE_10000) {
			return "스노우맨 LTE 10000";
		} else if (type == SNOWMAN_3G_10000) {
			return "스노우맨 10000 (3G)";
		}

		return "";
	}

	/**
	 * Returns the inherited resetDate unchanged, since this class never assigns it.
	 */
	public int getResetDate() {
		return resetDate;
	}

	/**
	 * Every SNOWMAN plan gives a sent MMS the weight 1.
	 */
	@Override
	public int getSentMMSWeight() {
		return 1;
	}
}
