/*
 * Turns an integer plan code into that plan's data, call and message allowances and a display
 * label, as a subclass of GeneticPlanAdapter. setType stores the code in the inherited type field
 * and then fills data, call and message from a table written as an if/else chain. toString reads
 * the same type field through its own chain to choose a label. The two chains must be kept in
 * step: a code added to only one of them gets allowances with no name, or a name with no
 * allowances.
 */
package kr.mirino.phoneusage.planadapter;

public class ENTELECOME_LTE extends GeneticPlanAdapter {

	/**
	 * Codes are compared only with ==, so every constant here must hold a distinct value. A
	 * duplicate would make the later branch in both chains unreachable.
	 */
	public static final int LTE_27 = 27;
	public static final int LTE_31 = 31;
	public static final int LTE_42 = 42;

	public static final int LTE_AFTER_PAYMENT_24 = 324;
	public static final int LTE_AFTER_PAYMENT_42 = 342;

	// 망내무제한
	public static final int LTE_INTERWORK_28 = 28;
	public static final int LTE_INTERWORK_34 = 34;
	public static final int LTE_INTERWORK_41 = 41;

	// 완전 무제한
	public static final int UNLIMIT_LTE_67 = 67;
	public static final int UNLIMIT_LTE_129 = 129;

	// 알뜰 요금제
	public static final int LTE_SAVE_NORMAL = 10;

	// LTE
	public static final int LTE_NORMAL = 11;

	// LTE 실속 데이터
	public static final int LTE_DATA_1 = 111;
	public static final int LTE_DATA_2 = 112;

	// 후불 망내무제한
	public static final int LTE_INNET_NO_LIMITED_25 = 225;
	public static final int LTE_INNET_NO_LIMITED_33 = 233;
	public static final int LTE_INNET_NO_LIMITED_40 = 240;

	// LTE 선택
	public static final int LTE_SELECTED_27 = 427;
	public static final int LTE_SELECTED_48 = 448;
	public static final int LTE_SELECTED_90 = 490;

	/**
	 * Does not call setType, so type and the allowances keep the base class's initial values until
	 * setType is called.
	 */
	public ENTELECOME_LTE() {

	}

	public ENTELECOME_LTE(int type) {
		setType(type);
	}

	/**
	 * Stores the code first, then the first branch whose constant equals type sets all three
	 * allowances. An unknown code matches no branch, so type changes but data, call and message
	 * keep their earlier values. For example, setType(LTE_27) followed by setType(999) still
	 * reports 750, 160 and 200.
	 */
	@Override
	public void setType(int type) {

		this.type = type;

		if (this.type == LTE_27) {
			this.data = 750;
			this.call = 160;
			this.message = 200;

		} else if (this.type == LTE_31) {
			// 1536 is 1.5 × 1024. Several data figures in these tables are multiples of 1024, for
			// example 6144 = 6 × 1024.
			this.data = 1536;
			this.call = 200;
			this.message = 200;

		} else if (this.type == LTE_42) {
			this.data = 6144;
			this.call = 350;
			this.message = 350;
		} else if (this.type == LTE_INTERWORK_28) {
			this.data = 750;
			this.call = 130;
			// NO_LIMIT is the shared marker value used in every plan class. Any check elsewhere
			// compares against this exact number, so it must stay identical.
			this.message = NO_LIMIT;
		} else if (this.type == LTE_INTERWORK_34) {
			this.data = 1536;
			this.call = 185;
			this.message = NO_LIMIT;
		} else if (this.type == LTE_INTERWORK_41) {
			this.data = 2560;
			this.call = 250;
			this.message = NO_LIMIT;
		} else if (this.type == UNLIMIT_LTE_67) {
			this.data = 5120;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		} else if (this.type == UNLIMIT_LTE_129) {
			this.data = 1536;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		} else if (this.type == LTE_SAVE_NORMAL) {
			// A zero allowance is stored as a plain 0, which is a different value from the
			// NO_LIMIT marker.
			this.data = 0;
			this.call = 50;
			this.message = 0;
		} else if (this.type == LTE_NORMAL) {
			this.data = 300;
			this.call = 50;
			this.message = 30;
		} else if (this.type == LTE_DATA_1) {
			this.data = 1024;
			this.call = 50;
			this.message = 30;
		} else if (this.type == LTE_DATA_2) {
			this.data = 2048;
			this.call = 50;
			this.message = 30;
		} else if (this.type == LTE_INNET_NO_LIMITED_25) {
			this.data = 750;
			this.call = 130;
			this.message = NO_LIMIT;
		} else if (this.type == LTE_INNET_NO_LIMITED_33) {
			this.data = 1536;
			this.call = 185;
			this.message = NO_LIMIT;
		} else if (this.type == LTE_INNET_NO_LIMITED_40) {
			this.data = 2560;
			this.call = 250;
			this.message = NO_LIMIT;
		} else if (this.type == LTE_AFTER_PAYMENT_24) {
			this.data = 750;
			this.call = 160;
			this.message = 200;
		} else if (this.type == LTE_AFTER_PAYMENT_42) {
			this.data = 6144;
			this.call = 350;
			this.message = 350;
		} else if (this.type == LTE_SELECTED_27) {
			this.data = 300;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		} else if (this.type == LTE_SELECTED_48) {
			this.data = 10240;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		} else if (this.type == LTE_SELECTED_90) {
			this.data = 30720;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
		}
	}

	/**
	 * Returns the empty string for any code not listed, so an unknown type shows a blank label
	 * rather than raising an error.
	 */
	@Override
	public String toString() {
		String planName = "";
		if (this.type == LTE_27) {
			planName = "LTE 27";
		} else if (this.type == LTE_31) {
			planName = "LTE 31";
		} else if (this.type == LTE_42) {
			planName = "LTE 42";
		} else if (this.type == LTE_INTERWORK_28) {
			planName = "망내무제한 28(LTE)";
		} else if (this.type == LTE_INTERWORK_34) {
			planName = "망내무제한 34(LTE)";
		} else if (this.type == LTE_INTERWORK_41) {
			planName = "망내무제한 41(LTE)";
		} else if (this.type == UNLIMIT_LTE_67) {
			planName = "LTE 완전무제한 67";
		} else if (this.type == UNLIMIT_LTE_129) {
			planName = "LTE 완전무제한 129";
		} else if (this.type == LTE_SAVE_NORMAL) {
			planName = "LTE 알뜰표준";
		} else if (this.type == LTE_NORMAL) {
			planName = "LTE 기준";
		} else if (this.type == LTE_DATA_1) {
			planName = "LTE 실속데이터1";
		} else if (this.type == LTE_DATA_2) {
			planName = "LTE 실속데이터2";
		} else if (this.type == LTE_INNET_NO_LIMITED_25) {
			planName = "후불 망내무제한25";
		} else if (this.type == LTE_INNET_NO_LIMITED_33) {
			planName = "후불 망내무제한33";
		} else if (this.type == LTE_INNET_NO_LIMITED_40) {
			planName = "후불 망내무제한40";
		} else if (this.type == LTE_AFTER_PAYMENT_24) {
			planName = "후불 LTE24";
		} else if (this.type == LTE_AFTER_PAYMENT_42) {
			planName = "후불 LTE42";
		} else if (this.type == LTE_SELECTED_27) {
			planName = "LTE 선택27";
		} else if (this.type == LTE_SELECTED_48) {
			planName = "LTE 선택48";
		} else if (this.type == LTE_SELECTED_90) {
			planName = "LTE 선택90";
		}
		return planName;
	}

	/**
	 * resetDate is inherited and is not assigned anywhere in this class, so this returns whatever
	 * value was set outside it.
	 */
	public int getResetDate() {
		return this.resetDate;
	}

	/**
	 * Returns the constant 1 for every plan code; type is not consulted.
	 */
	public int getSentMMSWeight() {
		return 1;
	}

}
