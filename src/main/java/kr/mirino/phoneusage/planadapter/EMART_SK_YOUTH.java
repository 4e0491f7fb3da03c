/*
 * Describes youth plans whose allowance is an amount of money rather than units. setType zeroes
 * the data, call and message allowances and puts a monthly amount in totalMoney instead.
 * getOverview converts the month's usage to won at dataWonPerMB and adds it to the parent's
 * overview view. getPlanInfo adds a stored preference to totalMoney for the plan text. Both
 * overrides depend on views built by GeneticPlanAdapter whose tags hold a UsageDataManager or a
 * TextView.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.PrefStore;

public class EMART_SK_YOUTH extends GeneticPlanAdapter {

    public static final int YOUTH_BASE = 1;
    public static final int YOUTH_3G_19 = 190;
    public static final int YOUTH_3G_34 = 340;
    public static final int YOUTH_3G_44 = 440;

    public static final int YOUTH24 = 24;
    public static final int YOUTH34 = 34;
    public static final int YOUTH42 = 42;

    /**
     * Monthly amount in won for the current type; an unknown code in setType leaves it unchanged.
     */
    public int totalMoney;

    /**
     * Rate handed to getWonMonthUsage when the overview is built. It is public and non-final, so a
     * change takes effect on the next getOverview call.
     */
    public int dataWonPerMB = 21;

    public EMART_SK_YOUTH() {
        super();
    }

    public EMART_SK_YOUTH(int type) {
        setType(type);
    }

    public void setType(int type) {
        this.type = type;
        // Allowances are cleared first so only totalMoney describes these plans, whatever type was
        // set before.
        data = 0;
        message = 0;
        call = 0;
        switch (type) {
            case YOUTH24:
                totalMoney = 36000;
                break;
            case YOUTH34:
                totalMoney = 44000;
                break;
            case YOUTH42:
                totalMoney = 70000;
                break;
            case YOUTH_3G_19:
                totalMoney = 20000;
                break;
            case YOUTH_3G_34:
                totalMoney = 34000;
                break;
            case YOUTH_3G_44:
                totalMoney = 55000;
                break;
            case YOUTH_BASE:
                totalMoney = 10000;
                break;
        }
    }

    public String toString() {
        String name = null;
        switch (type) {
            case YOUTH_BASE:
                name = "주니어표준";
                break;
            case YOUTH24:
            case YOUTH34:
            case YOUTH42:
                name = "청소년LTE" + " " + type;
                break;
            case YOUTH_3G_19:
            case YOUTH_3G_34:
            case YOUTH_3G_44:
                // The 3G codes are ten times their display number, so dividing gives the name,
                // e.g. 340 / 10 = 34 shows as "청소년 3G 34".
                name = "청소년 3G" + " " + (type / 10);
                break;
        }
        return name;
    }

    @Override
    public View getOverview(Activity activity) {
        // The overview view must carry a UsageDataManager in its tag; the cast fails if the parent
        // stores anything else there.
        LinearLayout ovView = (LinearLayout) super.getOverview(activity);
        UsageDataManager manager = (UsageDataManager) ovView.getTag();
        // Usage is converted at dataWonPerMB, and its percent, used and left strings fill the
        // custom row beside the won button drawable.
        UsageDataManager.UsageRecord record = manager.getWonMonthUsage(dataWonPerMB);
        return addCustomOverview(activity, ovView, R.drawable.overview_button_won, record.percent, record.usedString, record.leftString);
    }

    @Override
    public View getPlanInfo(Activity activity) {
        View v = super.getPlanInfo(activity);
        // The parent view's tag must be the TextView that holds the plan text, which is appended
        // to in place.
        TextView info = (TextView) v.getTag();
        // The preference must hold an Integer. For example, 5000 stored with YOUTH34 shows 5000 +
        // 44000 = 49000 원.
        int basic = (Integer) PrefStore.load(activity, "pref_point_total_value");
        info.append("\n- 기본제공: " + (basic + totalMoney) + " 원");
        return v;
    }

    public int getResetDate() {
        return resetDate;
    }

    public int getSentMMSWeight() {
        return 1;
    }

}
