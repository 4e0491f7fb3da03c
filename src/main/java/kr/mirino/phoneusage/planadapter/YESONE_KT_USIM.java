/*
 * Maps an integer plan code to that plan's data, call and message values and a display name, as
 * one plan family on top of GeneticPlanAdapter. A code comes in through the constructor or
 * setType, which stores it in the inherited type field and fills data, call and message. toString
 * and the getters then read that stored state. Codes 1 to 8 mean something only within this class,
 * because the sibling adapters reuse the same small integers for other plans.
 */
package kr.mirino.phoneusage.planadapter;

public class YESONE_KT_USIM extends GeneticPlanAdapter
{

    public static final int YESONE_KT_USIM_LTE_13K = 1;
	public static final int YESONE_KT_USIM_LTE_17K = 2;
	public static final int YESONE_KT_USIM_LTE_21K = 3;
	public static final int YESONE_KT_USIM_LTE_26K = 4;
	public static final int YESONE_KT_USIM_LTE_31K = 5;
	public static final int YESONE_KT_USIM_LTE_300K = 6;
	public static final int YESONE_KT_USIM_LTE_1_0K = 7;
	public static final int YESONE_KT_USIM_LTE_10_plusK = 8;


	/**
	 * Leaves type and the limits as the superclass starts them, so setType must run before the
	 * limits or the name are read.
	 */
	public YESONE_KT_USIM()
    {
    }
    
    public YESONE_KT_USIM(int type)
    {
        setType(type);
    }
    
    @Override
    public void setType(int type)
    {
        // The code is stored before the switch, so an unmatched code still becomes the type while
        // data, call and message keep their earlier values.
        this.type = type;
        switch (type)
        {
        	case YESONE_KT_USIM_LTE_13K:
	        {
	            data = 750;
	            call = 30;
	            // This plan sets message to 0, while the next three plans use NO_LIMIT.
	            message = 0;
	            break;
	        }
	        case YESONE_KT_USIM_LTE_17K:
	        {
	            data = 750;
	            call = 130;
	            message = NO_LIMIT;
	            break;
	        }
	        case YESONE_KT_USIM_LTE_21K:
	        {
	            data = 1536;
	            call = 185;
	            message = NO_LIMIT;
	            break;
	        }
	        case YESONE_KT_USIM_LTE_26K:
	        {
	            data = 2560;
	            call = 250;
	            message = NO_LIMIT;
	            break;
	        }
	        case YESONE_KT_USIM_LTE_31K:
	        {
	            data = 6144;
	            call = 350;
	            message = 350;
	            break;
	        }
	        case YESONE_KT_USIM_LTE_300K:
	        {
	            data = 300;
	            call = NO_LIMIT;
	            message = NO_LIMIT;
	            break;
	        }
	        case YESONE_KT_USIM_LTE_1_0K:
	        {
	            data = 1024;
	            call = NO_LIMIT;
	            message = NO_LIMIT;
	            break;
	        }
	        case YESONE_KT_USIM_LTE_10_plusK:
	        {
	            data = 10240;
	            call = NO_LIMIT;
	            message = NO_LIMIT;
	            break;
	        }
        }
    }

    @Override
    public String toString()
    {
        if (type == YESONE_KT_USIM_LTE_13K)
        {
            return "안심 USIM LTE 13K";
        }
        else if (type == YESONE_KT_USIM_LTE_17K)
        {
        	return  "안심 USIM LTE 17K";
        }
        else if (type == YESONE_KT_USIM_LTE_21K)
        {
        	return  "안심 USIM LTE 21K";
        }
        else if (type == YESONE_KT_USIM_LTE_26K)
        {
        	return  "안심 USIM LTE 26K";
        }
        else if (type == YESONE_KT_USIM_LTE_31K)
        {
        	return  "안심 USIM LTE 31K";
        }
        else if (type == YESONE_KT_USIM_LTE_300K)
        {
        	return  "안심 USIM LTE 300K";
        }
        else if (type == YESONE_KT_USIM_LTE_1_0K)
        {
        	return  "안심 USIM LTE 1.0K";
        }
        else if (type == YESONE_KT_USIM_LTE_10_plusK)
        {
        	return  "안심 USIM LTE 10+K";
        }
        
        // Reached for any code this class does not define, so callers must allow a null name.
        return null;
    }

	@Override
	public int getResetDate() {
		// Passes through the inherited resetDate; nothing in this class assigns it.
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		// Every sent MMS counts as one unit, whatever the plan code.
		return 1;
	}

}
