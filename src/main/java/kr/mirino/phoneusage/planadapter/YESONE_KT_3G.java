/*
 * Maps five 안심 3G plan ids to data, call and message allowances and to labels. setType uses a
 * switch, while toString walks an if-else chain over the same constants, so both must be extended
 * together when a plan is added. An unknown id keeps the old allowances and makes toString return
 * null.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * The ids run 1 to 5 but not in price order (19K is 4, 21K is 2), so id order cannot be used to
 * sort plans by price.
 */
public class YESONE_KT_3G extends GeneticPlanAdapter {
    /** 안심요금제 12k*/
    public static final int YESONE_KT_3G_12K = 1;
    /** 안심요금제 21k*/
    public static final int YESONE_KT_3G_21K = 2;
    /** 안심요금제 28k*/
    public static final int YESONE_KT_3G_28K = 3;
    /** 실속안심요금제 19k*/
    public static final int YESONE_KT_3G_19K = 4;
    /** 실속안심요금제 34k*/
    public static final int YESONE_KT_3G_34K = 5;

    public YESONE_KT_3G() {

    }

    public YESONE_KT_3G(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        this.type = type;
        switch (type) {
        case YESONE_KT_3G_12K:
            data = 100;
            // Zero calls and messages mean none are included, which is distinct from NO_LIMIT.
            call = 0;
            message = 0;
            break;
        // 19K and 21K carry identical allowances, and only their labels differ.
        case YESONE_KT_3G_19K:
            data = 100;
            call = 30;
            message = 0;
            break;
        case YESONE_KT_3G_21K:
            data = 100;
            call = 30;
            message = 0;
            break;
        case YESONE_KT_3G_28K:
            data = 300;
            call = 60;
            message = 0;
            break;
        case YESONE_KT_3G_34K:
            data = 300;
            call = 150;
            message = 150;
            break;
        }
    }

    @Override
    public String toString() {
        if (type == YESONE_KT_3G_12K) {
            return "안심 12K";
        } else if (type == YESONE_KT_3G_21K) {
            return "안심 21K";
        } else if (type == YESONE_KT_3G_28K) {
            return "안심 28K";
        } else if (type == YESONE_KT_3G_19K) {
            return "실속안심 19K";
        } else if (type == YESONE_KT_3G_34K) {
            return "실속안심 34K";
        }
        // Null when the id matches none of the five constants.
        return null;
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
