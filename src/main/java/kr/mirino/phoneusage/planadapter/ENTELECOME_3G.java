/*
 * Maps four plan codes, whose display names are marked 3G, to allowances and names. The three
 * LTE_INTERWORK codes 28, 34 and 41 get the same call, data and message values as ENEX_LTE's
 * LTE_INTERWORK_35, 45 and 55. Unmatched codes change only type and yield an empty name.
 */
package kr.mirino.phoneusage.planadapter;

public class ENTELECOME_3G extends GeneticPlanAdapter {

    public static final int UNLIMIT_LTE_67 = 67;

    public static final int LTE_INTERWORK_28 = 28;
    public static final int LTE_INTERWORK_34 = 34;
    public static final int LTE_INTERWORK_41 = 41;

    public ENTELECOME_3G() {
        super();
    }

    public ENTELECOME_3G(int type) {
        setType(type);
    }


    public void setType(int type) {

        this.type = type;

        // Each step up raises call and data together, 130/750, 185/1536 and 250/2560, while
        // messages stay NO_LIMIT in all three.
        if (type == LTE_INTERWORK_28) {
            call = 130;
            data = 750;
            message = NO_LIMIT;
        } else if (type == LTE_INTERWORK_34) {
            call = 185;
            data = 1536;
            message = NO_LIMIT;
        } else if (type == LTE_INTERWORK_41) {
            call = 250;
            data = 2560;
            message = NO_LIMIT;
        } else if (type == UNLIMIT_LTE_67) {
            // The sentinel NO_LIMIT marks unlimited call and message, while data stays capped
            // at 5120 MB.
            call = NO_LIMIT;
            data = 5120;
            message = NO_LIMIT;
        }
    }

    public String toString() {
        return type == LTE_INTERWORK_28 ? "망내무제한 28(3G)" :
                type == LTE_INTERWORK_34 ? "망내무제한 34(3G)" :
                        type == LTE_INTERWORK_41 ? "망내무제한 41(3G)" :
                                type == UNLIMIT_LTE_67 ? "3G완전무제한 67" :
                                        "";
    }

    public int getResetDate() {
        return resetDate;
    }

    public int getSentMMSWeight() {
        // Weight 1 for all four plans of this class.
        return 1;
    }

}
