/*
 * Maps twenty plan codes to call, data and message allowances in setType, and to display names in
 * toString. It uses two parallel if-else chains that must list the same codes. The codes are
 * distinct within this class but differ from the numbers other adapters use for plans of the same
 * name, so a code only has meaning together with this class. NO_LIMIT marks an unlimited allowance
 * and is distinct from 0, which several plans set.
 */
package kr.mirino.phoneusage.planadapter;

public class ENEX_INNET extends GeneticPlanAdapter {

    public static final int INNET_LTE_35 = 435;
    public static final int INNET_LTE_45 = 445;
    public static final int INNET_LTE_55 = 455;

    public static final int LTE_SLIM = 101;
    public static final int LTE_RIGHT = 102;
    public static final int LTE_BASIC = 103;

    /**
     * These tiers get the same allowances as ENEX_LTE's LTE_34 to LTE_85, but the values differ,
     * e.g. 334 here against 34 there.
     */
    public static final int LTE_34 = 334;
    public static final int LTE_42 = 342;
    public static final int LTE_52 = 352;
    public static final int LTE_62 = 362;
    public static final int LTE_72 = 372;
    public static final int LTE_85 = 385;

    /**
     * The four LTE_DATA plans match ENEX_LTE_DATA's four USIM plans in data caps, each with
     * unlimited call and message.
     */
    public static final int LTE_DATA_289 = 2289;
    public static final int LTE_DATA_339 = 2339;
    public static final int LTE_DATA_389 = 2389;

    public static final int LTE_DATA_589 = 2589;

    public static final int VOICE_NO_LIMITED_129 = 5129;
    public static final int VOICE_NO_LIMITED_67 = 567;
    public static final int VOICE_NO_LIMITED_77 = 577;
    public static final int VOICE_NO_LIMITED_97 = 597;

    public ENEX_INNET() {
        super();
    }

    public ENEX_INNET(int type) {
        setType(type);
    }

    public void setType(int type) {
        // An unmatched code changes only type; call, data and message keep their previous values
        // because no branch clears them.
        this.type = type;
        // Slim sets data and message to 0 rather than NO_LIMIT, so calls are its only nonzero
        // allowance.
        if (type == LTE_SLIM) {
            call = 50;
            data = 0;
            message = 0;
        } else if (type == LTE_RIGHT) {
            call = 50;
            data = 100;
            message = 50;
        } else if (type == LTE_BASIC) {
            call = 100;
            data = 500;
            message = 100;
        } else if (type == LTE_DATA_289) {
            // NO_LIMIT is the sentinel this package uses for unlimited call, message or data.
            // It is written inline everywhere, so it must match exactly.
            call = NO_LIMIT;
            data = 300;
            message = NO_LIMIT;
        } else if (type == LTE_DATA_339) {
            call = NO_LIMIT;
            // Data tiers are multiples of 1024 MB: 1024, 2048 and 10240 are 1, 2 and 10 × 1024.
            data = 1024;
            message = NO_LIMIT;
        } else if (type == LTE_DATA_389) {
            call = NO_LIMIT;
            data = 2048;
            message = NO_LIMIT;
        } else if (type == LTE_DATA_589) {
            call = NO_LIMIT;
            data = 10240;
            message = NO_LIMIT;
        } else if (type == LTE_34) {
            call = 160;
            data = 750;
            message = 200;
        } else if (type == LTE_42) {
            call = 200;
            // 1536 MB is 1.5 × 1024; the larger tiers follow the same scale, e.g. 14336 = 14 ×
            // 1024.
            data = 1536;
            message = 200;
        } else if (type == LTE_52) {
            call = 250;
            data = 2560;
            message = 250;
        } else if (type == LTE_62) {
            call = 350;
            data = 6144;
            message = 350;
        } else if (type == LTE_72) {
            call = 450;
            data = 10240;
            message = 450;
        } else if (type == LTE_85) {
            call = 650;
            data = 14336;
            message = 650;
        } else if (type == INNET_LTE_35) {
            // The in-network plans cap calls and data but leave messages unlimited.
            call = 130;
            data = 750;
            message = NO_LIMIT;
        } else if (type == INNET_LTE_45) {
            call = 185;
            data = 1536;
            message = NO_LIMIT;
        } else if (type == INNET_LTE_55) {
            call = 250;
            data = 2560;
            message = NO_LIMIT;
        } else if (type == VOICE_NO_LIMITED_67) {
            call = NO_LIMIT;
            data = 5120;
            message = NO_LIMIT;
        } else if (type == VOICE_NO_LIMITED_77) {
            call = NO_LIMIT;
            data = 9216;
            message = NO_LIMIT;
        } else if (type == VOICE_NO_LIMITED_97) {
            call = NO_LIMIT;
            data = 17408;
            message = NO_LIMIT;
        } else if (type == VOICE_NO_LIMITED_129) {
            // This plan keeps a 25600 MB data cap, unlike ENEX_LTE's UNLIMIT_LTE_129, which sets
            // data to NO_LIMIT.
            call = NO_LIMIT;
            data = 25600;
            message = NO_LIMIT;
        }
    }

    public String toString() {
        // Starting from an empty string makes an unmatched code yield "" rather than the null the
        // EMART adapters return.
        String planName = "";
        if (type == LTE_SLIM) {
            planName = "알땡A LTE 슬림";
        } else if (type == LTE_RIGHT) {
            planName = "알땡A LTE 라이트";
        } else if (type == LTE_BASIC) {
            planName = "알땡A LTE 베이직";
        } else if (type == LTE_DATA_289) {
            planName = "LTE 데이터 알땡A " + 289;
        } else if (type == LTE_DATA_339) {
            planName = "LTE 데이터 알땡A " + 339;
        } else if (type == LTE_DATA_389) {
            planName = "LTE 데이터 알땡A " + 389;
        } else if (type == LTE_DATA_589) {
            planName = "LTE 데이터 알땡A " + 589;
        } else if (type == LTE_34) {
            // No space separates the prefix from the number here, so LTE_34 displays as "알땡A
            // LTE34".
            planName = "알땡A LTE" + 34;
        } else if (type == LTE_42) {
            planName = "알땡A LTE" + 42;
        } else if (type == LTE_52) {
            planName = "알땡A LTE" + 52;
        } else if (type == LTE_62) {
            planName = "알땡A LTE" + 62;
        } else if (type == LTE_72) {
            planName = "알땡A LTE" + 72;
        } else if (type == LTE_85) {
            planName = "알땡A LTE" + 85;
        } else if (type == INNET_LTE_35) {
            planName = "알땡A 망내 " + 35 + "(LTE)";
        } else if (type == INNET_LTE_45) {
            planName = "알땡A 망내 " + 45 + "(LTE)";
        } else if (type == INNET_LTE_55) {
            planName = "알땡A 망내 " + 55 + "(LTE)";
        } else if (type == VOICE_NO_LIMITED_67) {
            planName = "알땡A 음성무한" + 67 + "(LTE)";
        } else if (type == VOICE_NO_LIMITED_77) {
            planName = "알땡A 음성무한" + 77 + "(LTE)";
        } else if (type == VOICE_NO_LIMITED_97) {
            planName = "알땡A 음성무한" + 97 + "(LTE)";
        } else if (type == VOICE_NO_LIMITED_129) {
            planName = "알땡A 음성무한" + 129 + "(LTE)";
        }
        return planName;
    }

    public int getResetDate() {
        return resetDate;
    }

    public int getSentMMSWeight() {
        // Weight 0 for every type in this class, while ENEX_LTE returns 1 for plans of the same
        // names.
        return 0;
    }

}
