/*
 * Holds a plan with user-chosen allowances that saveSetting writes to the plan preferences under
 * custom keys. The SELECT_ constants name dialog steps. getNextDialog returns -1, the value of
 * SELECT_DONE, for every step, and getKeyValueList returns a new empty list, so this class offers
 * no steps of its own.
 */
package kr.mirino.phoneusage.planadapter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import kr.mirino.phoneusage.activity.ui.KeyValue;

public class SelectionPlanAdapter extends GeneticPlanAdapter {
	final public static int SELECT_DONE = -1;
	final public static int SELECT_START = 0;
	final public static int SELECT_DATA = 1;
	final public static int SELECT_CALL = 2;
	final public static int SELECT_MESSAGE = 3;
	final public static int SELECT_CALL_MESSAGE = 4;

	public SelectionPlanAdapter() {
	}

	/**
	 * Only type is set. Data, call and message keep their inherited values until they are assigned
	 * elsewhere.
	 */
	public SelectionPlanAdapter(int type) {
		this.type = type;
	}

	public int getNextDialog(int dialogStep) {
		return -1;
	}

	public ArrayList<KeyValue> getKeyValueList(int step) {
		return new ArrayList<KeyValue>();
	}

	@Override
	public void saveSetting(Context context) {
		// Writes the three allowances, type and resetDate through one editor, and commit writes
		// them synchronously before returning.
		SharedPreferences pref = getPlanSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();

		editor.putInt("custom_data", data);
		editor.putInt("custom_call", call);
		editor.putInt("custom_msg", message);
		editor.putInt("type", type);
		editor.putInt("resetDate", resetDate);
		editor.commit();
	}

}
