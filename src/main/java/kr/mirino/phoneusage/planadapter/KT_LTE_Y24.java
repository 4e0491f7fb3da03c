/*
 * Defines the six Y24 plan tiers: setType turns a tier code into allowances with unlimited call
 * and message, and toString turns the same code back into a display label.
 */
package kr.mirino.phoneusage.planadapter;

public class KT_LTE_Y24 extends GeneticPlanAdapter {
	
	/**
	 * Each code is the number in its label with the decimal point dropped; toString restores it,
	 * so 383 shows as "Y24 38.3".
	 */
	public final static int Y24_383 = 383;
	public final static int Y24_438 = 438;
	public final static int Y24_493 = 493;
	public final static int Y24_548 = 548;
	public final static int Y24_658 = 658;
	public final static int Y24_328 = 328;


	private int price;
	

	public KT_LTE_Y24() {

	}

	public KT_LTE_Y24(int setting) {
		setType(setting);
	}


	@Override
	public int getResetDate() {
		return resetDate;
	}
	

	
	@Override
	public void setType(int type) {
		this.type = type;
		this.call = NO_LIMIT;
		this.message = NO_LIMIT;
		// A code outside these six leaves data at whatever value it already held.
		switch (type) {
		case Y24_328:
			data = 300;
			break;
		case Y24_383:
			data = 1024;
			break;
		case Y24_438:
			data = 2048;
			break;
		case Y24_493:
			data = 3072;
			break;
		case Y24_548:
			data = 6144;
			break;
		case Y24_658:
			data = 10240;
			break;
		}
	}
	@Override
	public String toString() {
		
		String label = "";

		// Unknown codes match no case and return the empty label.
		switch (type) {
		case Y24_383:
			label = "Y24 38.3";
			break;
		case Y24_438:
			label = "Y24 43.8";
			break;
		case Y24_493:
			label = "Y24 49.3";
			break;
		case Y24_548:
			label = "Y24 54.8";
			break;
		case Y24_658:
			label = "Y24 65.8";
			break;
		case Y24_328:
			label = "Y24 32.8";
			break;
		}
		return label;
	}

	@Override
	public int getSentMMSWeight() {
		return 1;
	}


	
}
