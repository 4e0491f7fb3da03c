/*
 * Maps seven integer codes to allowances and a title through two parallel switches on the same
 * constants. setType assigns data, call and message per case, and toString picks a title from the
 * stored type, returning null when the code matches no case.
 */
package kr.mirino.phoneusage.planadapter;

public class UCM_BASE extends GeneticPlanAdapter {

	public static final int TYPE_BASE = 1;
	public static final int TYPE_DADA = 2;
	public static final int TYPE_1111 = 3;
	public static final int TYPE_MOBING = 4;

	/**
	 * These codes share no value with the four above, so both groups can sit in one switch.
	 */
	public static final int TYPE_MOBING_8 = 18;
	public static final int TYPE_MOBING_12 = 112;
	public static final int TYPE_SAVE_10 = 210;

	public UCM_BASE() {
		super();
	}

	public UCM_BASE(int type) {
		super();
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		switch (type) {
			case TYPE_BASE:
				// TYPE_BASE and TYPE_DADA both set every allowance to zero, so only the title
				// tells them apart.
				data = 0;
				call = 0;
				message = 0;
				break;
			case TYPE_DADA:
				data = 0;
				call = 0;
				message = 0;
				break;
			case TYPE_1111:
				data = 100;
				call = 0;
				message = 0;
				break;
			case TYPE_MOBING:
				data = 100;
				call = 100;
				message = 100;
				break;

			case TYPE_MOBING_8:
				data = 0;
				call = 120;
				message = 100;
				break;
			case TYPE_MOBING_12:
				data = 500;
				call = 100;
				message = 100;
				break;
			case TYPE_SAVE_10:
				data = 100;
				call = 100;
				message = 100;
				break;

			// An unknown code lands here, keeping the new type but the previous allowances.
			default:
				break;
		}
	}

	@Override
	public String toString() {
		String title = null;
		switch (type) {
			case TYPE_BASE:
				title = "알뜰표준";
				break;
			case TYPE_DADA:
				title = "알뜰다다익선";
				break;
			case TYPE_1111:
				title = "알뜰111";
				break;
			case TYPE_MOBING:
				title = "모빙10";
				break;

			case TYPE_MOBING_8:
				title = "모빙08";
				break;
			case TYPE_MOBING_12:
				title = "모빙12";
				break;
			case TYPE_SAVE_10:
				title = "알뜰실속 10";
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
