package kr.mirino.phoneusage.planadapter;

/**
 * Basic plans; the code is the monthly fee in thousands of won (1 is the plain basic plan).
 */
public class IS_BASE extends GeneticPlanAdapter {

	public static final int BASE_1 = 1;
	public static final int BASE_4 = 4;
	public static final int BASE_9 = 9;
	public static final int BASE_15 = 15;
	public static final int BASE_20 = 20;
	public static final int BASE_29 = 29;

	public IS_BASE() {
	}

	public IS_BASE(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;
		switch (type) {
		case BASE_1:
			data = 0;
			call = 0;
			message = 0;
			break;
		case BASE_4:
			data = 0;
			call = 20;
			message = 20;
			break;
		case BASE_9:
			data = 100;
			call = 50;
			message = 50;
			break;
		case BASE_15:
			data = 300;
			call = 100;
			message = 100;
			break;
		case BASE_20:
			data = 500;
			call = 150;
			message = 150;
			break;
		case BASE_29:
			data = 1024;
			call = 200;
			message = 200;
			break;
		default:
			break;
		}
	}

	@Override
	public String toString() {
		return type == BASE_1 ? "표준 요금제" : "기본 " + type;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}
}
