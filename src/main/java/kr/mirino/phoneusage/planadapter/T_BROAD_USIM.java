/*
 * Maps seven integer codes to a title and to data, call and message allowances. setType fills the
 * inherited fields and toString rebuilds the title from the stored type. Each code is 100 plus the
 * number in its title, so T_BROAD_USIM_LTE_42 is 142 and shows USIM LTE 42.
 */
package kr.mirino.phoneusage.planadapter;

public class T_BROAD_USIM extends GeneticPlanAdapter {

	public static final int T_BROAD_USIM_LTE_25 = 125;
	public static final int T_BROAD_USIM_LTE_28 = 128;
	public static final int T_BROAD_USIM_LTE_35 = 135;
	public static final int T_BROAD_USIM_LTE_42 = 142;
	public static final int T_BROAD_USIM_LTE_51 = 151;
	public static final int T_BROAD_USIM_LTE_61 = 161;
	public static final int T_BROAD_USIM_LTE_71 = 171;

	public T_BROAD_USIM() {
		super();
	}

	public T_BROAD_USIM(int type) {
		super();
		setType(type);
	}

	@Override
	public void setType(int type) {
		// The allowance ladder, 800 up to 18432, matches T_BROAD_LTE_32 through T_BROAD_LTE_97; an
		// unknown code keeps the type but leaves the previous allowances.
		this.type = type;

		if (type == T_BROAD_USIM_LTE_25) {
			data = 800;
			call = 120;
			message = 200;
		}
		else if (type == T_BROAD_USIM_LTE_28) {
			data = 1638;
			call = 180;
			message = 200;
		}
		else if (type == T_BROAD_USIM_LTE_35) {
			data = 2662;
			call = 250;
			message = 250;
		}
		else if (type == T_BROAD_USIM_LTE_42) {
			data = 5120;
			call = 350;
			message = 350;
		}
		else if (type == T_BROAD_USIM_LTE_51) {
			data = 9216;
			call = 450;
			message = 450;
		}
		else if (type == T_BROAD_USIM_LTE_61) {
			data = 13312;
			call = 650;
			message = 650;
		}
		else if (type == T_BROAD_USIM_LTE_71) {
			data = 18432;
			call = 1050;
			message = 1050;
		}
	}

	@Override
	public String toString() {
		String title = "";
		if (type == T_BROAD_USIM_LTE_25) {
			title = "USIM LTE 25";
		}
		else if (type == T_BROAD_USIM_LTE_28) {
			title = "USIM LTE 28";
		}
		else if (type == T_BROAD_USIM_LTE_35) {
			title = "USIM LTE 35";
		}
		else if (type == T_BROAD_USIM_LTE_42) {
			title = "USIM LTE 42";
		}
		else if (type == T_BROAD_USIM_LTE_51) {
			title = "USIM LTE 51";
		}
		else if (type == T_BROAD_USIM_LTE_61) {
			title = "USIM LTE 61";
		}
		else if (type == T_BROAD_USIM_LTE_71) {
			title = "USIM LTE 71";
		}
		return title;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	/**
	 * Fixed at 1 regardless of type.
	 */
	@Override
	public int getSentMMSWeight() {
		return 1;
	}

}
