/*
 * Maps integer plan codes to monthly data, call and message allowances and to display labels.
 * setType stores the code in type and fills the inherited data, call and message fields from a
 * switch, and the one-argument constructor runs it at construction. toString reads only type. It
 * picks a family label from the numeric range the code falls in and takes the tier figure from the
 * code itself, so both methods rely on each family keeping its numeric layout. A code with no
 * matching case leaves the three allowance fields as they were.
 */
package kr.mirino.phoneusage.planadapter;

public class LGU_LTE extends GeneticPlanAdapter {
    /**
     * Plain LTE codes equal the tier number itself. They fall outside every range branch in
     * toString and reach the final fallback, so LTE62 is labelled with the generic prefix followed
     * by 62.
     */
    public static final int LTE34 = 34;
    public static final int LTE42 = 42;
    public static final int LTE52 = 52;
    public static final int LTE62 = 62;
    public static final int LTE72 = 72;
    public static final int LTE85 = 85;
    public static final int LTE100 = 100;
    public static final int LTE120 = 120;

    /**
     * Negative codes are matched one by one in both setType and toString, never by range.
     */
    public static final int LTE_DATA_NORMAL = -1;
    /**
     * Codes in 1001–1999 carry the price times ten in their last three digits, and toString turns
     * these back into a decimal: 1359 gives 359 / 10.0 = 35.9.
     */
    public static final int LTE_DATA_UNLIMITE_VOICE_29_9 = 1299;
    public static final int LTE_DATA_UNLIMITE_VOICE_35_9 = 1359;
    public static final int LTE_DATA_UNLIMITE_VOICE_41_9 = 1419;
    public static final int LTE_DATA_UNLIMITE_VOICE_46_9 = 1469;
    public static final int LTE_DATA_UNLIMITE_VOICE_50_9 = 1509;
    public static final int LTE_DATA_UNLIMITE_VOICE_59_9 = 1599;

    /**
     * These codes use the same price-times-ten layout in the 3001–3999 range, so 3499 is shown as
     * 49.9.
     */
    public static final int LTE_DATA_VOICE_29_9 = 3299;
    public static final int LTE_DATA_VOICE_33_9 = 3339;
    public static final int LTE_DATA_VOICE_38_9 = 3389;
    public static final int LTE_DATA_VOICE_49_9 = 3499;
    public static final int LTE_DATA_VOICE_59_9 = 3599;
    public static final int LTE_DATA_VOICE_69_9 = 3699;
    public static final int LTE_DATA_VOICE_99_9 = 3999;

    /**
     * Each code is 4000 plus the tier, and toString strips the offset with type % 4000, so 4085
     * shows 85.
     */
    public static final int LTE_CEO_34 = 4034;
    public static final int LTE_CEO_42 = 4042;
    public static final int LTE_CEO_52 = 4052;
    public static final int LTE_CEO_62 = 4062;
    public static final int LTE_CEO_72 = 4072;
    public static final int LTE_CEO_85 = 4085;
    public static final int LTE_CEO_100 = 4100;
    public static final int LTE_CEO_120 = 4120;

    /**
     * Each code is 5000 plus the tier, recovered in toString with type % 5000, so 5094 shows 94.
     */
    public static final int LTE_SMART_CEO_34 = 5034;
    public static final int LTE_SMART_CEO_44 = 5044;
    public static final int LTE_SMART_CEO_54 = 5054;
    public static final int LTE_SMART_CEO_64 = 5064;
    public static final int LTE_SMART_CEO_74 = 5074;
    public static final int LTE_SMART_CEO_94 = 5094;

    /**
     * Each code is 6000 plus the tier, recovered with type % 6000.
     */
    public static final int LTE_CHOICE_21 = 6021;
    public static final int LTE_CHOICE_28 = 6028;
    public static final int LTE_CHOICE_32 = 6032;
    public static final int LTE_CHOICE_35 = 6035;
    public static final int LTE_CHOICE_45 = 6045;
    public static final int LTE_CHOICE_60 = 6060;
    public static final int LTE_CHOICE_80 = 6080;
    public static final int LTE_CHOICE_99 = 6099;

    /**
     * Each code is 7000 plus the tier, recovered with type % 7000.
     */
    public static final int LTE_SINGLE_34 = 7034;
    public static final int LTE_SINGLE_42 = 7042;
    public static final int LTE_SINGLE_52 = 7052;


    /**
     * Codes here are 500 plus the tier, except LTE_DATA_VIDEO_100. Its 510 would read as 10 under
     * type % 500, so toString checks it by name.
     */
    public static final int LTE_DATA_VIDEO_38 = 538;
    public static final int LTE_DATA_VIDEO_44 = 544;
    public static final int LTE_DATA_VIDEO_50 = 550;
    public static final int LTE_DATA_VIDEO_55 = 555;
    public static final int LTE_DATA_VIDEO_59 = 559;
    public static final int LTE_DATA_VIDEO_68 = 568;
    public static final int LTE_DATA_VIDEO_80 = 580;
    public static final int LTE_DATA_VIDEO_100 = 510;

    /**
     * Each code is 2000 plus the tier, and both 2015 and 2034 fall in toString's 2001–2999 range.
     */
    public static final int LTE_SENIOR_34 = 2034;
    public static final int LTE_SENIOR_15 = 2015;

    /**
     * Each code is 8000 plus the tier. toString's 8001–8099 range covers them while keeping
     * LTE_DATA_NOMAL_100 (9100) out.
     */
    public static final int LTE_DATA_VIDEO_37 = 8037;
    public static final int LTE_DATA_VIDEO_45 = 8045;
    public static final int LTE_DATA_VIDEO_52 = 8052;
    public static final int LTE_DATA_VIDEO_57 = 8057;
    public static final int LTE_DATA_VIDEO_65 = 8065;
    public static final int LTE_DATA_VIDEO_75 = 8075;

    /**
     * The values 9999, 11299, 968, 980 and 9100 sit outside every range branch in toString, so
     * each is labelled by exact match.
     */
    public static final int LTE_UNLIMITED899 = 9999;

    public static final int TEEN_DATA_299 = 11299;

    public static final int LTE_DATA_NOMAL_68 = 968;
    public static final int LTE_DATA_NOMAL_80 = 980;
    public static final int LTE_DATA_NOMAL_100 = 9100;

    /**
     * The four negative codes here get the same data figures as the 35.9–50.9 voice plans: 1331,
     * 2355, 3686 and 6758.
     */
    public static final int LTE_DATA_1_3 = -13;
    public static final int LTE_DATA_2_3 = -23;
    public static final int LTE_DATA_3_6 = -36;
    public static final int LTE_DATA_6_6 = -66;

    /**
     * DATA_SPECIAL_A and DATA_SPECIAL_B set identical allowances and differ only in their label.
     */
    public static final int DATA_SPECIAL_A = -2;
    public static final int DATA_SPECIAL_B = -3;
    public static final int DATA_SPECIAL_C = -4;
    public static final int DATA_SPECIAL_D = -5;

    /**
     * Leaves type and the allowances at whatever the base constructor sets, so setType must run
     * before they describe a plan.
     */
    public LGU_LTE() {
        super();
    }

    public LGU_LTE(int type) {
        super();
        // Runs the same switch as a later setType call, so both paths give the same allowances.
        setType(type);
    }

    @Override
    public void setType(int type) {
        // The code is stored before the switch so that toString still reflects it when no case
        // matches and the allowances stay unchanged.
        this.type = type;

        // NO_LIMIT marks an unlimited allowance
        switch (type) {
            // All three LTE_DATA_NOMAL tiers set identical allowances, and only their labels
            // differ.
            case LTE_DATA_NOMAL_80:
                data = NO_LIMIT;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_NOMAL_68:
                data = NO_LIMIT;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_NOMAL_100:
                data = NO_LIMIT;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            // The data ladder 300, 1331, 2355, 3686, 6758, 11264 recurs in the
            // LTE_DATA_VIDEO_38–68 cases. Part of it recurs in the LTE_DATA_1_3–6_6 and
            // DATA_SPECIAL_A/B cases.
            case LTE_DATA_UNLIMITE_VOICE_29_9:
                data = 300;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_UNLIMITE_VOICE_35_9:
                data = 1331;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_UNLIMITE_VOICE_41_9:
                data = 2355;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_UNLIMITE_VOICE_46_9:
                data = 3686;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_UNLIMITE_VOICE_50_9:
                data = 6758;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_UNLIMITE_VOICE_59_9:
                data = 11264;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            // Data in this family steps through whole multiples of 1024, from 1024 at 33.9 up to
            // 30720 (30 × 1024) at 99.9; only the lowest tier uses 300.
            case LTE_DATA_VOICE_29_9:
                data = 300;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VOICE_33_9:
                data = 1024;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VOICE_38_9:
                data = 2048;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VOICE_49_9:
                data = 6144;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VOICE_59_9:
                data = 10240;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VOICE_69_9:
                data = 15360;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VOICE_99_9:
                data = 30720;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_38:
                data = 300;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_44:
                data = 1331;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_50:
                data = 2355;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_55:
                data = 3686;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_59:
                data = 6758;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_68:
                data = 11264;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_80:
                data = 20480;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            // Smart CEO tiers from 54 upward set unlimited data, while call and message stay
            // capped at every tier.
            case LTE_SMART_CEO_34:
                data = 900;
                call = 150;
                message = 200;
                break;
            case LTE_SMART_CEO_44:
                data = 900;
                call = 200;
                message = 350;
                break;
            case LTE_SMART_CEO_54:
                data = NO_LIMIT;
                call = 240;
                message = 350;
                break;
            case LTE_SMART_CEO_64:
                data = NO_LIMIT;
                call = 300;
                message = 450;
                break;
            case LTE_SMART_CEO_74:
                data = NO_LIMIT;
                call = 450;
                message = 650;
                break;
            case LTE_SMART_CEO_94:
                data = NO_LIMIT;
                call = 760;
                message = 1050;
                break;
            // The CEO tiers use the same call and message caps as the plain LTE tier of the same
            // number but carry less data, e.g. 5120 against 6144 at 62.
            case LTE_CEO_34:
                data = 550;
                call = 160;
                message = 200;
                break;
            case LTE_CEO_42:
                data = 1228;
                call = 200;
                message = 200;
                break;
            case LTE_CEO_52:
                data = 2048;
                call = 250;
                message = 250;
                break;
            case LTE_CEO_62:
                data = 5120;
                call = 350;
                message = 350;
                break;
            case LTE_CEO_72:
                data = 8704;
                call = 500;
                message = 450;
                break;
            case LTE_CEO_85:
                data = 11264;
                call = 750;
                message = 650;
                break;
            case LTE_CEO_100:
                data = 15360;
                call = 1200;
                message = 1000;
                break;
            case LTE_CEO_120:
                data = 18944;
                call = 1500;
                message = 1000;
                break;
            case LTE34:
                data = 750;
                call = 160;
                message = 200;
                break;
            case LTE42:
                data = 1536;
                call = 200;
                message = 200;
                break;
            case LTE52:
                data = 2560;
                call = 250;
                message = 250;
                break;
            case LTE62:
                data = 6144;
                call = 350;
                message = 350;
                break;
            case LTE72:
                data = 10240;
                call = 500;
                message = 450;
                break;
            case LTE85:
                data = 14336;
                call = 750;
                message = 650;
                break;
            case LTE100:
                data = 20480;
                call = 1200;
                message = 1000;
                break;
            case LTE120:
                data = 24576;
                call = 1500;
                message = 1000;
                break;
            // Every Choice tier sets data to 0 and message to 50. Only the call allowance grows,
            // from 110 at 21 to 2200 at 99.
            case LTE_CHOICE_21:
                data = 0;
                call = 110;
                message = 50;
                break;
            case LTE_CHOICE_28:
                data = 0;
                call = 170;
                message = 50;
                break;
            case LTE_CHOICE_32:
                data = 0;
                call = 210;
                message = 50;
                break;
            case LTE_CHOICE_35:
                data = 0;
                call = 300;
                message = 50;
                break;
            case LTE_CHOICE_45:
                data = 0;
                call = 400;
                message = 50;
                break;
            case LTE_CHOICE_60:
                data = 0;
                call = 600;
                message = 50;
                break;
            case LTE_CHOICE_80:
                data = 0;
                call = 1000;
                message = 50;
                break;
            case LTE_CHOICE_99:
                data = 0;
                call = 2200;
                message = 50;
                break;
            // Single tiers cap data and call but leave message unlimited.
            case LTE_SINGLE_34:
                data = 750;
                call = 115;
                message = NO_LIMIT;
                break;
            case LTE_SINGLE_42:
                data = 1433;
                call = 148;
                message = NO_LIMIT;
                break;
            case LTE_SINGLE_52:
                data = 2150;
                call = 205;
                message = NO_LIMIT;
                break;
            case LTE_SENIOR_34:
                data = 1024;
                call = 150;
                message = 200;
                break;
            case LTE_DATA_VIDEO_37:
                data = 700;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_45:
                data = 1536;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_52:
                data = 3072;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_57:
                data = 6144;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_65:
                data = 10240;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_VIDEO_75:
                data = 15360;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_SENIOR_15:
                data = 200;
                call = 70;
                message = 80;
                break;
            case LTE_UNLIMITED899:
                data = NO_LIMIT;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case TEEN_DATA_299:
                data = 750;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            // LTE_DATA_VIDEO_100 (code 510) shares its 35840 data figure with DATA_SPECIAL_D.
            case LTE_DATA_VIDEO_100:
                data = 35840;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_1_3:
                data = 1331;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_2_3:
                data = 2355;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_3_6:
                data = 3686;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case LTE_DATA_6_6:
                data = 6758;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_SPECIAL_A:
                data = 11264;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_SPECIAL_B:
                data = 11264;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_SPECIAL_C:
                data = 20480;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            case DATA_SPECIAL_D:
                data = 35840;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
            // LTE_DATA_NORMAL (-1) gets the same allowances as the 29.9 voice plans and
            // LTE_DATA_VIDEO_38.
            case LTE_DATA_NORMAL:
                data = 300;
                call = NO_LIMIT;
                message = NO_LIMIT;
                break;
        }

    }

    /**
     * Range branches come first and use exclusive bounds, so a code exactly on a boundary such as
     * 2000 or 5000 skips them. Exact-match branches follow, and any other code gets the generic
     * LTE prefix plus the raw code.
     */
    @Override
    public String toString() {
        if (type > 2000 && type < 3000) {
            return "LTE 시니어 " + type % 2000;
        } else if (type > 5000 && type < 6000) {
            return "스마트 사장님 " + type % 5000;
        } else if (type > 6000 && type < 7000) {
            return "초이스 " + type % 6000;
        } else if (type > 4000 && type < 5000) {
            return "LTE 사장님 통합형 " + type % 4000;
        } else if (type > 7000 && type < 8000) {
            return "Single LTE 망내 " + type % 7000;
        } else if (type > 500 && type < 600) {
            // 510 % 500 would give 10, so LTE_DATA_VIDEO_100 is labelled 100 explicitly, while
            // other codes such as 568 show 68.
            return (LTE_DATA_VIDEO_100 == type ? "New 음성무한 Video 데이터 " + 100 : "New 음성무한 Video 데이터 " + type % 500);
        } else if (type > 1000 && type < 2000) {
            // %.1f prints the price-times-ten digits as a decimal: 1509 gives 509 / 10.0f, which
            // is 50.9.
            return String.format("New 음성무한 데이터 %.1f", (type % 1000) / 10.0f);
        } else if (type > 3000 && type < 4000) {
            // Same decoding in the 3000s: 3699 gives 699 / 10.0f, which is 69.9.
            return String.format("데이터 중심 %.1f LTE 음성자유", (type % 3000) / 10.0f);
        } else if (type > 8000 && type < 8100) {
            // The upper bound of 8100 keeps 9100 out of this branch, and 8075 shows 75.
            return String.format("LTE 데이터 중심 Video %d", (type % 8000));
        }else if (type == LTE_UNLIMITED899) {
            return "LTE8 무한대 89.9";
        } else if(type==TEEN_DATA_299){
            return "NEW 청소년 29.9";
        } else if (type == LTE_DATA_NOMAL_68) {
            return "데이터 68";
        } else if (type == LTE_DATA_NOMAL_80) {
            return "데이터 80";
        } else if (type == LTE_DATA_NOMAL_100) {
            return "데이터 100";
        } else if (type == LTE_DATA_NORMAL) {
            return "데이터 일반";
        } else if (type == LTE_DATA_1_3) {
            return "데이터 1.3";
        } else if (type == LTE_DATA_2_3) {
            return "데이터 2.3";
        } else if (type == LTE_DATA_3_6) {
            return "데이터 3.6";
        } else if (type == LTE_DATA_6_6) {
            return "데이터 6.6";
        }else if(type == DATA_SPECIAL_A){
            return "데이터 스페셜 A";
        }else if(type == DATA_SPECIAL_B){
            return "데이터 스페셜 B";
        }else if(type == DATA_SPECIAL_C){
            return "데이터 스페셜 C";
        }else if(type == DATA_SPECIAL_D){
            return "데이터 스페셜 D";
        }
        // The plain LTE codes and every unmatched code land here, so LTE100 gets the prefix
        // followed by 100.
        return "LTE " + type;
    }
}
