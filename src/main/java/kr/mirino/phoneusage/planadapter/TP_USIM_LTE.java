/*
 * Maps USIM LTE plan codes to data, call and message allowances and to a display name, using the
 * fields inherited from GeneticPlanAdapter. setType, called directly or from the one-argument
 * constructor, fills the allowances through a switch. toString labels the stored code and returns
 * null for any code it does not list.
 */
package kr.mirino.phoneusage.planadapter;

public class TP_USIM_LTE extends GeneticPlanAdapter {
    /**
     * The numbered LTE codes equal the price and are appended to the label unchanged, e.g. LTE42
     * gives "USIM LTE42".
     */
    public static final int LTE25 = 25;
    public static final int LTE28 = 28;
    public static final int LTE35 = 35;
    public static final int LTE42 = 42;
    public static final int LTE51 = 51;
    public static final int LTE61 = 61;
    public static final int LTE71 = 71;

    /**
     * Price times 10; toString divides by 10, so 430 gives 43. LTE_WELFARE_21 = 210 uses the same
     * scale but is named by a fixed string.
     */
    public static final int LTE_UNLIMIT_26 = 260; // LTE 무제한 26 
    public static final int LTE_UNLIMIT_31 = 310; // LTE 무제한 31 
    public static final int LTE_UNLIMIT_38 = 380; // LTE 무제한 38 
    public static final int LTE_UNLIMIT_43 = 430; // LTE 무제한 43 
    public static final int LTE_UNLIMIT_51 = 510; // LTE 무제한 51 
    public static final int LTE_UNLIMIT_60 = 600; // LTE 무제한 60 
    public static final int LTE_UNLIMIT_70 = 700; // LTE 무제한 70

    public static final int LTE_WELFARE_21 = 210; // 복지 LTE 21 

    public TP_USIM_LTE() {
    }

    public TP_USIM_LTE(int type) {
        setType(type);
    }

    /**
     * The numbered tiers and the welfare plan set all three allowances; LTE_WELFARE_21 receives
     * the same values as LTE25 (800, 120, 200).
     */
    @Override
    public void setType(int type) {
        this.type = type;

        switch (type) {
        case TP_USIM_LTE.LTE25:
            data = 800;
            call = 120;
            message = 200;
            break;

        case TP_USIM_LTE.LTE28:
            data = 1638;
            call = 180;
            message = 200;
            break;

        case TP_USIM_LTE.LTE35:
            data = 2662;
            call = 250;
            message = 250;
            break;

        case TP_USIM_LTE.LTE42:
            data = 5120;
            call = 350;
            message = 350;
            break;

        case TP_USIM_LTE.LTE51:
            data = 9216;
            call = 450;
            message = 450;
            break;

        case TP_USIM_LTE.LTE61:
            data = 13312;
            call = 650;
            message = 650;
            break;

        case TP_USIM_LTE.LTE71:
            data = 18432;
            call = 1050;
            message = 1050;
            break;

        // The unlimited cases assign only data and call.
        case TP_USIM_LTE.LTE_UNLIMIT_26: // LTE 무제한 26 
            data = 550;
            call = 80;
            break;

        case TP_USIM_LTE.LTE_UNLIMIT_31: // LTE 무제한 31 
            data = 1000;
            call = 130;
            break;

        case TP_USIM_LTE.LTE_UNLIMIT_38: // LTE 무제한 38 
            data = 2000;
            call = 180;
            break;

        case TP_USIM_LTE.LTE_UNLIMIT_43: // LTE 무제한 43 
            data = 5100;
            call = 280;
            break;

        case TP_USIM_LTE.LTE_UNLIMIT_51: // LTE 무제한 51 
            data = 8100;
            call = 380;
            break;

        case TP_USIM_LTE.LTE_UNLIMIT_60: // LTE 무제한 60 
            data = 12200;
            call = 500;
            break;

        case TP_USIM_LTE.LTE_UNLIMIT_70: // LTE 무제한 70
            data = 16300;
            call = 800;
            break;

        case TP_USIM_LTE.LTE_WELFARE_21: // 복지 LTE 21
            data = 800;
            call = 120;
            message = 200;
            break;

        }
    }

    /**
     * Derives the price from the code for the two numbered families and uses a fixed string for
     * the welfare plan.
     */
    @Override
    public String toString() {
        String friendlyName = null;
        switch (type) {
        case LTE25:
        case LTE28:
        case LTE35:
        case LTE42:
        case LTE51:
        case LTE61:
        case LTE71:
            friendlyName = "USIM LTE" + type;
            break;

        case LTE_UNLIMIT_26:
        case LTE_UNLIMIT_31:
        case LTE_UNLIMIT_38:
        case LTE_UNLIMIT_43:
        case LTE_UNLIMIT_51:
        case LTE_UNLIMIT_60:
        case LTE_UNLIMIT_70:
            // 600 / 10 = 60; no trailing digit needs stripping here.
            friendlyName = "LTE 무제한 " + type / 10;
            break;

        case LTE_WELFARE_21:
            friendlyName = "복지 USIM LTE 21";
            break;

        }

        return friendlyName;
    }

    /**
     * Returns the inherited resetDate unchanged.
     */
    @Override
    public int getResetDate() {
        return resetDate;
    }

    /**
     * Every plan here reports a weight of 1.
     */
    @Override
    public int getSentMMSWeight() {
        return 1;
    }
}
