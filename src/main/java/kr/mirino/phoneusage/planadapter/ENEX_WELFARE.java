/*
 * Maps two welfare plan codes, 1 for 3G and 2 for LTE, to allowances and names. Any other code
 * leaves the allowances unchanged and gives an empty name.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * ENEX Welfare Plan
 */
public class ENEX_WELFARE extends GeneticPlanAdapter {

    public static final int WELFARE_3G = 1;
    public static final int WELFARE_LTE = 2;

    public ENEX_WELFARE() {
        super();
    }

    public ENEX_WELFARE(int type) {
        setType(type);
    }

    public void setType(int type) {
        this.type = type;
        if (type == WELFARE_3G) {
            call = 100;
            data = 100;
            message = 100;
        } else if (type == WELFARE_LTE) {
            // The LTE plan matches ENEX_LTE's LTE_INTERWORK_35: 130 call, 750 MB data and
            // unlimited messages.
            call = 130;
            data = 750;
            message = NO_LIMIT;
        }
    }

    public String toString() {
        return type == WELFARE_3G ? "WHOM 복지(3G) 요금제" :
                type == WELFARE_LTE ? "WHOM 복지(LTE) 요금제" :
                        "";
    }

    public int getResetDate() {
        return resetDate;
    }

    public int getSentMMSWeight() {
        return 1;
    }
}
