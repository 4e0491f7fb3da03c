/*
 * Gives five plan codes their data, call and message limits and a display name, on top of
 * GeneticPlanAdapter. Each code's value equals the number in its constant's name rather than a
 * running count. setType fills the inherited fields from the code, and toString switches on the
 * same stored type.
 */
package kr.mirino.phoneusage.planadapter;

public class YY_TELECOM_LTE extends GeneticPlanAdapter
{
	public static final int YY_LTE_42 = 42;
	public static final int YY_LTE_62 = 62;
	public static final int YY_LTE_72 = 72;
	public static final int YY_LTE_85 = 85;
	public static final int YY_LTE_100 = 100;
    
    public YY_TELECOM_LTE()
    {
    }
    
    public YY_TELECOM_LTE(int type)
    {
        setType(type);
    }
    
    @Override
    public void setType(int type)
    {
        // An unmatched code is still stored, but the limits keep their prior values.
        this.type = type;
        switch (type)
        {
        	case YY_LTE_42:
	        {
	            data = 1536;
	            call = 200;
	            message = 200;
	            break;
	        }
	        case YY_LTE_62:
	        {
	            data = 6144;
	            call = 350;
	            message = 350;
	            break;
	        }
	        case YY_LTE_72:
	        {
	            data = 10240;
	            call = 500;
	            message = 450;
	            break;
	        }
	        case YY_LTE_85:
	        {
	            data = 14336;
	            call = 750;
	            message = 650;
	            break;
	        }
	        case YY_LTE_100:
	        {
	            data = 20480;
	            call = 1200;
	            message = 1000;
	            break;
	        }
        }
    }

    @Override
    public String toString()
    {
    	// Starts empty, so an unknown code yields an empty string, unlike the null returned by the
    	// YESONE adapters.
    	String str = "";
    	switch(type){
    	case YY_LTE_42:
    		str = "여유 LTE 42";
    		break;
    	case YY_LTE_62:
    		str = "여유 LTE 62";
    		break;
    	case YY_LTE_72:
    		str = "여유 LTE 72";
    		break;
    	case YY_LTE_85:
    		str = "여유 LTE 85";
    		break;
    	case YY_LTE_100:
    		str = "여유 LTE 100";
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
		// Each sent MMS weighs 1.
		return 1;
	}
}
