/*
 * Maps seventeen plan codes to call, data and message allowances in setType, and to display names
 * in one ternary chain in toString. Both lists must cover the same codes. Each code equals the
 * number in its plan name, e.g. LTE_USIM_249 is 249, so codes overlap with other adapters and only
 * mean something within this class. The four LTE_USIM plans repeat ENEX_LTE_DATA's values,
 * allowances and names exactly.
 */
package kr.mirino.phoneusage.planadapter;

public class ENEX_LTE extends GeneticPlanAdapter {

    /**
     * These tiers give the same allowances as ENEX_INNET's constants of the same names, whose
     * values differ (334 there for LTE_34).
     */
    public final static int LTE_34 = 34;
    public final static int LTE_42 = 42;
    public final static int LTE_52 = 52;
    public final static int LTE_62 = 62;
    public final static int LTE_72 = 72;
    public final static int LTE_85 = 85;

    /**
     * UNLIMIT_LTE_129 is the only plan in this class with data set to NO_LIMIT; the other three in
     * this group cap data.
     */
    public final static int UNLIMIT_LTE_67 = 67;
    public final static int UNLIMIT_LTE_77 = 77;
    public final static int UNLIMIT_LTE_97 = 97;
    public final static int UNLIMIT_LTE_129 = 129;

    public static final int LTE_INTERWORK_35 = 35;
    public static final int LTE_INTERWORK_45 = 45;
    public static final int LTE_INTERWORK_55 = 55;

    /**
     * These have the same names, values and allowances as in ENEX_LTE_DATA, so changing one class
     * alone makes the two adapters disagree for the same plan.
     */
    public static final int LTE_USIM_209 = 209;
    public static final int LTE_USIM_249 = 249;
    public static final int LTE_USIM_299 = 299;
    public static final int LTE_USIM_429 = 429;

    public ENEX_LTE() {
        super();
    }

    public ENEX_LTE(int type) {
        setType(type);
    }

    public void setType(int type) {
        // Codes outside the chain change only type; call, data and message keep whatever was set
        // before.
        this.type = type;
        if (type == LTE_34) {
            call = 160;
            data = 750;
            message = 200;
        } else if (type == LTE_42) {
            call = 200;
            // 1536 MB is 1.5 × 1024; the later tiers 6144, 10240 and 14336 are 6, 10 and 14 ×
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
        } else if (type == LTE_INTERWORK_35) {
            // The interwork plans cap calls and data but set messages to NO_LIMIT.
            call = 130;
            data = 750;
            message = NO_LIMIT;
        } else if (type == LTE_INTERWORK_45) {
            call = 185;
            data = 1536;
            message = NO_LIMIT;
        } else if (type == LTE_INTERWORK_55) {
            call = 250;
            data = 2560;
            message = NO_LIMIT;
        } else if (type == UNLIMIT_LTE_67) {
            call = NO_LIMIT;
            data = 5120;
            message = NO_LIMIT;
        } else if (type == UNLIMIT_LTE_77) {
            call = NO_LIMIT;
            data = 9216;
            message = NO_LIMIT;
        } else if (type == UNLIMIT_LTE_97) {
            call = NO_LIMIT;
            data = 17408;
            message = NO_LIMIT;
        } else if (type == UNLIMIT_LTE_129) {
            call = NO_LIMIT;
            data = NO_LIMIT;
            message = NO_LIMIT;
        } else if (type == LTE_USIM_209) {
            // Each USIM plan has unlimited call and message, with data capped at 300, 1024, 2048
            // or 10240 MB.
            call = NO_LIMIT;
            data = 300;
            message = NO_LIMIT;
        } else if (type == LTE_USIM_249) {
            call = NO_LIMIT;
            data = 1024;
            message = NO_LIMIT;
        } else if (type == LTE_USIM_299) {
            call = NO_LIMIT;
            data = 2048;
            message = NO_LIMIT;
        } else if (type == LTE_USIM_429) {
            call = NO_LIMIT;
            data = 10240;
            message = NO_LIMIT;
        }
    }

    public String toString() {
        // The tests run in the same order as setType, and an unmatched code falls through to an
        // empty string. The WHOM names put a space before "(LTE)", while the 알땡홈 names put none
        // before the number.
        return type == LTE_34 ? "알땡홈 LTE" + 34 :
                type == LTE_42 ? "알땡홈 LTE" + 42 :
                        type == LTE_52 ? "알땡홈 LTE" + 52 :
                                type == LTE_62 ? "알땡홈 LTE" + 62 :
                                        type == LTE_72 ? "알땡홈 LTE" + 72 :
                                                type == LTE_85 ? "알땡홈 LTE" + 85 :
                                                        type == LTE_INTERWORK_35 ? "WHOM 망내 " + 35 + " (LTE)" :
                                                                type == LTE_INTERWORK_45 ? "WHOM 망내 " + 45 + " (LTE)" :
                                                                        type == LTE_INTERWORK_55 ? "WHOM 망내 " + 55 + " (LTE)" :
                                                                                type == UNLIMIT_LTE_67 ? "WHOM 완전무한 " + 67 + " (LTE)" :
                                                                                        type == UNLIMIT_LTE_77 ? "WHOM 완전무한 " + 77 + " (LTE)" :
                                                                                                type == UNLIMIT_LTE_97 ? "WHOM 완전무한 " + 97 + " (LTE)" :
                                                                                                        type == UNLIMIT_LTE_129 ? "WHOM 완전무한 " + 129 + " (LTE)" :
                                                                                                                type == LTE_USIM_209 ? "LTE 데이터 알땡유심 " + 209 :
                                                                                                                        type == LTE_USIM_249 ? "LTE 데이터 알땡유심 " + 249 :
                                                                                                                                type == LTE_USIM_299 ? "LTE 데이터 알땡유심 " + 299 :
                                                                                                                                        type == LTE_USIM_429 ? "LTE 데이터 알땡유심 " + 429 :
                                                                                                                                                "";
    }

    public int getResetDate() {
        return resetDate;
    }

    /**
     * Weight 1 for every type, unlike ENEX_INNET's 0 for plans of the same names.
     */
    public int getSentMMSWeight() {
        return 1;
    }

}
