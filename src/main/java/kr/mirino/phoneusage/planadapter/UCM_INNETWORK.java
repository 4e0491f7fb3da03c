/*
 * Maps fifteen integer codes in two families to allowances and a title. Every case sets message to
 * NO_LIMIT, with a call count that rises along with data. The NOLIMIT codes are ten times their
 * plan number, so they never collide with the two-digit LTE codes in the shared switch; toString
 * undoes that scaling.
 */
package kr.mirino.phoneusage.planadapter;

public class UCM_INNETWORK extends GeneticPlanAdapter {

	public static final int NOLIMIT25 = 250;
	public static final int NOLIMIT27 = 270;
	public static final int NOLIMIT33 = 330;
	public static final int NOLIMIT40 = 400;
	public static final int NOLIMIT50 = 500;
	public static final int NOLIMIT54 = 540;
	public static final int NOLIMIT60 = 600;
	public static final int NOLIMIT70 = 700;

	public static final int LTE27 = 27;
	public static final int LTE33 = 33;
	public static final int LTE40 = 40;
	public static final int LTE50 = 50;
	public static final int LTE54 = 54;
	public static final int LTE60 = 60;
	public static final int LTE70 = 70;

	public UCM_INNETWORK() {
		super();
	}

	public UCM_INNETWORK(int type) {
		super();
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// With no default case, an unknown code stores the type and leaves the allowances as they
		// were.
		switch (type) {
			case NOLIMIT25:
				data = 0;
				call = 30;
				// Every plan here stores NO_LIMIT as the message value instead of a count.
				message = NO_LIMIT;
				break;
			case NOLIMIT27:
				data = 550;
				call = 80;
				message = NO_LIMIT;
				break;
			case NOLIMIT33:
				data = 1331;
				call = 130;
				message = NO_LIMIT;
				break;
			case NOLIMIT40:
				data = 2048;
				call = 180;
				message = NO_LIMIT;
				break;
			case NOLIMIT50:
				data = 5222;
				call = 280;
				message = NO_LIMIT;
				break;
			case NOLIMIT54:
				data = 8294;
				call = 380;
				message = NO_LIMIT;
				break;
			case NOLIMIT60:
				data = 12492;
				call = 500;
				message = NO_LIMIT;
				break;
			case NOLIMIT70:
				data = 16691;
				call = 800;
				message = NO_LIMIT;
				break;

			// The LTE cases repeat the NOLIMIT values of the same number, except LTE33, whose data
			// is 1126 against 1331; NOLIMIT25 has no LTE counterpart.
			case LTE27:
				data = 550;
				call = 80;
				message = NO_LIMIT;
				break;
			case LTE33:
				data = 1126;
				call = 130;
				message = NO_LIMIT;
				break;
			case LTE40:
				data = 2048;
				call = 180;
				message = NO_LIMIT;
				break;
			case LTE50:
				data = 5222;
				call = 280;
				message = NO_LIMIT;
				break;
			case LTE54:
				data = 8294;
				call = 380;
				message = NO_LIMIT;
				break;
			case LTE60:
				data = 12492;
				call = 500;
				message = NO_LIMIT;
				break;
			case LTE70:
				data = 16691;
				call = 800;
				message = NO_LIMIT;
				break;
		}
	}

	@Override
	public String toString() {
		String title = null;
		switch (type) {
			case NOLIMIT25:
			case NOLIMIT27:
			case NOLIMIT33:
			case NOLIMIT40:
			case NOLIMIT50:
			case NOLIMIT54:
			case NOLIMIT60:
			case NOLIMIT70:
				// Integer division removes the scaling: NOLIMIT54 is 540, and 540 / 10 gives 54
				// for the title.
				title = "우리끼리 무제한 " + (type / 10);
				break;
			case LTE27:
			case LTE33:
			case LTE40:
			case LTE50:
			case LTE54:
			case LTE60:
			case LTE70:
				// LTE codes already equal the plan number, so LTE33 appends 33 directly.
				title = "우리끼리 무제한 LTE " + type;
				break;
		}
		// Null when the code matches neither family.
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
