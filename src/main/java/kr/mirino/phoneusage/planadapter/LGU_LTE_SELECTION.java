/*
 * Lets the user build an LTE plan from separate data, call and message choices across a sequence
 * of dialog steps. getNextDialog advances the step from 0 through 3 and returns -1 after the last
 * one. getKeyValueList supplies the options for steps 1 to 3 as label and numeric value strings.
 * init reads the saved values back from a map under keys ending in _1, _2 and _3 and parses them
 * into data, call and message.
 */
package kr.mirino.phoneusage.planadapter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.ui.KeyValue;

public class LGU_LTE_SELECTION extends SelectionPlanAdapter {
    public static int SELECTION = 1;

    public LGU_LTE_SELECTION() {
    }

    public LGU_LTE_SELECTION(int state) {
       super(state);
    }


    @Override
    public String toString() {
        return "LTE 선택형 요금제";
    }

    @Override
    public int getNextDialog(int state) {
        // State 3 and any state not listed return -1, which ends the sequence.
        int nextDialog = -1;
        switch (state) {
            case 0:
                nextDialog = 1;
                break;
            case 1:
                nextDialog = 2;
                break;
            case 2:
                nextDialog = 3;
                break;
        }
        return nextDialog;
    }

    @Override
    public ArrayList<KeyValue> getKeyValueList(int i) {
        ArrayList<KeyValue> keyValues = new ArrayList<KeyValue>();

        // Any i other than 1, 2 or 3 returns an empty list.
        switch (i) {
            case 1:
                // Gigabyte options are stored as multiples of 1024, so 3.5 GB becomes 3584.
                keyValues.add(new KeyValue("데이터 250 MB", "250"));
                keyValues.add(new KeyValue("데이터 500 MB", "500"));
                keyValues.add(new KeyValue("데이터 1 GB", "1024"));
                keyValues.add(new KeyValue("데이터 2 GB", "2048"));
                keyValues.add(new KeyValue("데이터 3.5 GB", "3584"));
                keyValues.add(new KeyValue("데이터 7 GB", "7168"));
                break;
            case 2:
                keyValues.add(new KeyValue("음성 100분", "100"));
                // The stored value matches the minutes shown in the label.
                keyValues.add(new KeyValue("음성 200분", "200"));
                keyValues.add(new KeyValue("음성 300분", "300"));
                keyValues.add(new KeyValue("음성 400분", "400"));
                break;
            case 3:
                keyValues.add(new KeyValue("문자 0건", "0"));
                keyValues.add(new KeyValue("문자 100건", "100"));
                keyValues.add(new KeyValue("문자 200건", "200"));
                keyValues.add(new KeyValue("문자 500건", "500"));
                keyValues.add(new KeyValue("문자 700건", "700"));
                keyValues.add(new KeyValue("문자 1000건", "1000"));

        }
        return keyValues;
    }

    @Override
    public void init(Hashtable<String, String> adapterInfoMap) {

        // A missing or non-numeric resetDate entry makes Integer.valueOf throw
        // NumberFormatException.
        resetDate = Integer.valueOf(adapterInfoMap.get("resetDate"));

        AppUtils.log("seeec init " + SelectionPlanAdapter.class.getSimpleName() + "_1");

        // The keys are built from SelectionPlanAdapter's simple name rather than this class's, so
        // data is read from SelectionPlanAdapter_1.
        String stringData = adapterInfoMap.get(SelectionPlanAdapter.class.getSimpleName() + "_1");
        // Data keeps its previous value when the entry is absent, empty or contains non-digits.
        if (!TextUtils.isEmpty(stringData) && TextUtils.isDigitsOnly(stringData)) {
            data = Integer.valueOf(stringData);
        }
        String stringCall = adapterInfoMap.get(SelectionPlanAdapter.class.getSimpleName() + "_2");
        // Call and message are only checked for emptiness, so a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(stringCall)) {
            call = Integer.valueOf(stringCall);
        }
        String stringMessage = adapterInfoMap.get(SelectionPlanAdapter.class.getSimpleName() + "_3");
        if (!TextUtils.isEmpty(stringMessage)) {
            message = Integer.valueOf(stringMessage);
        }
        AppUtils.log("seele init " + data + " " + call);
    }

}
