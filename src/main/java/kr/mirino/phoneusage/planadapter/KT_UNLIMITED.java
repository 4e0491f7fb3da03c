/*
 * Maps plan codes for unlimited, voice, data-select and SOON plans to allowances and Korean
 * display labels. The constructor or setType stores a code and fills the inherited call, message
 * and data limits, and toString turns the same code back into a label, often by reading the number
 * out of the code itself. All codes share one int space, so many append a trailing digit or scale
 * the number by ten to stay distinct, as 282 and 353 do for 28 and 35. A code missing from setType
 * keeps the previous data value with unlimited call and message; one missing from toString gets a
 * generic label.
 */
package kr.mirino.phoneusage.planadapter;

public class KT_UNLIMITED extends GeneticPlanAdapter {

	//unlimited
	public final static int SAFE_UNLIMITED_LTE_67 = 1067;
	public final static int SAFE_UNLIMITED_LTE_77 = 1077;

	public final static int HYO_3G = 1113;
	
	
	 public final static int SMART_SON_MAL_3G=1112;
	 public final static int SMART_SORI_NAUM_3G=1111;
	
	public final static int UNLIMITED_LTE_OLLEH_35 = 35;
	public final static int UNLIMITED_LTE_OLLEH_45 = 45;
	public final static int UNLIMITED_LTE_OLLEH_55 = 55;
	
	
	public final static int UNLIMITED_LTE_OLLEH_65 = 65;
	public final static int UNLIMITED_LTE_OLLEH_75 = 75;
	public final static int UNLIMITED_LTE_OLLEH_85 = 85;

	public final static int UNLIMITED_LTE_OLLEH_100 = 100;
	public final static int UNLIMITED_LTE_OLLEH_125 = 125;

	/**
	 * These 3G codes append a trailing 2 to the label number so 28, 34 and 41 stay free for the
	 * SOON LTE codes; toString strips it with (type - 2) / 10, e.g. (282 - 2) / 10 = 28.
	 */
	public final static int UNLIMITED_3G_OLLEH_28 = 282;
	public final static int UNLIMITED_3G_OLLEH_34 = 342;
	public final static int UNLIMITED_3G_OLLEH_41 = 412;
	
	
	
	/**
	 * These append a trailing 3 instead, so 353 cannot clash with code 35; toString uses (type -
	 * 3) / 10.
	 */
	public final static int UNLIMITED_3G_OLLEH_35 = 353;
	public final static int UNLIMITED_3G_OLLEH_45 = 453;
	public final static int UNLIMITED_3G_OLLEH_55 = 553;
	
	
	/**
	 * VOICE_200 to VOICE_800 print their code as the label number, while VOICE_30 has its own
	 * 30-hour label.
	 */
	public final static int VOICE_30 = 30;
	public final static int VOICE_200 = 200;
	public final static int VOICE_400 = 400;
	public final static int VOICE_600 = 600;
	public final static int VOICE_800 = 800;
	
	
	public final static int OLLEH_LOVE_C = 1032;
	
	
	 public static final int SOON_NANUM27 = 270;

	
	 /**
	  * LTE_DATA_328 to LTE_DATA_658 share their values with the KT_LTE_Y24 codes, and setType
	  * gives each the same data amount as that class does.
	  */
	 public static final int LTE_449 = 449;
	 public static final int LTE_DATA_1090 = 1090;
	 
	 
	 public static final int LTE_DATA_768 = 768;
	 public static final int LTE_DATA_658 = 658;
	 
	 public static final int LTE_DATA_548 = 548;
	 public static final int LTE_DATA_493 = 493;
	 public static final int LTE_DATA_438 = 438;
	 public static final int LTE_DATA_383 = 383;
	 public static final int LTE_DATA_328 = 328;
	 
	public final static int UNLIMITED_LTE_67 = 67;
	public final static int UNLIMITED_LTE_79 = 79;
	public final static int UNLIMITED_LTE_77 = 77;
	public final static int UNLIMITED_LTE_97 = 97;
	public final static int UNLIMITED_LTE_87 = 87;
	
	public final static int UNLIMITED_LTE_129 = 129;
	
	
	/**
	 * Trailing 3 again, but toString only divides by ten, and integer division drops it: 673 / 10
	 * = 67.
	 */
	public final static int UNLIMITED_3G_67 = 673;
	public final static int UNLIMITED_3G_77 = 773;
	public final static int UNLIMITED_3G_97 = 973;
	
	public final static int UNLIMITED_3G_129 = 1293;

	// Soon DATA.
	public final static int SOON_DATA64 = 640;
	public final static int SOON_DATA32 = 320;
	public final static int SOON_DATA16 = 160;

	public static final int SOON_I_SLIM = 2232;
	public static final int SOON_SON_MAL_23 = 2235;
	public static final int SOON_SORI_23 = 2236;
	public static final int SOON_I_VALUE = 2233;
	public static final int SOON_VOICE_NANUM27 = 2700;

	// Soon Unlimited
	public static final int SOON_UNLIMITED_BROADBAND = 15;	// 광대역 안심무한
	public static final int SOON_UNLIMITED_LTE_OLLEH_28 = 28;
	public static final int SOON_UNLIMITED_LTE_OLLEH_34 = 34;
	public static final int SOON_UNLIMITED_LTE_OLLEH_41 = 41;
	/**
	 * LTE codes here are the label number times ten and the 3G twins add one; toString recovers 51
	 * from 510 with type / 10 and from 511 with (type - 1) / 10.
	 */
	public static final int SOON_UNLIMITED_LTE_51 = 510;
	public static final int SOON_UNLIMITED_LTE_61 = 610;
	public static final int SOON_UNLIMITED_LTE_67 = 670;
	public static final int SOON_UNLIMITED_LTE_77 = 770;
	public static final int SOON_UNLIMITED_LTE_99 = 990;
	public static final int SOON_UNLIMITED_3G_51 = 511;
	public static final int SOON_UNLIMITED_3G_61 = 611;
	public static final int SOON_UNLIMITED_3G_77 = 771;
	public static final int SOON_UNLIMITED_3G_99 = 991;

	public static final int SOON_GOLD20 = 20;	// 순 골든20 (LTE)
	public static final int SOON_NANUM53 = 530;	// 순 손말나눔 53 (LTE)
	public static final int SOON51 = 51;		// 순 제휴51 (LTE)

	// Data only.
	public static final int SOON_DATA_1 = 1;	// 순 데이터 1GB (3G)
	public static final int SOON_DATA_2 = 2;	// 순 데이터 2GB (3G)
	public static final int SOON_DATA_4 = 4;	// 순 데이터 4GB (3G)

	private int price;
	

	public KT_UNLIMITED() {

	}

	public KT_UNLIMITED(int setting) {
		setType(setting);
	}


	/**
	 * Returns the inherited resetDate unchanged.
	 */
	@Override
	public int getResetDate() {
		return resetDate;
	}
	

	
	@Override
	public void setType(int type) {
		// Each call starts from unlimited call and message; cases override only the limits their
		// plan caps, and data changes only when a case matches, so an unknown code keeps whatever
		// data the object already had.
		this.type = type;
		this.call = NO_LIMIT;
		this.message = NO_LIMIT;
		switch (type) {
		//olleh love C
		case OLLEH_LOVE_C:
			this.data = 200;
			this.call = 200;
			this.message = 300;
			break;
		
		//voice only
		case VOICE_30:
			this.data = 0;
			// 1800 is 30 × 60, the 30 hours of this plan's label.
			this.call = 1800;
			this.message = 50;
			break;
		case VOICE_200:
			this.data = 0;
			this.call = 200;
			this.message = 50;
			break;
		case VOICE_400:
			this.data = 0;
			this.call = 400;
			this.message = 50;
			break;
		case VOICE_600:
			this.data = 0;
			this.call = 600;
			this.message = 50;
			break;
		case VOICE_800:
			this.data = 0;
			this.call = 800;
			this.message = 50;
			break;
		
			//광대역
		case SOON_UNLIMITED_BROADBAND:
			// 15360 is 15 × 1024, the same data as the two SAFE_UNLIMITED codes below, which
			// differ only in their call and message caps.
			this.data = 15360;
			this.call = 100;
			this.message = 100;
			break;
		
		case SAFE_UNLIMITED_LTE_67:
			this.call = 100;
			this.message = 100;
			this.data = 15360;
			break;
		case SAFE_UNLIMITED_LTE_77:
			this.call = 300;
			this.message = 300;
			this.data = 15360;
			break;
		
		//HYO
		case HYO_3G:
			this.call = 30;
			this.message = 50;	
			this.data = 0;
			break;
			
			
		//UNLIMITED LTE OLLEH
		case UNLIMITED_LTE_OLLEH_35:
			// The OLLEH LTE tiers cap data and call but leave message unlimited from the defaults
			// above.
			this.data = 750;
			this.call = 130;
			break;
		case UNLIMITED_LTE_OLLEH_45:
			this.data = 1536;
			this.call = 185;
			break;
		case UNLIMITED_LTE_OLLEH_55:
			this.data = 2560;
			this.call = 250;
			break;
		
		case UNLIMITED_LTE_OLLEH_65:
			this.data = 6144;
			this.call = 350;
			break;
		case UNLIMITED_LTE_OLLEH_75:
			this.data = 10240;
			this.call = 450;
			break;
		case UNLIMITED_LTE_OLLEH_85:
			this.data = 14336;
			this.call = 650;
			break;
		case UNLIMITED_LTE_OLLEH_100:
			this.data = 20480;
			this.call = 1050;
			break;
		case UNLIMITED_LTE_OLLEH_125:
			this.data = 25600;
			this.call = 1250;
			break;

			
		//UNLIMITED 3G OLLEH
		case UNLIMITED_3G_OLLEH_28:
			// These three reuse the data and call pairs of the OLLEH 35/45/55 tiers (750/130,
			// 1536/185, 2560/250).
			this.data = 750;
			this.call = 130;
			this.message = NO_LIMIT;
			break;
		case UNLIMITED_3G_OLLEH_34:
			this.data = 1536;
			this.call = 185;
			this.message = NO_LIMIT;
			break;
		case UNLIMITED_3G_OLLEH_41:
			this.data = 2560;
			this.call = 250;
			this.message = NO_LIMIT;
			break;
		
		case UNLIMITED_3G_OLLEH_35:
			this.data = 750;
			this.call = 130;
			break;
		case UNLIMITED_3G_OLLEH_45:
			this.data = 1536;
			this.call = 185;
			break;
		case UNLIMITED_3G_OLLEH_55:
			this.data = 2560;
			this.call = 250;
			break;
		
		
			
		//UNLIMITED LTE
		case UNLIMITED_LTE_67:	
			// Only data is capped here; call and message stay unlimited.
			this.data = 5120;
			break;
		case UNLIMITED_LTE_77:
			this.data = 9216;
			break;
		case UNLIMITED_LTE_79:
			this.data = 10240;
			break;
		case UNLIMITED_LTE_87:
			this.data = 12288;
			break;
		case UNLIMITED_LTE_97:
			this.data = 17408;
			break;
		case UNLIMITED_LTE_129:
			this.data = 25600;
			break;
			
		//UNLIMITED 3G
		case UNLIMITED_3G_67:
			this.data = 5120;
			break;
		case UNLIMITED_3G_77:
			this.data = 9216;
			break;
		case UNLIMITED_3G_97:
			this.data = 17408;
			break;
		case 	UNLIMITED_3G_129:
			// With data also NO_LIMIT, this code leaves all three limits unlimited.
			this.data = NO_LIMIT;
			break;
		
		case LTE_DATA_1090:
			// 30720 is 30 × 1024; the lower data-select tiers are also whole multiples of 1024
			// except LTE_DATA_328 at 300.
			this.data = 30720;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;
		case LTE_DATA_768:
			this.data = 15360;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;	
		case LTE_DATA_658:
			this.data = 10240;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;	
		case LTE_DATA_548:
			this.data = 6144;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;	
		case LTE_DATA_493:
			this.data = 3072;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;	
		case LTE_DATA_438:
			this.data = 2048;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;	
		case LTE_DATA_383:
			this.data = 1024;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;	
		case LTE_DATA_328:
			this.data = 300;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;	
		
		case LTE_449:
			this.data = 3072;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;	
			
			
		// SOON LTE unlimited tiers cap data only; the 3G codes below also write NO_LIMIT to call
		// and message, which gives the same result as the defaults.
		case SOON_UNLIMITED_LTE_99:
			this.data = 25600;
			break;
		case SOON_UNLIMITED_LTE_77:
			this.data = 17408;
			break;
		case SOON_UNLIMITED_LTE_67:
			this.data = 12288;
			break;
		case SOON_UNLIMITED_LTE_61:
			this.data = 10240;
			break;
		case SOON_UNLIMITED_LTE_51:
			this.data = 5120;
			break;
		case SOON_UNLIMITED_3G_99:
			this.data = 25600;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;
		case SOON_UNLIMITED_3G_77:
			this.data = 17408;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;
		case SOON_UNLIMITED_3G_61:
			this.data = 10240;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;
		case SOON_UNLIMITED_3G_51:
			this.data = 5120;
			this.call = NO_LIMIT;
			this.message = NO_LIMIT;
			break;
			
		// LTE
		case SOON_UNLIMITED_LTE_OLLEH_28:
			this.data = 750;
			this.call = 130;
			break;
		case SOON_UNLIMITED_LTE_OLLEH_34:
			this.data = 1536;
			this.call = 185;
			break;
		case SOON_UNLIMITED_LTE_OLLEH_41:
			this.data = 2560;
			this.call = 250;
			break;

//I value
		case SOON_I_VALUE:
			// Data is unlimited while call and message are capped at 300.
			this.call = 300;
			this.message = 300;
			this.data = NO_LIMIT;
			break;
			
// 3g son mal nanum
		case SOON_SON_MAL_23:
			this.data = 300;
			// A call limit of 0 with 1000 messages; the SMART variant below differs only in its
			// 120 call limit.
			this.call = 0;
			this.message = 1000;
			break;	
		case SMART_SON_MAL_3G:
			this.data = 300;
			this.call = 120;
			this.message = 1000;
			break;	
			
//3g sori naum			
		case SOON_SORI_23:
			this.data = 300;
			this.call = 250;
			this.message = 100;
			break;	
			
		case SMART_SORI_NAUM_3G:
			this.data = 300;
			this.call = 250	;
			this.message = 100;
			break;	
			
//soon sori naum27
		case SOON_VOICE_NANUM27:
			this.data = 1024;
			this.call = 250;
			this.message = 100;
			break;	
			
//soon i slim			
		case SOON_I_SLIM:
			this.call = 150;
			this.message = 200;
			this.data = 100;
			break;
			
		case SOON_DATA64:
			// 6553, 3276 and 1638 are 6.4, 3.2 and 1.6 times 1024 rounded down, matching the GB
			// figures in their labels.
			this.data = 6553;
			break;
		case SOON_DATA32:
			this.data = 3276;
			break;
		case SOON_DATA16:
			this.data = 1638;
			break;
		case SOON_DATA_1:
			// Data-only plans set call and message to 0 rather than leaving them unlimited.
			this.data = 1024;
			this.call = 0;
			this.message = 0;
			break;
		case SOON_DATA_2:
			this.data = 2048;
			this.call = 0;
			this.message = 0;
			break;
		case SOON_DATA_4:
			this.data = 4096;
			this.call = 0;
			this.message = 0;
			break;
		case SOON_GOLD20:
			// Message drops to 0 while call stays unlimited from the defaults.
			this.data = 500;
			this.message = 0;
			break;
		case SOON_NANUM53:
			this.data = 5120;
			break;
		case SOON51:
			this.data = 5120;
			this.call = 400;
			this.message = 400;
			break;
			
		case SOON_NANUM27:
			// Call stays unlimited; only data and message are capped.
			this.data = 1024;
			this.message = 1000;
			break;	
		}
	}
	
	@Override
	public String toString() {
		// Many labels read the number from the code itself, so changing a constant's value changes
		// its displayed name.
		String label = "";

		switch (type) {
		case SAFE_UNLIMITED_LTE_67:
			// 1067 % 1000 = 67 and 1077 % 1000 = 77.
			label = "광대역 안심무한 " + (this.type % 1000);
			break;
			
		case SAFE_UNLIMITED_LTE_77:
			label = "광대역 안심무한 " + (this.type % 1000);
			break;
	
		case HYO_3G:
			label = "효 요금제(3G)";
		break;
		
		case VOICE_30:
			label = "음성이월 30시간(3G)";
			break;
		case VOICE_200:
			// Prints the code, e.g. "음성이월 200 (3G)".
			label = "음성이월 " + this.type + " (3G)";
			break;
		case VOICE_400:
			label = "음성이월 " + this.type + " (3G)";
			break;
		case VOICE_600:
			label = "음성이월 " + this.type + " (3G)";
			break;
		case VOICE_800:
			label = "음성이월 " + this.type + " (3G)";
			break;
		
		case UNLIMITED_LTE_OLLEH_35:
		case UNLIMITED_LTE_OLLEH_45:
		case UNLIMITED_LTE_OLLEH_55:
		case UNLIMITED_LTE_OLLEH_65:
		case UNLIMITED_LTE_OLLEH_75:
		case UNLIMITED_LTE_OLLEH_85:
		case UNLIMITED_LTE_OLLEH_100:
		case UNLIMITED_LTE_OLLEH_125:
			// These codes equal the label number, so 35 prints as "모두다 올레 35 (LTE)".
			label = "모두다 올레 " + this.type + " (LTE)";
			break;
		case SOON_UNLIMITED_LTE_OLLEH_28:
		case SOON_UNLIMITED_LTE_OLLEH_34:
		case SOON_UNLIMITED_LTE_OLLEH_41:
			label = "순 모두다 올레 " + this.type + " (LTE)";
			break;

		case UNLIMITED_3G_OLLEH_28:
			// (282 - 2) / 10 = 28; the 34 and 41 codes below use the same formula.
			label = "순 모두다올레 " + ((this.type-2)/10) + "(3G)";
			break;
		case UNLIMITED_3G_OLLEH_34:
		case UNLIMITED_3G_OLLEH_41:
			label = "순 모두다올레 " + ((this.type-2)/10) + "(3G)";
			break;
		
		
			
		case UNLIMITED_3G_OLLEH_35:
		case UNLIMITED_3G_OLLEH_45:
		case UNLIMITED_3G_OLLEH_55:
			// (353 - 3) / 10 = 35 and (453 - 3) / 10 = 45.
			label = "모두다 올레 " + ((this.type-3)/10) + " (3G)";
			break;
		case SOON_UNLIMITED_LTE_51:
		case SOON_UNLIMITED_LTE_61:
		case SOON_UNLIMITED_LTE_67:
		case SOON_UNLIMITED_LTE_77:
		case SOON_UNLIMITED_LTE_99:
			// 510 / 10 = 51 and 990 / 10 = 99, printed directly after the name.
			label = "순 완전무한" + (this.type / 10) + " (LTE)";
			break;
		case SOON51:
			label = "순 제휴51 (LTE)";
			break;
		case SOON_VOICE_NANUM27:
			label = "순 소리나눔27 (LTE)";
			break;

		case UNLIMITED_LTE_67:
		case UNLIMITED_LTE_79:
		case UNLIMITED_LTE_77:
		case UNLIMITED_LTE_97:
		case UNLIMITED_LTE_87:
		case 	UNLIMITED_LTE_129:
			label = "완전무한 " + this.type + " (LTE)";
			break;
		case UNLIMITED_3G_67:
			// 673 / 10 = 67; integer division also maps 773 to 77, 973 to 97 and 1293 to 129.
			label = "완전무한 " + (this.type / 10) + " (3G)";
			break;
		case UNLIMITED_3G_77:
		case UNLIMITED_3G_97:
		case 	UNLIMITED_3G_129:
			label = "완전무한 " + (this.type / 10) + " (3G)";
			break;
			
		case LTE_449:
			label = "LTE 데이터 선택 " + this.type;
			break;
			
		case LTE_DATA_1090:
			// The data-select labels are literals with a decimal point, so 1090 shows as "109" and
			// 768 as "76.8".
			label = "데이터 선택 " + "109";
			break;
			
		case LTE_DATA_768:
			label = "데이터 선택 " + "76.8";
			break;
			
		case LTE_DATA_658:
			label = "데이터 선택 " + "65.8";
			break;
			
		case LTE_DATA_548:
			label = "데이터 선택 " + "54.8";
			break;
			
		case LTE_DATA_493:
			label = "데이터 선택 " + "49.3";
			break;
			
		case LTE_DATA_438:
			label = "데이터 선택 " + "43.8";
			break;
			
		case LTE_DATA_383:
			label = "데이터 선택 " + "38.3";
			break;
			
		case LTE_DATA_328:
			label = "데이터 선택 " + "32.8";
			break;
			
		
			
		case OLLEH_LOVE_C:
			label = "olleh 나라사랑 요금제";
			break;
			
		case SOON_SON_MAL_23:
			label = "순 손말나눔23(3G)";
			break;
		case SMART_SON_MAL_3G:
			label = "스마트 손말나눔 (3G)";
			break;
		
		case SOON_SORI_23:
			label = "순 소리나눔23(3G)";
			break;
		case SMART_SORI_NAUM_3G:
			label = "스마트 소리나눔 (3G)";
			break;
			
		case SOON_I_VALUE:
			label = "순 i-밸류(3G)";
			break;
			
		case SOON_I_SLIM:
			label = "순 i-슬림(3G)";
			break;	
			
		case SOON_NANUM27:
		case SOON_NANUM53:
			// 270 / 10 = 27 and 530 / 10 = 53.
			label = "순 손말나눔 " + (this.type / 10) + " (LTE)";
			break;	
			
		case SOON_GOLD20:
			label = "순 골든20 (LTE)";
			break;
			
		case SOON_DATA_1:
		case SOON_DATA_2:
		case SOON_DATA_4:
			// These codes are the GB count itself, e.g. 2 gives "순 데이터 2GB (3G)".
			label = "순 데이터 " + this.type + "GB (3G)";
			break;
		case SOON_DATA64:
			label = "순 데이터 6.4GB (LTE)";
			break;
		case SOON_DATA32:
			label = "순 데이터 3.2GB (LTE)";
			break;
		case SOON_DATA16:
			label = "순 데이터 1.6GB (LTE)";
			break;
		case SOON_UNLIMITED_3G_99:
		case SOON_UNLIMITED_3G_77:
		case SOON_UNLIMITED_3G_61:
		case SOON_UNLIMITED_3G_51:
			// (991 - 1) / 10 = 99 and (511 - 1) / 10 = 51.
			label = "순 완전무한 " + ((this.type - 1) / 10) + "(3G)";
			break;
		case SOON_UNLIMITED_BROADBAND:
			label = "순 광대역 안심무한";
			break;
		default:
			// Codes with no case get a generic label, e.g. 999 gives "LTE-999".
			label = "LTE-" + this.type;
			break;
		}
		return label;
	}

	/**
	 * Returns 1, as KT_LTE_Y24 does; KT_NORMAL returns 2.
	 */
	@Override
	public int getSentMMSWeight() {
		return 1;
	}

	
}
