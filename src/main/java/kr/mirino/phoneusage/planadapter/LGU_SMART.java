/*
 * Maps a SMART or RING_LITE type number to data, call and message allowances in setType, which the
 * one-argument constructor calls, and builds the plan's display name from the same number in
 * toString.
 */
package kr.mirino.phoneusage.planadapter;

import kr.mirino.phoneusage.AppUtils;

public class LGU_SMART extends GeneticPlanAdapter {
    public static final int SMART_34 = 34;
    public static final int SMART_44 = 44;
    public static final int SMART_54 = 54;
    public static final int SMART_64 = 64;
    public static final int SMART_74 = 74;
    public static final int SMART_94 = 94;

    public static final int RING_LITE = 11;

    public LGU_SMART() {
    }

    public LGU_SMART(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        this.type = type;
        // No field is reset first, so RING_LITE leaves data as it was before the call, and an
        // unknown type changes only type.
        switch (type) {
            case SMART_34:
                data = 1024;
                call = 150;
                message = 200;
                break;
            case SMART_44:
                data = 1228;
                call = 200;
                message = 350;
                break;
            case SMART_54:
                // Same shared constant as the other plans that set NO_LIMIT.
                data = NO_LIMIT;
                call = 300;
                message = 350;
                break;
            case SMART_64:
                data = NO_LIMIT;
                call = 400;
                message = 450;
                break;
            case SMART_74:
                data = NO_LIMIT;
                call = 600;
                message = 650;
                break;
            case SMART_94:
                data = NO_LIMIT;
                call = 1000;
                message = 1050;
                break;
            case RING_LITE:
                call = 60;
                message = 950;
                break;
        }

        // Logs the resulting data value, which for SMART_54 and above is the shared NO_LIMIT
        // constant.
        AppUtils.log("readd setType " + data);

    }


    @Override
    public String toString() {
        switch (type) {
            case SMART_34:
            case SMART_44:
            case SMART_54:
            case SMART_64:
            case SMART_74:
            case SMART_94:
                return "스마트 " + type;
            case RING_LITE:
                return "링라이트";
        }
        // Unknown types still get the SMART label with their raw number.
        return "스마트 " + type;
    }

}
