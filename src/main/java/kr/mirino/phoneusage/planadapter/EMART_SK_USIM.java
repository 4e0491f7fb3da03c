/*
 * Maps three plan codes to fixed data, call and message allowances and to a display name, on top
 * of the fields inherited from GeneticPlanAdapter. The int constructor and setType are what choose
 * the allowances.
 */
package kr.mirino.phoneusage.planadapter;

public class EMART_SK_USIM extends GeneticPlanAdapter {

    public static final int SMART19 = 19;
    public static final int SMART29 = 29;
    public static final int SMART39 = 39;

    public EMART_SK_USIM() {
        super();
    }

    public EMART_SK_USIM(int type) {
        setType(type);
    }

    public void setType(int type) {
        this.type = type;
        // There is no default branch, so an unknown code is stored in type but the earlier
        // allowances stay. toString then returns null for that code.
        switch (type) {

            // SMART39 and SMART29 share the 1024 data cap and differ only in call and message.
            case SMART39:
                this.data = 1024;
                this.call = 300;
                this.message = 350;
                break;

            case SMART29:
                this.data = 1024;
                this.call = 200;
                this.message = 250;
                break;

            case SMART19:
                this.data = 600;
                this.call = 150;
                this.message = 200;
                break;
        }
    }

    public String toString() {

        String name = null;

        switch (type) {
            case SMART39:
            case SMART29:
            case SMART19:
                // The name reuses the code itself, e.g. SMART39 gives "USIM 스마트 39".
                name = "USIM 스마트 " + type;
                break;
        }
        return name;
    }

    public int getResetDate() {
        return resetDate;
    }

    /**
     * Fixed weight of 2, whatever type is set.
     */
    public int getSentMMSWeight() {
        return 2;
    }

}
