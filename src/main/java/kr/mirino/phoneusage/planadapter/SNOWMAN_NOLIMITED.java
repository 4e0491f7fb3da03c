/*
 * Covers SNOWMAN 망내무제한 plans, all with unlimited calls and messages. Codes 119, 219 and 220 get
 * 750 MB, and codes 124, 224 and 225 get 2560 MB. Only the names differ within each group.
 */
package kr.mirino.phoneusage.planadapter;

public class SNOWMAN_NOLIMITED extends GeneticPlanAdapter{
	
	public static final int INNET_NO_LIMITED_19 = 119;
	public static final int INNET_NO_LIMITED_LTE_19 = 219;
	public static final int INNET_NO_LIMITED_LTE_20 = 220;
	public static final int INNET_NO_LIMITED_24 = 124;
	public static final int INNET_NO_LIMITED_LTE_24 = 224;
	public static final int INNET_NO_LIMITED_LTE_25 = 225;
	
	public SNOWMAN_NOLIMITED(int type) {
		setType(type);
	}
	
	public SNOWMAN_NOLIMITED(){}
	
	@Override
	public void setType(int type) {
		this.type = type;
		// Each branch in a group sets the same values, so changing one plan's allowance means
		// editing all three branches of that group. An unlisted type leaves the fields unchanged.
		if( type == INNET_NO_LIMITED_19 ){
			data = 750;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}else if( type == INNET_NO_LIMITED_LTE_19 ) {
			data = 750;
			call = NO_LIMIT;
			message = NO_LIMIT;			
		}else if( type == INNET_NO_LIMITED_LTE_20 ) {
			data = 750;
			call = NO_LIMIT;
			message = NO_LIMIT;			
		}else if( type == INNET_NO_LIMITED_24 ){
			data = 2560;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}else if( type == INNET_NO_LIMITED_LTE_24 ) {
			data = 2560;
			call = NO_LIMIT;
			message = NO_LIMIT;			
		}else if( type == INNET_NO_LIMITED_LTE_25 ) {
			data = 2560;
			call = NO_LIMIT;
			message = NO_LIMIT;		
		}
	}

	@Override
	public String toString() {
		if( type == INNET_NO_LIMITED_19 ){
			return "망내무제한 LTE19(3G)";
		}else if( type == INNET_NO_LIMITED_LTE_19 ){
			return "망내무제한 LTE19";
		}else if( type == INNET_NO_LIMITED_LTE_20 ){
			// Codes 220 and 225 reuse the LTE19 and LTE24 names with a "(차단)" suffix. An unlisted
			// type returns an empty string.
			return "망내무제한 LTE19(차단)";
		}else if( type == INNET_NO_LIMITED_24 ){
			return "망내무제한 LTE24(3G)";
		}else if( type == INNET_NO_LIMITED_LTE_24 ){
			return "망내무제한 LTE24";
		}else if( type == INNET_NO_LIMITED_LTE_25 ){
			return "망내무제한 LTE24(차단)";
		}
		else {
			return "";
		}
	}
	
	@Override
	public int getResetDate() {
		// Returns the resetDate field as stored, without further adjustment here.
		return resetDate;
	}
	
	@Override
	public int getSentMMSWeight() {
		return 1;
	}
	
}
