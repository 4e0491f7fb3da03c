/*
 * Holds allowances and titles for twelve integer plan codes, three of them negative, by writing
 * the inherited call, message and data fields of GeneticPlanAdapter. setType, also run by the int
 * constructor, stores the code and tests it against each constant in turn, setting all three
 * allowances on the first match; a code that matches nothing changes only type. toString walks a
 * parallel chain and returns an empty string when no constant matches, and getSentMMSWeight
 * returns 1 for every code.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * 대한민국 위대한 사람들 LTE 8요금제 
 * 대한민국 위대한 사람들 LTE 12요금제
 * 대한민국 위대한 사람들 LTE 53요금제
 * 안심-LTE12
 * 안심-LTE5
 * 안심 무약정 
 * 무약정 99
 * 무약정 2GB 
 * LTE 데이터선택 2G
 */
public class POSTOFFICE_GREATE_HUMAN extends GeneticPlanAdapter {
	
	static public final int POSTOFFICE_LTE_8 = 18; 
	static public final int POSTOFFICE_LTE_12 = 112; 
	static public final int POSTOFFICE_LTE_53 = 153;
	static public final int POSTOFFICE_LTE_NORMAL_12 = 312;
	static public final int POSTOFFICE_LTE_NORMAL_5 = 305;
	/**
	 * Negative codes work like the others because matching is plain int equality; they only need
	 * to stay distinct from every other code in this class, which nothing checks at compile time.
	 */
	static public final int POSTOFFICE_SAFE_NOT_AGREEMENT = -1;
	static public final int POSTOFFICE_NOT_AGREEMENT_99 = -199;
	static public final int POSTOFFICE_NOT_AGREEMENT_2GB = -2;
	static public final int POSTOFFICE_LTE_DATA_2G = 402;
	static public final int POSTOFFICE_NOLIMITED_33 = 233;
	static public final int POSTOFFICE_NOLIMITED_40 = 240;
	static public final int POSTOFFICE_LTE_NO_LIMITED_75 = 575;
	
	public POSTOFFICE_GREATE_HUMAN() {
	}
	
	public POSTOFFICE_GREATE_HUMAN(int type) {
		setType(type);
	}
	

	@Override
	public void setType(int type) {
		this.type = type;
		
		// Branch order differs from declaration order; that does not matter while the codes are
		// distinct, since exactly one branch can match.
		if(this.type ==  POSTOFFICE_LTE_53 ){  
			call = 100; // 무료통화 100분
			message = 100;
			data = 300;
			
		} else if(this.type ==  POSTOFFICE_LTE_8 ) {
			call = 50;
			message = 50;
			data = 600;
			
		} else if(this.type == POSTOFFICE_LTE_12 ){ 
			call = 100;
			message = 100;
			data = 1024;
		}
		else if(this.type == POSTOFFICE_NOLIMITED_33){
			call = 130;
			message = NO_LIMITED;
			data = 1024;
		}
		else if(this.type == POSTOFFICE_NOLIMITED_40){
			call = 180;
			message = NO_LIMITED;
			data = 2048;
		}
		else if(this.type == POSTOFFICE_LTE_NORMAL_5){
			// POSTOFFICE_LTE_NORMAL_5 gets the same allowances as POSTOFFICE_LTE_53, and
			// POSTOFFICE_LTE_NORMAL_12 the same as POSTOFFICE_LTE_12.
			call = 100;
			message = 100;
			data = 300;
		}
		else if(this.type == POSTOFFICE_LTE_NORMAL_12){
			call = 100;
			message = 100;
			data = 1024;
		}
		else if(this.type == POSTOFFICE_SAFE_NOT_AGREEMENT){
			call = 100;
			message = 100;
			data = 0;
		}
		else if(this.type == POSTOFFICE_NOT_AGREEMENT_99){
			call = 100;
			message = 50;
			data = 700;
		}
		else if(this.type == POSTOFFICE_NOT_AGREEMENT_2GB){
			call = 60;
			message = 60;
			data = 2048;
		}
		else if(this.type == POSTOFFICE_LTE_DATA_2G){
			// Data-only plan: call and message are 0, not NO_LIMITED.
			call = 0;
			message = 0;
			data = 2048;
		}
		else if(this.type == POSTOFFICE_LTE_NO_LIMITED_75){
			call = 380;
			message = NO_LIMITED;
			data = 8192;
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
		if(this.type ==  POSTOFFICE_LTE_53 ){  
			title = "안심 LTE 53";
		} else if(this.type ==  POSTOFFICE_LTE_8 ) {
			title = "LTE 8";
		} else if(this.type == POSTOFFICE_LTE_12 ){ 
			title = "LTE 12";
			}
		else if(this.type == POSTOFFICE_NOLIMITED_40){
			title = "망내무제한 40";
			}
		else if(this.type == POSTOFFICE_NOLIMITED_33){
			title = "망내무제한 33";
			}
		else if(this.type == POSTOFFICE_LTE_NORMAL_5){
			title = "안심 LTE 5";
			}
		else if(this.type == POSTOFFICE_LTE_NORMAL_12){
			title = "안심 LTE 12";
			}
		else if(this.type == POSTOFFICE_SAFE_NOT_AGREEMENT){
			title = "안심 무약정";
			}
		else if(this.type == POSTOFFICE_NOT_AGREEMENT_99){
			title = "무약정 99";
			}
		else if(this.type == POSTOFFICE_NOT_AGREEMENT_2GB){
			title = "무약정 2GB";
			}
		else if(this.type == POSTOFFICE_LTE_DATA_2G){
			title = "LTE 데이터선택 2G";
			}
		else if(this.type == POSTOFFICE_LTE_NO_LIMITED_75){
			title = "무제한 75";
			}
		return title;
	}

}
