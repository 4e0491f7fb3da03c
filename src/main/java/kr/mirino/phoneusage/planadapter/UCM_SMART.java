/*
 * Maps four codes, each equal to the number in its title, to allowances and a title; message is
 * 100 for all of them.
 */
package kr.mirino.phoneusage.planadapter;

public class UCM_SMART extends GeneticPlanAdapter {

	public static final int SMART15 = 15;
	public static final int SMART19 = 19;
	public static final int SMART22 = 22;
	public static final int SMART53 = 53;

	public UCM_SMART() {
		super();
	}

	public UCM_SMART(int type) {
		super();
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		switch (type) {
			case SMART15:
				data = 100;
				call = 60;
				message = 100;
				break;
			// SMART19 trades call for data: 300 data and 30 call, against 100 and 60 for SMART15.
			case SMART19:
				data = 300;
				call = 30;
				message = 100;
				break;
			case SMART22:
				data = 100;
				call = 150;
				message = 100;
				break;
			case SMART53:
				data = 100;
				call = 600;
				message = 100;
				break;
		}
	}

	@Override
	public String toString() {
		String title = null;
		switch (type) {
			case SMART15:
			case SMART19:
			case SMART22:
			case SMART53:
				// SMART22 is 22, so its title ends in 22.
				title = "알뜰스마트 " + type;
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
