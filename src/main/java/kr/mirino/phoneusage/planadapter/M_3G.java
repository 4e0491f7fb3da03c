/*
 * Gives each 3G plan number its data, call and message allowances, a display name, and the weight
 * used for sent MMS. setType starts data, call and message at the shared NO_LIMIT constant and
 * overwrites only what each plan limits. toString and getSentMMSWeight depend only on the type
 * stored there.
 */
package kr.mirino.phoneusage.planadapter;

public class M_3G extends GeneticPlanAdapter {

    /**
     * The values only need to be distinct case labels within this class; 346 and 523 stay clear of
     * the two-digit plan numbers.
     */
    public static final int M_3G_VOICE_46 = 346;
    public static final int USIM_3G_18 = 18;
    public static final int USIM_3G_23 = 23;
    public static final int USIM_3G_5 = 1;
    public static final int BASE_3G = 2;
    public static final int SALE_3G = 523;
    public static final int SUBSTANCE_17 = 17;
    public static final int SUBSTANCE_19 = 19;
    public static final int SUBSTANCE_22 = 22;

    public static final int UNLIMIT_35 = 35;
    public static final int UNLIMIT_45 = 45;
    public static final int UNLIMIT_55 = 55;

    public static final int WELFARE_8000 = 8000;


    public M_3G() {
    }

    public M_3G(int type) {
        setType(type);
    }

    /**
     * All three allowances are first set to the shared constant NO_LIMIT. Cases that leave out
     * a field keep that constant: message for the USIM, UNLIMIT and VOICE plans, and call as well
     * for VOICE_46. An unknown type ends up with the constant in all three fields.
     */
    @Override
    public void setType(int type) {
        this.type = type;
        data = NO_LIMIT;
        call = NO_LIMIT;
        message = NO_LIMIT;
        switch (type) {
            // Zero-allowance plans must assign all three fields, since any field left out would
            // stay at the unlimited preset.
            case USIM_3G_5:
                data = 0;
                call = 0;
                message = 0;
                break;
            case BASE_3G:
                data = 0;
                call = 0;
                message = 0;
                break;
            case SUBSTANCE_17:
                data = 30;
                call = 30;
                message = 60;
                break;
            case SUBSTANCE_19:
                data = 30;
                call = 100;
                message = 100;
                break;
            case SUBSTANCE_22:
                data = 200;
                call = 50;
                message = 50;
                break;
            case USIM_3G_18:
                data = 750;
                call = 130;
                break;
            case USIM_3G_23:
                data = 1536;
                call = 185;
                break;
            // The UNLIMIT plans repeat the USIM_3G_18 and USIM_3G_23 data and call figures, and
            // UNLIMIT_55 adds a higher tier.
            case UNLIMIT_35:
                data = 750;
                call = 130;
                break;
            case UNLIMIT_45:
                data = 1536;
                call = 185;
                break;
            case UNLIMIT_55:
                data = 2560;
                call = 250;
                break;
            // SALE_3G also zeroes all three, like USIM_3G_5 and BASE_3G.
            case SALE_3G:
                data = 0;
                call = 0;
                message = 0;
                break;
            case M_3G_VOICE_46:
                data = 5120;
                break;
            case WELFARE_8000:
                data = 0;
                call = 50;
                message = 0;
                break;
        }

    }

    @Override
    public String toString() {
        switch (type) {
            case USIM_3G_5:
                return "3G USIM 5";
            case BASE_3G:
                return "3G 표준요금제";
            case SUBSTANCE_17:
            case SUBSTANCE_19:
            case SUBSTANCE_22:
                return "M 실속 " + type;
            case UNLIMIT_35:
            case UNLIMIT_45:
            case UNLIMIT_55:
                return "M 망내 무제한 3G " + type;
            case USIM_3G_18:
                return "3G USIM 18 망내 무제한";
            case USIM_3G_23:
                return "3G USIM 23 망내 무제한";
            case SALE_3G:
                return "절대할인";
            case M_3G_VOICE_46:
                return "M 음성무제한3G 46";
            case WELFARE_8000:
                return "M 복지 8000";
        }
        // A type not listed here yields null rather than a fallback label.
        return null;
    }

    @Override
    public int getResetDate() {
        // Returns the stored resetDate field as is, with no computation in this class.
        return resetDate;

    }

    @Override
    public int getSentMMSWeight() {
        // The SUBSTANCE plans weight sent MMS at 0. Every other type, unknown ones included, gets
        // 1, while LGU_RING uses 2.
        if (type == SUBSTANCE_17 || type == SUBSTANCE_19 || type == SUBSTANCE_22) {
            return 0;
        }
        return 1;
    }

}
