/*
 * Lets the user build an LTE plan in two dialog steps, data first and then voice, and reads the
 * chosen values back from a table keyed by dialog id.
 */
package kr.mirino.phoneusage.planadapter;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.ui.KeyValue;

public class KT_LTE_SELECTION extends SelectionPlanAdapter {
	public static int SELECTION = 1;

	public KT_LTE_SELECTION(int type) {
		super(type);
	}

	public KT_LTE_SELECTION() {
		super();
	}

	public void init(Hashtable<String, String> table) {

		// Each value is parsed with Integer.valueOf, so a missing key or a non-numeric value
		// throws NumberFormatException.
		resetDate = Integer.valueOf(table.get("resetDate")); 

		AppUtils.log("seeec init "+SelectionPlanAdapter.class.getSimpleName()+"_1");
		// Keys are "SelectionPlanAdapter_" plus the dialog id, so dialog 1 supplies data and
		// dialog 4 supplies both call and message.
		data = Integer.valueOf(table.get(SelectionPlanAdapter.class.getSimpleName()+"_"+1));
		message = call = Integer.valueOf(table.get(SelectionPlanAdapter.class.getSimpleName()+"_"+4));
		AppUtils.log("seele init "+data +" "+ call);

	}
	@Override
	public int getNextDialog(int which) {
		// Step 0 leads to data dialog 1 and step 1 to voice dialog 4; any other step returns -1.
		int nextDlg = -1;
		switch (which) {
		case 0:
			// 데이터
			nextDlg = 1;
			break;
		case 1:
			// 유무선 음성
			nextDlg = 4;
			break;
		default:
			break;
		}
		return nextDlg;
	}
	@Override
	public ArrayList<KeyValue>
	getKeyValueList(int dialogID) {
		ArrayList<KeyValue> result = new ArrayList<KeyValue>();
		switch (dialogID) {
		case 4:
			// 음성 요금
			result.add(new KeyValue("음성 100분 + 문자 100건","100"));
			result.add(new KeyValue("음성 180분 + 문자 180건","180"));
			result.add(new KeyValue("음성 300분 + 문자 300건","300"));
			result.add(new KeyValue("음성 400분 + 문자 400건","400"));
			// NO_LIMIT is stored as a string so init can parse it back into call and message.
			result.add(new KeyValue("유선무선 완전무한",String.valueOf(NO_LIMIT)));
			break;
		case 1:
			// 데이터 요금 
			result.add(new KeyValue("데이터 250 MB", "250"));
			// Values are in MB, so 1 GB is "1024" and 10 GB is "10240".
			result.add(new KeyValue("데이터 1 GB", "1024"));
			result.add(new KeyValue("데이터 2 GB", "2048"));
			result.add(new KeyValue("데이터 3 GB", "3072"));
			result.add(new KeyValue("데이터 6 GB", "6144"));
			result.add(new KeyValue("데이터 10 GB", "10240"));
			break;
		}
		return result;
	}
	public String toString() { 
		return "LTE 선택형 요금제";
	}
}
