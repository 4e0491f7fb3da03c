/*
 * Maps the 안심 LTE plan ids to data, call and message allowances in setType and to Korean labels in
 * toString, which checks the same ids with an if-else chain. The ids are small integers with a gap
 * (10 and 11 are unused), so they carry no meaning beyond being keys. An id that neither method
 * knows leaves the previous allowances in place and makes toString return null.
 */
package kr.mirino.phoneusage.planadapter;

public class YESONE_KT_LTE extends GeneticPlanAdapter {
    /** 복지 안심 LTE 9k */
    public static final int YESONE_KT_WELFARE_LTE_9K = 1;
    /** 안심요금제 10k */
    public static final int YESONE_KT_LTE_10K = 2;
    /** 안심요금제 14k */
    public static final int YESONE_KT_LTE_14K = 3;
    /** 안심요금제 15k */
    public static final int YESONE_KT_LTE_15K = 4;
    /** 안심요금제 23k */
    public static final int YESONE_KT_LTE_23K = 5;
    /** 안심요금제 35k */
    public static final int YESONE_KT_LTE_35K = 6;
    /** 더안심 LTE 18K */
    public static final int YESONE_KT_LTE_18K = 7;
    /** 안심 LTE 선택형 24k */
    public static final int YESONE_KT_LTE_SELECTED_24K = 8;
    /** 안심 LTE 선택형 30k */
    public static final int YESONE_KT_LTE_SELECTED_30K = 9;
    /** 실속안심 LTE 25k */
    public static final int YESONE_KT_LTE_25K = 12;
    /** 망내 LTE 28K */
    public static final int YESONE_KT_LTE_INNET_28K = 13;
    /** 망내 LTE 34K */
    public static final int YESONE_KT_LTE_INNET_34K = 14;
    /** 망내 LTE 38K */
    public static final int YESONE_KT_LTE_INNET_38K = 15;
    /** 안심 데이터 300K */
    public static final int YESONE_KT_LTE_DATA_300K = 16;
    /** 안심 데이터 1.0K */
    public static final int YESONE_KT_LTE_DATA_1_0K = 17;
    /** 안심 데이터 2.0K */
    public static final int YESONE_KT_LTE_DATA_2_0K = 18;
    /** 안심 데이터 6.0K */
    public static final int YESONE_KT_LTE_DATA_6_0K = 19;
    /** 안심 데이터 10+K */
    public static final int YESONE_KT_LTE_DATA_10_0K_plus = 20;

    public YESONE_KT_LTE() {

    }

    /**
     * Delegates to setType, so the plan is set at construction.
     */
    public YESONE_KT_LTE(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        // The id is stored first, so toString follows the new id even when the switch has no case
        // for it.
        this.type = type;
        switch (type) {
        case YESONE_KT_WELFARE_LTE_9K:
            data = 200;
            call = 20;
            message = 300;
            break;
        case YESONE_KT_LTE_10K:
            // The 10K plan includes nothing: all three allowances are 0, which is a zero limit,
            // not NO_LIMIT.
            data = 0;
            call = 0;
            message = 0;
            break;
        case YESONE_KT_LTE_14K:
            data = 200;
            call = 50;
            message = 0;
            break;
        case YESONE_KT_LTE_15K:
            // 15K has twice the data of 14K but no calls.
            data = 400;
            call = 0;
            message = 0;
            break;
        case YESONE_KT_LTE_18K:
            data = 300;
            call = 60;
            message = 30;
            break;
        case YESONE_KT_LTE_23K:
            data = 500;
            call = 70;
            message = 0;
            break;
        case YESONE_KT_LTE_35K:
            data = 750;
            call = 120;
            message = 0;
            break;
        case YESONE_KT_LTE_SELECTED_24K:
            // The two 선택형 plans share 100 calls and 100 messages and differ only in data, 250
            // against 1024.
            data = 250;
            call = 100;
            message = 100;
            break;
        case YESONE_KT_LTE_SELECTED_30K:
            data = 1024;
            call = 100;
            message = 100;
            break;
        case YESONE_KT_LTE_INNET_28K:
            // The 망내 plans fix data and calls and leave messages at NO_LIMIT. The data values 1536
            // and 2560 are 1.5 × 1024 and 2.5 × 1024.
            data = 750;
            call = 130;
            message = NO_LIMIT;
            break;
        case YESONE_KT_LTE_INNET_34K:
            data = 1536;
            call = 185;
            message = NO_LIMIT;
            break;
        case YESONE_KT_LTE_INNET_38K:
            data = 2560;
            call = 250;
            message = NO_LIMIT;
            break;
        case YESONE_KT_LTE_25K:
            // Same data and calls as YESONE_KT_3G's 19K and 21K plans, with no messages.
            data = 100;
            call = 30;
            message = 0;
            break;
        case YESONE_KT_LTE_DATA_300K:
            // The 데이터 plans give NO_LIMIT calls and messages and vary only data. The label numbers
            // map at 1024 per whole unit: 300K is 300, 1.0K is 1024, 2.0K is 2048 and 6.0K is 6 ×
            // 1024 = 6144.
            data = 300;
            call = NO_LIMIT;
            message = NO_LIMIT;
            break;
        case YESONE_KT_LTE_DATA_1_0K:
            data = 1024;
            call = NO_LIMIT;
            message = NO_LIMIT;
            break;
        case YESONE_KT_LTE_DATA_2_0K:
            data = 2048;
            call = NO_LIMIT;
            message = NO_LIMIT;
            break;
        case YESONE_KT_LTE_DATA_6_0K:
            data = 6*1024;
            call = NO_LIMIT;
            message = NO_LIMIT;
            break;
        case YESONE_KT_LTE_DATA_10_0K_plus:
            data = 10*1024;
            call = NO_LIMIT;
            message = NO_LIMIT;
            break;
        }
    }

    @Override
    public String toString() {
        // The chain is tested top to bottom and the ids are distinct, so at most one branch
        // matches. Its order differs from the declaration order (18K is tested before 23K) with no
        // effect on the result.
        if (type == YESONE_KT_WELFARE_LTE_9K) {
            return "복지 안심 LTE 9K";
        } else if (type == YESONE_KT_LTE_10K) {
            return "안심 LTE 10K";
        } else if (type == YESONE_KT_LTE_14K) {
            return "안심 LTE 14K";
        } else if (type == YESONE_KT_LTE_15K) {
            return "안심 LTE 15K";
        } else if (type == YESONE_KT_LTE_18K) {
            return "더안심 LTE 18K";
        } else if (type == YESONE_KT_LTE_23K) {
            return "안심 LTE 23K";
        } else if (type == YESONE_KT_LTE_35K){
            return "안심 LTE 35K";
        } else if (type == YESONE_KT_LTE_SELECTED_24K){
            return "안심 LTE 선택형 24K";
        } else if (type == YESONE_KT_LTE_SELECTED_30K){
            return "안심 LTE 선택형 30K";
        } else if (type == YESONE_KT_LTE_25K){
            return "실속안심 LTE 25K";
        } else if (type == YESONE_KT_LTE_INNET_28K) {
            // These labels put 망내 after LTE, the reverse of the wording in the constants'
            // comments.
            return "안심 LTE 망내 28K";
        } else if (type == YESONE_KT_LTE_INNET_34K) {
            return "안심 LTE 망내 34K";
        } else if (type == YESONE_KT_LTE_INNET_38K){
            return "안심 LTE 망내 38K";
        } else if (type == YESONE_KT_LTE_DATA_300K) {
            return "안심 데이터 300K";
        } else if (type == YESONE_KT_LTE_DATA_1_0K) {
            return "안심 데이터 1.0K";
        } else if (type == YESONE_KT_LTE_DATA_2_0K) {
            return "안심 데이터 2.0K";
        } else if (type == YESONE_KT_LTE_DATA_6_0K){
            return "안심 데이터 6.0K";
        } else if (type == YESONE_KT_LTE_DATA_10_0K_plus){
            return "안심 데이터 10+K";
        }

        // Null when no branch matches, which includes the unused ids 10 and 11.
        return null;
    }

    @Override
    public int getResetDate() {
        // Nothing in this class sets resetDate, so the value comes from the base class.
        return resetDate;
    }

    @Override
    public int getSentMMSWeight() {
        // Each sent MMS counts once.
        return 1;
    }

}
