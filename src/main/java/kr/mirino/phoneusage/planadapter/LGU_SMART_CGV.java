/*
 * Gives each of the four CGV plan types an allowance whose data is the shared NO_LIMIT constant
 * and whose call and message differ by plan. setType fills these values, and toString labels every
 * type, known or not, with its raw number.
 */
package kr.mirino.phoneusage.planadapter;

import kr.mirino.phoneusage.AppUtils;

public class LGU_SMART_CGV extends GeneticPlanAdapter {
    public static final int SMART_CGV_54 = 54;
    public static final int SMART_CGV_64 = 64;
    public static final int SMART_CGV_74 = 74;
    public static final int SMART_CGV_94 = 94;

    public LGU_SMART_CGV() {
    }

    public LGU_SMART_CGV(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        this.type = type;
        // An unknown type assigns no allowance, so data, call and message keep their earlier
        // values.
        switch (type) {
            case SMART_CGV_54:
                data = NO_LIMIT;
                call = 200;
                message = 350;
                break;
            case SMART_CGV_64:
                data = NO_LIMIT;
                call = 300;
                message = 450;
                break;
            case SMART_CGV_74:
                data = NO_LIMIT;
                call = 500;
                message = 650;
                break;
            case SMART_CGV_94:
                data = NO_LIMIT;
                call = 900;
                message = 1050;
                break;
        }

        AppUtils.log("readd setType " + data);

    }

    @Override
    public String toString() {
        return "CGV 스마트 " + type;
    }
}
