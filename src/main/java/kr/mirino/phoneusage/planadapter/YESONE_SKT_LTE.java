/*
 * Defines fourteen plan codes, 1 to 14, for one plan family and turns each into data, call and
 * message limits and a display name, on top of GeneticPlanAdapter. The chosen code flows through
 * setType into the inherited type, data, call and message fields. toString later reads the same
 * type to pick the name, so both depend on setType having run. Codes 9 to 14 give NO_LIMIT calls
 * and messages with a rising data value, while codes 1 to 8 give finite values for all three.
 */
package kr.mirino.phoneusage.planadapter;

public class YESONE_SKT_LTE extends GeneticPlanAdapter
{
    public static final int YESONE_SKT_LTE_10 = 1;
	public static final int YESONE_SKT_LTE_12 = 2;
	public static final int YESONE_SKT_LTE_14 = 3;
	public static final int YESONE_SKT_LTE_15 = 4;
	public static final int YESONE_SKT_LTE_23 = 5;
	public static final int YESONE_SKT_LTE_35 = 6;
	public static final int YESONE_SKT_STALL_LTE_25 = 7;
	public static final int YESONE_SKT_STALL_LTE_29 = 8;
	public static final int YESONE_SKT_DATA_300 = 9;
	public static final int YESONE_SKT_DATA_1_2 = 10;
	public static final int YESONE_SKT_DATA_2_2 = 11;
	public static final int YESONE_SKT_DATA_3_5 = 12;
	public static final int YESONE_SKT_DATA_6_5 = 13;
	public static final int YESONE_SKT_DATA_11_plus = 14;


	/**
	 * Leaves type and the limits as the superclass starts them, so setType must run before the
	 * limits or the name are read.
	 */
	public YESONE_SKT_LTE()
    {
    }
    
    public YESONE_SKT_LTE(int type)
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
        	case YESONE_SKT_LTE_10:
	        {
	            data = 10;
	            call = 0;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_LTE_12:
	        {
	            data = 100;
	            call = 20;
	            message = 10;
	            break;
	        }
	        case YESONE_SKT_LTE_14:
	        {
	            data = 200;
	            call = 50;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_LTE_15:
	        {
	            data = 250;
	            call = 60;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_LTE_23:
	        {
	            data = 500;
	            call = 60;
	            message = 100;
	            break;
	        }
	        case YESONE_SKT_LTE_35:
	        {
	            data = 750;
	            call = 100;
	            message = 150;
	            break;
	        }
	        // The two STALL codes follow the numbered plans in code order but keep finite call
	        // limits and set message to 0.
	        case YESONE_SKT_STALL_LTE_25:
	        {
	            data = 100;
	            call = 30;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_STALL_LTE_29:
	        {
	            data = 300;
	            call = 90;
	            message = 0;
	            break;
	        }
	        // From here to the end of the switch every case sets call and message to NO_LIMIT and
	        // differs only in data.
	        case YESONE_SKT_DATA_300:
	        {
	        	data = 300;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
	        case YESONE_SKT_DATA_1_2:
	        {
	        	data = 1228;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
	        case YESONE_SKT_DATA_2_2:
	        {
	        	data = 2252;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
	        case YESONE_SKT_DATA_3_5:
	        {
	        	data = 3584;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
	        case YESONE_SKT_DATA_6_5:
	        {
	        	data = 6656;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
	        case YESONE_SKT_DATA_11_plus:
	        {
	        	data = 11264;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
        }
    }

    @Override
    public String toString()
    {
        // The branches test the data plans before the STALL codes, unlike the order of the
        // constants; since every constant is distinct, the order does not change any result.
        if (type == YESONE_SKT_LTE_10)
        {
            return "안심 LTE 10";
        }
        else if (type == YESONE_SKT_LTE_12)
        {
        	return  "안심 LTE 12";
        }
        else if (type == YESONE_SKT_LTE_14)
        {
        	return  "안심 LTE 14";
        }
        else if (type == YESONE_SKT_LTE_15)
        {
        	return  "안심 LTE 15";
        }
        else if (type == YESONE_SKT_LTE_23)
        {
        	return  "안심 LTE 23";
        }
        else if (type == YESONE_SKT_LTE_35)
        {
        	return  "안심 LTE 35";
        }
        else if (type == YESONE_SKT_DATA_300)
        {
        	return  "안심 데이터 300";
        }
        else if (type == YESONE_SKT_DATA_1_2)
        {
        	return  "안심 데이터 1.2";
        }
        else if (type == YESONE_SKT_DATA_2_2)
        {
        	return  "안심 데이터 2.2";
        }
        else if (type == YESONE_SKT_DATA_3_5)
        {
        	return  "안심 데이터 3.5";
        }
        else if (type == YESONE_SKT_DATA_6_5)
        {
        	return  "안심 데이터 6.5";
        }
        else if (type == YESONE_SKT_DATA_11_plus)
        {
        	return  "안심 데이터 11+";
        }
        else if (type == YESONE_SKT_STALL_LTE_25)
        {
        	return  "실속안심 LTE25";
        }
        else if (type == YESONE_SKT_STALL_LTE_29)
        {
        	return  "실속안심 LTE29";
        }
        
        // Codes outside 1 to 14 return null rather than an empty string.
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
