/*
 * Plan adapter that maps nine type codes to data, call and message allowances and maps the same
 * codes to fixed labels in toString. The DATA plans use NO_LIMIT for unlimited calls and messages.
 * It has no wing allowance and keeps the inherited getOverview and getPlanInfo, and a sent MMS
 * counts as one message.
 */
package kr.mirino.phoneusage.planadapter;

public class CJ_HELLO_SKT_LTE extends GeneticPlanAdapter {

    /**
     * Codes are case labels in the same switches and must stay distinct; DATA_300 is 558, not 300.
     */
    public static final int HELLO_19 = 191;
    public static final int HELLO_31 = 311;
    public static final int HELLO_46= 461;
    public static final int HELLO_37 = 371;

    public static final int HELLO_57 = 571;

    public static final int DATA_300 = 558;
    public static final int DATA_1_2G = 559;
    public static final int DATA_6_5G = 560;
    public static final int DATA_11G= 561;

    public CJ_HELLO_SKT_LTE() {
    }

    public CJ_HELLO_SKT_LTE(int type) {
        setType(type);
    }

    // NO_LIMIT marks an unlimited quota
    @Override
    public void setType(int type) {
        // An unmatched code only stores type and leaves the allowances unchanged.
        this.type = type;
        switch (type) {
            case HELLO_19: //헬로LTE 19
                data = 150;
                call = 50;
                message = 0;
                break;
            case HELLO_31:
                data = 500;
                call = 60;
                message = 200;
                break;
            case HELLO_46:
                data = 1536;
                call = 200;
                message = 200;
                break;
            case HELLO_37:
                data = 750;
                call = 160;
                message = 200;
                break;
            case HELLO_57:
                data = 2560;//헬로 LTE 57
                call = 250;
                message = 250;
                break;
            case DATA_300:
                data = 300;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_1_2G:
                // Data is in megabytes: 1.2 × 1024 = 1228.8 truncated to 1228, while 6.5 × 1024
                // gives 6656 and 11 × 1024 gives 11264, matching the labels.
                data = 1228;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_6_5G:
                data = 6656;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_11G:
                data = 11264;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
        }
    }

    @Override
    public int getSentMMSWeight() {
        return 1;
    }

    @Override
    public String toString() {
        // Each code maps to a fixed label, and any other code returns null.
        switch (type) {
            case HELLO_19:
                return "헬로LTE 19";
            case HELLO_31:
                return "헬로LTE 31";
            case HELLO_46:
                return "헬로LTE 46";
            case HELLO_37:
                return "헬로LTE 37";
            case HELLO_57:
                return "헬로LTE 57";
            case DATA_300:
                return "The 착한 데이터 300MB";
            case DATA_1_2G:
                return "The 착한 데이터 1.2GB";
            case DATA_6_5G:
                return "The 착한 데이터 6.5GB";
            case DATA_11G:
                return "The 착한 데이터 11GB";
        }
        return null;
    }

    /**
     * Returns the inherited resetDate field unchanged.
     */
    @Override
    public int getResetDate() {
        return resetDate;
    }

}
