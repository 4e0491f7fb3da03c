/*
 * Maps eight plan codes to data, call and message allowances and to names. None of these plans
 * uses NO_LIMIT, so every allowance is a finite number, possibly 0. The two PLUS codes are 1000
 * and 9000, while the USIM codes equal their name numbers from 5 to 37, so all eight values are
 * distinct.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * ENEX USIM Plan
 */
public class ENEX_USIM extends GeneticPlanAdapter {

    public static final int WHOM_PLUS_1000 = 1000;
    public static final int WHOM_PLUS_9000 = 9000;
    public static final int WHOM_USIM_05 = 5;
    public static final int WHOM_USIM_10 = 10;
    public static final int WHOM_USIM_15 = 15;
    public static final int WHOM_USIM_17 = 17;
    public static final int WHOM_USIM_27 = 27;
    public static final int WHOM_USIM_37 = 37;

    public ENEX_USIM() {
        super();
    }

    public ENEX_USIM(int type) {
        setType(type);
    }

    public void setType(int type) {

        this.type = type;

        // WHOM_PLUS_1000 sets every allowance to 0. An unmatched code leaves the previous values
        // in place, because no branch runs.
        if (type == WHOM_PLUS_1000) {
            data = 0;
            call = 0;
            message = 0;
        } else if (type == WHOM_PLUS_9000) {
            data = 100;
            call = 100;
            message = 100;
        } else if (type == WHOM_USIM_05) {
            // USIM 05, 10 and 15 give data only (100, 500 and 1024 MB) with call and message at 0;
            // 17, 27 and 37 add calls and messages.
            data = 100;
            call = 0;
            message = 0;
        } else if (type == WHOM_USIM_10) {
            data = 500;
            call = 0;
            message = 0;
        } else if (type == WHOM_USIM_15) {
            data = 1024;
            call = 0;
            message = 0;
        } else if (type == WHOM_USIM_17) {
            data = 100;
            call = 150;
            message = 200;
        } else if (type == WHOM_USIM_27) {
            data = 500;
            call = 200;
            message = 330;
        } else if (type == WHOM_USIM_37) {
            data = 1024;
            call = 330;
            message = 330;
        }
    }

    public String toString() {
        // A code that matches none of the eight names falls through to an empty string.
        return type == WHOM_PLUS_1000 ? "WHOM 1000플러스" :
                type == WHOM_PLUS_9000 ? "WHOM 알땡 9000플러스" :
                        type == WHOM_USIM_05 ? "WHOM 유심 05" :
                                type == WHOM_USIM_10 ? "WHOM 유심 10" :
                                        type == WHOM_USIM_15 ? "WHOM 유심 15" :
                                                type == WHOM_USIM_17 ? "WHOM 유심 17" :
                                                        type == WHOM_USIM_27 ? "WHOM 유심 27" :
                                                                type == WHOM_USIM_37 ? "WHOM 유심 37" : "";
    }

    public int getResetDate() {
        return resetDate;
    }

    public int getSentMMSWeight() {
        // Weight 0 for all types of this class.
        return 0;
    }

}
