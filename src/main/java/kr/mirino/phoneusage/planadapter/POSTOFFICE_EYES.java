/*
 * Assigns monthly call, message and data allowances and a display title for six integer plan
 * codes, through if-else chains over the inherited GeneticPlanAdapter fields. The int constructor
 * calls setType, which stores the code and, on the first equal constant, sets all three
 * allowances; an unmatched code changes only type. toString compares the same constants and falls
 * back to an empty string.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * 아이즈 1000 요금제
 * 아이즈 4 요금제
 * 아이즈 9 요금제
 * 아이즈 27 요금제
 * 아이즈 34 요금제
 * 아이즈 69 요금제
 */
public class POSTOFFICE_EYES extends GeneticPlanAdapter {
	
	static public final int POSTOFFICE_EYES_1000 = 1000; 
	static public final int POSTOFFICE_EYES_NEW_ALLIN_4 = 24; 
	static public final int POSTOFFICE_EYES_ALLIN_9 = 39;
	static public final int POSTOFFICE_EYES_NOLIMITED_27 = 427;
	static public final int POSTOFFICE_EYES_NOLIMITED_34 = 434;
	static public final int POSTOFFICE_EYES_NOLIMITED_69 = 469;
	
	
	public POSTOFFICE_EYES() {
	}
	
	public POSTOFFICE_EYES(int type) {
		setType(type);
	}
	

	@Override
	public void setType(int type) {
		this.type = type;
		
		// POSTOFFICE_EYES_1000 sets call, message and data to 0, so the plan carries no included
		// allowance.
		if(this.type ==  POSTOFFICE_EYES_1000 ){  
			call = 0;
			message = 0;
			data = 0;
			
		} else if(this.type ==  POSTOFFICE_EYES_NEW_ALLIN_4 ) {
			call = 80;
			message = 400;
			data = 0;
			
		} else if(this.type == POSTOFFICE_EYES_ALLIN_9 ){ 
			call = 100;
			message = 200;
			data = 300;
		}
		else if(this.type == POSTOFFICE_EYES_NOLIMITED_27){
			call = NO_LIMITED;
			message = NO_LIMITED;
			data = 300;
		}
		else if(this.type == POSTOFFICE_EYES_NOLIMITED_69){
			call = NO_LIMITED;
			message = NO_LIMITED;
			data = 5120;
		}
		else if(this.type == POSTOFFICE_EYES_NOLIMITED_34){
			// Unlike the 27 and 69 branches, this one caps call at 130 and keeps only message
			// unlimited.
			call = 130;
			message = NO_LIMITED;
			data = 1126;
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
		if(this.type ==  POSTOFFICE_EYES_1000 ){  
			title = "아이즈1000";
		} else if(this.type ==  POSTOFFICE_EYES_NEW_ALLIN_4 ) {
			title = "뉴올인원4";
		} else if(this.type == POSTOFFICE_EYES_ALLIN_9 ){ 
			title = "올인원9";
			}
		else if(this.type == POSTOFFICE_EYES_NOLIMITED_27){
			title = "완전무제한 27";
			}
		else if(this.type == POSTOFFICE_EYES_NOLIMITED_69){
			title = "온국민무제한 69";
			}
		else if(this.type == POSTOFFICE_EYES_NOLIMITED_34){
			title = "무제한34";
		}
		
		return title;
	}

}
