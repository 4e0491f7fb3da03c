/*
 * Maps T_BROAD_3G plan codes to data, call and message allowances and to a display name, over
 * fields inherited from GeneticPlanAdapter. setType walks an if-else chain that compares the code
 * with each constant and sets all three allowances in the matching branch. toString walks a
 * parallel chain of conditional expressions and returns an empty string, not null, for an unknown
 * code.
 */
package kr.mirino.phoneusage.planadapter;

public class T_BROAD_3G extends GeneticPlanAdapter {

    /**
     * The hundreds digit groups the families: 1 for HI_SMART, 2 for SMART, 3 for HI_VOICE and 4
     * for the data plans. The last two digits give the price. toString does no arithmetic on this
     * and uses fixed strings.
     */
    public static final int T_BROAD_SMART_29 = 229;
    public static final int T_BROAD_SMART_19 = 219;
    public static final int T_BROAD_HI_SMART_9 = 109;
    public static final int T_BROAD_HI_SMART_17 = 117;
    public static final int T_BROAD_HI_SMART_27 = 127;
    public static final int T_BROAD_HI_SMART_37 = 137;
    public static final int T_BROAD_HI_VOICE_17 = 317;

    public static final int T_BROAD_3G_DATA_28 = 428;
    public static final int T_BROAD_3G_DATA_34 = 434;
    public static final int T_BROAD_3G_DATA_39 = 439;
    public static final int T_BROAD_3G_DATA_44 = 444;
    public static final int T_BROAD_3G_DATA_48 = 448;

    public T_BROAD_3G() {
    }

    public T_BROAD_3G(int type) {
        setType(type);
    }

    /**
     * Each branch assigns all three allowances. The data-centred plans cap only data and set call
     * and message to NO_LIMIT, while the other plans give finite numbers for all three.
     */
    @Override
    public void setType(int type) {
        this.type = type;

        if (type == T_BROAD_HI_SMART_17) {
            data = 100;
            call = 30;
            message = 0;
        } else if (type == T_BROAD_HI_SMART_27) {
            data = 300;
            call = 60;
            message = 100;
        } else if (type == T_BROAD_HI_SMART_37) {
            data = 700;
            call = 100;
            message = 100;
        } else if (type == T_BROAD_SMART_19) {
            data = 100;
            call = 30;
            message = 0;
        } else if (type == T_BROAD_SMART_29) {
            data = 200;
            call = 100;
            message = 0;
        } else if (type == T_BROAD_HI_SMART_9) {
            // This plan gets 0 for every allowance.
            data = 0;
            call = 0;
            message = 0;
        } else if (type == T_BROAD_HI_VOICE_17) {
            data = 0;
            call = 60;
            message = 50;
        } else if (type == T_BROAD_3G_DATA_28) {
            data = 300;
            call = NO_LIMIT;
            message = NO_LIMIT;
        } else if (type == T_BROAD_3G_DATA_34) {
            data = 1228;
            call = NO_LIMIT;
            message = NO_LIMIT;
        } else if (type == T_BROAD_3G_DATA_39) {
            data = 2252;
            call = NO_LIMIT;
            message = NO_LIMIT;
        } else if (type == T_BROAD_3G_DATA_44) {
            data = 3584;
            call = NO_LIMIT;
            message = NO_LIMIT;
        } else if (type == T_BROAD_3G_DATA_48) {
            data = 6656;
            call = NO_LIMIT;
            message = NO_LIMIT;
        }
    }

    /**
     * Checks the code against each constant in turn and returns the first matching label; 229
     * yields the SMART 29 label.
     */
    @Override
    public String toString() {
        return type == T_BROAD_HI_SMART_17 ? "하이스마트17" : type == T_BROAD_HI_SMART_27 ? "하이스마트27" : type == T_BROAD_HI_SMART_37 ? "하이스마트37"
                : type == T_BROAD_SMART_19 ? "스마트19" : type == T_BROAD_SMART_29 ? "스마트29"
                : type == T_BROAD_HI_SMART_9 ? "하이스마트9" : type == T_BROAD_HI_VOICE_17 ? "하이음성17" : type == T_BROAD_3G_DATA_28 ? "3G 데이터중심 28"
                        : type == T_BROAD_3G_DATA_34 ? "3G 데이터중심 34" : type == T_BROAD_3G_DATA_39 ? "3G 데이터중심 39" : type == T_BROAD_3G_DATA_44 ? "3G 데이터중심 44"
                                : type == T_BROAD_3G_DATA_48 ? "3G 데이터중심 48" : "";
    }

    /**
     * Returns the inherited resetDate, which nothing in this class changes.
     */
    @Override
    public int getResetDate() {
        return resetDate;
    }

    /**
     * A constant weight of 1 for every plan code.
     */
    @Override
    public int getSentMMSWeight() {
        return 1;
    }

}
