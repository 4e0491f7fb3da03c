/*
 * Holds the data, call and message values and display names for fourteen plan codes, numbered 1 to
 * 14, in one plan family built on GeneticPlanAdapter. setType, called by the one-argument
 * constructor or directly, records the code in the inherited type field and loads the matching
 * limits. toString maps the same stored code to a name. The reset date comes from the superclass
 * field and the MMS weight is a constant. Several codes share identical limits and differ only in
 * the name returned.
 */
package kr.mirino.phoneusage.planadapter;

public class YESONE_SKT_3G extends GeneticPlanAdapter
{
    public static final int YESONE_SKT_3G_LOVE_10 = 1;
    public static final int YESONE_SKT_3G_LOVE_15 = 2;
    public static final int YESONE_SKT_3G_12 = 3;
	public static final int YESONE_SKT_3G_21 = 4;
	public static final int YESONE_SKT_3G_LOVE_14 = 5;
	public static final int YESONE_SKT_3G_LOVE_20 = 6;
	public static final int YESONE_SKT_3G_LOVE_24 = 7;
	public static final int YESONE_SKT_3G_19 = 8;
	public static final int YESONE_SKT_3G_34 = 9;
	public static final int YESONE_SKT_3G_35 = 10;
	public static final int YESONE_SKT_3G_25 = 11;
	public static final int YESONE_SKT_3G_40 = 12;
	public static final int YESONE_SKT_3G_DATA_300 = 13;
	public static final int YESONE_SKT_3G_DATA_1_2 = 14;



	/**
	 * Leaves type and the limits as the superclass starts them, so setType must run before the
	 * limits or the name are read.
	 */
	public YESONE_SKT_3G()
    {
    }
    
    public YESONE_SKT_3G(int type)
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
        	// Each case sets all three limits and then breaks, so no plan picks up values from the
        	// case below it.
        	case YESONE_SKT_3G_LOVE_10:
	        {
	            data = 10;
	            call = 0;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_3G_LOVE_15:
	        {
	            data = 0;
	            call = 40;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_3G_12:
	        {
	            data = 100;
	            call = 0;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_3G_21:
	        {
	            data = 100;
	            call = 30;
	            message = 0;
	            break;
	        }
	        // Same limits as YESONE_SKT_3G_LOVE_10; only the code and the name tell them apart.
	        case YESONE_SKT_3G_LOVE_14:
	        {
	            data = 10;
	            call = 0;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_3G_LOVE_20:
	        {
	            data = 5;
	            call = 0;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_3G_LOVE_24:
	        {
	            data = 0;
	            call = 30;
	            message = NO_LIMIT;
	            break;
	        }    
	        case YESONE_SKT_3G_19:
	        {
	            data = 100;
	            call = 30;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_3G_34:
	        {
	            data = 300;
	            call = 150;
	            message = 150;
	            break;
	        }
	        case YESONE_SKT_3G_35:
	        {
	            data = 550;
	            call = 80;
	            message = NO_LIMIT;
	            break;
	        }
	        case YESONE_SKT_3G_25:
	        {
	            // Same limits as YESONE_SKT_3G_LOVE_20.
	            data = 5;
	            call = 0;
	            message = 0;
	            break;
	        }
	        case YESONE_SKT_3G_40:
	        {
	        	data = 5;
	        	call = 100;
	        	message = 80;
	        	break;
	        }
	        // The two cases from here to the end set call and message to NO_LIMIT, so data is the
	        // only finite value they carry.
	        case YESONE_SKT_3G_DATA_300:
	        {
	        	data = 300;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
	        case YESONE_SKT_3G_DATA_1_2:
	        {
	        	data = 1216;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
        }
    }

    @Override
    public String toString()
    {
        // Each of the fourteen codes has its own branch, tested in code order; because no two
        // constants share a value, only one branch can match.
        if (type == YESONE_SKT_3G_LOVE_10)
        {
            return "사랑 10";
        }
        else if (type == YESONE_SKT_3G_LOVE_15)
        {
        	return  "사랑 15";
        }
        else if (type == YESONE_SKT_3G_12)
        {
        	return  "안심 12";
        }
        else if (type == YESONE_SKT_3G_21)
        {
        	return  "안심 21";
        }
        else if (type == YESONE_SKT_3G_LOVE_14)
        {
        	return  "실속사랑 14";
        }
        else if (type == YESONE_SKT_3G_LOVE_20)
        {
        	return  "실속사랑 20";
        }
        else if (type == YESONE_SKT_3G_LOVE_24)
        {
        	return  "실속사랑 24";
        }
        else if (type == YESONE_SKT_3G_19)
        {
        	return  "실속안심 19";
        }
        else if (type == YESONE_SKT_3G_34)
        {
        	return  "실속안심 34";
        }
        else if (type == YESONE_SKT_3G_35)
        {
        	return  "실속안심 35";
        }
        else if (type == YESONE_SKT_3G_25)
        {
        	return  "실속효 25";
        }
        else if (type == YESONE_SKT_3G_40)
        {
        	return  "실속효 40";
        }
        else if (type == YESONE_SKT_3G_DATA_300)
        {
        	return  "안심 데이터 3G 300";
        }
        else if (type == YESONE_SKT_3G_DATA_1_2)
        {
        	return  "안심 데이터 3G 1.2";
        }
        // Any code outside 1 to 14 falls through to null.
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
