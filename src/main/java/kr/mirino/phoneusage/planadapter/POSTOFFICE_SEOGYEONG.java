/*
 * Maps three plan codes to quota figures and display names. setType fills data, call and message
 * from the code, and toString names the plan from the same code.
 */
package kr.mirino.phoneusage.planadapter;

public class POSTOFFICE_SEOGYEONG extends GeneticPlanAdapter {

	public static final int POSTOFFICE_SEOGYEONG_1_3G= 13;
	public static final int POSTOFFICE_SEOGYEONG_16 = 16;
	public static final int POSTOFFICE_SEOGYEONG_23 = 23;
	
	
	public POSTOFFICE_SEOGYEONG() {
	}

	public POSTOFFICE_SEOGYEONG(int type) {
		setType(type);
	}

	@Override
	public void setType(int type) {
		this.type = type;

		if (this.type == POSTOFFICE_SEOGYEONG_1_3G ) {
			data = 1331;
			call = 50;
			message = 0;
		} 
		else if (this.type == POSTOFFICE_SEOGYEONG_16) {
			data = 2560;
			call = 100;
			message = 0;
		}else if (this.type == POSTOFFICE_SEOGYEONG_23) {
			// Data matches the 16 plan, but this one raises calls to 250 and adds 250 messages.
			data = 2560;
			call = 250;
			message = 250;
		}

	}

	public String toString() {
		String value = "";

		if (type == POSTOFFICE_SEOGYEONG_1_3G) {
			value = "서경1.3G";
		} else if (type == POSTOFFICE_SEOGYEONG_16) {
			value = "서경16";
		} else if (type == POSTOFFICE_SEOGYEONG_23) {
			value = "서경23";
		} 

		// A code outside the three constants yields an empty string.
		return value;
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		return 1;
	}
}
