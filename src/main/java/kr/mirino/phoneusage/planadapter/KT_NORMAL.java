package kr.mirino.phoneusage.planadapter;

/**
 * Plan adapter for standard KT 3G plans that only adjust the message allowance, or all three
 * limits for SON_MAL.
 */
public class KT_NORMAL extends GeneticPlanAdapter {

	public final static int SLIM = 111;		// 슬림 요금제
	public final static int CGV  = 112;		// CGV 표준
	public final static int SON_MAL = 113;	// 손말 요금제

	public KT_NORMAL() {
		// Both constructors set the ticker; this one starts at the 50-message default that
		// setType gives CGV and unknown types.
		mTickerContentDefault = "dcm";
		this.message = 50;
	}

	public KT_NORMAL(int setting) {
		mTickerContentDefault = "dcm";
		setType(setting);
	}

	@Override
	public void setType(int type) {
		this.type = type;
		
		// CGV and unknown types get the 50-message default; SLIM lowers it to 30 and SON_MAL
		// trades call and data for 550 messages.
		this.message = 50;
		if (type == SLIM) {
			this.message = 30;
		} else if (type == SON_MAL) {
			this.call = 0;
			this.data = 0;
			this.message = 550;			
		}
	}

	@Override
	public String toString() {
		String label = "표준 요금제";
		if (type == SLIM) {
			label = "슬림 요금제(3G)";
		} else if (type == CGV) {
			label = "CGV 표준(3G)";
		} else if (type == SON_MAL) {
			label = "손말 요금제(3G)";
		}
		return label;
	}

	@Override
	public int getSentMMSWeight() {
		// Each sent MMS counts as two messages on these plans, against one on the LTE adapters.
		return 2;
	}
	
	
}
