/*
 * Covers SNOWMAN LTE data-choice plans. Each listed type sets a data allowance in megabytes, with
 * unlimited calls and messages. getResetDate returns the stored resetDate field directly.
 */
package kr.mirino.phoneusage.planadapter;

public class SNOWMAN_LTE extends GeneticPlanAdapter{
	
	public static final int LTE_DATA_300 = 300;
	public static final int LTE_DATA_1 = 1;
	public static final int LTE_DATA_2 = 2;
	public static final int LTE_DATA_6 = 6;
	public static final int LTE_DATA_10 = 10;
	
	public SNOWMAN_LTE(int type) {
		setType(type);
	}
	
	public SNOWMAN_LTE(){}
	
	@Override
	public void setType(int type) {
		this.type = type;
		// An unlisted type sets only type and leaves data, call and message unchanged.
		// LTE_DATA_300 is 300 MB, while the other codes are whole gigabytes, for example 6 becomes
		// 6144.
		if( type == LTE_DATA_300 ){
			data = 300;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}else if( type == LTE_DATA_1 ){
			data = 1024;
			call = NO_LIMIT;
			message = NO_LIMIT;			
		}else if( type == LTE_DATA_2 ){
			data = 2048;
			call = NO_LIMIT;
			message = NO_LIMIT;			
		}else if( type == LTE_DATA_6 ){
			data = 6144;
			call = NO_LIMIT;
			message = NO_LIMIT;			
		}else if( type == LTE_DATA_10 ){
			data = 10240;
			call = NO_LIMIT;
			message = NO_LIMIT;			
		}
	}
	
	@Override
	public String toString() {
		if( type == LTE_DATA_300 ){
			return "LTE 데이터선택 300";
		}else if( type == LTE_DATA_1 ){
			return "LTE 데이터선택 1G";
		}else if( type == LTE_DATA_2 ){
			return "LTE 데이터선택 2G";
		}else if( type == LTE_DATA_6 ){
			return "LTE 데이터선택 6G";
		}else if( type == LTE_DATA_10 ){
			return "LTE 데이터선택 10G";
		}
		else {
			// An unlisted type has an empty name.
			return "";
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
	
}
