/*
 * Maps USIM 3G plan codes to data, call and message allowances and to a display name, filling the
 * fields inherited from GeneticPlanAdapter. The one-argument constructor, or a later setType call,
 * stores type and sets the three allowances through a switch. toString reads the same type to
 * build the label. Every listed case in setType assigns all three allowances explicitly, and
 * toString returns null for a code it does not list.
 */
package kr.mirino.phoneusage.planadapter;

public class TP_USIM_3G extends GeneticPlanAdapter {
    /**
     * Codes 1 to 7 are plain identifiers for named plans; toString gives each a fixed name rather
     * than deriving one from the number.
     */
    public static final int CHUNSA = 1; // 천사
    public static final int VOICE_CHUNSA = 2; // 음성천사
    public static final int DATA_CHUNSA = 3; // 데이터천사
    public static final int SLIM = 4; // 슬림
    public static final int HALF = 5; // 반값
    public static final int VOICE_09 = 6; // 음성영구
    public static final int BASE = 7; // 일반
    /**
     * SMART codes equal the price, which toString appends directly, so SMART_34 is labelled with
     * 34.
     */
    public static final int SMART_19 = 19;
    public static final int SMART_24 = 24;
    public static final int SMART_29 = 29;
    public static final int SMART_34 = 34;
    public static final int SMART_39 = 39;
    public static final int SMART_49 = 49;
    public static final int SMART_55 = 55;

    public static final int VOICE_74 = 74; // 음성74
    /**
     * Price times 10 plus 1; toString recovers the price as (type - 1) / 10.
     */
    public static final int UNLIMIT_21 = 211; // 3G 무제한 21
    public static final int UNLIMIT_26 = 261; // 3G 무제한 26
    public static final int UNLIMIT_31 = 311; // 3G 무제한 31
    public static final int UNLIMIT_38 = 381; // 3G 무제한 38
    public static final int UNLIMIT_43 = 431; // 3G 무제한 43
    public static final int UNLIMIT_51 = 511; // 3G 무제한 51
    public static final int UNLIMIT_60 = 601; // 3G 무제한 60
    public static final int UNLIMIT_70 = 701; // 3G 무제한 70

    /**
     * Price times 10, so toString recovers it by dividing: 350 / 10 = 35.
     */
    public static final int OLD_USIM_SMART_18 = 180; // 구USIM 스마트 18
    public static final int OLD_USIM_SMART_25 = 250; // 구USIM 스마트 25
    public static final int OLD_USIM_SMART_35 = 350; // 구USIM 스마트 35

    /**
     * Each DATA code equals the data allowance setType assigns for it, e.g. DATA_1024 sets data to
     * 1024 and DATA_2G sets it to 2048.
     */
    public static final int DATA_100 = 100; // 100M
    public static final int DATA_300 = 300; // 300M
    public static final int DATA_500 = 500; // 500M
    public static final int DATA_1024 = 1024; // 1GB
    public static final int DATA_2G = 2048; // 2GB

    public static final int WELFARE_BASE = 3242; // 복지표준
    public static final int WELFARE_DATA1004 = 3432; // 복지 데이터천사

    public TP_USIM_3G() {
    }

    public TP_USIM_3G(int type) {
        setType(type);
    }

    /**
     * Stores the code and assigns the allowances. Each listed case sets data, call and message
     * itself, so a listed code never inherits a value from an earlier call. message is NO_LIMIT
     * only in the UNLIMIT cases.
     */
    @Override
    public void setType(int type) {
        this.type = type;

        switch (type) {
        // Five named plans share this one body, which sets every allowance to 0.
        case TP_USIM_3G.CHUNSA: // 천사
        case TP_USIM_3G.SLIM: // 슬림
        case TP_USIM_3G.HALF: // 반값
        case TP_USIM_3G.VOICE_09: // 음성영구
        case TP_USIM_3G.BASE: // 일반
            data = 0;
            call = 0;
            message = 0;
            break;

        case TP_USIM_3G.VOICE_74: // 음성 74
            data = 0;
            call = 850;
            message = 0;
            break;

        case TP_USIM_3G.VOICE_CHUNSA: // 음성천사
            data = 0;
            call = 25;
            message = 0;
            break;

        case TP_USIM_3G.DATA_CHUNSA: // 데이터천사
            data = 200;
            call = 15;
            message = 0;
            break;

        case TP_USIM_3G.SMART_19:
            data = 500;
            call = 120;
            message = 50;
            break;

        case TP_USIM_3G.SMART_24:
            data = 700;
            call = 150;
            message = 50;
            break;

        case TP_USIM_3G.SMART_29:
            data = 900;
            call = 180;
            message = 50;
            break;

        case TP_USIM_3G.SMART_34:
            data = 1126;
            call = 210;
            message = 100;
            break;

        case TP_USIM_3G.SMART_39:
            data = 1331;
            call = 240;
            message = 100;
            break;

        case TP_USIM_3G.SMART_49:
            data = 1843;
            call = 270;
            message = 100;
            break;

        case TP_USIM_3G.SMART_55:
            data = 2048;
            call = 300;
            message = 100;
            break;

        // The 3G unlimited tiers leave messages at NO_LIMIT, while data and call rise with price:
        // from 0 and 30 at 21 up to 16300 and 800 at 70.
        case TP_USIM_3G.UNLIMIT_21: // 3G 무제한 21
            data = 0;
            call = 30;
            message = NO_LIMIT;
            break;

        case TP_USIM_3G.UNLIMIT_26: // 3G 무제한 26
            data = 500;
            call = 80;
            message = NO_LIMIT;
            break;

        case TP_USIM_3G.UNLIMIT_31: // 3G 무제한 31
            data = 1100;
            call = 130;
            message = NO_LIMIT;
            break;

        case TP_USIM_3G.UNLIMIT_38: // 3G 무제한 38
            data = 2000;
            call = 180;
            message = NO_LIMIT;
            break;

        case TP_USIM_3G.UNLIMIT_43: // 3G 무제한 43
            data = 5100;
            call = 280;
            message = NO_LIMIT;
            break;

        case TP_USIM_3G.UNLIMIT_51: // 3G 무제한 51
            data = 8100;
            call = 380;
            message = NO_LIMIT;
            break;

        case TP_USIM_3G.UNLIMIT_60: // 3G 무제한 60
            data = 12200;
            call = 500;
            message = NO_LIMIT;
            break;

        case TP_USIM_3G.UNLIMIT_70: // 3G 무제한 70
            data = 16300;
            call = 800;
            message = NO_LIMIT;
            break;

        case TP_USIM_3G.OLD_USIM_SMART_18: // 구USIM 스마트 18
            data = 0;
            call = 100;
            message = 100;
            break;

        case TP_USIM_3G.OLD_USIM_SMART_25: // 구USIM 스마트 25
            data = 100;
            call = 150;
            message = 150;
            break;

        case TP_USIM_3G.OLD_USIM_SMART_35: // 구USIM 스마트 35
            data = 200;
            call = 200;
            message = 200;
            break;

        case TP_USIM_3G.DATA_100: // 100M
            data = 100;
            call = 0;
            message = 0;
            break;

        case TP_USIM_3G.DATA_300: // 300M
            data = 300;
            call = 0;
            message = 0;
            break;

        case TP_USIM_3G.DATA_500: // 500M 
            data = 500;
            call = 0;
            message = 0;
            break;

        case TP_USIM_3G.DATA_1024: // 1GB data :1024M
            data = 1024;
            call = 0;
            message = 0;
            break;

        case TP_USIM_3G.DATA_2G: // 2GB
            data = 2048;
            call = 0;
            message = 0;
            break;

        case TP_USIM_3G.WELFARE_BASE: // 복지표준
            data = 0;
            call = 0;
            message = 0;
            break;

        // Same allowances as DATA_CHUNSA (200, 15, 0), under a separate code.
        case TP_USIM_3G.WELFARE_DATA1004: // 복지 데이터천사
            data = 200;
            call = 15;
            message = 0;
            break;

        }
    }

    /**
     * Returns a fixed label for each named plan and derives the price for the numbered families. A
     * code not listed gives null.
     */
    @Override
    public String toString() {
        String friendlyName = null;
        switch (type) {
        case CHUNSA:
            friendlyName = "천사";
            break;
        case VOICE_CHUNSA:
            friendlyName = "음성천사";
            break;

        case DATA_CHUNSA:
            friendlyName = "데이터천사";
            break;
        case SLIM:
            friendlyName = "슬림";
            break;
        case HALF:
            friendlyName = "반값";
            break;
        case VOICE_09:
            friendlyName = "음성영구";
            break;
        case BASE:
            friendlyName = "일반";
            break;
        case SMART_19:
        case SMART_24:
        case SMART_29:
        case SMART_34:
        case SMART_39:
        case SMART_49:
        case SMART_55:
            friendlyName = "USIM 스마트 " + type;
            break;
        case UNLIMIT_21:
        case UNLIMIT_26:
        case UNLIMIT_31:
        case UNLIMIT_38:
        case UNLIMIT_43:
        case UNLIMIT_51:
        case UNLIMIT_60:
        case UNLIMIT_70:
            // (431 - 1) / 10 = 43; (701 - 1) / 10 = 70.
            friendlyName = "3G 무제한 " + (type - 1) / 10;
            break;

        case VOICE_74:
            friendlyName = "음성" + type;
            break;

        // The two largest data plans get unit labels (1G, 2G) instead of the raw code, while 100,
        // 300 and 500 are printed as numbers below.
        case DATA_1024: // 1GB data
            friendlyName = "데이터" + "1G";
            break;

        case DATA_2G: // 2gb data
            friendlyName = "데이터" + "2G";
            break;

        case DATA_100: // 100M
        case DATA_300: // 300M
        case DATA_500: // 500M 
            friendlyName = "데이터 " + type;
            break;

        case OLD_USIM_SMART_18:// 구USIM 스마트 18
        case OLD_USIM_SMART_25:// 구USIM 스마트 25
        case OLD_USIM_SMART_35:// 구USIM 스마트 35
            // 250 / 10 = 25.
            friendlyName = "(구)USIM 스마트 " + type / 10;
            break;

        case WELFARE_BASE:// 복지표준
            friendlyName = "복지표준";
            break;

        case WELFARE_DATA1004:// 복지 데이터천사
            friendlyName = "복지 데이터천사";
            break;
        }

        return friendlyName;
    }

    /**
     * Returns the inherited resetDate; this class never assigns it.
     */
    @Override
    public int getResetDate() {
        return resetDate;
    }

    /**
     * A constant weight of 1 for every plan in this class.
     */
    @Override
    public int getSentMMSWeight() {
        return 1;
    }
}
