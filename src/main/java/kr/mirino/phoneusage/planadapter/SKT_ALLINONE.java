/*
 * Gives each code a price, allowances and an older name, and builds the display name from the
 * code. For a known code, setType stores the code and fills the inherited data, call and message
 * fields along with price and oldName. toString appends the stored code to a fixed prefix.
 */
package kr.mirino.phoneusage.planadapter;

public class SKT_ALLINONE extends GeneticPlanAdapter {
	public static final int AIO34 = 34;
	public static final int AIO44 = 44;
	public static final int AIO54 = 54;
	public static final int AIO64 = 64;
	public static final int AIO79 = 79;
	public static final int AIO94 = 94;
	
	private int price;
	private String oldName;

	public SKT_ALLINONE() {
	}
	
    public SKT_ALLINONE(int type) {
        setType(type);
    }
	
	@Override
	public void setType(int type) {
		this.type = type;
		
		// Codes AIO54 and above set data to NO_LIMIT; only AIO34 and AIO44 get a finite amount,
		// 600 and 1228.
		switch (type) {
			case AIO34 :
				price = 34000;
				data = 600;
				call = 150;
				message = 200;
				oldName = "올인원 35";
				break;
			case AIO44 :
				price = 44000;
				data = 1228;
				call = 200;
				message = 250;
				oldName = "올인원 45";
				break;
			case AIO54 :
				price = 54000;
				data = NO_LIMIT;
				call = 300;
				message = 250;
				oldName = "올인원 55";
				break;
			case AIO64 :
				price = 64000;
				data = NO_LIMIT;
				call = 400;
				message = 450;
				oldName = "올인원 65";
				break;
			case AIO79 :
				price = 79000;
				data = NO_LIMIT;
				call = 600;
				message = 650;
				oldName = "올인원 80";
				break;
			case AIO94 :
				price = 940000;
				data = NO_LIMIT;
				call = 1000;
				message = 1050;
				oldName = "올인원 95";
				break;
				
		}
	}

	@Override
	public String toString() {
		return "올인원 " + type;
	}
	@Override
	public int getSentMMSWeight() {
		return 2;
	}
}
