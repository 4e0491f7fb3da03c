/*
 * Maps integer plan codes to monthly call, message and data allowances and display titles through
 * if-else chains over the inherited GeneticPlanAdapter fields. setType, run by the int
 * constructor, stores the code and sets all three allowances for the first matching constant; an
 * unmatched code changes only type. toString follows the same comparisons and returns an empty
 * string when none match, and every code has an MMS weight of 1.
 */
package kr.mirino.phoneusage.planadapter;

public class POSTOFFICE_ENEX extends GeneticPlanAdapter {
	
	static public final int POSTOFFICE_A_ZERO = 10000; 
	static public final int POSTOFFICE_A_2500 = 12500; 
	static public final int POSTOFFICE_A_6000 = 16000;
	public static final int POSTOFFICE_LTE_USIM_299 = 2229;
	public static final int POSTOFFICE_LTE_USIM_429 = 2429;
	public static final int POSTOFFICE_LTE_USIM_209 = 2209;
	
	
	
	public POSTOFFICE_ENEX() {
	}
	
	public POSTOFFICE_ENEX(int type) {
		setType(type);
	}
	

	@Override
	public void setType(int type) {
		this.type = type;
		
		if(this.type ==  POSTOFFICE_A_ZERO ){  
			call = 50; // 무료통화 50분
			message = 0;
			data = 0;
			
		} else if(this.type ==  POSTOFFICE_A_2500 ) {
			call = 100;
			message = 400;
			data = 0;
			
		} else if(this.type == POSTOFFICE_A_6000 ){ 
			call = 230;
			message = 100;
			data = 500;
		}
		else if(this.type == POSTOFFICE_LTE_USIM_209){
			call = NO_LIMITED;
			message = NO_LIMITED;
			data = 300;
		}
		else if(this.type == POSTOFFICE_LTE_USIM_299){
			call = NO_LIMITED;
			message = NO_LIMITED;
			data = 2048;
		}
		else if(this.type == POSTOFFICE_LTE_USIM_429){
			// POSTOFFICE_LTE_USIM_429 is the only code here that puts NO_LIMITED in data as well
			// as in call and message.
			call = NO_LIMITED;
			message = NO_LIMITED;
			data = NO_LIMITED;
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
		if(this.type ==  POSTOFFICE_A_ZERO ){  
			title = "A ZERO";
		} else if(this.type ==  POSTOFFICE_A_2500 ) {
			title = "A 2500";
		} else if(this.type == POSTOFFICE_A_6000 ){ 
			title = "A 6000";
			}
		else if(this.type == POSTOFFICE_LTE_USIM_209){
			title = "LTE데이터 알뜰유심209";
			}
		else if(this.type == POSTOFFICE_LTE_USIM_299){
			title = "LTE데이터 알뜰유심299";
			}
		else if(this.type == POSTOFFICE_LTE_USIM_429){
			title = "LTE데이터 알뜰유심429";
			}
		return title;
	}

}
