/*
 * Gives each of nine integer plan codes its monthly call, message and data allowances and a
 * display title, stored in the fields inherited from GeneticPlanAdapter. The int constructor calls
 * setType, which records the code and, at the first constant equal to it in an if-else chain, sets
 * all three allowances; any other code updates only type. toString checks the same constants and
 * returns an empty string for an unknown code, while getSentMMSWeight is fixed at 1.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * 프리데이터 중심29 요금제
 * LTE 25요금제
 * LTE 26요금제
 * LTE 31요금제
 * 우정 LTE24 요금제
 * LTE 250 요금제
 * 우정 LTE57 요금제
 * 우정 LTE40
 */
public class POSTOFFICE_INSCOBEE extends GeneticPlanAdapter {
	
	static public final int POSTOFFICE_DATA_29 = 329; 
	static public final int POSTOFFICE_LTE_25 = 225; 
	static public final int POSTOFFICE_LTE_26 = 226;
	static public final int POSTOFFICE_LTE_31 = 231;
	static public final int POSTOFFICE_AFTER_PAYMENT_1200 = 1200;
	static public final int POSTOFFICE_LTE_FRIENDSHIP_24 = 324;
	static public final int POSTOFFICE_LTE_250 = 2250;
	static public final int POSTOFFICE_LTE_FRIENDSHIP_57 = 357;
	static public final int POSTOFFICE_LTE_FRIENDSHIP_40 = 340;
	
	/**
	 * Leaves type and allowances at the GeneticPlanAdapter defaults until setType is called.
	 */
	public POSTOFFICE_INSCOBEE() {
	}
	
	public POSTOFFICE_INSCOBEE(int type) {
		setType(type);
	}
	

	@Override
	public void setType(int type) {
		this.type = type;
		
		if(this.type == POSTOFFICE_DATA_29 ){  
			// POSTOFFICE_DATA_29 is the one code here with both call and message unlimited;
			// POSTOFFICE_LTE_250 leaves only message unlimited.
			call = NO_LIMITED;
			message = NO_LIMITED;
			data = 300;
			
		} else if(this.type ==  POSTOFFICE_LTE_25 ) {
			call = 50;
			message = 0;
			data = 700;
			
		} else if(this.type == POSTOFFICE_LTE_26 ){ 
			call = 250;
			message = 250;
			data = 2560;
		}
		else if(this.type == POSTOFFICE_LTE_31){
			call = 350;
			message = 350;
			data = 6144;
		}
		else if(this.type == POSTOFFICE_LTE_250){
			call = 100;
			message = NO_LIMITED;
			data = 2560;
		}
		else if(this.type == POSTOFFICE_AFTER_PAYMENT_1200){
			// POSTOFFICE_AFTER_PAYMENT_1200 sets every allowance to 0.
			call = 0;
			message = 0;
			data = 0;
		}
		else if(this.type == POSTOFFICE_LTE_FRIENDSHIP_24){
			call = 100;
			message = 0;
			data = 250;
		}
		else if(this.type == POSTOFFICE_LTE_FRIENDSHIP_40){
			call = 200;
			message = 200;
			data = 1536;
		}
		else if(this.type == POSTOFFICE_LTE_FRIENDSHIP_57){
			call = 100;
			message = 0;
			data = 7168;
		}

	}
	
	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		return 1;
	}
	
	@Override
	public String toString() {
		String title = "";
		if(this.type ==  POSTOFFICE_DATA_29 ){  
			title = "프리데이터중심29";
		} else if(this.type ==  POSTOFFICE_LTE_25 ) {
			title = "LTE 25";
		} else if(this.type == POSTOFFICE_LTE_26 ){ 
			title = "LTE 26";
			}
		else if(this.type == POSTOFFICE_LTE_31){
			title = "LTE 31";
			}
		else if(this.type == POSTOFFICE_LTE_250){
			title = "LTE 250";
			}
		else if(this.type == POSTOFFICE_AFTER_PAYMENT_1200){
			title = "후불 1200";
			}
		else if(this.type == POSTOFFICE_LTE_FRIENDSHIP_24){
			title = "우정 LTE24";
			}
		else if(this.type == POSTOFFICE_LTE_FRIENDSHIP_40){
			title = "우정 LTE40";
			}
		else if(this.type == POSTOFFICE_LTE_FRIENDSHIP_57){
			title = "우정 LTE57";
		}

		return title;
	}

}
