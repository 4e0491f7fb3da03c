/*
 * Maps USIM plan ids to data, call and message allowances and to display labels. setType fills the
 * inherited fields from the id, and toString reads the stored id back into a Korean name. An id
 * outside both switches leaves the allowances untouched and gets a null label.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * The ids are only switch keys. USIM_DATA_SAVING_n uses n itself, the data plans use values in the
 * 400s and 4000s, and the 망내 ids are ten times their label number, which toString relies on.
 */
public class UMOBI_USIM extends GeneticPlanAdapter {
    /** 유심 가성비 요금제 - 1 */
    public static final int USIM_DATA_SAVING_1 = 1;
    /** 유심 가성비 요금제 - 3 */
    public static final int USIM_DATA_SAVING_3 = 3;
    /** 유심 가성비 요금제 - 6 */
    public static final int USIM_DATA_SAVING_6 = 6;
    /** 유심 가성비 요금제 - 11 */
    public static final int USIM_DATA_SAVING_11 = 11;
    
    /** 유심 데이터 11G */
    public static final int USIM_DATA_11G = 411;
    /** 유심 데이터 1.3G */
    public static final int USIM_DATA_1_3G = 413;
    /** 유심 데이터 2.3G */
    public static final int USIM_DATA_2_3G = 423;
    /** 유심 데이터 6.6G */
    public static final int USIM_DATA_6_6G = 466;
    /** 유심 데이터 300M */
    public static final int USIM_DATA_300 = 4300;
    /** 유심 데이터플러스 700M */
    public static final int USIM_DATA_PLUS_700 = 4700;

    /** USIM_LTE - 21 */
    public static final int LTE21 = 21;
    /** USIM_LTE - 26 */
    public static final int LTE26 = 26;
    /** USIM_LTE - 31 */
    public static final int LTE31 = 31;
    /** 망내 USIM_LTE - 21 */
    public static final int INNETWORK_LTE21 = 210;
    /** 망내 USIM_LTE - 26 */
    public static final int INNETWORK_LTE26 = 260;

    public UMOBI_USIM() {

    }

    /**
     * Delegates to setType, so the object carries a plan as soon as it is built.
     */
    public UMOBI_USIM(int type) {
        setType(type);
    }

    @Override
    public void setType(int type) {
        // The id is kept even when no case below matches. In that case the allowances from the
        // previous plan stay in place.
        this.type = type;
        switch (type) {
        case USIM_DATA_SAVING_1:
            data = 1024;
            call = 100;
            message = 50;
            break;
        case USIM_DATA_SAVING_3:
            data = 3072;
            call = 200;
            message = 50;
            break;
        case USIM_DATA_SAVING_6:
            data = 6144;
            call = 250;
            message = 50;
            break;
        case USIM_DATA_SAVING_11:
            // 11 × 1024 = 11264, the same figure USIM_DATA_11G uses.
            data = 11264;
            call = 300;
            message = 50;
            break;
            
        case USIM_DATA_11G:
            data = 11264;
            // The USIM data plans give NO_LIMIT calls and messages, unlike the saving plans. Only
            // the 700M data-plus plan sets both to 0.
            call = NO_LIMIT;
            message = NO_LIMIT;
            break;
        case USIM_DATA_300:
            data = 300;
            call = NO_LIMIT;
            message = NO_LIMIT;
            break;
        case USIM_DATA_1_3G:
            data = 1331;
            call= NO_LIMIT;
            message = NO_LIMIT;
            break;
        case USIM_DATA_PLUS_700:
            data = 700;
            // This 0 is an allowance of none, not the NO_LIMIT sentinel.
            call= 0;
            message = 0;
            break;
            
        case USIM_DATA_2_3G:
            data = 2355;
            call= NO_LIMIT;
            message = NO_LIMIT;
            break;
        case USIM_DATA_6_6G:
            data = 6758;
            call= NO_LIMIT;
            message = NO_LIMIT;
            break;
            
        case LTE21:
            data = 1536;
            call = 200;
            message = 200;
            break;
        case LTE26:
            data = 2560;
            call = 250;
            message = 250;
            break;
        case LTE31:
            // 6 × 1024 = 6144.
            data = 6*1024;
            call = 350;
            message = 350;
            break;
        case INNETWORK_LTE21:
            data = 1433;
            call = 140;
            // The 망내 plans keep fixed data and calls but give NO_LIMIT messages.
            message = NO_LIMIT;
            break;
        case INNETWORK_LTE26:
            data = 2150;
            call = 195;
            message = NO_LIMIT;
            break;

        }
    }

    @Override
    public String toString() {
        switch (type) {
        case USIM_DATA_SAVING_1:
            return "유심 가성비 1";
        case USIM_DATA_SAVING_3:
            return "유심 가성비 3";
        case USIM_DATA_SAVING_6:
            return "유심 가성비 6";
        case USIM_DATA_SAVING_11:
            return "유심 가성비 11";

        case USIM_DATA_11G:
            return "유심 데이터 11G+";
        case USIM_DATA_300:
            return "유심 데이터 300M";
        case USIM_DATA_1_3G:
            return "유심 데이터 1.3G";
        case USIM_DATA_2_3G:
            return "유심 데이터 2.3G";
        case USIM_DATA_6_6G:
            return "유심 데이터 6.6G";
        case USIM_DATA_PLUS_700:
            return "유심 데이터플러스 700M";
            
        // LTE21, LTE26 and LTE31 print their id directly, for example "USIM LTE 26".
        case LTE21:
        case LTE26:
        case LTE31:
            return "USIM LTE "+ type;
        // The 망내 ids are ten times the label number, which keeps them apart from LTE21 and LTE26.
        // Integer division restores the number: 210 / 10 = 21, 260 / 10 = 26.
        case INNETWORK_LTE21:
        case INNETWORK_LTE26:
            return "망내 USIM LTE "+ (type/10);
        }
        // Any id not listed above gives null.
        return null;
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
