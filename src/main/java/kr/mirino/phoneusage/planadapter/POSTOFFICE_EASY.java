/*
 * Maps integer plan codes to monthly call, message and data allowances and to display titles,
 * using the fields inherited from GeneticPlanAdapter. setType stores the code and walks an if-else
 * chain in which the first equal constant sets all three allowances. The int constructor runs
 * setType; the no-arg one does not. toString repeats the same comparisons to pick a title, and the
 * MMS weight is 1 for every code.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * EG 1.Eggee 요금제
 * 2. LTE요금제
 */
public class POSTOFFICE_EASY extends GeneticPlanAdapter {
	
	/**
	 * Codes are compared with == in if-else chains, so the compiler does not catch duplicates; two
	 * equal values would make the later branch unreachable in both setType and toString.
	 */
	static public final int POSTOFFICE_EG_ZERO_40 = 140; 
	static public final int POSTOFFICE_EG_SMART_70 = 170; 
	static public final int POSTOFFICE_DATA_OLLEH_45 = 345; 
	static public final int POSTOFFICE_DATA_OLLEH_55 = 355; 
	static public final int POSTOFFICE_LTE_279 = 4279;
	static public final int POSTOFFICE_LTE_299 = 4299;
	static public final int POSTOFFICE_EG_DATA_399 = 2399;
	public static final int POSTOFFICE_EG_LTE_34 = 5034;
	public static final int POSTOFFICE_EG_SMART_77 = 5077;
	public static final int POSTOFFICE_EG_ZERO_44 = 5044;
	public static final int POSTOFFICE_EG_LTE_297 = 4297;
	
	public POSTOFFICE_EASY() {
	}
	
	public POSTOFFICE_EASY(int type) {
		setType(type);
	}
	

	@Override
	public void setType(int type) {
		this.type = type;
		
		// A code matching no branch changes only type, leaving call, message and data at their
		// earlier values.
		if(this.type == POSTOFFICE_EG_ZERO_40 ){  
			call = 100;
			message = 100; // 월 기본 limit
			data = 0;
			
		} else if(this.type == POSTOFFICE_EG_SMART_70 ){
			call = 200;
			message = 100;
			data = 300;
			
		}else if(this.type ==  POSTOFFICE_EG_DATA_399  ){  
			call = NO_LIMITED;
			message = NO_LIMITED;
			data = 10240;
			
			
		} else if(this.type ==  POSTOFFICE_DATA_OLLEH_45 ) {
			call = 185;
			message = NO_LIMITED;
			data = 1536;
			
		} else if(this.type == POSTOFFICE_DATA_OLLEH_55 ){ 
			call = 250;
			message = NO_LIMITED;
			data = 2560;
		}
		
		else if(this.type == POSTOFFICE_LTE_279 ){ 
			call = 200;
			message = NO_LIMITED;
			data = 1024;
		}
		else if(this.type == POSTOFFICE_LTE_299){
			call = NO_LIMITED;
			message = NO_LIMITED;
			data = 2048;
		}
		else if(this.type == POSTOFFICE_EG_LTE_34 ){ 
			call = 350;
			message = 350;
			data = 6144;
		}
		else if(this.type == POSTOFFICE_EG_ZERO_44 ){ 
			// Same allowances as POSTOFFICE_EG_ZERO_40 under a different code; likewise
			// EG_SMART_77 matches EG_SMART_70 and EG_LTE_297 matches EG_LTE_34.
			call = 100;
			message = 100; // 월 기본 limit
			data = 0;
		}
		else if(this.type == POSTOFFICE_EG_SMART_77 ){
			call = 200;
			message = 100;
			data = 300;
		}
		else if(this.type == POSTOFFICE_EG_LTE_297 ){
			call = 350;
			message = 350;
			data = 6144;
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
		// An unmatched code yields an empty title, not null.
		String title = "";
		if(this.type == POSTOFFICE_EG_ZERO_40 ){  
			title = "EG 제로 40";
		} else if(this.type == POSTOFFICE_EG_SMART_70 ){
			title = "EG 스마트 70";
		}
		else if(this.type ==  POSTOFFICE_EG_DATA_399  ){  
			title = "EG 데이터선택 10G 399";
		} else if(this.type ==  POSTOFFICE_DATA_OLLEH_45 ) {
			title = "EG 모두다올레 45";
		} else if(this.type == POSTOFFICE_DATA_OLLEH_55 ){ 
			title = "EG 모두다올레 55";
		}
		else if(this.type == POSTOFFICE_LTE_279){
			title = "EG LTE 데이터 1G 279";
		}
		else if(this.type == POSTOFFICE_LTE_299){
			title = "EG LTE 데이터 1G 299";
		}
		else if(this.type == POSTOFFICE_EG_LTE_34){
			title = "EG LTE 34";
		}
		else if(this.type == POSTOFFICE_EG_SMART_77 ){
			title = "EG스마트77";
		}
		else if(this.type == POSTOFFICE_EG_ZERO_44 ){  
			title = "EG제로44";
		} else if(this.type == POSTOFFICE_EG_LTE_297 ){
			title = "EG LTE 297";
		}
		
		return title;
	}

}
