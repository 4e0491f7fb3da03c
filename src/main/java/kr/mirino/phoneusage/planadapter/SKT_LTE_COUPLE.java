/*
 * Models a couple LTE plan whose allowances come from one of five codes and which also exempts
 * calls and messages to one partner number. setType fills price, data, call, message and the
 * couple discount. init reads the partner name and number either from a string table or from
 * SharedPreferences named after this class, and saveSetting writes them back. Each saveSetting
 * call then inserts a new call exception and a new message exception rule for the partner number.
 * getPlanInfo appends the partner line to the TextView that the superclass view carries as its
 * tag.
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

public class SKT_LTE_COUPLE extends GeneticPlanAdapter{
	
	private int price;
	
	/**
	 * Caps the partner call exception and is shown as free minutes. It stays 0 until setType
	 * receives a known code.
	 */
	private int coupleDiscount;
	private String coupleName;
	private String coupleNumber;
	
	public static final int COUPLE52 = 52;
	public static final int COUPLE62 = 62;
	public static final int COUPLE72 = 72;
	public static final int COUPLE85 = 85;
	public static final int COUPLE100 = 100;


	
	public SKT_LTE_COUPLE() {
	}
	
	public SKT_LTE_COUPLE(int type){
		setType(type);
	}
	
	@Override
	public void setType(int type){
		this.type = type;
		switch (this.type) {
		case COUPLE52 : 
			price = 52000;
			data = 2048;	
			call = 150;
			message = 250;
			coupleDiscount = 1000;
			break;
		case COUPLE62 : 
			price = 64000;
			data = 5120;
			call = 200;
			message = 350;
			coupleDiscount = 3000;
			break;
		case COUPLE72 : 
			price = 72000;
			data = 9216;
			call = 300;
			message = 450;
			coupleDiscount = 5000;
			break;
		case COUPLE85 : 
			price = 85000;
			data = 13312;
			call = 450;
			message = 650;
			coupleDiscount = 7000;
			break;
		case COUPLE100 : 
			price = 94000;
			data = 18432;
			call = 850;
			message = 1050;
			coupleDiscount = 10000;
			break;
		}
		
	}
	/**
	 * Relies on super.getPlanInfo leaving a TextView in the returned view's tag; the cast or the
	 * append fails otherwise.
	 */
	@Override
	public View getPlanInfo(Activity activity) {
		View view = super.getPlanInfo(activity);
		TextView tv = (TextView) view.getTag();
		tv.append("\n- 커플요금제: " + coupleName + " (" + PhoneNumberUtils.formatNumber(coupleNumber) + ") " + coupleDiscount +"분 통화 무료, 문자 무료");
		return view;
	}
	@Override
	public String toString() {
		String name = "LTE 커플 " + type;
		
		return name;
	}
	
	/**
	 * Reads couple_name and couple_number from the table before delegating to the superclass. The
	 * type is not read here.
	 */
	@Override
	public void init(Hashtable<String, String> preferences) {
		coupleName = preferences.get("couple_name");
		coupleNumber = AppUtils.stripPhoneNumber(preferences.get("couple_number"));
		super.init(preferences);
	}
	
	@Override
	public void init(Context context) {
		SharedPreferences sp = context.getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
		// Missing keys fall back to COUPLE52 and to empty strings.
		setType(sp.getInt("type", COUPLE52));		
		coupleName = sp.getString("couple_name", "");
		coupleNumber = AppUtils.stripPhoneNumber(sp.getString("couple_number", ""));
		super.init(context);
	}
	@Override
	public void saveSetting(Context context) {
		SharedPreferences sp = context.getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("type", type);
		editor.putString("couple_name", coupleName);
		editor.putString("couple_number", coupleNumber);
		editor.commit();
		super.saveSetting(context);
		
		// Full-rate call exception capped at coupleDiscount, for example 5000 under COUPLE72, and
		// stamped with the save time.
		CallException ce = new CallException();
		ce.date = System.currentTimeMillis();
		ce.number = coupleNumber;
		ce.discountRate = 100;
		ce.discountMax = coupleDiscount;
		ce.type = 0;
		ce.insert(context);
		
		// Message exception for the same partner number at rate 100, stamped with the save time.
		MessageExceptionRule me = new MessageExceptionRule();
		me.date = System.currentTimeMillis();
		me.number = coupleNumber;
		me.discountRate = 100;
		me.discountMax = -1;
		me.type = 0;
		me.insert(context);
	}
	@Override
	public int getSentMMSWeight() {
		return 2;
	}
}
