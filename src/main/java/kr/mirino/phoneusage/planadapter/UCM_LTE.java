/*
 * Maps seven codes, each equal to the number in its title, to allowances and a title; the
 * allowance ladder is the same as T_BROAD_USIM's and as T_BROAD_LTE_32 through T_BROAD_LTE_97.
 */
package kr.mirino.phoneusage.planadapter;

public class UCM_LTE extends GeneticPlanAdapter {

	public static final int LTE27 = 27;
	public static final int LTE31 = 31;
	public static final int LTE37 = 37;
	public static final int LTE44 = 44;
	public static final int LTE50 = 50;
	public static final int LTE60 = 60;
	public static final int LTE70 = 70;

	public UCM_LTE() {
		super();
	}

	public UCM_LTE(int type) {
		super();
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// An unknown code keeps the stored type but leaves the previous allowances, and toString
		// returns null for it.
		switch (type) {
			case LTE27:
				data = 800;
				call = 120;
				message = 200;
				break;
			case LTE31:
				data = 1638;
				call = 180;
				message = 200;
				break;
			case LTE37:
				data = 2662;
				call = 250;
				message = 250;
				break;
			case LTE44:
				data = 5120;
				call = 350;
				message = 350;
				break;
			case LTE50:
				data = 9216;
				call = 450;
				message = 450;
				break;
			case LTE60:
				data = 13312;
				call = 650;
				message = 650;
				break;
			case LTE70:
				data = 18432;
				call = 1050;
				message = 1050;
				break;
		}
	}

	@Override
	public String toString() {
		String title = null;
		switch (type) {
			case LTE27:
			case LTE31:
			case LTE37:
			case LTE44:
			case LTE50:
			case LTE60:
			case LTE70:
				// The code itself forms the title suffix, so LTE44 yields a title ending in 44.
				title = "알뜰LTE " + type;
				break;
		}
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
