/*
 * Covers two series of voice plans told apart by code size: codes under 100 and three-digit codes.
 * setType picks the series first, which fixes data and message, then sets call per code. toString
 * also splits on 100 and shows three-digit codes divided by ten.
 */
package kr.mirino.phoneusage.planadapter;

public class SKT_FREE_VOICE extends GeneticPlanAdapter {
	public static final int FV44 = 44; // 100mb 250분 150건
	public static final int FV54 = 54; // 100mb 350분 150건
	public static final int FV64 = 64; // 100mb 500분 150건
	public static final int FV79 = 79; // 100mb 700분 150건
	public static final int FV94 = 94; // 100mb 1400분 150건
	
	public static final int FV190 = 190; // 75분 50건
	public static final int FV280 = 280; // 160분 50건
	public static final int FV340 = 340; // 250분 50건
	public static final int FV440 = 440; // 250분 50건
	public static final int FV540 = 540; // 450분 50건
	public static final int FV640 = 640; // 600분 50건
	public static final int FV790 = 790; // 800분 50건
	public static final int FV940 = 940; // 1500분 50건
	
	private int price;
	private String oldName;

	public SKT_FREE_VOICE() {
	}
	
    public SKT_FREE_VOICE(int type) {
        setType(type);
    }
	
	@Override
	public void setType(int type) {
		this.type = type;
		
		// Only the under-100 series sets price; the other branch leaves price as it was.
		if (type < 100) {
			data = 100;
			message = 150;
			switch (type) {
				case FV44:
					price = 44000;
					call = 250;
					break;
				case FV54:
					price = 54000;
					call = 350;
					break;
				case FV64:
					price = 64000;
					call = 500;
					break;
				case FV79:
					price = 79000;
					call = 700;
					break;
				case FV94:
					price = 940000;
					call = 1400;
					break;
			}
		} else {
			data = 0;
			message = 50;
			switch (type) {
				case FV190:
					call = 75;
					break;
				case FV280:
					call = 160;
					break;
				case FV340:
					call = 250;
					break;
				case FV440:
					call = 250;
					break;
				case FV540:
					call = 450;
					break;
				case FV640:
					call = 600;
					break;
				case FV790:
					call = 800;
					break;
				case FV940:
					call = 1500;
					break;
			}
		}
	}

	@Override
	public String toString() {
		// Integer division drops the trailing zero: FV440 shows 44 after the plain prefix, while
		// FV44 shows 44 after the prefix with II.
		return type < 100 ? "무료음성 II " + type : "무료음성 " + (type / 10);
	}
	@Override
	public int getSentMMSWeight() {
		return 2;
	}
}
