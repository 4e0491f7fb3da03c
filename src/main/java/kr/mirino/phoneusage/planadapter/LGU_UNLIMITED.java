/*
 * Maps a large set of plan numbers to data, call and message allowances and to display names.
 * Several plan families reuse the same two-digit numbers, so their constants add an offset to keep
 * every case label distinct: 100 for the Single local plans, 400 for the CEO plans and 800 for the
 * LTE8 plans. toString strips the offset again with a modulo. setType, run by the one-argument
 * constructor, must set type before toString gives a matching label.
 */
package kr.mirino.phoneusage.planadapter;

public class LGU_UNLIMITED extends GeneticPlanAdapter {
    public static final int LTE_VIDEO_39 = 39;
    public static final int LTE_VIDEO_50 = 50;
    public static final int LTE_VIDEO_60 = 60;
    public static final int LTE_VIDEO_70 = 70;
    public static final int LTE_VIDEO_77 = 77;
    public static final int LTE_VIDEO_80 = 80;

    public static final int LTE_UNLIMITED_69 = 69;
    public static final int LTE_UNLIMITED_79 = 79;
    public static final int LTE_UNLIMITED_89 = 89;
    public static final int LTE_UNLIMITED_99 = 99;
    public static final int LTE_UNLIMITED_124 = 124;

    /**
     * The Single local constants are the local numbers plus 100; toString recovers 34 from 134
     * with % 100.
     */
    public static final int LTE_SINGLE_UNLIMITED_LOCAL_34 = 134;
    public static final int LTE_SINGLE_UNLIMITED_LOCAL_42 = 142;
    public static final int LTE_SINGLE_UNLIMITED_LOCAL_52 = 152;

    /**
     * The local constants use the bare two-digit number; the Single and CEO versions of the same
     * numbers are built from these plus their offset.
     */
    public static final int LTE_UNLIMITED_LOCAL_34 = 34;
    public static final int LTE_UNLIMITED_LOCAL_42 = 42;
    public static final int LTE_UNLIMITED_LOCAL_52 = 52;

    /**
     * The CEO constants are the base number plus 400, so 469 % 400 gives 69 in the label.
     */
    public static final int LTE_UNLIMITED_CEO_34 = 434;
    public static final int LTE_UNLIMITED_CEO_42 = 442;
    public static final int LTE_UNLIMITED_CEO_52 = 452;
    public static final int LTE_UNLIMITED_CEO_69 = 469;
    public static final int LTE_UNLIMITED_CEO_79 = 479;
    public static final int LTE_UNLIMITED_CEO_89 = 489;
    public static final int LTE_UNLIMITED_CEO_99 = 499;

    /**
     * These three use the 800 range. 899 gets its own label because 899 % 800 would print 99.
     */
    public static final int LTE_UNLIMITED_89_9 = 899;
    public static final int LTE_8_UNLIMITED_80 = 880;
    public static final int LTE_8_UNLIMITED_85 = 885;

    public LGU_UNLIMITED() {
    }

    public LGU_UNLIMITED(int type) {
        setType(type);
    }

    /**
     * Call and message are reset to the shared constant NO_LIMIT on every call. Only the video
     * cases other than 77 override them. Data is not reset, so an unknown type keeps the data left
     * by the previous type.
     */
    @Override
    public void setType(int type) {
        this.type = type;
        call = NO_LIMIT;
        message = NO_LIMIT;
        switch (type) {
            case LTE_UNLIMITED_LOCAL_34:
                data = 750;
                break;
            case LTE_UNLIMITED_LOCAL_42:
                data = 1433;
                break;
            case LTE_UNLIMITED_LOCAL_52:
                data = 2150;
                break;
            case LTE_VIDEO_39:
                data = 750;
                call = 160;
                message = 200;
                break;
            case LTE_VIDEO_50:
                data = 1536;
                call = 200;
                message = 200;
                break;
            case LTE_VIDEO_60:
                data = 2662;
                call = 250;
                message = 250;
                break;
            case LTE_VIDEO_70:
                data = 6144;
                call = 350;
                message = 350;
                break;
            case LTE_VIDEO_77:
                data = 5120;
                break;
            case LTE_VIDEO_80:
                data = 10240;
                call = 500;
                message = 450;
                break;
            case LTE_UNLIMITED_69:
                data = 5120;
                break;
            case LTE_UNLIMITED_79:
                data = 8192;
                break;
            case LTE_UNLIMITED_89:
                data = 12288;
                break;
            case LTE_UNLIMITED_99:
                data = 16384;
                break;
            case LTE_UNLIMITED_124:
                // Data is limited in every case except LTE_UNLIMITED_124, LTE_UNLIMITED_89_9 and
                // the two LTE8 plans, which take the shared NO_LIMIT constant.
                data = NO_LIMIT;
                break;
            case LTE_SINGLE_UNLIMITED_LOCAL_34:
                data = 750;
                break;
            case LTE_SINGLE_UNLIMITED_LOCAL_42:
                data = 1432;
                break;
            case LTE_SINGLE_UNLIMITED_LOCAL_52:
                data = 2150;
                break;
            case LTE_UNLIMITED_CEO_34:
                data = 550;
                break;
            case LTE_UNLIMITED_CEO_42:
                data = 1126;
                break;
            case LTE_UNLIMITED_CEO_52:
                data = 1638;
                break;
            case LTE_UNLIMITED_CEO_69:
                data = 4096;
                break;
            case LTE_UNLIMITED_CEO_79:
                data = 6656;
                break;
            case LTE_UNLIMITED_CEO_89:
                data = 9216;
                break;
            case LTE_UNLIMITED_CEO_99:
                data = 12288;
                break;
            case LTE_UNLIMITED_89_9:
                data = NO_LIMIT;
                break;
            // Both LTE8 plans share one allowance; only their labels differ.
            case LTE_8_UNLIMITED_80:
            case LTE_8_UNLIMITED_85:
                data = NO_LIMIT;
                break;
        }
    }

    @Override
    public String toString() {
        // The order of the groups does not matter because every constant is distinct, but the
        // modulo labels rely on each constant's family offset.
        switch (type) {
            case LTE_UNLIMITED_LOCAL_34:
            case LTE_UNLIMITED_LOCAL_42:
            case LTE_UNLIMITED_LOCAL_52:
                return "LTE 망내 " + type;
            case LTE_VIDEO_39:
            case LTE_VIDEO_50:
            case LTE_VIDEO_60:
            case LTE_VIDEO_70:
            case LTE_VIDEO_77:
            case LTE_VIDEO_80:
                return "LTE Video " + type;
            case LTE_UNLIMITED_124:
                return "LTE Ultimate 음성 무한자유 " + type;
            case LTE_UNLIMITED_69:
            case LTE_UNLIMITED_79:
            case LTE_UNLIMITED_89:
            case LTE_UNLIMITED_99:
                return "LTE 음성 무한자유 " + type;
            case LTE_SINGLE_UNLIMITED_LOCAL_34:
            case LTE_SINGLE_UNLIMITED_LOCAL_42:
            case LTE_SINGLE_UNLIMITED_LOCAL_52:
                // 134 % 100 = 34, so the label shows the local plan number without its offset.
                return "Single LTE 망내 " + type % 100;
            case LTE_UNLIMITED_CEO_34:
            case LTE_UNLIMITED_CEO_42:
            case LTE_UNLIMITED_CEO_52:
                // The label text has two spaces before the number; 434 % 400 = 34.
                return "LTE 사장님 망내  " + type % 400;
            case LTE_UNLIMITED_CEO_69:
            case LTE_UNLIMITED_CEO_79:
            case LTE_UNLIMITED_CEO_89:
            case LTE_UNLIMITED_CEO_99:
                return "LTE 사장님 음성 무한자유 " + type % 400;
            case LTE_UNLIMITED_89_9:
                return "LTE8 무한대 89.9";
            case LTE_8_UNLIMITED_80:
            case LTE_8_UNLIMITED_85:
                // 880 % 800 = 80 and 885 % 800 = 85.
                return "LTE8 무한대 " + type % 800;
            default:
                // Any other number, including one not matched in setType, is shown raw after LTE.
                return "LTE " + type;
        }
    }

}
