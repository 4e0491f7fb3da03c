/*
 * Couple variant of the all-in-one plans that also tracks one partner's name and number. Settings
 * come from either a parameter table or a preferences file named after the class. saveSetting
 * writes them back to that same file, then adds a call rule and a message rule for the partner
 * number, and getPlanInfo shows the partner on the plan info view. Both init methods set the
 * partner fields before the parent init runs.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Hashtable;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.callusage.CallException;
import kr.mirino.phoneusage.msgusage.MessageExceptionRule;

public class SKT_ALLINONE_COUPLE extends GeneticPlanAdapter {
	public static final int COUPLE44 = 44;
	public static final int COUPLE54 = 54;
	public static final int COUPLE64 = 64;
	public static final int COUPLE79 = 79;
	public static final int COUPLE94 = 94;
	
	private String coupleName;
    private String coupleNumber;
    private String oldName;
    private int price;

	public SKT_ALLINONE_COUPLE() {
	}
	
    public SKT_ALLINONE_COUPLE(int type) {
        setType(type);
    }
	
	@Override
	public void setType(int type) {
		this.type = type;
		
		switch (type) {
			case COUPLE44 :
				price = 44000;
				data = 500;
				call = 100;
				message = 250;
				oldName = "올인원 커플 45";
				break;
			case COUPLE54 :
				price = 54000;
				data = NO_LIMIT;
				call = 200;
				message = 250;
				oldName = "올인원 커플 55";
				break;
			case COUPLE64 :
				price = 64000;
				data = NO_LIMIT;
				call = 300;
				message = 450;
				oldName = "올인원 커플65";
				break;
			case COUPLE79 :
				price = 79000;
				data = NO_LIMIT;
				call = 500;
				message = 650;
				oldName = "올인원 커플 80";
				break;
			case COUPLE94 :
				price = 94000;
				data = NO_LIMIT;
				call = 900;
				message = 1050;
				oldName = "올인원 커플 95";
				break;
		}
	}
	
	@Override
	public View getPlanInfo(Activity activity) {
		View root = super.getPlanInfo(activity);
		TextView tv = (TextView) root.getTag();
		tv.append("\n- 커플요금제: " + coupleName + " (" + PhoneNumberUtils.formatNumber(coupleNumber) + ") 600분 통화 무료, 문자 무료");
		
		return root;
	}

	@Override
	public String toString() {
		return "올인원 커플 " + type;
	}
	@Override
	public int getSentMMSWeight() {
		return 2;
	}
	
	@Override
	public void init(Hashtable<String, String> settingParams) {
	    coupleName = settingParams.get("couple_name");
        coupleNumber = AppUtils.stripPhoneNumber(settingParams.get("couple_number"));
        super.init(settingParams);
	}
    
	@Override
    public void init(Context context) {
        // Falls back to COUPLE54 and empty partner fields when the file holds none of these keys.
        SharedPreferences sp = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
        setType(sp.getInt("type", COUPLE54));
        coupleName = sp.getString("couple_name", "");
        coupleNumber = AppUtils.stripPhoneNumber(sp.getString("couple_number", ""));
        super.init(context);
    }
    
    @Override
    public void saveSetting(Context context) {
        SharedPreferences sp = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putInt("type", type);
        e.putString("couple_name", coupleName);
        e.putString("couple_number", coupleNumber);
        
        // commit writes synchronously, so the values are stored before the rules below are
        // inserted.
        e.commit();
        
        super.saveSetting(context);
        
        // Each save inserts a new call rule for the partner number, stamped with the current time,
        // with rate 100 and cap 600.
        CallException ce = new CallException();
        ce.date = System.currentTimeMillis();
        ce.number = coupleNumber;
        ce.discountRate = 100;
        ce.discountMax = 600;
        ce.type = 0;
        ce.insert(context);
        
        MessageExceptionRule mer = new MessageExceptionRule();
        mer.date = System.currentTimeMillis();
        mer.number = coupleNumber;
        mer.discountRate = 100;
        mer.discountMax = -1; // no limit for coupled sms
        mer.type = 0;
        mer.insert(context);
    }
}
