/*
 * Plan adapter for one family of plans. setType maps a type code to data, call and message
 * allowances held in inherited fields, and toString turns the same code back into a display label.
 * WING99 instead sets a wing allowance. Any positive totalWing makes getOverview add a wing gauge
 * fed by UsageDataManager and makes getPlanInfo append the wing allowance to the plan text.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.UsageDataManager;

public class CJ_HELLO_3G extends GeneticPlanAdapter {

    public static final int HELLO_SMART28 = 28;
    public static final int HELLO_SMART37 = 37;

    public static final int HELLO_VOICE120 = 120;
    public static final int WING99 = 99;

    public static final int FRUGAL15 = 15;
    public static final int FRUGAL19 = 19;
    public static final int FRUGAL25 = 25;

    public static final int FRUGAL_VOICE14 = 14;
    public static final int FRUGAL_VOICE18 = 18;
    public static final int FRUGAL_VOICE24 = 24;

    public CJ_HELLO_3G() {
    }

    /**
     * Delegates to setType, which runs after the field initializers at the end of the class, so
     * the wing values it sets are kept.
     */
    public CJ_HELLO_3G(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        // A code with no matching case only stores type and leaves every allowance as it was.
        this.type = type;
        switch (type) {
            case HELLO_VOICE120:
                data = 0;
                call = 120;
                message = 100;
                break;
            case HELLO_SMART28:
                data = 100;
                call = 150;
                message = 250;
                break;
            case HELLO_SMART37:
                data = 500;
                call = 200;
                message = 350;
                break;
            case WING99:
                // WING99 sets call and message to 0 and leaves data untouched; its allowance goes
                // into totalWing instead.
                mTickerContentDefault="idcm";
                totalWing = 9900;
                messageWing = 0;
                call = 0;
                message = 0;
                break;

            case FRUGAL15:
                data = 100;
                call = 20;
                message = 20;
                break;
            case FRUGAL19:
                data = 200;
                call = 40;
                message = 40;
                break;

            case FRUGAL25:
                data = 500;
                call = 60;
                message = 60;
                break;

            case FRUGAL_VOICE14:
                data = 0;
                call = 20;
                message = 20;
                break;
            case FRUGAL_VOICE18:
                data = 0;
                call = 50;
                message = 50;
                break;
            case FRUGAL_VOICE24:
                data = 0;
                call = 80;
                message = 80;
                break;
        }
    }

    /**
     * A sent MMS counts as one message in the totals that MessageUsageUpdater computes.
     */
    @Override
    public int getSentMMSWeight() {
        return 1;
    }

    /**
     * Grouped labels end with the type code itself, so FRUGAL19 gives a label ending in 19. A code
     * with no case returns null.
     */
    @Override
    public String toString() {
        switch (type) {
            case HELLO_SMART28:
            case HELLO_SMART37:
                return "헬로스마트" + type;
            case HELLO_VOICE120:
                return "헬로음성" + 120;
            case WING99:
                return "3G청소년윙" + 99;

            case FRUGAL15:
            case FRUGAL19:
            case FRUGAL25:
                return "알뜰" + type;

            case FRUGAL_VOICE14:
            case FRUGAL_VOICE18:
            case FRUGAL_VOICE24:
                return "알뜰음성"+type;
        }

        return null;
    }

    @Override
    public View getOverview(Activity activity) {
        // The base overview's tag is expected to hold the UsageDataManager that supplies the wing
        // month usage from dataWingPerMB and messageWing. When totalWing is 0 the base overview is
        // returned as it is.
        LinearLayout overview = (LinearLayout) super.getOverview(activity);
        View view = overview;

        if (totalWing > 0) {
            UsageDataManager manager = (UsageDataManager) overview.getTag();
            UsageDataManager.UsageRecord record = manager.getWingMonthUsage(dataWingPerMB, messageWing);

            view = addCustomOverview(activity, overview, R.drawable.overview_button_wing, record.percent, record.usedString, record.leftString);

        }

        return view;
    }

    @Override
    public View getPlanInfo(Activity activity) {
        View planInfo = super.getPlanInfo(activity);
        if (totalWing > 0) {
            String desc = "\n-" + " 기본제공: " + totalWing + " 윙";
            // The base plan-info view carries its description TextView in its tag, and the wing
            // line is appended to that text.
            TextView descView = (TextView) planInfo.getTag();
            descView.append(desc);
        }
        return planInfo;
    }

    @Override
    public int getResetDate() {
        return resetDate;
    }

    /**
     * Although declared last, these initializers run before any constructor body. A totalWing of 0
     * leaves the wing views out.
     */
    public int totalWing = 0;
    public int messageWing = 0;
    public int dataWingPerMB = 21;
}
