/*
 * Plan adapter for a wider family of plans. setType maps each type code to data, call and message
 * allowances, using NO_LIMIT for unlimited calls or messages, and toString maps the same code to a
 * display label. Data allowances are in megabytes, as the DATA_329 label of 1GB paired with 1024
 * shows. The four WING plans also set totalWing and messageWing, and any positive totalWing makes
 * getOverview add a wing gauge and getPlanInfo append both wing allowances.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.UsageDataManager;

public class CJ_HELLO_LTE extends GeneticPlanAdapter {
    /**
     * Type codes are plain ints used as case labels in both switches, so each must stay distinct.
     */
    public static final int LTE17 = 17;
    public static final int LTE29 = 29;
    public static final int LTE34 = 34;
    public static final int LTE42 = 42;
    public static final int LTE52 = 52;
    public static final int LTE62 = 62;
    public static final int LTE72 = 72;
    public static final int LTE85 = 85;
    public static final int LTE100 = 100;
    public static final int LTE125 = 125;

    /**
     * Wing codes carry an extra digit that toString divides away: WING24 is 240, and 240 / 10
     * gives the label number 24.
     */
    public static final int WING24 = 240;
    public static final int HELLO_24 = 241;
    public static final int WING34 = 340;
    public static final int LTE26 = 2600;

    public static final int WING19 = 190;
    public static final int WING42 = 420;

    /**
     * LIMIT codes are divided by 100 for their label, so LIMIT35 at 3500 gives 35.
     */
    public static final int LIMIT35 = 3500;
    public static final int LIMIT45 = 4500;
    public static final int LIMIT55 = 5500;
    public static final int LIMIT67 = 6700;
    public static final int LIMIT77 = 7700;

    public static final int DATA_289 = 289;
    public static final int DATA_329 = 329;
    public static final int DATA_369 = 369;
    public static final int DATA_459 = 459;
    public static final int DATA_549 = 549;
    public static final int DATA_639 = 639;
    public static final int DATA_909 = 909;

    /**
     * These three codes get fixed label strings in toString rather than a number derived from the
     * code.
     */
    public static final int HELLO_32 = 321;
    public static final int HELLO_39 = 391;
    public static final int HELLO_49 = 491;

    public CJ_HELLO_LTE() {
    }

    /**
     * Delegates to setType, which runs after the field initializers at the end of the class, so
     * the wing values it sets survive.
     */
    public CJ_HELLO_LTE(int type) {
        setType(type);
    }

    // NO_LIMIT marks an unlimited quota
    @Override
    public void setType(int type) {
        // An unmatched code only stores type and leaves the previous allowances in place.
        this.type = type;
        switch (type) {
            case LTE17:
                data = 100;
                call = 50;
                message = 0;
                break;
            case LTE29:
                data = 500;
                call = 60;
                message = 200;
                break;
            case LTE34:
                data = 750;
                call = 160;
                message = 200;
                break;
            case LTE42:
                // 1536 is 1.5 × 1024, so this allowance is 1.5 GB expressed in megabytes.
                data = 1536;
                call = 200;
                message = 200;
                break;
            case LTE52:
                data = 2560;
                call = 250;
                message = 250;
                break;
            case LTE62:
                data = 6144;
                call = 350;
                message = 350;
                break;
            case LTE72:
                data = 10240;
                call = 450;
                message = 450;
                break;
            case LTE85:
                data = 14336;
                call = 650;
                message = 650;
                break;
            case LTE100:
                data = 20480;
                call = 1050;
                message = 1050;
                break;
            case LTE125:
                data = 25600;
                call = 1250;
                message = 2500;
                break;
            case DATA_289:
                // DATA plans give only a data allowance and leave calls and messages at NO_LIMIT;
                // DATA_329's 1024 matches its 1GB label.
                data = 300;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_329:
                data = 1024;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_369:
                data = 2048;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_459:
                data = 6144;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_549:
                data = 10240;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_639:
                data = 15360;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_909:
                data = 30720;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case HELLO_32:
                data = 800;
                call = 120;
                message = 200;
                break;
            case HELLO_39:
                data = 1638;
                call = 180;
                message = 200;
                break;
            case HELLO_49:
                data = 2662;
                call = 250;
                message = 250;
                break;
            case WING19: //청소년윙 19
                // Each WING plan sets mTickerContentDefault to the same fixed value and puts its
                // allowance in totalWing and messageWing. This comes on top of its data allowance,
                // with calls and messages unlimited.
                mTickerContentDefault="idcm";
                totalWing = 20000;
                messageWing = 20000;
                data = 300;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case WING24: //청소년윙 24
                mTickerContentDefault="idcm";
                totalWing = 28000;
                messageWing = 20000;
                data = 500;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case WING34: //청소년윙 34
                mTickerContentDefault="idcm";
                totalWing = 34000;
                messageWing = 20000;
                data = 750;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case WING42: //청소년윙 42
                mTickerContentDefault="idcm";
                totalWing = 52000;
                messageWing = 20000;
                data = 1536;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LIMIT35: //무한수다 35
                // LIMIT35 to LIMIT55 keep a call allowance and leave messages unlimited, while
                // LIMIT67 and LIMIT77 leave both unlimited.
                data = 750;
                call = 130;
                message = NO_LIMIT;
                break;
            case LIMIT45: //무한수다 45
                data = 1536;
                call = 185;
                message = NO_LIMIT;
                break;
            case LIMIT55: //무한수다 55
                data = 2560;
                call = 250;
                message = NO_LIMIT;
                break;
            case LIMIT67: //무한수다 67
                data = 5120;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LIMIT77: //무한수다 77
                data = 9216;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE26:
                data = 500;
                call = 50;
                message = 200;
                break;
            case HELLO_24:
                data = 650;
                call = 30;
                message = 0;
                break;
        }
    }

    /**
     * A sent MMS counts as one message in MessageUsageUpdater's totals.
     */
    @Override
    public int getSentMMSWeight() {
        return 1;
    }

    @Override
    public String toString() {
        // Labels come from the code or from fixed strings, for example WING19's 190 / 10 gives 19.
        // Any code not listed returns null.
        switch (type) {
            case LTE17:
            case LTE29:
            case LTE34:
            case LTE42:
            case LTE52:
            case LTE62:
            case LTE72:
            case LTE85:
            case LTE100:
            case LTE125:
                return "헬로LTE" + type;
            case HELLO_24:
                return "헬로 LTE 24";
            case HELLO_32:
                return "헬로 LTE 32";
            case HELLO_39:
                return "헬로 LTE 39";
            case HELLO_49:
                return "헬로 LTE 49";
            case DATA_289:
                return "The 착한 데이터 300MB";
            case DATA_329:
                return "The 착한 데이터 1GB";
            case DATA_369:
                return "The 착한 데이터 2GB";
            case DATA_459:
                return "The 착한 데이터 6GB";
            case DATA_549:
                return "The 착한 데이터 10GB";
            case DATA_639:
                return "The 착한 데이터 15GB";
            case DATA_909:
                return "The 착한 데이터 30GB";
            case WING19:
            case WING24:
            case WING34:
            case WING42:
                return "청소년윙 "+type/10;
            case LIMIT77:
            case LIMIT67:
            case LIMIT55:
            case LIMIT45:
            case LIMIT35:
                return "무한수다 "+type/100;
            case LTE26:
                return "LTE 복지 26";
        }
        return null;
    }

    @Override
    public View getOverview(Activity activity) {
        // The base overview's tag must hold the UsageDataManager that computes the wing month
        // usage. The view that addCustomOverview returns replaces the base overview as the result.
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
            // Unlike the 3G adapter, this line also lists messageWing. For WING24 it adds 28000
            // and 20000.
            String desc = "\n-" + " 기본제공: " + totalWing + " 윙, 문자" + " " + messageWing + " 윙";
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
     * Initialized before any constructor body runs; a totalWing of 0 skips the wing views.
     */
    public int totalWing = 0;
    public int messageWing = 0;
    public int dataWingPerMB = 21;
}
