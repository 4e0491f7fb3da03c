/*
 * Describes three plan codes, 52, 359 and 469, with their data, call and message limits and a
 * display name, on top of GeneticPlanAdapter. Code 52 has finite call and message limits, while
 * 359 and 469 set both to NO_LIMIT. The code chosen in setType also drives toString.
 */
package kr.mirino.phoneusage.planadapter;

public class YY_TELECOM_WAIT extends GeneticPlanAdapter
{
	public static final int YY_CALL_YY_LTE_52 = 52;
	public static final int YY_CALL_NOLIMITED_359 = 359;
	public static final int YY_CALL_NOLIMITED_469 = 469;
    
    public YY_TELECOM_WAIT()
    {
    }
    
    public YY_TELECOM_WAIT(int type)
    {
        setType(type);
    }
    
    @Override
    public void setType(int type)
    {
        // Stored before matching, so an unknown code keeps the earlier limits.
        this.type = type;
        switch (type)
        {
        	case YY_CALL_YY_LTE_52:
	        {
	            data = 2662;
	            call = 250;
	            message = 250;
	            break;
	        }
	        case YY_CALL_NOLIMITED_359:
	        {
	        	data = 1331;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
	        case YY_CALL_NOLIMITED_469:
	        {
	        	data = 3686;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
        }
    }

    @Override
    public String toString()
    {
        // Left empty for a code with no case.
        String str = "";
        switch(type){
        case YY_CALL_YY_LTE_52:
        	str = "여유 LTE 52";
        	break;
        case YY_CALL_NOLIMITED_359:
        	str = "음성무한데이터 35.9";
        	break;
        case YY_CALL_NOLIMITED_469:
        	str = "음성무한데이터 46.9";
        	break;
        }
    	return str;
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
