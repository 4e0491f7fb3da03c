/*
 * A default SKT plan with a 50-message allowance, a "dcm" ticker default and MMS weight 2.
 */
package kr.mirino.phoneusage.planadapter;

public class SKT_NORMAL extends GeneticPlanAdapter{
	public SKT_NORMAL(){
		mTickerContentDefault = "dcm";
		message = 50;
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
