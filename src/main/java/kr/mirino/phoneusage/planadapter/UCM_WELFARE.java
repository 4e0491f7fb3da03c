/*
 * Maps two codes to identical allowances, 550 data and 80 call, so only the title differs between
 * them. Codes 1 and 2 are also used by UCM_BASE, so a code has meaning only together with its
 * adapter class.
 */
package kr.mirino.phoneusage.planadapter;

public class UCM_WELFARE extends GeneticPlanAdapter {

	public static final int TYPE_3G = 1;
	public static final int TYPE_LTE = 2;

	public UCM_WELFARE() {
		super();
	}

	public UCM_WELFARE(int type) {
		super();
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		switch (type) {
			case TYPE_3G:
				data = 550;
				call = 80;
				// Messages hold NO_LIMIT rather than a count.
				message = NO_LIMIT;
				break;
			case TYPE_LTE:
				data = 550;
				call = 80;
				message = NO_LIMIT;
				break;
		}
	}

	@Override
	public String toString() {
		String title = null;
		switch (type) {
			case TYPE_3G:
				title = "복지 우리끼리 무제한 (3G)";
				break;
			case TYPE_LTE:
				title = "복지 우리끼리 무제한 (LTE)";
				break;
		}
		// Null for any code other than the two.
		return title;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		return 0;
	}

}
