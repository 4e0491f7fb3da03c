/*
 * Adapter for a single plan, LTE43: setType supplies its allowances and toString its label. Any
 * other id leaves the allowances unchanged and makes toString return null.
 */
package kr.mirino.phoneusage.planadapter;

public class UMOBI_V_LTE extends GeneticPlanAdapter {
    /** LTE - 43 */
    public static final int LTE43 = 43;

    public UMOBI_V_LTE() {

    }

    public UMOBI_V_LTE(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        this.type = type;
        switch (type) {
        case LTE43:
            // Same figures as UMOBI_LTE's LTE28 and LTE30.
            data = 750;
            call = 160;
            message = 200;
            break;
        }
    }

    @Override
    public String toString() {
        switch (type) {
        case LTE43:
            return "비디오 LTE 43";
        }
        return null;
    }

    @Override
    public int getResetDate() {
        return resetDate;
    }

    @Override
    public int getSentMMSWeight() {
        return 1;
    }

}
