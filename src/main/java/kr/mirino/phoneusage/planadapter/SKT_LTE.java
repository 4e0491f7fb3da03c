/*
 * Translates an integer plan code into the monthly data, call and message allowances of an LTE
 * plan, and into a display name. setType fills the inherited data, call and message fields from a
 * switch on the code. toString switches on the same stored code to build the label, often by
 * recovering the plan number from the code's digits. Negative codes pick band and T signature
 * plans, and positive codes pick the rest. Neither the allowances nor the name reflect a plan
 * until setType has stored a code.
 */
package kr.mirino.phoneusage.planadapter;

public class SKT_LTE extends GeneticPlanAdapter{
	
	/**
	 * Set only by the LTE34 to LTE100 branches of setType, so every other code leaves it at its
	 * earlier value, which is 0 on a fresh object.
	 */
	private int price;
	
	/**
	 * Negative codes select the band and T signature plans. setType and toString both use them as
	 * case labels, so every value must stay distinct from every other code in this class.
	 */
	public static final int BAND_DATA_SAVE = -200;
	public static final int BAND_DATA_12 = -212;
	public static final int BAND_DATA_22 = -222;
	public static final int BAND_DATA_35 = -235;
	public static final int BAND_DATA_65 = -265;
	public static final int BAND_DATA_PERFFECT = -300;
	public static final int BAND_DATA_PERFFECT_S = -301;
	public static final int BAND_TING_SAVE = -100;
	public static final int BAND_TING_2G = -120;
	public static final int BAND_TING_3G = -130;
	public static final int BAND_YT_SAVE = -140;
	public static final int BAND_YT_1G = -150;
	public static final int BAND_YT_3G = -160;
	public static final int BAND_YT_7G = -170;
	public static final int BAND_YT_PERFEECT = -180;
	public static final int T_SIG_CLASSIC = -131;
	public static final int T_SIG_MASTER = -132;
	
	/**
	 * Several positive codes carry the plan number followed by a family digit: 383 is happy plan
	 * 38 and 176 is golden age family 17. toString strips that digit back out. Because both
	 * switches use these values as case labels, two codes with the same value would not compile.
	 */
	public static final int LTE34 = 34;
	public static final int LTE42 = 42;
	public static final int LTE52 = 52;
	public static final int LTE62 = 62;
	public static final int LTE72 = 72;
	public static final int LTE85 = 85;
	public static final int LTE100 = 100;
	public static final int LTE_HAND_LOVE_37 = 371;
	public static final int LTE_HAND_LOVE_45 = 451;
	public static final int LTE_HAND_LOVE_55 = 551;
	public static final int LTE_VOICE_LOVE_37 = 375;
	public static final int LTE_VOICE_LOVE_45 = 455;
	public static final int LTE_VOICE_LOVE_55 = 555;
	public static final int LTE_NO_LIMIT_80 = 80;
	public static final int LTE_SILVER_SMART = 900;
	public static final int LTE_YOUTH_PACK = 1232;
	public static final int LTE_HAPPY_PLAN_38 = 383;
	public static final int LTE_HAPPY_PLAN_48 = 483;
	public static final int LTE_HAPPY_PLAN_58 = 583;
	public static final int LTE_HAPPY_PLAN_68 = 683;
	public static final int LTE_HAPPY_PLAN_72 = 723;
	public static final int LTE_HAPPY_PLAN_78 = 783;
	public static final int LTE_HAPPY_PLAN_85 = 853;
	public static final int LTE_HAPPY_PLAN_100 = 1003;
	public static final int LTE_GOLDEN_AGE_15 = 150;
	public static final int LTE_GOLDEN_AGE_34 = 340;
	public static final int LTE_GOLDEN_AGE_42 = 420;
	public static final int LTE_GOLDEN_AGE_52 = 520;
	public static final int LTE_GOLDEN_AGE_FAMILY_17 = 176;
	public static final int LTE_GOLDEN_AGE_FAMILY_36 = 366;
	public static final int LTE_GOLDEN_AGE_FAMILY_44 = 446;
	public static final int LTE_GOLDEN_AGE_FAMILY_54 = 546;
	public static final int LTE_T_KIDS = 232;
	public static final int LTE_SILVER_SMART_15 = 1500;
	public static final int DATA_KIDS_18 = 186;
	public static final int LTE_T_TING_35 = 35;
	public static final int LTE_T_TING_45 = 45;
	public static final int LTE_T_TING_55 = 55;
	
	/**
	 * These codes end in 4, which keeps them apart from the happy plan codes 853 and 1003 that
	 * share the plan numbers 85 and 100.
	 */
	public static final int LTE_CLUB_T_85 = 854;
	public static final int LTE_CLUB_T_100 = 1004;
	
	public static final int BAND_ADULT_18 = 185;
	public static final int BAND_ADULT_27 = 275;
	public static final int BAND_ADULT_34 = 345;
	public static final int BAND_ADULT_40 = 405;
	
	public static final int BAND_TING_28 = 284;
	public static final int BAND_TING_35 = 354;
	public static final int BAND_TING_41 = 414;
	
	public static final int BAND_STAR_TING = 4005;
	
	/**
	 * Type and allowances keep the superclass defaults until setType is called.
	 */
	public SKT_LTE() {
	}
	
	/**
	 * Equivalent to constructing with no argument and then calling setType.
	 */
	public SKT_LTE(int type){
		setType(type);
	}
	
	/**
	 * Stores the code, then overwrites data, call and message for a known code. There is no
	 * default branch, so an unknown code keeps whatever allowances were set before. Data values
	 * follow the gigabytes in the plan label times 1024, truncated: the 1.2G plan gives 1228 and
	 * the 3.5G plan gives 3584.
	 */
	@Override
	public void setType(int type){
		this.type = type;
		switch (this.type) {
		
		case BAND_DATA_SAVE : 
			data = 300;
			// NO_LIMIT is a shared sentinel used for call and message in many plans. Every case
			// that means the same thing must use the exact same value.
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_DATA_12 : 
			data = 1228;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_DATA_22 : 
			data = 2252;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_DATA_35 :
			data = 3584;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_DATA_65 : 
			data = 6656;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_DATA_PERFFECT : 
			data = 11264;	
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_DATA_PERFFECT_S : 
			data = 16384;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
			
		case BAND_TING_SAVE : 
			data = 750;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		
		case BAND_TING_2G :
			data = 2048;	
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_TING_3G : 
			data = 3072;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
			
		case BAND_YT_SAVE : 
			data = 500;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		
		case BAND_YT_1G : 
			data = 1024;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_YT_3G : 
			data = 3072;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_YT_7G :	
			data = 7168;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_YT_PERFEECT :
			data = 12288;	
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		
		// Written as gigabytes times 1024, so 20 * 1024 = 20480.
		case T_SIG_CLASSIC : 
			data = 20 * 1024;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case T_SIG_MASTER : 
			data = 35 * 1024;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		
		// Unlike the other band adult codes, this one has a finite call value of 70 while message
		// stays unlimited.
		case BAND_ADULT_18 : 
			data = 300;
			call = 70;
			message = NO_LIMIT;
			break;
		case BAND_ADULT_27 :
			data = 500;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_ADULT_34 :
			data = 1228;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case BAND_ADULT_40 : 
			data = 2252;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		// BAND_TING_28, 35 and 41 get the same data (750, 2048 and 3072) and limits as band ting
		// save, 2G and 3G. toString also gives them the same labels.
		case BAND_TING_28 : 
			data = 750;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case DATA_KIDS_18 : 
			data = 500;
			call = 60;
			message = NO_LIMIT;
			break;
		case BAND_STAR_TING :
			data = 500;
			call = 60;
			message = NO_LIMIT;
			break;
		case BAND_TING_35 : 
			data = 2048;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		
		case BAND_TING_41 :
			data = 3072;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
			
		case LTE_CLUB_T_85 : 
			data = 8 * 1024;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case LTE_CLUB_T_100 :
			data = 12 * 1024;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
			
		// One of the few codes with finite values for all three allowances: 250 data, 100 call and
		// 50 message.
		case LTE_YOUTH_PACK :
			data = 250;
			call = 100;
			message = 50;
			break;
		
		case LTE_T_KIDS :
			data = 100;
			call = 30;
			message = 0;
			break;
		case LTE_SILVER_SMART : 
			data = 0;
			call = 30;
			message = 80;
			break;
		case LTE_SILVER_SMART_15 : 
			data = 150;
			call = 50;
			message = 80;
			break;
		case LTE_GOLDEN_AGE_15 : 
			data = 300;
			call = 70;
			message = 80;
			break;
		case LTE_GOLDEN_AGE_FAMILY_17 : 
			data = 450;
			call = 100;
			message = 80;
			break;
		case LTE_T_TING_35 : 
			data = 750;
			call = 80;
			message = NO_LIMIT;
			break;
		case LTE_T_TING_45 :
			data = 1536;
			call = 130;
			message = NO_LIMIT;
			break;
		case LTE_T_TING_55 : 
			data = 2560;
			call = 180;
			message = NO_LIMIT;
			break;
		case LTE_VOICE_LOVE_37 : 
			data = 1536;
			call = 350;
			message = 0;
			break;
		case LTE_VOICE_LOVE_45 :
			data = 4300;
			call = 500;
			message = 0;
			break;
		case LTE_VOICE_LOVE_55 : 
			data = 4608;
			call = 600;
			message = 0;
			break;
		case LTE_GOLDEN_AGE_34 : 
			data = 1024;
			call = 150;
			message = 200;
			break;
		case LTE_GOLDEN_AGE_42 : 
			data = 2048;
			call = 200;
			message = 250;
			break;
		case LTE_GOLDEN_AGE_52 : 
			data = 3072;
			call = 300;
			message = 300;
			break;
		case LTE_GOLDEN_AGE_FAMILY_36 : 
			data = 1536;
			call = 200;
			message = 200;
			break;
		case LTE_GOLDEN_AGE_FAMILY_44 : 
			data = 3072;
			call = 300;
			message = 250;
			break;
		case LTE_GOLDEN_AGE_FAMILY_54 : 
			data = 4608;
			call = 450;
			message = 300;
			break;
		case LTE_HAPPY_PLAN_38 : 
			data = 800;
			call = 130;
			message = NO_LIMIT;
			break;
		case LTE_HAPPY_PLAN_48 : 
			data = 1536;
			call = 200;
			message = NO_LIMIT;
			break;
		case LTE_HAPPY_PLAN_58 : 
			data = 3072;
			call = 0;
			message = NO_LIMIT;
			break;
		case LTE_HAPPY_PLAN_68 : 
			data = 7168;
			call = 0;
			message = NO_LIMIT;
			break;
		case LTE_HAPPY_PLAN_72 : 
			data = 7168;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case LTE_HAPPY_PLAN_78 :
			data = 12288;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case LTE_HAPPY_PLAN_85 :
			data = 17408;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case LTE_HAPPY_PLAN_100 : 
			data = 21504;
			call = NO_LIMIT;
			message = NO_LIMIT;
			break;
		case LTE_HAND_LOVE_37 : 
			data = 1536;
			call = 0;
			message = 0;
			break;
		case LTE_HAND_LOVE_45 : 
			data = 3072;
			call = 0;
			message = 1500;
			break;
		case LTE_HAND_LOVE_55 :
			data = 4608;
			call = 0;
			message = 2000;
			break;
		// In these branches price follows the code times 1000, so 34 gives 34000.
		case LTE34 : 
			price = 34000;
			data = 800;
			call = 120;
			message = 200;
			break;
		case LTE42 : 
			price = 42000;
			data = 1638;
			call = 180;
			message = 200;
			break;
		case LTE52 :
			price = 52000;
			data = 2662;
			call = 250;
			message = 250;
			break;
		case LTE62 : 
			price = 62000;
			data = 5120;
			call = 350;
			message = 350;
			break;
		case LTE72 : 
			price = 72000;
			data = 9216;
			call = 450;
			message = 450;
			break;

		case LTE85 : 
			price = 85000;
			data = 13312;
			call = 650;
			message = 650;
			break;
		case LTE100 : 
			price = 1000000;
			data = 18432;
			call = 1050;
			message = 1050;
			break;
		// The code 80 is also the number that toString prints in this plan's label.
		case LTE_NO_LIMIT_80 : 
			data = 8 * 1024;
			call = 300;
			message = NO_LIMIT;
			break;
		}
		
	}
	/**
	 * Builds the label from a switch on type. Several families recover the plan number from the
	 * code by arithmetic, as traced on each branch, and codes without a branch fall to the
	 * default.
	 */
	@Override
	public String toString() {
		String name;
		switch (type) {
		case BAND_DATA_SAVE : 
			name = "band 데이터 세이브";
			break;
		case BAND_DATA_12 : 
			name = "band 데이터 1.2G";
			break;
		case BAND_DATA_22 : 
			name = "band 데이터 2.2G";
			break;
		case BAND_DATA_35 :
			name = "band 데이터 3.5G";
			break;
		case BAND_DATA_65 : 
			name = "band 데이터 6.5G";
			break;
		case BAND_DATA_PERFFECT : 
			name = "band 데이터 퍼펙트";
			break;
		case BAND_DATA_PERFFECT_S : 
			name = "band 데이터 퍼펙트S";
			break;
			
		case BAND_TING_SAVE : 
			name = "band 팅 세이브";
			break;
		
		case BAND_TING_2G :
			name = "band 팅 2.0G";
			break;
		case BAND_TING_3G : 
			name = "band 팅 3.0G";
			break;
			
		case BAND_YT_SAVE : 
			name = "band YT 세이브";
			break;
		
		case BAND_YT_1G : 
			name = "band YT 1G";
			break;
		case BAND_YT_3G : 
			name = "band YT 3G";
			break;
		case BAND_YT_7G :	
			name = "band YT 7G";
			break;
		case BAND_YT_PERFEECT :
			name = "band YT 퍼펙트";
			break;
		
		case T_SIG_CLASSIC : 
			name = "T시그니쳐 Classic";
			break;
		case T_SIG_MASTER : 
			name = "T시그니쳐 Master";
			break;
			
		
		case LTE_GOLDEN_AGE_15 :
		case LTE_GOLDEN_AGE_34 :
		case LTE_GOLDEN_AGE_42 : 
		// Golden age codes are the plan number times 10: 150 / 10 = 15 and 520 / 10 = 52.
		case LTE_GOLDEN_AGE_52 : name = "LTE 골든에이지 " + (type / 10);
		
			break;
			
		case LTE_NO_LIMIT_80 : name = "LTE 데이터 무제한 " + (type) + "팩";
			
			break;
			
		
		
		case LTE_GOLDEN_AGE_FAMILY_17 :
		case LTE_GOLDEN_AGE_FAMILY_36 :
		case LTE_GOLDEN_AGE_FAMILY_44 : 
		// Family codes end in 6: (176 - 6) / 10 = 17 and (546 - 6) / 10 = 54.
		case LTE_GOLDEN_AGE_FAMILY_54 : name = "골든에이지 온가족 " + ((type -6) / 10);
		
			break;
		case LTE_HAND_LOVE_37 : 
		case LTE_HAND_LOVE_45 : 
		// Hand love codes end in 1, so (451 - 1) / 10 = 45.
		case LTE_HAND_LOVE_55 : name = "손사랑 온가족 " + ((type -1) / 10);
			
			break;
		case LTE_VOICE_LOVE_37 : 
		case LTE_VOICE_LOVE_45 : 
		// Voice love codes end in 5, so (555 - 5) / 10 = 55.
		case LTE_VOICE_LOVE_55 : name = "소리사랑 온가족 " + ((type -5) / 10);
			
			break;
		
		// These literals equal the LTE_HAPPY_PLAN constants, which all end in 3: (383 - 3) / 10 =
		// 38 and (1003 - 3) / 10 = 100.
		case 383:
		case 483:
		case 583:
		case 683:
		case 723:
		case 783:
		case 853:
		case 1003:
			 name = "온가족 행복플랜 " + ((type -3) / 10);
			
			break;
		case LTE_CLUB_T_85 :
			name = "Club T 85";
			
			break;
		case LTE_CLUB_T_100 :
			name = "Club T 100";
			
			break;			
		case LTE_T_TING_35 : 
		case LTE_T_TING_45 : 
		case LTE_T_TING_55 : 
			// The code equals the plan number, so 45 is printed unchanged.
			name = "LTE T끼리 팅 " + type;
			break;
		
		case LTE_SILVER_SMART : 
			// 900 / 10 prints 90.
			name = "뉴실버요금제 " + (type / 10);
			break;
			
		case LTE_SILVER_SMART_15 : 
			// 1500 / 100 prints 15.
			name = "실버 스마트 " + (type / 100);
			break;
		case LTE_T_KIDS :
			name = "T키즈전용";
			break;
		case DATA_KIDS_18 : 
			name = "쿠키즈 18";
			break;
		case BAND_ADULT_18 : 
			name = "band 데이터 어르신18";
			break;
		case BAND_ADULT_27 : 
			name = "band 데이터 어르신27";
			break;
		case BAND_ADULT_34 : 
			name = "band 데이터 어르신34";
			break;
		case BAND_ADULT_40 : 
			name = "band 데이터 어르신40";
			break;
			
		case BAND_STAR_TING : 
			name = "Star Ting";
			break;
		// This label is the same one BAND_TING_SAVE gets, so the two codes cannot be told apart by
		// name.
		case BAND_TING_28 : 
			name = "band 팅 세이브";
			break;
		case BAND_TING_35 :
			name = "band 팅 2.0G";
			break;
			
		case BAND_TING_41 : 
			name = "band 팅 3.0G";
			break;
			
		case LTE_YOUTH_PACK : 
			name = "LTE 청춘팩";
			break;
		default :
			// Reached by LTE34 to LTE100 and by any code without its own branch. A value above 100
			// is labelled golden age with type / 10, and anything else is labelled LTE plus the
			// code. So LTE62 gives "LTE 62", and LTE100, which is not above 100, gives "LTE 100".
			name = type > 100 ? "LTE 골든에이지 " + (type / 10) : "LTE " + type;
			break;
		}
		
		return name;
	}
	/**
	 * Fixed weight of 2 for a sent MMS, the same value SKT_LTE_COUPLE returns.
	 */
	@Override
	public int getSentMMSWeight() {
		return 2;
	}
}
