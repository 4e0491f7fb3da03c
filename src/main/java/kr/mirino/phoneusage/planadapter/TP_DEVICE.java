/*
 * Maps an integer plan code to the data, call and message allowances of one plan and to a display
 * name. It reads and writes the fields inherited from GeneticPlanAdapter: type, data, call,
 * message and resetDate. A caller passes the code to the constructor or calls setType later;
 * setType fills the three allowance fields from a switch. toString derives the name from the same
 * stored code, often by integer arithmetic on it. Only the public constants below match a case in
 * either switch; any other code leaves all allowances at NO_LIMIT and makes toString return null.
 */
package kr.mirino.phoneusage.planadapter;

public class TP_DEVICE extends GeneticPlanAdapter {

    /**
     * Several plan families share the same price number, so each family is encoded with its own
     * scale or trailing digit to keep every case label distinct, as a Java switch requires; for
     * example SMART_28 = 28, DATA_28 = 281, LTE_28 = 282 and SMART_DATA_28 = 283. These two codes
     * are scaled by 100 because 19 and 29 are already taken by VOICE_19 and VOICE_29.
     */
    public static final int SMART_19 = 1900; // 스마트19
    public static final int SMART_29 = 2900; // 스마트29
    public static final int SMART_18 = 18;
    public static final int SMART_23 = 23;
    public static final int SMART_28 = 28;
    public static final int SMART_33 = 33;
    public static final int SMART_38 = 38;
    public static final int SMART_48 = 48;
    public static final int SMART_55 = 55;
    public static final int SMART_66 = 66;
    public static final int SMART_77 = 77;
    public static final int SMART_88 = 88;

    public static final int JUNIOR_14 = 14;
    public static final int JUNIOR_24 = 24;

    /**
     * Scaled by 100, so toString recovers the price by dividing (5900 / 100 = 59), and 2400 cannot
     * collide with JUNIOR_24 = 24.
     */
    public static final int UNLIMIT_3G_24 = 2400; // 3G 무제한 24
    public static final int UNLIMIT_3G_32 = 3200; // 3G 무제한 32
    public static final int UNLIMIT_3G_42 = 4200; // 3G 무제한 42
    public static final int UNLIMIT_3G_52 = 5200; // 3G 무제한 52
    public static final int UNLIMIT_3G_59 = 5900; // 3G 무제한 59
    public static final int UNLIMIT_3G_69 = 6900; // 3G 무제한 69
    public static final int UNLIMIT_3G_79 = 7900; // 3G 무제한 79
    public static final int UNLIMIT_3G_94 = 9400; // 3G 무제한 94

    /**
     * Price times 10 plus a trailing digit that integer division in toString drops, so 341 / 10 =
     * 34. DATA_20, 29, 37, 45 and 59 end in 0 and get one label prefix; DATA_34, 44, 48, 39 and 28
     * end in 1 and get the other.
     */
    public static final int DATA_20 = 200; // 알뜰 데이터 20 
    public static final int DATA_34 = 341; // 데이터 34
    public static final int DATA_45 = 450; // 데이터 45
    public static final int DATA_59 = 590; // 데이터 59
    public static final int DATA_44 = 441; // 데이터 44
    public static final int DATA_48 = 481; // 데이터 48
    public static final int DATA_37 = 370; // 데이터 37
    public static final int DATA_29 = 290; // 데이터 29
    public static final int DATA_39 = 391; // 데이터 39
    public static final int DATA_28 = 281; // 데이터 28
    /**
     * Trailing digit 3 separates these from the DATA_ codes (ending in 1) and the LTE_ codes
     * (ending in 2) at the same price, e.g. 391, 392 and 393 for 39.
     */
    public static final int SMART_DATA_39 = 393; // 스마트데이터39
    public static final int SMART_DATA_34 = 343; // 스마트데이터34
    public static final int SMART_DATA_28 = 283; // 스마트데이터28
    public static final int SMART_DATA_19 = 193; // 스마트데이터19

    /**
     * Trailing digit 2, which toString strips with (type - 2) / 10. The two LTE 24 variants, 242
     * and 241, are named by fixed strings instead.
     */
    public static final int LTE_97 = 972; // LTE 97
    public static final int LTE_82 = 822; // LTE 82
    public static final int LTE_69 = 692; // LTE 69
    public static final int LTE_59 = 592; // LTE 59
    public static final int LTE_49 = 492; // LTE 49
    public static final int LTE_39 = 392; // LTE 39
    public static final int LTE_32 = 322; // LTE 32
    public static final int LTE_28 = 282; // LTE 28
    public static final int LTE_24_DATA = 242; // LTE 24
    public static final int LTE_24_VOICE = 241; // LTE 24

    /**
     * Voice codes equal the price, and toString appends them unchanged.
     */
    public static final int VOICE_10 = 10; // 알뜰음성10
    public static final int VOICE_19 = 19; // 알뜰음성19
    public static final int VOICE_15 = 15; // 알뜰음성15
    public static final int VOICE_29 = 29; // 알뜰음성29

    public static final int VOICE_25 = 25; // 알뜰음성25
    public static final int VOICE_8 = 8; // 알뜰음성8

    /**
     * Trailing digit 1, which toString strips with (type - 1) / 10, so 941 gives 94.
     */
    public static final int UNLIMIT_LTE_94 = 941; // LTE 무제한 94
    public static final int UNLIMIT_LTE_79 = 791; // LTE 무제한 79
    public static final int UNLIMIT_LTE_69 = 691; // LTE 무제한 69
    public static final int UNLIMIT_LTE_59 = 591; // LTE 무제한 59
    public static final int UNLIMIT_LTE_52 = 521; // LTE 무제한 52
    public static final int UNLIMIT_LTE_42 = 421; // LTE 무제한 42
    public static final int UNLIMIT_LTE_32 = 321; // LTE 무제한 32

    /**
     * Does not call setType; until it is called, type and the allowance fields hold only their
     * initial values.
     */
    public TP_DEVICE() {
    }

    public TP_DEVICE(int type) {
        setType(type);
    }

    /**
     * Stores the code and derives the allowances from it. Each call first resets all three
     * allowances to NO_LIMIT. As a result, a case that assigns only some fields leaves the others
     * unlimited, and a code matching no case yields NO_LIMIT for all three rather than values left
     * from an earlier call.
     */
    @Override
    public void setType(int type) {
        this.type = type;

        // 기본값으로 초기화
        data = NO_LIMIT;
        call = NO_LIMIT;
        message = NO_LIMIT;
        switch (type) {

        case TP_DEVICE.JUNIOR_14:
            data = 586;
            call = 143;
            message = 750;
            break;

        case TP_DEVICE.VOICE_15: // 알뜰음성15
            data = 0;
            call = 40;
            message = 30;
            break;

        // VOICE_8 falls through to VOICE_10, so both codes get 0 for every allowance.
        case TP_DEVICE.VOICE_8: // 알뜰음성8
        case TP_DEVICE.VOICE_10: // 알뜰음성10
            data = 0;
            call = 0;
            message = 0;
            break;

        case TP_DEVICE.VOICE_19: // 음성 19
            data = 0;
            call = 70;
            message = 50;
            break;
            
        case TP_DEVICE.VOICE_25: // 음성25 
            data = 0;
            call = 140;
            message = 70;
            break;
            
        case TP_DEVICE.VOICE_29: // 음성 29 
            data = 0;
            call = 180;
            message = 100;
            break;

        case TP_DEVICE.JUNIOR_24:
            data = 1228;
            call = 214;
            message = 1125;
            break;


        case TP_DEVICE.SMART_18:
            data = 100;
            call = 40;
            message = 20;
            break;

        case TP_DEVICE.SMART_23:
            data = 300;
            call = 60;
            message = 30;
            break;

        case TP_DEVICE.SMART_28:
            data = 400;
            call = 90;
            message = 40;
            break;

        case TP_DEVICE.SMART_33:
            data = 500;
            call = 100;
            message = 50;
            break;

        case TP_DEVICE.SMART_38:
            data = 700;
            call = 120;
            message = 70;
            break;

        case TP_DEVICE.SMART_48:
            data = 1024;
            call = 150;
            message = 100;
            break;

        case TP_DEVICE.SMART_55:
            data = 1126;
            call = 300;
            message = 100;
            break;

        case TP_DEVICE.SMART_66:
            data = 1331;
            call = 400;
            message = 100;
            break;

        case TP_DEVICE.SMART_77:
            data = 1331;
            call = 550;
            message = 100;
            break;

        case TP_DEVICE.SMART_88:
            data = 1331;
            call = 700;
            message = 100;
            break;

        case TP_DEVICE.SMART_19:
            data = 100;
            call = 30;
            message = 0;
            break;

        case TP_DEVICE.SMART_29:
            data = 200;
            call = 100;
            message = 0;
            break;

        // The 3G unlimited cases assign only data and call, so message keeps the NO_LIMIT set by
        // the reset above.
        case TP_DEVICE.UNLIMIT_3G_24: // 3G 무제한 24
            data = 0;
            call = 30;
            break;

        case TP_DEVICE.UNLIMIT_3G_32: // 3G 무제한 32
            data = 550;
            call = 80;
            break;

        case TP_DEVICE.UNLIMIT_3G_42: // 3G 무제한 42
            data = 1100;
            call = 130;
            break;

        case TP_DEVICE.UNLIMIT_3G_52: // 3G 무제한 52
            data = 2000;
            call = 180;
            break;

        case TP_DEVICE.UNLIMIT_3G_59: // 3G 무제한 59
            data = 5100;
            call = 280;
            break;

        case TP_DEVICE.UNLIMIT_3G_69: // 3G 무제한 69
            data = 8100;
            call = 380;
            break;

        case TP_DEVICE.UNLIMIT_3G_79: // 3G 무제한 79
            data = 12200;
            call = 500;
            break;

        case TP_DEVICE.UNLIMIT_3G_94: // 3G 무제한 94
            data = 16300;
            call = 800;
            break;

        case TP_DEVICE.DATA_59: // 데이터59
            data = 3072;
            call = 0;
            message = 0;
            break;

        // The data codes ending in 1 (34, 44, 48, 39, 28) set only data, so call and message stay
        // NO_LIMIT; the codes ending in 0 set call and message to 0 explicitly.
        case TP_DEVICE.DATA_34: // 데이터34
            data = 1200;
            break;

        case TP_DEVICE.DATA_45: // 데이터 45
            data = 2048;
            call = 0;
            message = 0;
            break;

        case TP_DEVICE.DATA_20: // 알뜰 데이터 20 
            data = 500;
            call = 0;
            message = 0;
            break;

        case TP_DEVICE.DATA_44: // 데이터 44
            data = 3500;
            break;

        case TP_DEVICE.DATA_48: // 데이터 48
            data = 6600;
            break;

        case TP_DEVICE.DATA_37: // 데이터 37
            data = 1536;
            call = 0;
            message = 0;
            break;

        case TP_DEVICE.DATA_29: // 데이터 29
            data = 1024;
            call = 0;
            message = 0;
            break;

        case TP_DEVICE.DATA_39: // 데이터 39
            data = 2200;
            break;

        case TP_DEVICE.DATA_28: // 데이터 28
            data = 300;
            break;

        case TP_DEVICE.SMART_DATA_39: // 스마트 데이터 39
            data = 2560;
            call = 120;
            message = 0;
            break;

        case TP_DEVICE.SMART_DATA_34: // 스마트 데이터 34
            data = 2048;
            call = 90;
            message = 0;
            break;

        case TP_DEVICE.SMART_DATA_28: // 스마트 데이터 28
            data = 1536;
            call = 60;
            message = 0;
            break;

        case TP_DEVICE.SMART_DATA_19: // 스마트 데이터 19
            data = 900;
            call = 30;
            message = 0;
            break;

        // LTE
        case TP_DEVICE.LTE_24_VOICE: // LTE 24 음성형
            data = 250;
            call = 100;
            message = 0;
            break;

        case TP_DEVICE.LTE_24_DATA: // LTE 24 데이터형
            data = 650;
            call = 30;
            message = 0;
            break;

        case TP_DEVICE.LTE_28: // LTE 28
            data = 700;
            call = 100;
            message = 0;
            break;

        case TP_DEVICE.LTE_32: // LTE 32
            data = 800;
            call = 120;
            message = 200;
            break;

        case TP_DEVICE.LTE_39: // LTE 39
            data = 1638;
            call = 180;
            message = 200;
            break;

        case TP_DEVICE.LTE_49: // LTE 49
            data = 2662;
            call = 250;
            message = 250;
            break;

        case TP_DEVICE.LTE_59: // LTE 59
            data = 5120;
            call = 350;
            message = 350;
            break;

        case TP_DEVICE.LTE_69: // LTE 69
            data = 9216;
            call = 450;
            message = 450;
            break;

        case TP_DEVICE.LTE_82: // LTE 82
            data = 13312;
            call = 650;
            message = 650;
            break;

        case TP_DEVICE.LTE_97: // LTE 97
            data = 18432;
            call = 1050;
            message = 1050;
            break;

        // As with the 3G unlimited cases, only data and call are assigned here, so message remains
        // NO_LIMIT.
        case TP_DEVICE.UNLIMIT_LTE_94: // LTE 무제한 94
            data = 16384;
            call = 800;
            break;

        case TP_DEVICE.UNLIMIT_LTE_79: // LTE 무제한 79
            data = 12288;
            call = 500;
            break;

        case TP_DEVICE.UNLIMIT_LTE_69: // LTE 무제한 69
            data = 8192;
            call = 380;
            break;

        case TP_DEVICE.UNLIMIT_LTE_59: // LTE 무제한 59
            data = 5120;
            call = 280;
            break;

        case TP_DEVICE.UNLIMIT_LTE_52: // LTE 무제한 52 
            data = 2048;
            call = 180;
            break;

        case TP_DEVICE.UNLIMIT_LTE_42: // LTE 무제한 42
            data = 1126;
            call = 130;
            break;

        case TP_DEVICE.UNLIMIT_LTE_32: // LTE 무제한 32
            data = 550;
            call = 80;
            break;
        }
    }

    /**
     * Builds the label from the stored code. Most families share one prefix and recover the price
     * from the code by integer arithmetic, while single plans get a fixed string. A code outside
     * every case returns null.
     */
    @Override
    public String toString() {
        String friendlyName = null;
        switch (type) {
        case JUNIOR_14:
        case JUNIOR_24:
            friendlyName = "티플주니어 " + type;
            break;

        case DATA_20:
        case DATA_29:
        case DATA_37:
        case DATA_45:
        case DATA_59:
            // 450 / 10 = 45; the trailing 0 disappears in integer division.
            friendlyName = "알뜰 데이터 " + type / 10;
            break;

        case DATA_34:
        case DATA_44:
        case DATA_48:
        case DATA_39:
        case DATA_28:
            // 341 / 10 = 34; integer division discards the trailing 1.
            friendlyName = "데이터 중심 " + type / 10;
            break;

        case SMART_DATA_39:
        case SMART_DATA_34:
        case SMART_DATA_28:
            // 393 / 10 = 39. SMART_DATA_19 is given its own fixed string below.
            friendlyName = "스마트데이터" + type / 10;
            break;

        case SMART_DATA_19:
            friendlyName = "스마트데이터19";
            break;

        case LTE_24_VOICE:
            friendlyName = "LTE 24(음성형)";
            break;

        case LTE_24_DATA:
            friendlyName = "LTE 24(데이터형)";
            break;

        case VOICE_8:
        case VOICE_10:
        case VOICE_15:
        case VOICE_25: 
        case VOICE_19:
        case VOICE_29:
            // These codes equal the price, so they are appended as is, e.g. VOICE_25 gives the
            // number 25.
            friendlyName = "알뜰음성 " + type;
            break;

        case SMART_18:
        case SMART_23:
        case SMART_28:
        case SMART_33:
        case SMART_38:
        case SMART_48:
        case SMART_55:
        case SMART_66:
        case SMART_77:
        case SMART_88:
            friendlyName = "알뜰 스마트 " + type;
            break;

        case LTE_28:
        case LTE_32:
        case LTE_39:
        case LTE_49:
        case LTE_59:
        case LTE_69:
        case LTE_82:
        case LTE_97:
            // 972 - 2 = 970, and 970 / 10 = 97.
            friendlyName = "LTE " + (type - 2) / 10;
            break;

        case UNLIMIT_LTE_94:
        case UNLIMIT_LTE_79:
        case UNLIMIT_LTE_69:
        case UNLIMIT_LTE_59:
        case UNLIMIT_LTE_52:
        case UNLIMIT_LTE_42:
        case UNLIMIT_LTE_32:
            // 791 - 1 = 790, and 790 / 10 = 79.
            friendlyName = "LTE 무제한 " + (type - 1) / 10;
            break;

        case SMART_19: // 스마트 19
        case SMART_29: // 스마트 29
            // 1900 / 100 = 19 and 2900 / 100 = 29.
            friendlyName = "스마트 " + type / 100;
            break;

        case UNLIMIT_3G_24: // 3G 무제한 24
        case UNLIMIT_3G_32: // 3G 무제한 32
        case UNLIMIT_3G_42: // 3G 무제한 42
        case UNLIMIT_3G_52: // 3G 무제한 52
        case UNLIMIT_3G_59: // 3G 무제한 59
        case UNLIMIT_3G_69: // 3G 무제한 69
        case UNLIMIT_3G_79: // 3G 무제한 79
        case UNLIMIT_3G_94: // 3G 무제한 94
            // As the last case this group needs no break; 9400 / 100 = 94.
            friendlyName = "3G 무제한 " + type / 100;

        }
        return friendlyName;
    }

    /**
     * Returns the inherited resetDate; nothing in this class assigns it.
     */
    @Override
    public int getResetDate() {
        return resetDate;
    }

    /**
     * Every plan in this class reports a weight of 1, whatever its type.
     */
    @Override
    public int getSentMMSWeight() {
        return 1;
    }
}
