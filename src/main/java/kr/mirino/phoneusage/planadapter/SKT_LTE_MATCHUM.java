/*
 * Describes a plan whose allowances the user picks in a series of dialogs. getNextDialog gives the
 * order of the steps, getKeyValueList gives the choices at each step, and init reads the chosen
 * values back from a string table into data, call and message, together with resetDate. The type
 * passed to the superclass constructor selects the variant: SKT_LTE_T_KIRI_MATCHUM takes the short
 * data-only path, and any other value takes the full data, call and message path.
 */
package kr.mirino.phoneusage.planadapter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.AppUtils;

public class SKT_LTE_MATCHUM extends SelectionPlanAdapter {
	
	/**
	 * Only SKT_LTE_T_KIRI_MATCHUM is ever compared against type, so -1 or any other value behaves
	 * as the full plan.
	 */
	public static int SKT_LTE_MATCHUM = -1;
	public static int SKT_LTE_T_KIRI_MATCHUM = 10;
	
	public SKT_LTE_MATCHUM(){}
	
	public SKT_LTE_MATCHUM(int type) {
		super(type);
	}

	// steps: 0 = start, 1 = data, 2 = call, 3 = message, -1 = finished
	@Override
	public int getNextDialog(int dialogStep) {
		// The T끼리 variant asks only for data, so step 1 ends its sequence. An unknown step in
		// either variant also gives -1.
		if(type == SKT_LTE_T_KIRI_MATCHUM){
			switch(dialogStep){
			case 0:
				return 1;
			case 1:
				return -1;
			}
		}else {
			switch(dialogStep){
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Returns an empty list for any step not listed, including steps 2 and 3 of the T끼리 variant.
	 * Values are digit strings, with data in megabytes (1.5 GB becomes 1536).
	 */
	@Override
	public ArrayList<KeyValue> getKeyValueList(int dialogStep) {
		ArrayList<KeyValue> arrayList = new ArrayList<KeyValue>();
		if(type == SKT_LTE_T_KIRI_MATCHUM){
			switch(dialogStep){
			case 1:
				arrayList.add(new KeyValue("데이터 250 MB", "250"));
				arrayList.add(new KeyValue("데이터 700 MB", "700"));
				arrayList.add(new KeyValue("데이터 1.5 GB", "1536"));
				arrayList.add(new KeyValue("데이터 3 GB", "3072"));
				arrayList.add(new KeyValue("데이터 6 GB", "6144"));
			}
		}else {
			switch(dialogStep){
			case 1:
				arrayList.add(new KeyValue("데이터 250 MB", "250"));
				arrayList.add(new KeyValue("데이터 700 MB", "700"));
				arrayList.add(new KeyValue("데이터 1.5 GB", "1536"));
				arrayList.add(new KeyValue("데이터 3 GB", "3072"));
				arrayList.add(new KeyValue("데이터 6 GB", "6144"));
				break;
			case 2:
				arrayList.add(new KeyValue("음성 100분", "100"));
				arrayList.add(new KeyValue("음성 180분", "180"));
				arrayList.add(new KeyValue("음성 300분", "300"));
				arrayList.add(new KeyValue("음성 400분", "400"));
				break;
			case 3:
				arrayList.add(new KeyValue("문자 없음", "0"));
				arrayList.add(new KeyValue("문자 50건", "50"));
				arrayList.add(new KeyValue("문자 100건", "100"));
				arrayList.add(new KeyValue("문자 200건", "200"));
				arrayList.add(new KeyValue("문자 500건", "500"));
				arrayList.add(new KeyValue("문자 700건", "700"));
				arrayList.add(new KeyValue("문자 1000건", "1000"));
				break;
			}
		}
		return arrayList;
	}

	@Override
	public void init(Hashtable<String, String> data) {
		// Integer.valueOf throws NumberFormatException if resetDate is missing or not a number.
		resetDate = Integer.valueOf(data.get("resetDate"));
		AppUtils.log("seeec init " + SelectionPlanAdapter.class.getSimpleName() + "_1" );
		// Keys are the superclass simple name plus "_" and the dialog step number, so data is read
		// from "SelectionPlanAdapter_1".
		String dataValue = data.get(SelectionPlanAdapter.class.getSimpleName() + "_1" );
		if( !TextUtils.isEmpty(dataValue) && TextUtils.isDigitsOnly(dataValue) ){
			this.data = Integer.valueOf(dataValue);
		}
		
		String call = data.get(SelectionPlanAdapter.class.getSimpleName() + "_2" );
		// Call and message are only checked for emptiness, so non-digit text here makes
		// Integer.valueOf throw. A missing or empty key leaves the field as it was.
		if( !TextUtils.isEmpty(call) ){
			this.call = Integer.valueOf(call);
		}
		
		String message = data.get(SelectionPlanAdapter.class.getSimpleName() + "_3" );
		if( !TextUtils.isEmpty(message) ){
			this.message = Integer.valueOf(message);
		}
		AppUtils.log("seele init " + this.data + " " + this.call );
		
	}
	
	@Override
	public String toString() {
		if(type == SKT_LTE_T_KIRI_MATCHUM){
			return "LTE T끼리 맞춤형";
		}else{
			return "LTE 맞춤형";
		}
		
	}

}
