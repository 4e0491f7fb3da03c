/*
 * Standard plan with a fixed 50-message allowance, counting each sent MMS with weight 2.
 */
package kr.mirino.phoneusage.planadapter;

public class LGU_NORMAL extends GeneticPlanAdapter {
	public LGU_NORMAL() {
		super();

		this.mTickerContentDefault = "dcm";
		this.message=50;
	}
	
	@Override
	public String toString() {
		return "표준 요금제";
	}

	@Override
	public int getSentMMSWeight() {
		return 2;
	}
}
