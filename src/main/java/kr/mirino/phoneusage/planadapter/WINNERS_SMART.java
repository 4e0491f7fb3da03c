/*
 * Maps five WELL plan ids, whose values equal the numbers in their labels, to allowances in
 * setType and to Korean labels in toString. Allowances grow from WELL_SMART_16 to WELL_ALLIN_99,
 * and the 올인 plans switch messages (33) or all three allowances (99) to NO_LIMIT. An unknown id
 * keeps the previous allowances and gets an empty label.
 */
package kr.mirino.phoneusage.planadapter;

public class WINNERS_SMART extends GeneticPlanAdapter {
    /** WELL 스마트16 */
    public static final int WELL_SMART_16 = 16;
    /** WELL 스마트23 */
    public static final int WELL_SMART_23 = 23;
    /** WELL 스마트29 */
    public static final int WELL_SMART_29 = 29;
    /** WELL 올인33 */
    public static final int WELL_ALLIN_33 = 33;
    /** WELL 올인99 */
    public static final int WELL_ALLIN_99 = 99;

    public WINNERS_SMART() {

    }

    public WINNERS_SMART(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        this.type = type;
        switch (type) {
        // The three 스마트 plans have fixed counts only, rising from 100/50/100 to 1000/100/150 for
        // data, calls and messages.
        case WELL_SMART_16:
            data = 100;
            call = 50;
            message = 100;
            break;
        case WELL_SMART_23:
            data = 500;
            call = 90;
            message = 120;
            break;
        case WELL_SMART_29:
            data = 1000;
            call = 100;
            message = 150;
            break;
        case WELL_ALLIN_33:
            data = 1536;
            // 1536 is 1.5 × 1024.
            call = 185;
            message = NO_LIMIT;
            break;
        case WELL_ALLIN_99:
            // This is the only case here that sets data, not just calls and messages, to NO_LIMIT.
            data = NO_LIMIT;
            call = NO_LIMIT;
            message = NO_LIMIT;
            break;
        }
    }

    @Override
    public String toString() {
        switch (type) {
        case WELL_SMART_16:
            return "WELL 스마트16";
        case WELL_SMART_23:
            return "WELL 스마트23";
        case WELL_SMART_29:
            return "WELL 스마트29";
        case WELL_ALLIN_33:
            return "WELL 올인33";
        case WELL_ALLIN_99:
            return "WELL 올인99";

        }
        // Ids with no case get an empty string, not null.
        return "";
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
