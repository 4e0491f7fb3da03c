/*
 * Turns an integer plan code into monthly allowances and a display title for a set of LTE plans,
 * writing the inherited type, call, data and message fields of GeneticPlanAdapter. setType stores
 * the code, presets message to NO_LIMITED, then overwrites the allowances in one switch. The int
 * constructor runs setType at construction, while the no-arg constructor leaves that to a later
 * call. toString maps the same code to a title with a second switch. getPlanInfo adds a
 * base-credit line to the parent's view only when setType has stored a nonzero totalMoney.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import kr.mirino.phoneusage.PrefStore;

/**
 * 엠 LTE 요금제
 */
public class M_LTE extends GeneticPlanAdapter {
	
	/**
	 * Plan codes; each must stay distinct because both setType and toString use them as case
	 * labels, and duplicate labels would not compile. Several titles are built from a code's
	 * value, so changing a value such as LTE_19 also changes its title.
	 */
	public static final int LTE_BASE = 0;
	public static final int LTE_USIM_13 = 13;
	public static final int LTE_USIM_17 = 17;
	public static final int LTE_USIM_18 = 18;
	public static final int LTE_19 = 19;
	public static final int LTE_USIM_21 = 21;
	public static final int LTE_USIM_23 = 23;	
	public static final int LTE_24 = 24;
	public static final int LTE_USIM_26 = 26;
	public static final int LTE_29 = 29;
	public static final int LTE_USIM_31 = 31;
	public static final int LTE_ONLY_DATA_32 = 732;
	public static final int LTE_35 = 35;		
	public static final int LTE_USIM_43 = 43;
	public static final int LTE_45 = 45;
	public static final int LTE_55 = 55;
	public static final int LTE_62 = 62;
	public static final int LTE_72 = 72;
	public static final int LTE_YOUTH_24 = 240;
	public static final int LTE_YOUTH_19 = 190;
	public static final int LTE_M_VOICE_USIM_205 = 1205;
	public static final int LTE_YOUTH_30	= 2030;
	public static final int LTE_M_VOICE_USIM_258 = 1258;
	public static final int LTE_YOUTH_HEART_50 = 550;
	public static final int LTE_M_VOICE_USIM_298 = 1298;
	public static final int LTE_VOICE_285 = 285;
	public static final int LTE_VOICE_325 = 325;
	public static final int LTE_VOICE_425 = 425;
	public static final int LTE_NO_LIMITED_545 = 6545;
	public static final int LTE_VOICE_459 = 459;
	public static final int LTE_M_VOICE_USIM_348 = 1348;
	public static final int LTE_USIM_SAFE_0_9 = 1109;
	public static final int LTE_USIM_SAFE_10 = 1110;
	public static final int LTE_USIM_SAFE_14 = 1114;
	public static final int LTE_450 = 450;
	public static final int LTE_USIM_SAFE_15 = 1115;
	public static final int LTE_USIM_SAFE_17 = 1117;
	public static final int LTE_USIM_SAFE_19 = 1119;
	public static final int LTE_USIM_SAFE_29 = 1129;
	
	public static final int LTE_GIFTY_19 = 3019;
	public static final int LTE_GIFTY_28 = 3028;
	public static final int LTE_GIFTY_34 = 3034;
	public static final int LTE_JEJU_19 = 4019;
	public static final int LTE_JEJU_28 = 4028;
	public static final int LTE_JEJU_34 = 4034;
	
	/**
	 * Base credit in won shown by getPlanInfo; setType writes it only for LTE_YOUTH_19 (20000) and
	 * LTE_YOUTH_24 (28000), so other codes leave whatever it held, 0 on a new object.
	 */
	public int totalMoney = 0;
	public int dataWonPerMB = 21;
	
	/**
	 * Runs setType immediately; an unknown code leaves call and data at their inherited defaults
	 * and message at NO_LIMITED.
	 */
	public M_LTE(int type) {
		setType(type);
	}

	
	
	/**
	 * Leaves type and allowances at whatever GeneticPlanAdapter sets until setType is called.
	 */
	public M_LTE() {
		super();
	}

	/**
	 * Stores the code and fills call, data and message for it; a code with no case keeps message
	 * at NO_LIMITED and leaves call and data as they were before the call.
	 */
	public void setType(int type) {
		this.type = type;
		// plans that don't set a message count keep unlimited messages
		message = NO_LIMITED;
		
		switch (this.type) {
		case LTE_BASE:
			call = 0;
			data = 0;
			message = 0;
			break;
		case LTE_USIM_13:
			data = 750;
			call = 30;
			message = 0;
			break;
		case LTE_USIM_17:
			call = 100;
			data = 1024;
			message = 100; 			
			break;
		// No message assignment, as in LTE_USIM_23, LTE_35, LTE_USIM_43, LTE_45, LTE_55 and
		// LTE_450, so these plans keep the unlimited preset.
		case LTE_USIM_18:
			data = 750;
			call = 130;
			break;
		case LTE_19:
			data = 200;
			call = 30;
			message = 30;
			break;
		case LTE_24:
			data = 350;
			call = 50;
			message = 50;
			break;
		case LTE_29:
			data = 300;
			call = 60;
			message = 0;
			break;
		case LTE_USIM_21:
			data = 1536;
			call = 200;
			message = 200;
			break;
		
		case LTE_USIM_23:
			data = 1536;
			call = 185;
			break;
		case LTE_USIM_26:
			data = 2560;
			call = 250;
			message = 250;
			break;
		case LTE_USIM_31:
			data = 6144;
			call = 350;
			message = 350;
			break;
		case LTE_35:
			call = 130;
			data = 750;
			break;
		case LTE_USIM_43:
			data = 5120;
			call = NO_LIMITED;
			break;
		case LTE_45:
			call = 185;
			data = 1536;
			break;
		case LTE_55:
			call = 250;
			data = 2560;
			break;
		case LTE_62:
			data = 6144;
			call = 350;
			message = 350;
			break;
		case LTE_72:
			data = 10240;
			call = 450;
			message = 450;
			break;
		case LTE_YOUTH_19:
			call = 0;
			message = 1333;
			data = 300;
			// Only the two youth plans set totalMoney; getPlanInfo adds it to the stored point
			// total.
			totalMoney = 20000;
			break;
		case LTE_YOUTH_24:
			call = 0;
			message = 1333;
			data = 500;
			totalMoney = 28000;
			break;
		case LTE_ONLY_DATA_32:
			call = 0;
			// 3276 is 3.2 × 1024 = 3276.8 truncated, matching the 3.2GB in this plan's title, so
			// data counts megabytes.
			data = 3276;
			message = 0;
			break;
		case LTE_M_VOICE_USIM_205:
			data  = 300;
			// Chained assignment runs right to left: call becomes NO_LIMITED and that same value
			// goes to message.
			message = call = NO_LIMITED;
			break;
		case LTE_M_VOICE_USIM_258:
			data  = 1024;
			message = call = NO_LIMITED;
			break;
		case LTE_M_VOICE_USIM_298:
			data  = 2048;
			message = call = NO_LIMITED;
			break;
		case LTE_M_VOICE_USIM_348:
			data  = 3072;
			message = call = NO_LIMITED;
			break;
		case LTE_YOUTH_30 :
			call = 60;
			data = 300;
			message = 60;
			break;
		case LTE_YOUTH_HEART_50:
			call = 100;
			data = 1228;
			message = 50;
			break;
		case LTE_VOICE_285:
			data = 300;
			
			call = message = NO_LIMITED;
			break;
		case LTE_VOICE_325:
			data = 1024;
			
			call = message = NO_LIMITED;
			break;
		case LTE_VOICE_425:
			data = 3072;
			
			call = message = NO_LIMITED;
			break;
		case LTE_VOICE_459:
			data = 6144;
			
			call = message = NO_LIMITED;
			break;
		case LTE_USIM_SAFE_0_9:
			call = 30;
			data = 700;
			message = 0;
			break;
		case LTE_USIM_SAFE_10:
			call = 40;
			data = 1228;
			message = 0;
			break;
		case LTE_USIM_SAFE_14:
			call = 200;
			data = 350;
			message = 0;
			break;
		case LTE_USIM_SAFE_15:
			call = 20;
			data = 2048;
			message = 0;
			break;
		case LTE_USIM_SAFE_17:
			call = 100;
			data = 1024;
			message = 100; 			
			break;
		case LTE_USIM_SAFE_19:
			data = 1536;
			call = 200;
			message = 200;
			break;
		case LTE_USIM_SAFE_29:
			data = 6144;
			call = 350;
			message = 350;
			break;
		case LTE_450:
			data = 1536;
			call = 185;
			break;
		case LTE_GIFTY_19:
			data = 250; 
			call = 100;
			message = 100;
			break;
		case LTE_GIFTY_28:
			data = 2048; 
			call = 100;
			message = 100;
			break;
		case LTE_GIFTY_34:
			data = 2560; 
			call = 250;
			message = 250;
			break;
		case LTE_JEJU_19:
			data = 250; 
			call = 100;
			message = 100;
			break;
		case LTE_JEJU_34:
			data = 2048; 
			call = 180;
			message = 180;
			break;
		case LTE_JEJU_28:
			data = 2048; 
			call = 100;
			message = 100;
			break;			
		case LTE_NO_LIMITED_545:
			data = 10240; 
			call = message = NO_LIMITED;			
			break;
		}
	}

	/**
	 * Returns the title for the current code using the same case labels as setType; a code with no
	 * case returns null rather than an empty string.
	 */
	public String toString() {

		String title = null;
		switch (type) {
		case LTE_USIM_SAFE_0_9:
			title = "실용 USIM 0.9";
			break;
		case LTE_USIM_SAFE_10:
			title = "실용 USIM 1.0";
			break;
		case LTE_USIM_SAFE_14:
			title = "실용 USIM 1.4";
			break;
		case LTE_USIM_SAFE_15:
			title = "실용 USIM 1.5";
			break;
		case LTE_USIM_SAFE_17:
			title = "실용 USIM 1.7";
			break;
		case LTE_USIM_SAFE_19:
			title = "실용 USIM 1.9";
			break;
		case LTE_USIM_SAFE_29:
			title = "실용 USIM 2.9";
			break;
		case LTE_BASE:
			title = "LTE 표준";
			break;
		case LTE_YOUTH_19 :
			title = "청소년 LTE 19";
			break;
		case LTE_VOICE_285 :
			title = "음성무제한 285";
			break;
		case LTE_VOICE_325 :
			title = "음성무제한 325";
			break;
		case LTE_VOICE_425 :
			title = "M 음성무제한 425";
			break;
		case LTE_VOICE_459 :
			title = "M 음성무제한 459";
			break;
		
		case LTE_USIM_13:
			title = "LTE USIM13";
			break;
		case LTE_USIM_17:
			title = "LTE USIM17";
			break;
		case LTE_USIM_18:
			title = "LTE USIM 18 망내 무제한";
			break;
		case LTE_19:
			// Concatenation yields "M LTE 19" because the constant's value is 19; LTE_24, LTE_29,
			// LTE_35, LTE_45, LTE_55, LTE_62 and LTE_72 follow the same pattern.
			title = "M LTE " + LTE_19;
			break;
		case LTE_USIM_21:
			title = "LTE USIM 21";
			break;
		case LTE_USIM_23:
			title = "LTE USIM 23 망내 무제한";
			break;
		
		case LTE_24:
			title = "M LTE " + LTE_24;
			break;
		case LTE_USIM_26:
			title = "LTE USIM 26";
			break;
		case LTE_29:
			title =  "M LTE " + LTE_29;
			break;
		case LTE_USIM_31:
			title = "LTE USIM 31";
			break;
		case LTE_ONLY_DATA_32:
			title = "M 데이터전용 3.2GB";
			break;
		case LTE_35:
			title =  "M 망내 무제한 LTE " + LTE_35;
			break;
		
		case LTE_USIM_43:
			title = "LTE USIM 43 음성 무한";
			break;
		case LTE_45:
			title = "M 망내 무제한 LTE " + LTE_45;
			break;
		case LTE_55:
			title =  "M 망내 무제한 LTE " + LTE_55;
			break;
		
		case LTE_62:
			title = "M LTE " + LTE_62;
			break;
		case LTE_72:
			title =  "M LTE " + LTE_72;
			break;
		
		
		
		case LTE_YOUTH_24 :
			title = "청소년 LTE 24";
			break;
		case LTE_M_VOICE_USIM_205 :
			title = "M 음성무제한 USIM 205";
			break;
		case LTE_M_VOICE_USIM_258 :
			title = "M 음성무제한 USIM 258";
			break;
		case LTE_M_VOICE_USIM_298 :
			title = "M 음성무제한 USIM 298";
			break;
		case LTE_M_VOICE_USIM_348 :
			title = "M 음성무제한 USIM 348";
			break;
		case LTE_450 :
			// Literal title, unlike the concatenated ones; building it from LTE_450 would print
			// 450, not 45.
			title = "M 복지 LTE 45";
			break;
		case LTE_GIFTY_19:
			title = "기프티19";
			break;
		case LTE_GIFTY_28:
			title = "기프티28"; 
			break;
		case LTE_GIFTY_34:
			title = "기프티34"; 
			break;
		case LTE_JEJU_19:
			title = "제주항공19"; 
			break;
		case LTE_JEJU_28:
			title = "제주항공28"; 
			break;
		case LTE_JEJU_34:
			title = "제주항공34"; 
			break;
		case LTE_NO_LIMITED_545:
			title = "M 완전무제한 545"; 
			break;
		case LTE_YOUTH_30:
			title = "청춘애30";
			break;
		case LTE_YOUTH_HEART_50 :
			title = "청춘애50";
			break;
		}		
		
		return title;
	}
	
	/**
	 * Starts from the parent's view and expects its tag to be the TextView holding the plan text.
	 * With a nonzero totalMoney it appends the sum of totalMoney and the Integer saved under
	 * pref_point_total_value; for example LTE_YOUTH_24 with a stored 2000 shows 30000 원. The cast
	 * and unboxing need an Integer there, so a null or other type throws.
	 */
	@Override
	public View getPlanInfo(Activity activity) {
		View view = super.getPlanInfo(activity);
		if(totalMoney!=0){
			TextView tv = (TextView)view.getTag();
			tv.append("\n- 기본제공: "+(totalMoney+(Integer)PrefStore.load(activity ,"pref_point_total_value")) +" 원");
		}
		return view;
	}
	
	/**
	 * Passes the inherited resetDate through unchanged.
	 */
	@Override
	public int getResetDate() {
		return resetDate;
	}
	
	/**
	 * Returns 0 for LTE_19 and LTE_24 and 1 for every other code, including codes setType does not
	 * know.
	 */
	@Override
	public int getSentMMSWeight() {
		if(type==M_LTE.LTE_19 || type==M_LTE.LTE_24){
			return 0;
		}else {
			return 1;
		}
	}
	

}
