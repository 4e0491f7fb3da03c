/*
 * Holds an LTE plan whose data, call and message allowances are entered by the user instead of
 * chosen by a code. saveSetting stores the three allowances and the two outgoing-only flags in
 * SharedPreferences named after this class. init(Context) reads them back together with resetDate,
 * defaulting each allowance to -1 and each flag to false. init(Hashtable) instead parses the
 * values from strings and sets both outgoing-only flags to true whatever the table holds.
 */
package kr.mirino.phoneusage.planadapter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Hashtable;

import kr.mirino.phoneusage.AppUtils;

public class SKT_LTE_CUSTOM extends GeneticPlanAdapter{
	
	private String planName;



	
	public SKT_LTE_CUSTOM() {
		planName = "Custom";
	}
	
	@Override
	public String toString() {
		String name = "LTE 맞춤형";
		
		return name;
	}
	
	@Override
	public void saveSetting(Context context) {
		SharedPreferences sp = context.getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("data", data);
		editor.putInt("call", call);
		editor.putInt("message", message);
		editor.putBoolean("call_outgoing_only", callOutgoingOnly);
		editor.putBoolean("message_outgoing_only", messageOutgoingOnly);
		editor.commit();
	}
	
	@Override
	public void init(Context context) {
		SharedPreferences sp = context.getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
		// resetDate defaults to 1 when the key is absent.
		resetDate = sp.getInt("resetDate", 1);
		data = sp.getInt("data", -1);
		call = sp.getInt("call", -1);
		callOutgoingOnly = sp.getBoolean("call_outgoing_only", false);
		messageOutgoingOnly = sp.getBoolean("message_outgoing_only", false);
		AppUtils.log("calloutgoi " + callOutgoingOnly + " messageoutgoing " + messageOutgoingOnly);
		message = sp.getInt("message", -1);
		super.init(context);
	}
	
	@Override
	public int getResetDate() {
		return resetDate;
	}
	@Override
	public void init(Hashtable<String, String> preferences) {
		// Integer.valueOf throws NumberFormatException when a key is missing or its value is not a
		// number.
		resetDate = Integer.valueOf(preferences.get("resetDate"));
		data = Integer.valueOf(preferences.get("data"));
		call = Integer.valueOf(preferences.get("call"));
		message = Integer.valueOf(preferences.get("message"));
		
		callOutgoingOnly = true;
		messageOutgoingOnly = true;
	}
}
