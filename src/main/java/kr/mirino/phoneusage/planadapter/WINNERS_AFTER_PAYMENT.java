/*
 * Maps three WELL plan ids to allowances in setType and to labels in toString. All three plans
 * give no data and differ only in small call and message counts. An unknown id leaves the
 * allowances unchanged and gets an empty label rather than null.
 */
package kr.mirino.phoneusage.planadapter;

public class WINNERS_AFTER_PAYMENT extends GeneticPlanAdapter {
    /** WELL 세이브 */
    public static final int WELL_SAVE = 1;
    /** WELL 베이직 */
    public static final int WELL_BASIC = 2;
    /** WELL 프리미엄 */
    public static final int WELL_PRIMIUM = 3;

    public WINNERS_AFTER_PAYMENT() {

    }

    public WINNERS_AFTER_PAYMENT(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        this.type = type;
        switch (type) {
        case WELL_SAVE:
            // Data is 0 for every plan here, an allowance of none rather than NO_LIMIT.
            data = 0;
            call = 10;
            message = 20;
            break;
        case WELL_BASIC:
            data = 0;
            call = 30;
            message = 50;
            break;
        case WELL_PRIMIUM:
            data = 0;
            call = 50;
            message = 100;
            break;
        }
    }

    @Override
    public String toString() {
        switch (type) {
        case WELL_SAVE:
            return "WELL 세이브";
        case WELL_BASIC:
            return "WELL 베이직";
        case WELL_PRIMIUM:
            return "WELL 프리미엄";
        }
        // Unlike the UMOBI adapters, an unknown id yields an empty string, not null.
        return "";
    }

    @Override
    public int getResetDate() {
        return resetDate;
    }

    @Override
    public int getSentMMSWeight() {
        // Each sent MMS counts once.
        return 1;
    }

}
