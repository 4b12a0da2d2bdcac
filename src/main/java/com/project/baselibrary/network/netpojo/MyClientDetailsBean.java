/*
 * Holds two lists of nested records, one of IntentCarsListBean entries and one of HistoryListBean
 * entries, behind plain getter and setter pairs with no logic between them. Both nested classes
 * are static members, so either can be created without an outer instance. Nothing is computed,
 * validated or copied. A setter stores the given reference and a getter hands back that same
 * reference, so the caller and the bean share one list.
 */
package com.project.baselibrary.network.netpojo;

import java.util.List;

public class MyClientDetailsBean {


    /**
     * Stays null until setIntentCarsList is called, and getIntentCarsList then returns null rather
     * than an empty list, so callers that loop over it need a null check.
     */
    private List<IntentCarsListBean> intentCarsList;

    public List<IntentCarsListBean> getIntentCarsList() {
        return intentCarsList;
    }

    /**
     * Keeps the caller's list object itself, so later adds or removes on that list show through
     * getIntentCarsList.
     */
    public void setIntentCarsList(List<IntentCarsListBean> intentCarsList) {
        this.intentCarsList = intentCarsList;
    }

    /**
     * Reads the historyList field declared further down. Java resolves fields wherever they appear
     * in the class, so that position has no effect.
     */
    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<HistoryListBean> historyList) {
        this.historyList = historyList;
    }

    /**
     * Like intentCarsList, this is null until set and is shared by reference with whoever set it.
     */
    private List<HistoryListBean> historyList;

    /**
     * One entry of intentCarsList. Field and accessor names keep their upper-case spelling
     * exactly, and nothing in the class maps them to other names, so any code that fills it by
     * name depends on these spellings.
     */
    public static class IntentCarsListBean {

        private String BRAND_NAME;
        private String DEALER_CODE;
        private String INTENT_BRAND_ID;
        private String INTENT_MODEL_ID;
        private String INTENT_SERIES_ID;
        /**
         * An int rather than a boolean. The class gives its values no meaning, and it reads 0 when
         * never set.
         */
        private int IS_MAIN_INTENT;
        private String MODEL_NAME;
        private String PRODUCT_NAME;
        /**
         * A double that reads 0.0 when never set, so an unset price and a price of zero look the
         * same to getQUOTED_PRICE.
         */
        private double QUOTED_PRICE;
        private String SERIES_NAME;

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getINTENT_BRAND_ID() {
            return INTENT_BRAND_ID;
        }

        public void setINTENT_BRAND_ID(String INTENT_BRAND_ID) {
            this.INTENT_BRAND_ID = INTENT_BRAND_ID;
        }

        public String getINTENT_MODEL_ID() {
            return INTENT_MODEL_ID;
        }

        public void setINTENT_MODEL_ID(String INTENT_MODEL_ID) {
            this.INTENT_MODEL_ID = INTENT_MODEL_ID;
        }

        public String getINTENT_SERIES_ID() {
            return INTENT_SERIES_ID;
        }

        public void setINTENT_SERIES_ID(String INTENT_SERIES_ID) {
            this.INTENT_SERIES_ID = INTENT_SERIES_ID;
        }

        public int getIS_MAIN_INTENT() {
            return IS_MAIN_INTENT;
        }

        public void setIS_MAIN_INTENT(int IS_MAIN_INTENT) {
            this.IS_MAIN_INTENT = IS_MAIN_INTENT;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public double getQUOTED_PRICE() {
            return QUOTED_PRICE;
        }

        public void setQUOTED_PRICE(double QUOTED_PRICE) {
            this.QUOTED_PRICE = QUOTED_PRICE;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }
    }

    /**
     * One entry of historyList, with the same plain accessor pattern and the same name-dependent
     * spellings as IntentCarsListBean.
     */
    public static class HistoryListBean {

        private String ACTION_ID;
        private String ACTIONED_REMARK;
        private String CONSULTANT;
        private String DEALER_CODE;
        private String EMPLOYEE_NAME;
        /**
         * Dates here are raw longs. Nothing in this class converts or formats them, and an unset
         * date reads 0.
         */
        private long FACT_ACTION_DATE;
        /**
         * FACT_ACTION_MODE is an int while PLAN_ACTION_MODE below is a String, so comparing the
         * two needs a conversion done by the caller.
         */
        private int FACT_ACTION_MODE;
        private String FACT_ACTION_MODE_NAME;
        private String FACT_INTENT_LEVEL;
        private String FACT_INTENT_LEVEL_NAME;
        private String FOLLOW_PHASE_NAME;
        private String ORIGINAL_LEVEL;
        private long PLAN_ACTION_DATE;
        private String PLAN_ACTION_MODE;

        private String SCENE;
        /**
         * The only lower-case field in this class. Its accessors keep that spelling as
         * getReview_result and setReview_result.
         */
        private String review_result;

        public String getACTION_ID() {
            return ACTION_ID;
        }

        public void setACTION_ID(String ACTION_ID) {
            this.ACTION_ID = ACTION_ID;
        }

        public String getACTIONED_REMARK() {
            return ACTIONED_REMARK;
        }

        public void setACTIONED_REMARK(String ACTIONED_REMARK) {
            this.ACTIONED_REMARK = ACTIONED_REMARK;
        }

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getEMPLOYEE_NAME() {
            return EMPLOYEE_NAME;
        }

        public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
            this.EMPLOYEE_NAME = EMPLOYEE_NAME;
        }

        public long getFACT_ACTION_DATE() {
            return FACT_ACTION_DATE;
        }

        public void setFACT_ACTION_DATE(long FACT_ACTION_DATE) {
            this.FACT_ACTION_DATE = FACT_ACTION_DATE;
        }

        public int getFACT_ACTION_MODE() {
            return FACT_ACTION_MODE;
        }

        public void setFACT_ACTION_MODE(int FACT_ACTION_MODE) {
            this.FACT_ACTION_MODE = FACT_ACTION_MODE;
        }

        public String getFACT_ACTION_MODE_NAME() {
            return FACT_ACTION_MODE_NAME;
        }

        public void setFACT_ACTION_MODE_NAME(String FACT_ACTION_MODE_NAME) {
            this.FACT_ACTION_MODE_NAME = FACT_ACTION_MODE_NAME;
        }

        public String getFACT_INTENT_LEVEL() {
            return FACT_INTENT_LEVEL;
        }

        public void setFACT_INTENT_LEVEL(String FACT_INTENT_LEVEL) {
            this.FACT_INTENT_LEVEL = FACT_INTENT_LEVEL;
        }

        public String getFACT_INTENT_LEVEL_NAME() {
            return FACT_INTENT_LEVEL_NAME;
        }

        public void setFACT_INTENT_LEVEL_NAME(String FACT_INTENT_LEVEL_NAME) {
            this.FACT_INTENT_LEVEL_NAME = FACT_INTENT_LEVEL_NAME;
        }

        public String getFOLLOW_PHASE_NAME() {
            return FOLLOW_PHASE_NAME;
        }

        public void setFOLLOW_PHASE_NAME(String FOLLOW_PHASE_NAME) {
            this.FOLLOW_PHASE_NAME = FOLLOW_PHASE_NAME;
        }

        public String getORIGINAL_LEVEL() {
            return ORIGINAL_LEVEL;
        }

        public void setORIGINAL_LEVEL(String ORIGINAL_LEVEL) {
            this.ORIGINAL_LEVEL = ORIGINAL_LEVEL;
        }

        public long getPLAN_ACTION_DATE() {
            return PLAN_ACTION_DATE;
        }

        public void setPLAN_ACTION_DATE(long PLAN_ACTION_DATE) {
            this.PLAN_ACTION_DATE = PLAN_ACTION_DATE;
        }

        public String getPLAN_ACTION_MODE() {
            return PLAN_ACTION_MODE;
        }

        public void setPLAN_ACTION_MODE(String PLAN_ACTION_MODE) {
            this.PLAN_ACTION_MODE = PLAN_ACTION_MODE;
        }

        public String getReview_result() {
            return review_result;
        }

        public void setReview_result(String review_result) {
            this.review_result = review_result;
        }

        public String getSCENE() {
            return SCENE;
        }

        public void setSCENE(String SCENE) {
            this.SCENE = SCENE;
        }
    }
}
