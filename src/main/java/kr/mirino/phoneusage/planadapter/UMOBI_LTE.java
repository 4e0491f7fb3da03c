/*
 * Describes a family of LTE plans as int ids and turns a chosen id into the inherited data, call
 * and message allowances. A caller passes the id to the constructor or calls setType later, and
 * toString then builds a Korean label from the same stored id, so a new plan needs a case in both
 * switches. getResetDate passes the inherited resetDate straight through, and each sent MMS counts
 * with weight 1.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * The constants are only switch keys, and most values need not match the number in their comment
 * (LTE_SAVING_3 is 2, LTE_DATA_11G is 311). The 로그 LTE and 로그 망내 LTE ids are the exception,
 * because toString prints their value directly.
 */
public class UMOBI_LTE extends GeneticPlanAdapter {
    /** 가성비 요금제 - 1 */
    public static final int LTE_SAVING_1 = 1;
    /** 가성비 요금제 - 3 */
    public static final int LTE_SAVING_3 = 2;
    /** 가성비 요금제 - 6 */
    public static final int LTE_SAVING_6 = 3;
    /** 가성비 요금제 - 11 */
    public static final int LTE_SAVING_11 = 11;
    /** 복지 요금제 - 28 */
    public static final int LTE28 = 28;
    /** 로그 LTE - 30 */
    public static final int LTE30 = 30;
    /** 로그 망내 LTE - 32 */
    public static final int LTE32 = 32;
    /** 로그 LTE - 40 */
    public static final int LTE40 = 40;
    /** 로그 망내 LTE - 42 */
    public static final int LTE42 = 42;
    /** 로그 LTE - 50 */
    public static final int LTE50 = 50;
    /** 로그 망내 LTE - 52 */
    public static final int LTE52 = 52;
    /** 로그 LTE - 60 */
    public static final int LTE60 = 60;
    /** 로그 LTE - 70 */
    public static final int LTE70 = 70;

    /** 데이터 300M */
    public static final int DATA_289 = 289;
    /** 데이터 1.3G */
    public static final int VOICE_329 = 329;
    /** 데이터 11G */
    public static final int LTE_DATA_11G = 311;
    /** 데이터 2.3G */
    public static final int VOICE_NO_LIMITED_369 = 1369;
    /** 데이터 6.6G */
    public static final int VOICE_NO_LIMITED_459 = 1459;
    /** 데이터 플러스 1.5G */
    public static final int LTE_DATA_PLUS_1_5G = 515;
    /** 데이터 플러스 4.5G */
    public static final int LTE_DATA_PLUS_4_5G = 545;
    /** 로그 LTE 19 */
    public static final int LTE_LOG_19 = 419;
    /** 데이터 플러스 700M */
    public static final int LTE_DATA_19 = 219;
    /** 데이터플러스 2.5G */
    public static final int LTE_DATA_295 = 2295;

    /**
     * Sets no plan, so the allowance fields keep their base-class values until setType runs.
     */
    public UMOBI_LTE() {

    }

    /**
     * Picks the plan at construction by delegating to setType.
     */
    public UMOBI_LTE(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        // The id is stored before the switch. If no case matches, toString still sees the new id,
        // while data, call and message keep whatever the previous plan or the defaults left there,
        // since the switch has no default branch.
        this.type = type;
        switch (type) {
        case LTE_SAVING_1:
            // Data uses 1024 per G of the labels: saving 1 is 1024, saving 3 is 3 × 1024 = 3072
            // and saving 6 is 6 × 1024 = 6144.
            data = 1024;
            call = 100;
            message = 50;
            break;
        case LTE_SAVING_3:
            data = 3072;
            call = 200;
            message = 50;
            break;
        case LTE_SAVING_6:
            data = 6144;
            call = 250;
            message = 50;
            break;
        case LTE_SAVING_11:
            data = 11*1024;
            call = 300;
            message = 50;
            break;
        case DATA_289:
            data = 300;
            // NO_LIMIT is a negative sentinel, not a count. UMOBI_YOUTH's own comment calls it
            // free, so code that compares allowances must test for it before doing arithmetic.
            call= NO_LIMIT;
            message = NO_LIMIT;
            break;
        case VOICE_329:
            // The 1.3G plan: 1.3 × 1024 = 1331.2, stored as 1331. The 2.3G and 6.6G plans below
            // get 2355 and 6758 the same way.
            data = 1331;
            call= NO_LIMIT;
            message = NO_LIMIT;
            break;
        case LTE_DATA_11G:
            data = 11264;
            call= 300;
            // A message value of 0 means an allowance of none. This is distinct from the NO_LIMIT
            // used by the voice plans above.
            message = 0;
            break;
        case LTE_DATA_PLUS_1_5G:
            data = 1536;
            call= 100;
            message = 0;
            break;
        case LTE_DATA_PLUS_4_5G:
            data = 4608;
            call= 150;
            message = 0;
            break;
        case LTE_LOG_19:
            data = 250;
            call= 100;
            message = 0;
            break;
        case LTE_DATA_19:
            data = 700;
            call= 50;
            message = 0;
            break;
        case LTE_DATA_295:
            data = 2560;
            call= 100;
            message = 0;
            break;
        case VOICE_NO_LIMITED_369:
            data = 2355;
            call= NO_LIMIT;
            message = NO_LIMIT;
            break;
        case VOICE_NO_LIMITED_459:
            data = 6758;
            call= NO_LIMIT;
            message = NO_LIMIT;
            break;
        // LTE28 and LTE30 carry identical allowances, and only their labels differ.
        case LTE28:
            data = 750;
            call = 160;
            message = 200;
            break;
        case LTE30:
            data = 750;
            call = 160;
            message = 200;
            break;
        case LTE40:
            data = 1536;
            call = 200;
            message = 200;
            break;
        case LTE50:
            data = 2560;
            call = 250;
            message = 250;
            break;
        case LTE60:
            data = 6*1024;
            call = 350;
            message = 350;
            break;
        case LTE70:
            data = 10*1024;
            call = 500;
            message = 450;
            break;
        // The 망내 plans (32, 42, 52) fix data and calls but give NO_LIMIT messages.
        case LTE32:
            data = 750;
            call = 110;
            message = NO_LIMIT;
            break;
        case LTE42:
            data = 1433;
            call = 140;
            message = NO_LIMIT;
            break;
        case LTE52:
            data = 2150;
            call = 195;
            message = NO_LIMIT;
            break;

        }
    }

    @Override
    public String toString() {
        // Returns null for any id that no case lists, so a caller that shows the plan name has to
        // cope with null.
        switch (type) {
        case LTE_SAVING_1:
            return "가성비 1";
        case LTE_SAVING_3:
            return "가성비 3";
        case LTE_SAVING_6:
            return "가성비 6";
        case LTE_SAVING_11:
            return "가성비 11";
        case LTE28:
            return "복지 LTE 28";
        // The five 로그 LTE ids share one branch that appends the id itself, so LTE30 yields "로그 LTE
        // 30". Changing one of these constant values changes its label too.
        case LTE30:
        case LTE40:
        case LTE50:
        case LTE60:
        case LTE70:
            return "로그 LTE "+ type;
        // The same applies here: LTE42 yields "로그 망내 LTE 42".
        case LTE32:
        case LTE42:
        case LTE52:
            return "로그 망내 LTE "+ type;

        case LTE_DATA_11G:
            return "데이터 11G";
        case DATA_289:
            return "데이터 300M";
        case VOICE_329:
            return "데이터 1.3G";
        case VOICE_NO_LIMITED_369:
            return "데이터 2.3G";
        case VOICE_NO_LIMITED_459:
            return "데이터 6.6G";
        case LTE_DATA_PLUS_1_5G:
            return "데이터 플러스 1.5G";
        case LTE_DATA_PLUS_4_5G:
            return "데이터 플러스 4.5G";
        case LTE_DATA_19:
            return "데이터플러스 700M";
        case LTE_DATA_295:
            return "데이터플러스 2.5G";
        case LTE_LOG_19:
            return "로그 LTE 19";
        }
        return null;
    }

    @Override
    public int getResetDate() {
        // Nothing in this class sets resetDate, so the value comes from the base class.
        return resetDate;
    }

    @Override
    public int getSentMMSWeight() {
        // Each sent MMS counts once for these plans.
        return 1;
    }

}
