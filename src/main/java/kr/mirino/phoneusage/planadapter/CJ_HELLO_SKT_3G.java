/*
 * Plan adapter for two voice plans: setType gives HELLO_VOICE_3G_09 and HELLO_VOICE_3G_12 no data
 * and equal call and message allowances of 20 or 80, toString labels them, and a sent MMS weighs
 * one message.
 */
package kr.mirino.phoneusage.planadapter;

public class CJ_HELLO_SKT_3G extends GeneticPlanAdapter {


    public static final int HELLO_VOICE_3G_09 = 1;
    public static final int HELLO_VOICE_3G_12 = 2;

    public CJ_HELLO_SKT_3G() {
    }

    public CJ_HELLO_SKT_3G(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        // Any other code only stores type, and toString then returns null.
        this.type = type;
        switch (type) {
            case HELLO_VOICE_3G_09:
                data = 0;
                call = 20;
                message = 20;
                break;
            case HELLO_VOICE_3G_12:
                data = 0;
                call = 80;
                message = 80;
                break;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case HELLO_VOICE_3G_09:
                return "3G음성09";
            case HELLO_VOICE_3G_12:
                return "3G음성12";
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
