/*
 * Maps four USIM data plan codes to allowances and names. The code values, data caps and names are
 * identical to the LTE_USIM entries of ENEX_LTE. Each plan has unlimited call and message and a
 * capped data amount.
 */
package kr.mirino.phoneusage.planadapter;

public class ENEX_LTE_DATA extends GeneticPlanAdapter {

    public static final int LTE_USIM_209 = 209;
    public static final int LTE_USIM_249 = 249;
    public static final int LTE_USIM_299 = 299;
    public static final int LTE_USIM_429 = 429;

    public ENEX_LTE_DATA() {
        super();
    }

    public ENEX_LTE_DATA(int type) {
        setType(type);
    }

    public void setType(int type) {
        this.type = type;
        // Data grows 300, 1024, 2048 and 10240 MB across the four codes; any other code changes
        // only type.
        if (type == LTE_USIM_209) {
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
        // An unmatched code gives an empty name, not null.
        return type == LTE_USIM_209 ? "LTE 데이터 알땡유심 " + 209 :
                type == LTE_USIM_249 ? "LTE 데이터 알땡유심 " + 249 :
                        type == LTE_USIM_299 ? "LTE 데이터 알땡유심 " + 299 :
                                type == LTE_USIM_429 ? "LTE 데이터 알땡유심 " + 429 :
                                        "";
    }

    public int getResetDate() {
        return resetDate;
    }

    public int getSentMMSWeight() {
        // Weight 1, the same as ENEX_LTE returns for these plans.
        return 1;
    }

}
