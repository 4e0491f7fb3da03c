/*
 * Tracks how often each targeting type has been shown and decides which ad target to show next.
 * All counters, limits and picked row seqs live under SpManager keys, and candidate rows are read
 * through DBAdapter. checkDataDB walks a fixed cascade of SR, SP, KL and UM, then a random ST or
 * AD. It returns a ProductModel for the first type that still has data under its limit, and
 * deletes rows whose limit was reached. updateFrequency is then told which type was actually
 * shown: it resets the single shared count when the type changes, deletes rows picked for earlier
 * types in the cascade, and adds one to the count.
 */
package com.fennera.sdk;

import android.content.Context;

import com.fennera.manager.LogPrint;
import com.fennera.manager.SpManager;
import com.fennera.manager.StringManager;

import java.util.ArrayList;

public class FrequencyCheck {

    // 타겟팅 및 소재에 노출된 개수 저장
    private final static String SHARED_FREQUENCY_COUNT = "shared_freq_count";
    /**
     * Type picked by the latest checkDataDB call; kept apart from the last-shown type that
     * updateFrequency stores under SAVE_PRODUCT_TARGETING_FREQUENCY_GUBUN.
     */
    private final static String SHARED_FREQUENCY_GUBUN = "shared_freq_gubun";
    /**
     * Seqs of the product, keyword and URL rows picked by the latest checkDataDB call; init zeroes
     * all three at the start of each call, and updateFrequency deletes any that are above zero
     * once a later type in the cascade is shown.
     */
    private final static String SHARED_FREQUENCY_SEQ = "shared_freq_seq";
    private final static String SHARED_FREQUENCY_SEQ_KEYWORD = "shared_freq_seq_keyword";
    private final static String SHARED_FREQUENCY_SEQ_URL = "shared_freq_seq_url";

    /**
     * Per-type show limits; the count is compared with >=, so a limit of 20 lets a row count reach
     * 20 before checkDataDB drops it.
     */
    private final static String SHARED_FREQUENCY_SR = "shared_freq_sr";
    private final static String SHARED_FREQUENCY_SP = "shared_freq_sp";
    private final static String SHARED_FREQUENCY_KL = "shared_freq_kl";
    private final static String SHARED_FREQUENCY_UM = "shared_freq_rm";
    private final static String SHARED_FREQUENCY_ST = "shared_freq_st";
    private final static String SHARED_FREQUENCY_AD = "shared_freq_ad";


    // 추천 상품 노출시 저장해야할 값 저장
    protected final static String SAVE_PRODUCT_TARGETING_FREQUENCY_GUBUN = "SAVE_PRODUCT_TARGETING_FREQUENCY_GUBUN";      //노출된 타겟팅 구분 저장
    protected final static String SAVE_RECOMMENDATION_SEQ = "SAVE_RECOMMENDATION_SEQ";      //추천 상품 SeqID 저장
    protected final static String SAVE_RECOMMENDATION_PCODE = "SAVE_RECOMMENDATION_PCODE";  //추천 상품 코드 저장
    protected final static String SAVE_RECOMMENDATION_ID = "SAVE_RECOMMENDATION_ID";        //추천 상품 광고 아이디 추천 광고 id 저장

    // frequencyGubun
    public final static int FREQUENCY_TARGET_GUBUN_SR = 1;
    public final static int FREQUENCY_TARGET_GUBUN_SP = 2;
    public final static int FREQUENCY_TARGET_GUBUN_KL = 3;
    public final static int FREQUENCY_TARGET_GUBUN_UM = 4;
    public final static int FREQUENCY_TARGET_GUBUN_ST = 5;
    public final static int FREQUENCY_TARGET_GUBUN_AD = 6;

    protected final static int MAX_FREQUENCY_PRODUCT = 20;
    protected final static int MAX_FREQUENCY_KEYWORD = 20;
    protected final static int MAX_FREQUENCY_DOMAIN = 20;
    /**
     * Extra gate on the UM limit check in checkDataDB; it starts true and nothing in this class
     * changes it.
     */
    private boolean isUmMax = true;

    /**
     * Used for every SpManager and DBAdapter call; removeDataDB does nothing at all when it is
     * null.
     */
    private Context mContext = null;

    public FrequencyCheck(Context context) {
        mContext = context;
        // Runs on every construction, so limits set earlier through the SR, SP, KL and UM setters
        // are overwritten with 20, while the stored ST and AD limits are left as they were.
        setFrequencySR(20);
        setFrequencySP(20);
        setFrequencyKL(20);
        setFrequencyUM(20);
    }

    /**
     * 추천 상품을 위한 데이터 저장
     * @param seq
     * @param pcode
     * @param id
     */
    protected void setRecommendationProduct(int seq, String pcode, String id) {
        // Stores the SP candidate that checkDataDB later rebuilds into a ProductModel when the
        // cascade reaches SP; each call overwrites the previous candidate.
        LogPrint.line();
        LogPrint.d("PCODE가 존재함으로 추천상품(SP)을 위해 저장한다. seq", seq);
        LogPrint.d("PCODE가 존재함으로 추천상품(SP)을 위해 저장한다. pcode", pcode);
        LogPrint.d("PCODE가 존재함으로 추천상품(SP)을 위해 저장한다. id", id);
        LogPrint.line();
        SpManager.setInteger(mContext, SAVE_RECOMMENDATION_SEQ, seq);
        SpManager.setString(mContext, SAVE_RECOMMENDATION_PCODE, pcode);
        SpManager.setString(mContext, SAVE_RECOMMENDATION_ID, id);
    }
    /** 데이터 초기화 */
    protected void removeRecommendationProduct() {
        // -1 and empty strings mark that no recommendation is held: checkDataDB treats an empty
        // pcode as no SP candidate and a seq not above zero as nothing to build.
        SpManager.setInteger(mContext, SAVE_RECOMMENDATION_SEQ, -1);
        SpManager.setString(mContext, SAVE_RECOMMENDATION_PCODE, "");
        SpManager.setString(mContext, SAVE_RECOMMENDATION_ID, "");
    }
    /** seq 가져오기 */
    private int getRecommendationProductSeq() {
        return SpManager.getInteger(mContext, SAVE_RECOMMENDATION_SEQ);
    }
    /**
     * 추천 상품 코드 가져오기
     *
     * @return
     */
    protected String getRecommendationProductPcode() {
        return SpManager.getString(mContext, SAVE_RECOMMENDATION_PCODE);
    }
    /**
     * 추천 상품 광고 아이디 가져오기
     *
     * @return
     */
    protected String getRecommendationProductID() {
        return SpManager.getString(mContext, SAVE_RECOMMENDATION_ID);
    }

    /**
     * 빈도 설정 - 스마트리타겟팅(SR)
     *
     * @param frequency
     */
    protected void setFrequencySR(int frequency) {
        SpManager.setInteger(mContext, SHARED_FREQUENCY_SR, frequency);
    }

    /**
     * 빈도 설정 - 추천상품(SP)
     *
     * @param frequency
     */
    protected void setFrequencySP(int frequency) {
        SpManager.setInteger(mContext, SHARED_FREQUENCY_SP, frequency);
    }

    /**
     * 빈도 설정 - 키워드타겟팅(KL)
     *
     * @param frequency
     */
    protected void setFrequencyKL(int frequency) {
        SpManager.setInteger(mContext, SHARED_FREQUENCY_KL, frequency);
    }

    /**
     * 빈도 설정 - URL타겟팅(UM)(like RM)
     *
     * @param frequency
     */
    protected void setFrequencyUM(int frequency) {
        SpManager.setInteger(mContext, SHARED_FREQUENCY_UM, frequency);
    }

    /**
     * 빈도 설정 - 투데이베스트(ST)
     *
     * @param frequency
     */
    protected void setFrequencyST(int frequency) {
        SpManager.setInteger(mContext, SHARED_FREQUENCY_ST, frequency);
    }

    /**
     * 빈도 설정 - 기본광고(AD)
     *
     * @param frequency
     */
    protected void setFrequencyAD(int frequency) {
        SpManager.setInteger(mContext, SHARED_FREQUENCY_AD, frequency);
    }

    /**
     * 빈도 정보 가져오기 - 스마트리타겟팅(SR)
     *
     * @return int
     */
    protected int getFrequencySR() {
        return SpManager.getInteger(mContext, SHARED_FREQUENCY_SR);
    }

    /**
     * 빈도 정보 가져오기 - 추천상품(SP)
     *
     * @return int
     */
    protected int getFrequencySP() {
        return SpManager.getInteger(mContext, SHARED_FREQUENCY_SP);
    }

    /**
     * 빈도 정보 가져오기 - 키워드타겟팅(KL)
     *
     * @return int
     */
    protected int getFrequencyKL() {
        return SpManager.getInteger(mContext, SHARED_FREQUENCY_KL);
    }

    /**
     * 빈도 정보 가져오기 - URL타겟팅(UM)(like RM)
     *
     * @return int
     */
    protected int getFrequencyUM() {
        return SpManager.getInteger(mContext, SHARED_FREQUENCY_UM);
    }

    /**
     * 빈도 정보 가져오기 - 기본광고(AD)
     *
     * @return int
     */
    protected int getFrequencyAD() {
        return SpManager.getInteger(mContext, SHARED_FREQUENCY_AD);
    }

    /** 빈도 카운트 증가 */
    protected void addFrequencyCount() {
        // Adds one to the single count shared by all types; in the updateFrequency flow it counts
        // shows of the type stored by setFrequencyGubun.
        int cnt = SpManager.getInteger(mContext, SHARED_FREQUENCY_COUNT) + 1;
        SpManager.setInteger(mContext, SHARED_FREQUENCY_COUNT, cnt);
    }

    /**
     * Adds an arbitrary amount to the shared count; a negative argument lowers it.
     */
    protected void addFrequencyCount(int cnt) {
        int cnt2 = SpManager.getInteger(mContext, SHARED_FREQUENCY_COUNT) + cnt;
        SpManager.setInteger(mContext, SHARED_FREQUENCY_COUNT, cnt2);
    }

    /** 빈도 카운트 초기화 */
    protected void initFrequencyCount(int num) {
        // Called with 0 on a type change or row deletion, and with 1 when checkDataDB moves on to
        // the next row; with a limit of 20, that next row is dropped after 19 further shows
        // reported through updateFrequency.
        SpManager.setInteger(mContext, SHARED_FREQUENCY_COUNT, num);
    }



    protected int getFrequencyCount() {
        return SpManager.getInteger(mContext, SHARED_FREQUENCY_COUNT);
    }
    /**
     * Records the last-shown type; written by updateFrequency and compared in checkDataDB before
     * any limit check, since the count only belongs to that type.
     */
    protected void setFrequencyGubun(int gubun) {
        SpManager.setInteger(mContext, SAVE_PRODUCT_TARGETING_FREQUENCY_GUBUN, gubun);
    }
    protected int getFrequencyGubun() {
        return SpManager.getInteger(mContext, SAVE_PRODUCT_TARGETING_FREQUENCY_GUBUN);
    }

    private void setSharedGubun(int gubun) {
        SpManager.setInteger(mContext, SHARED_FREQUENCY_GUBUN, gubun);
    }
    private int getSharedGubun() {
        return SpManager.getInteger(mContext, SHARED_FREQUENCY_GUBUN);
    }
    private void setSharedSeq(int seq) {
        SpManager.setInteger(mContext, SHARED_FREQUENCY_SEQ, seq);
    }
    protected int getSharedSeq() {
        return SpManager.getInteger(mContext, SHARED_FREQUENCY_SEQ);
    }

    protected void setSharedSeqKeyword(int seq) {
        SpManager.setInteger(mContext, SHARED_FREQUENCY_SEQ_KEYWORD, seq);
    }
    protected int getSharedSeqKeyword() {
        return SpManager.getInteger(mContext, SHARED_FREQUENCY_SEQ_KEYWORD);
    }

    protected void setSharedSeqUrl(int seq) {
        SpManager.setInteger(mContext, SHARED_FREQUENCY_SEQ_URL, seq);
    }
    protected int getSharedSeqUrl() {
        return SpManager.getInteger(mContext, SHARED_FREQUENCY_SEQ_URL);
    }

    /**
     * Zeroes the picked seqs so that a type not picked in this round leaves 0, and updateFrequency
     * then deletes nothing for it.
     */
    private void init() {
        setSharedSeq(0);
        setSharedSeqKeyword(0);
        setSharedSeqUrl(0);
    }

    /**
     * 빈도 수 및 빈도 수를 넘었을 때 데이터 딜리트로 타게팅 유지/변경 설정!
     */
    protected ProductModel checkDataDB() {
        // If nothing matches, the result is the empty ProductModel created below; after an
        // exception it is whatever had been filled in, because the catch only logs.
        int targetGubun;
        ProductModel productModel = new ProductModel();

        try {
            init();
            DBAdapter dbAdapter = new DBAdapter(mContext);
            // Only the first two rows of each list are used: the current row, and the next one
            // that takes over once the current row hits its limit.
            ArrayList<ProductModel> list = dbAdapter.getProductTargetingInfoList();

            // 기본값 상품 타겟팅
            targetGubun = FREQUENCY_TARGET_GUBUN_SR;

            if (list != null && list.size() > 0) {
                LogPrint.v("checkDataDB() - 상품 타겟팅 정보 seq : " + list.get(0).getSeq() + " / pcode : " + list.get(0).getPcode());

                // Example: limit 20, last shown SR, count 20, rows seq 7 and 9; row 7 is deleted
                // and row 9 is returned with the count set to 1. If row 7 was the only row, the
                // cascade moves on to SP or KL instead.
                if (FREQUENCY_TARGET_GUBUN_SR == getFrequencyGubun() && getFrequencyCount() >= getFrequencySR()) {
                    removeDataDB(targetGubun, list.get(0).getSeq());
                    // list was read before the delete, so a size of 1 means the deleted row was
                    // the last product row.
                    if (list.size() <= 1) {
                        LogPrint.v("checkDataDB - 상품타겟팅 삭제 후 상품타겟팅 할 상품이 없음 - 키워드타겟팅으로 변경", "");
                        // 상품타게팅을 위한 pcode 존재 체크
                        if (StringManager.isNullEmpty(SpManager.getString(mContext, SAVE_RECOMMENDATION_PCODE))) {
                            targetGubun = FREQUENCY_TARGET_GUBUN_KL;
                        } else {
                            targetGubun = FREQUENCY_TARGET_GUBUN_SP;
                        }
                    } else {
                        setSharedGubun(FREQUENCY_TARGET_GUBUN_SR);
                        // Overrides the 0 that removeDataDB just wrote.
                        initFrequencyCount(1);
                        setSharedSeq(list.get(1).getSeq());
                        productModel = list.get(1);
                        productModel.setTargetingSequence("SR||SP||KL||UM||ST||AD");
                        if (!StringManager.isNullEmpty(list.get(0).getPcode())) {
                            // 추천 상품을 위한 정보 저장 seq 값 2번째꺼
                            setRecommendationProduct(list.get(1).getSeq(), list.get(1).getPcode(), list.get(1).getId());
                        }
                        targetGubun = FREQUENCY_TARGET_GUBUN_SR;
                    }

                } else {
                    // Reached when the count is under the limit, or when the last shown type was
                    // not SR; in that case the count belongs to another type and is not compared.
                    setSharedGubun(FREQUENCY_TARGET_GUBUN_SR);
                    setSharedSeq(list.get(0).getSeq());
                    productModel = list.get(0);
                    productModel.setTargetingSequence("SR||SP||KL||UM||ST||AD");
                    if (!StringManager.isNullEmpty(list.get(0).getPcode())) {
                        // 추천 상품을 위한 정보 저장 seq 값 1번째꺼
                        setRecommendationProduct(list.get(0).getSeq(), list.get(0).getPcode(), list.get(0).getId());
                    }

                    targetGubun = FREQUENCY_TARGET_GUBUN_SR;
                }
            } else {
                // With no product rows, a stored recommendation pcode sends the cascade to SP;
                // otherwise it goes straight to KL.
                LogPrint.v("checkDataDB - 상품타겟팅 할 상품이 없음 ", "");
                // 상품타게팅을 위한 pcode 존재 체크
                if (StringManager.isNullEmpty(SpManager.getString(mContext, SAVE_RECOMMENDATION_PCODE))) {
                    targetGubun = FREQUENCY_TARGET_GUBUN_KL;
                } else {
                    targetGubun = FREQUENCY_TARGET_GUBUN_SP;
                }
            }

            // 추천상품 목록 빈도 체크
            if (FREQUENCY_TARGET_GUBUN_SP == targetGubun) {
                // The SP limit is checked against the shared count while SP is the shown type. When it
                // is reached, the recommendation is cleared and the cascade continues to KL in this same call.
                if (FREQUENCY_TARGET_GUBUN_SP == getFrequencyGubun() && getFrequencyCount() >= getFrequencySP()) {
                    // removeDataDB has no SP case and only logs here; the recommendation itself is
                    // discarded by the reset below.
                    removeDataDB(targetGubun, getRecommendationProductSeq());
                    // 추천상품 데이터 리셋
                    removeRecommendationProduct();
                    initFrequencyCount(0);
                    // 키워드타겟팅으로 변경하기 위한 작업
                    targetGubun = FREQUENCY_TARGET_GUBUN_KL;
                } else {
                    // The seq is -1 after removeRecommendationProduct, so a cleared recommendation
                    // fails this test.
                    if(getRecommendationProductSeq() > 0) {
                        setSharedGubun(FREQUENCY_TARGET_GUBUN_SP);
                        productModel = new ProductModel();
                        productModel.setSeq(getRecommendationProductSeq());
                        productModel.setPcode(getRecommendationProductPcode());
                        productModel.setId(getRecommendationProductID());
                        productModel.setTargetingSequence("SP||KL||UM||ST||AD");
                    } else {
                        LogPrint.v("checkDataDB - SP 타게팅 정보 없음 - 키워드타겟팅으로 변경", "");
                        // targetGubun stays SP on this path, so the keyword, URL and ST/AD blocks
                        // below do not run in this call.
                        setSharedGubun(FREQUENCY_TARGET_GUBUN_KL);
                    }

                }
            }

            // 키워드 타겟팅 빈도 체크
            if (FREQUENCY_TARGET_GUBUN_KL == targetGubun) {
                // Keyword fields are set on the model already in hand, which on this route is
                // still the empty one created at the start.
                ArrayList<ProductModel> list2 = dbAdapter.getKeywordTargetingInfo();
                if (list2 != null && list2.size() > 0) {
                    LogPrint.v("checkDataDB() - 키워드 타겟팅 정보 seq : " + list2.get(0).getSeq() + " / keyword : " + list2.get(0).getKeyword());
                    // Same rule as SR: the limit is compared only when KL was the last shown type.
                    if (FREQUENCY_TARGET_GUBUN_KL == getFrequencyGubun() && getFrequencyCount() >= getFrequencyKL()) {
                        removeDataDB(targetGubun, list2.get(0).getSeq());

                        // list2 was read before the delete, so more than one row means another
                        // keyword row remains.
                        if (list2.size() > 1) {
                            setSharedGubun(FREQUENCY_TARGET_GUBUN_KL);
                            initFrequencyCount(1);
                            setSharedSeqKeyword(list2.get(1).getSeq());
                            productModel.setKeyword(list2.get(1).getKeyword());
                            productModel.setSeqKeyword(list2.get(1).getSeq());
                            productModel.setTargetingSequence("KL||UM||ST||AD");
                        } else {
                            LogPrint.v("checkDataDB - 키워드타겟팅 할 상품이 없음 - URL타겟팅으로 변경", "");
                            // Continues into the URL block below within this same call.
                            targetGubun = FREQUENCY_TARGET_GUBUN_UM;
                        }

                    } else {
                        setSharedGubun(FREQUENCY_TARGET_GUBUN_KL);
                        setSharedSeqKeyword(list2.get(0).getSeq());
                        productModel.setKeyword(list2.get(0).getKeyword());
                        productModel.setSeqKeyword(list2.get(0).getSeq());
                        productModel.setTargetingSequence("KL||UM||ST||AD");
                    }
                } else {
                    LogPrint.v("checkDataDB - 키워드타겟팅 할 상품이 없음 ", "");
                    targetGubun = FREQUENCY_TARGET_GUBUN_UM;
                }
            }

            // URL 타겟팅 빈도 체크
            if (FREQUENCY_TARGET_GUBUN_UM == targetGubun) {
                ArrayList<ProductModel> list3 = dbAdapter.getURLTargetingInfo();
                if (list3 != null && list3.size() > 0) {
                    LogPrint.v("checkDataDB() - URL 타겟팅 정보 seq : " + list3.get(0).getSeq() + " / url : " + list3.get(0).getUrl());
                    // Same limit rule as SR and KL, with isUmMax as an extra condition.
                    if (FREQUENCY_TARGET_GUBUN_UM == getFrequencyGubun() && getFrequencyCount() >= getFrequencyUM() && isUmMax) {
                        removeDataDB(targetGubun, list3.get(0).getSeq());
                        // 빈도수 초과로 데이터 삭제 후 다음 데이터가 있는지 확인
                        if (list3.size() > 1) {
                            setSharedGubun(FREQUENCY_TARGET_GUBUN_UM);
                            initFrequencyCount(1);
                            setSharedSeqUrl(list3.get(1).getSeq());
                            productModel.setSeqUrl(list3.get(1).getSeq());
                            productModel.setUrl(list3.get(1).getUrl());
                            productModel.setTargetingSequence("UM||ST||AD");
                        } else {
                            LogPrint.v("checkDataDB - 키워드타겟팅 할 상품이 없음 - 베이스광고로 변경", "");
                            // Falls back to a random ST or AD sequence from TargetingUtils; no URL
                            // seq is recorded for this round.
                            productModel.setTargetingSequence(TargetingUtils.getTargeitngRandomStOrAd());
                        }
                    } else {
                        setSharedGubun(FREQUENCY_TARGET_GUBUN_UM);
                        setSharedSeqUrl(list3.get(0).getSeq());
                        productModel.setSeqUrl(list3.get(0).getSeq());
                        productModel.setUrl(list3.get(0).getUrl());
                        productModel.setTargetingSequence("UM||ST||AD");
                    }
                } else {
                    LogPrint.v("checkDataDB - 키워드타겟팅 할 상품이 없음 ", "");
                    productModel.setTargetingSequence(TargetingUtils.getTargeitngRandomStOrAd());
                }
            }
        } catch (Exception e) {
            // Any failure, including one from DBAdapter, is logged and not propagated, and the
            // partly built model is returned.
            LogPrint.e("FrequencyCheck :: checkDataDB() Exception!", e);
        }

        return productModel;
    }

    /**
     * 빈도 증가와 타겟팅 구분 값을 셋팅해본다.
     *
     * @param type 설정하고자 하는 광고 타입 ((SR)상품타겟팅, (SP)추천상품, (KL)키워드타겟팅, (UM)URL타겟팅, (ST)투데이베스트, (AD)베이스)
     */
    protected void updateFrequency(String type) {
        // A null or unknown type matches no branch, so the call only increments the count.
        try {
            if ("SR".equals(type)) {
                // A change of type restarts the count at 0, so counts never carry over from one
                // type to another.
                if (FREQUENCY_TARGET_GUBUN_SR != getFrequencyGubun()) {
                    // 이전 정보가 상품타겟팅이 아니므로 frequency 값 초기화
                    initFrequencyCount(0);
                    LogPrint.v("이전 정보가 상품타겟팅이 아니므로 frequency 값 초기화");
                } else {
                    LogPrint.v("FrequencyCount : " + getFrequencyCount());
                }
                // SR deletes no rows here; its own row is dropped by checkDataDB once it is over
                // the limit.
                setFrequencyGubun(FREQUENCY_TARGET_GUBUN_SR);

                LogPrint.line();
                LogPrint.v("상품타겟팅 SEQ : " + getSharedSeq());
                LogPrint.line();

            } else if ("SP".equals(type)) {

                if (FREQUENCY_TARGET_GUBUN_SP != getFrequencyGubun()) {
                    // 이전 정보가 추천상품이 아니므로 frequency 값 초기화
                    initFrequencyCount(0);
                    LogPrint.v("이전 정보가 키워드타겟팅이 아니므로 frequency 값 초기화");
                } else {
                    LogPrint.v("FrequencyCount : " + getFrequencyCount());
                }

                setFrequencyGubun(FREQUENCY_TARGET_GUBUN_SP);

                // 상품타겟팅에 노출된 상품 DB에서 삭제
                if (getSharedSeq() > 0) {
                    // Showing SP means the SR row picked this round was passed over, so it is
                    // deleted; removeDataDB also zeroes the count, which the final increment
                    // raises to 1.
                    removeDataDB(FREQUENCY_TARGET_GUBUN_SR, getSharedSeq());
                }

            } else if ("KL".equals(type)) {

                if (FREQUENCY_TARGET_GUBUN_KL != getFrequencyGubun()) {
                    // 이전 정보가 키워드타겟팅이 아니므로 frequency 값 초기화
                    initFrequencyCount(0);
                    LogPrint.v("이전 정보가 키워드타겟팅이 아니므로 frequency 값 초기화");
                } else {
                    LogPrint.v("FrequencyCount : " + getFrequencyCount());
                }

                LogPrint.line();
                LogPrint.v("키워드타겟팅 : " + getSharedSeqKeyword());
                LogPrint.line();

                setFrequencyGubun(FREQUENCY_TARGET_GUBUN_KL);

                // 상품타겟팅에 노출된 상품 DB에서 삭제
                if (getSharedSeq() > 0) {
                    removeDataDB(FREQUENCY_TARGET_GUBUN_SR, getSharedSeq());
                }

            } else if ("UM".equals(type)) {

                if (FREQUENCY_TARGET_GUBUN_UM != getFrequencyGubun()) {
                    // 이전 정보가 URL타겟팅이 아니므로 frequency 값 초기화
                    initFrequencyCount(0);
                    LogPrint.v("이전 정보가 URL타겟팅이 아니므로 frequency 값 초기화");
                } else {
                    LogPrint.v("FrequencyCount : " + getFrequencyCount());
                }

                LogPrint.line();
                LogPrint.line();

                setFrequencyGubun(FREQUENCY_TARGET_GUBUN_UM);

                // 상품타겟팅에 노출된 상품 DB에서 삭제
                if (getSharedSeq() > 0) {
                    removeDataDB(FREQUENCY_TARGET_GUBUN_SR, getSharedSeq());
                }

                // 키워드타겟팅에 노출된 상품 DB에서 삭제
                if (getSharedSeqKeyword() > 0) {
                    // Example for this branch and the KL one: previous type SR with count 5 and
                    // shared seq 12 gives count 0, then row 12 is deleted, and the count ends at
                    // 1.
                    removeDataDB(FREQUENCY_TARGET_GUBUN_KL, getSharedSeqKeyword());
                }

            } else if ("ST".equals(type)) {

                if (FREQUENCY_TARGET_GUBUN_ST != getFrequencyGubun()) {
                    // 이전 정보가 투데이베스트(ST)가 아니므로 frequency 값 초기화
                    initFrequencyCount(0);
                    LogPrint.v("이전 정보가 투데이베스트(ST)가 아니므로 frequency 값 초기화");
                }

                setFrequencyGubun(FREQUENCY_TARGET_GUBUN_ST);

                // 상품타겟팅에 노출된 상품 DB에서 삭제
                if (getSharedSeq() > 0) {
                    removeDataDB(FREQUENCY_TARGET_GUBUN_SR, getSharedSeq());
                }

                // 키워드타겟팅에 노출된 상품 DB에서 삭제
                if (getSharedSeqKeyword() > 0) {
                    removeDataDB(FREQUENCY_TARGET_GUBUN_KL, getSharedSeqKeyword());
                }

                // URL타겟팅에 노출된 상품 DB에서 삭제
                if (getSharedSeqUrl() > 0) {
                    // ST and AD sit last in the cascade, so they drop the picked product, keyword
                    // and URL rows.
                    removeDataDB(FREQUENCY_TARGET_GUBUN_UM, getSharedSeqUrl());
                }

            } else if ("AD".equals(type)) {

                if (FREQUENCY_TARGET_GUBUN_AD != getFrequencyGubun()) {
                    // 이전 정보가 베이스(AD)가 아니므로 frequency 값 초기화
                    initFrequencyCount(0);
                    LogPrint.v("이전 정보가 베이스(AD)가 아니므로 frequency 값 초기화");
                }

                setFrequencyGubun(FREQUENCY_TARGET_GUBUN_AD);

                // 상품타겟팅에 노출된 상품 DB에서 삭제
                if (getSharedSeq() > 0) {
                    removeDataDB(FREQUENCY_TARGET_GUBUN_SR, getSharedSeq());
                }

                // 키워드타겟팅에 노출된 상품 DB에서 삭제
                if (getSharedSeqKeyword() > 0) {
                    removeDataDB(FREQUENCY_TARGET_GUBUN_KL, getSharedSeqKeyword());
                }

                // URL타겟팅에 노출된 상품 DB에서 삭제
                if (getSharedSeqUrl() > 0) {
                    removeDataDB(FREQUENCY_TARGET_GUBUN_UM, getSharedSeqUrl());
                }
            }

            // Runs after whichever branch was taken, so each successful call ends with the count
            // raised by one.
            addFrequencyCount();

        } catch (Exception e) {
            LogPrint.e("FrequencyCheck :: updateFrequency() Exception!", e);
        }

    }

    /** 빈도 수가 넘었을때 리스트에서 삭제시킬 때 타겟팅 종류마다 삭제시킴! */
    protected void removeDataDB(int targeitngGubun, int seq) {
        // With a null context the call is a no-op: no row is deleted and the count is left
        // unchanged.
        if (mContext != null) {
            DBAdapter dbAdapter = new DBAdapter(mContext);
            switch (targeitngGubun) {
                // 상품타게팅 삭제 및 초기화
                case FREQUENCY_TARGET_GUBUN_SR:
                    dbAdapter.removeProductTargetingInfoRow("seq", String.valueOf(seq));
                    // Every deletion zeroes the shared count, whichever type the row belonged to.
                    initFrequencyCount(0);
                    LogPrint.v("removeDataDB - 상품 타겟팅 디비 삭제 frequency count 값 0으로 초기화 seq : " + seq);
                    break;
                case FREQUENCY_TARGET_GUBUN_KL:
                    dbAdapter.removeKeywordTargetingInfoRow("seq", String.valueOf(seq));
                    initFrequencyCount(0);
                    LogPrint.v("removeDataDB - 키워드 타겟팅 디비 삭제 frequency count 값 0으로 초기화 seq : " + seq);
                    break;
                case FREQUENCY_TARGET_GUBUN_UM:
                    dbAdapter.removeUrlTargetingInfoRow("seq", String.valueOf(seq));
                    initFrequencyCount(0);
                    LogPrint.v("removeDataDB - URL 타겟팅 디비 삭제 frequency count 값 0으로 초기화 seq : " + seq);
                    break;
                // SP, ST, AD and unknown codes delete nothing and leave the count as it is.
                default:
                    LogPrint.v("removeDataDB - 삭제할 정보가 없음", "");
                    break;
            }
        }
    }

}
