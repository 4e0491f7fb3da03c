/*
 * Describes three plan codes, 289, 419 and 509, each with NO_LIMIT calls and messages and a fixed
 * data value, plus a display name, using the fields inherited from GeneticPlanAdapter. The code is
 * set through the constructor or setType and read back by toString.
 */
package kr.mirino.phoneusage.planadapter;

public class YY_TELECOM_NOLIMITED extends GeneticPlanAdapter
{
	public static final int NO_LIMITED_DATA_289 = 289;
	public static final int NO_LIMITED_DATA_419 = 419;
	public static final int NO_LIMITED_DATA_509 = 509;
    
    public YY_TELECOM_NOLIMITED()
    {
    }
    
    public YY_TELECOM_NOLIMITED(int type)
    {
        setType(type);
    }
    
    @Override
    public void setType(int type)
    {
        // Stored even if no case matches, which leaves the limits unchanged.
        this.type = type;
        switch (type)
        {
        	case NO_LIMITED_DATA_289:
	        {
	        	data = 300;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
	        case NO_LIMITED_DATA_419:
	        {
	        	data = 2355;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
	        case NO_LIMITED_DATA_509:
	        {
	        	data = 6758;
	        	call = NO_LIMIT;
	        	message = NO_LIMIT;
	        	break;
	        }
        }
    }

    @Override
    public String toString()
    {
    	// An unknown code gives an empty name, not null.
    	String str = "";
    	switch(type){
    	case NO_LIMITED_DATA_289:
    		str = "음성무한데이터 28.9";
    		break;
    	case NO_LIMITED_DATA_419:
    		str = "음성무한데이터 41.9";
    		break;
    	case NO_LIMITED_DATA_509:
    		str = "음성무한데이터 50.9";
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
