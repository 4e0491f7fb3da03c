/*
 * Youth LTE plans that also carry a won budget. setType resets data, messages and calls to
 * NO_LIMIT and then narrows them per plan, setting totalMoney as well. getOverview extends the
 * parent overview with a won-usage panel priced at dataWonPerMB. getPlanInfo appends the base
 * amount plus the stored point total to the parent's plan text.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;

/**
 * The ids are ten times the label number, and toString divides by 10, so 340 prints as 34.
 */
public class UMOBI_YOUTH extends GeneticPlanAdapter {
    /** 청소년LTE 요금제 24 */
    public static final int TYPE_LTE24 = 240;
    /** 청소년LTE 요금제 34 */
    public static final int  TYPE_LTE34 = 340;
    /** 청소년LTE 요금제 42 */
    public static final int  TYPE_LTE42 = 420;

    /**
     * Won amount set per plan by setType. It stays 0 until a known id is chosen, and an unknown id
     * leaves the previous value in place.
     */
    public int totalMoney;
    /**
     * Per-MB rate passed to getWonMonthUsage for the won panel. Because the field is public, it
     * can be changed before getOverview runs.
     */
    public int  dataWonPerMB = 21;

    public UMOBI_YOUTH() {

    }

    public UMOBI_YOUTH(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        this.type = type;

        //data, message, call 는 free 로 초기화 후 요금제별로 지정한다.
        data = NO_LIMIT;
        message = NO_LIMIT;
        call = NO_LIMIT;

        // Set on every call, before the switch, so it applies to all three plans and to unknown
        // ids alike.
        mTickerContentDefault = "ndcm";

        switch (type) {
        case TYPE_LTE24:
            totalMoney = 28000;
            data = 500;
            message = 1000;
            break;
        case TYPE_LTE34:
            totalMoney = 34000;
            data = 750;
            message = 1000;
            break;
        case TYPE_LTE42:
            // With no message line, messages stay at the NO_LIMIT set above. Calls stay NO_LIMIT
            // for all three plans.
            totalMoney = 52000;
            data = 1536;
            break;
        }
    }

    @Override
    public String toString() {
        switch (type) {
        case TYPE_LTE24:
        case TYPE_LTE34:
        case TYPE_LTE42:
            return "LTE 청소년 요금제 " + (type/10);

        }
        return null;
    }

    @Override
    public int getResetDate() {
        return resetDate;
    }

    @Override
    public int getSentMMSWeight() {
        // Returns 2, where the other adapters here return 1, so each sent MMS weighs double on
        // these plans.
        return 2;
    }

    @Override
    public View getOverview(Activity activity) {
        // Depends on the parent overview being a LinearLayout whose tag is the UsageDataManager;
        // otherwise the casts throw ClassCastException.
        LinearLayout overview = (LinearLayout)super.getOverview(activity);
        UsageDataManager.UsageRecord wonRecord = ((UsageDataManager)overview.getTag()).getWonMonthUsage(dataWonPerMB);

        // The percent, used and left strings from the won record fill the extra panel.
        return addCustomOverview(activity, overview, R.drawable.overview_button_won, wonRecord.percent, wonRecord.usedString, wonRecord.leftString);
    }

    @Override
    public View getPlanInfo(Activity activity) {
        View planInfoView = super.getPlanInfo(activity);
        // The parent's plan-info view keeps its text view in its tag, and the base amount is
        // appended to that text.
        TextView infoTextView = (TextView) planInfoView.getTag();

        // The stored point total is added to the plan's money, so TYPE_LTE34 (34000) with 5000
        // points shows 39000 원.
        Integer point = (Integer) PrefStore.load(activity, "pref_point_total_value");
        infoTextView.append("\n- 기본제공: " + (point.intValue() + totalMoney) + " 원");

        return planInfoView;
    }



}
