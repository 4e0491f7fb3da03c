/*
 * Turns a numeric plan type into allowance values and adds ring-based figures to the screens built
 * by the superclass. setType, run by the one-argument constructor, fills dataPerRing, data,
 * totalRing and message from the type. getPlanInfo and toString later read type and totalRing, so
 * setType must run before the views are built, or totalRing stays 0. getOverview and getPlanInfo
 * each take the view made by the superclass, pull an object out of its tag, and append ring usage
 * or the ring allowance to it.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;

public class LGU_RING extends GeneticPlanAdapter {
    public static final int RING_SMART_19 = 19;
    public static final int RING_SMART_24 = 24;
    public static final int RING_SMART_34 = 34;
    public static final int RING_SMART_44 = 44;
    public static final int RING_SMART_54 = 54;
    public static final int RING_MINI = 13;
    public static final int RING_MOONJA_PREMIUM = 27;
    public static final int RING_BASIC = 20;
    public static final int LTE_JUNIOR_24 = 240;
    public static final int LTE_JUNIOR_34 = 340;
    public static final int LTE_JUNIOR_42 = 420;
    public static final int LTE_JUNIOR_50 = 500;
    public static final int LTE_JUNIOR_19 = 190;
    public static final int LTE_EDU_39 = 39;
    public static final int LTE_EDU_47 = 47;
    public static final int LTE_EDU_55 = 55;
    /**
     * On a fresh object this default holds for every type outside the five RING_SMART cases, which
     * set it to 51. setType never resets it, so an object reused with another type keeps 51.
     */
    public int dataPerRing = 21;
    /**
     * Stays 0 until setType runs; getPlanInfo adds it to a stored point value.
     */
    public int totalRing;

    public LGU_RING() {
    }

    public LGU_RING(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        mTickerContentDefault = "rdcm";

        this.type = type;
        // Each case assigns only the fields it names. For cases such as RING_MINI and RING_BASIC,
        // data and message keep the values they had before the call, and an unknown type changes
        // nothing but type.
        switch (type) {
            case RING_SMART_19:
                dataPerRing = 51;
                data = 100;
                totalRing = 20000;
                break;
            case RING_SMART_24:
                dataPerRing = 51;
                data = 300;
                totalRing = 28000;
                break;
            case RING_SMART_34:
                dataPerRing = 51;
                data = 500;
                totalRing = 31000;
                break;
            case RING_SMART_44:
                dataPerRing = 51;
                data = 1024;
                totalRing = 51000;
                break;
            case RING_SMART_54:
                dataPerRing = 51;
                data = 2048;
                totalRing = 61000;
                break;
            case RING_MINI:
                totalRing = 15500;
                break;
            case RING_MOONJA_PREMIUM:
                totalRing = 30000;
                message = 3000;
                break;
            case RING_BASIC:
                totalRing = 30000;
                break;
            case LTE_JUNIOR_19:
                data = 350;
                totalRing = 20000;
                message = 1000;
                break;
            case LTE_JUNIOR_24:
                data = 500;
                totalRing = 28000;
                message = 1000;
                break;
            case LTE_JUNIOR_34:
                data = 750;
                totalRing = 34000;
                message = 1000;
                break;
            case LTE_JUNIOR_42:
                data = 1536;
                totalRing = 52000;
                // Same shared constant as the other plans that set NO_LIMIT. Comparisons
                // elsewhere must use this exact value.
                message = NO_LIMIT;
                break;
            case LTE_JUNIOR_50:
                data = 2248;
                totalRing = 60000;
                message = NO_LIMIT;
                break;
            case LTE_EDU_39:
                data = 750;
                totalRing = 34000;
                message = 1000;
                break;
            case LTE_EDU_47:
                data = 1536;
                totalRing = 52000;
                message = NO_LIMIT;
                break;
            case LTE_EDU_55:
                data = 2252;
                totalRing = 60000;
                message = NO_LIMIT;
                break;
        }
    }

    @Override
    public View getOverview(Activity activity) {
        UsageDataManager mUsageDataManager = null;
        LinearLayout mOverviewLayout = null;
        mOverviewLayout = (LinearLayout) super.getOverview(activity);

        // The superclass layout carries its UsageDataManager as the view tag; a tag of any other
        // type makes this cast throw.
        mUsageDataManager = (UsageDataManager) mOverviewLayout.getTag();
        UsageDataManager.UsageRecord mRingMonthUsage = mUsageDataManager.getRingMonthUsage();

        // The ring month record supplies the percent and the used and left strings for the extra
        // overview row drawn with the ring icon.
        return addCustomOverview(activity, mOverviewLayout, R.drawable.overview_button_ring, mRingMonthUsage.percent, mRingMonthUsage.usedString, mRingMonthUsage.leftString);
    }

    @Override
    public View getPlanInfo(Activity activity) {
        TextView mDescriptionTextView = null;
        View mPlanInfo = super.getPlanInfo(activity);

        // The superclass plan view keeps its description TextView in its tag, so text appended
        // here lands in that description.
        mDescriptionTextView = (TextView) mPlanInfo.getTag();

        // The stored point total must be a non-null Integer, or the cast and unboxing throw. With
        // a stored 5000 and RING_SMART_19 (totalRing 20000), the line reads 25000 링.
        mDescriptionTextView.append("\n" + "- 기본제공: " + (((Integer) PrefStore.load(activity, "pref_point_total_value")).intValue() + totalRing) + " 링 ");
        // The calculator is labelled with this plan's display name from toString.
        addPlanCalculator(activity, mPlanInfo, toString());
        return mPlanInfo;
    }


    @Override
    public String toString() {
        switch (type) {
            case RING_SMART_19:
            case RING_SMART_24:
            case RING_SMART_34:
            case RING_SMART_44:
            case RING_SMART_54:
                return "링 스마트 " + type;
            case RING_MINI:
                return "링 미니";
            case RING_MOONJA_PREMIUM:
                return "링 프리미엄";
            case RING_BASIC:
                return "링 베이직";
            case LTE_JUNIOR_19:
            case LTE_JUNIOR_24:
            case LTE_JUNIOR_34:
            case LTE_JUNIOR_42:
            case LTE_JUNIOR_50:
                // Junior constants carry an extra trailing zero, so integer division by 10 turns
                // 240 into 24 for the label.
                return "LTE 청소년 " + type / 10;
            case LTE_EDU_39:
            case LTE_EDU_47:
            case LTE_EDU_55:
                return "LTE 에듀 청소년 " + type;
        }
        // Unknown types fall back to the RING_SMART label pattern.
        return "링 스마트 " + type;
    }

    @Override
    public int getSentMMSWeight() {
        return 2;
    }
}
