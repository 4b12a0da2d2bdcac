/*
 * Paged result holding a total count and a list of leave-shop rows. Each row records one visit:
 * phone, visit time, product, dealer code, customer, consultant, intended brand, series and model
 * ids and names, a clue record id and gender. It has the same total-plus-rows shape as
 * WaitFlowAddHistoryBean, but its row has no return-visit time, valid-clue flag or employee
 * number. Its intent ids are typed as String.
 */
package com.project.baselibrary.network.netpojo;

import java.util.List;

public class WaitFlowAddLeaveShopBean {

    /**
     * Not derived from rows; the two are set separately and may disagree.
     */
    private int total;
    /**
     * Null until setRows runs, so callers must check before iterating.
     */
    private List<WaitFlowAddLeaveShopPojo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<WaitFlowAddLeaveShopPojo> getRows() {
        return rows;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getRows.
     */
    public void setRows(List<WaitFlowAddLeaveShopPojo> rows) {
        this.rows = rows;
    }

    public static class WaitFlowAddLeaveShopPojo {

        private String MOBILE_PHONE;
        /**
         * The only numeric timestamp in this row; it reads as 0 if never set.
         */
        private long VISIT_TIME;
        private String PRODUCT_NAME;
        private String DEALER_CODE;
        private String CUSTOMER_NAME;
        private String CONSULTANT;
        /**
         * A String here, while the history row types the same three ids as Object, so no cast is
         * needed when reading them.
         */
        private String INTENT_BRAND_ID;
        private String INTENT_SERIES_ID;
        private String INTENT_MODEL_ID;
        private String BRAND_NAME;
        private String SERIES_NAME;
        private String MODEL_NAME;
        private String CLUE_RECORD_ID;
        /**
         * A primitive int, so a missing value reads as 0 and cannot be told apart from a stored 0.
         */
        private int GENDER;

        public String getMOBILE_PHONE() {
            return MOBILE_PHONE;
        }

        public void setMOBILE_PHONE(String MOBILE_PHONE) {
            this.MOBILE_PHONE = MOBILE_PHONE;
        }

        public long getVISIT_TIME() {
            return VISIT_TIME;
        }

        public void setVISIT_TIME(long VISIT_TIME) {
            this.VISIT_TIME = VISIT_TIME;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
        }

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
        }

        public String getINTENT_BRAND_ID() {
            return INTENT_BRAND_ID;
        }

        public void setINTENT_BRAND_ID(String INTENT_BRAND_ID) {
            this.INTENT_BRAND_ID = INTENT_BRAND_ID;
        }

        public String getINTENT_SERIES_ID() {
            return INTENT_SERIES_ID;
        }

        public void setINTENT_SERIES_ID(String INTENT_SERIES_ID) {
            this.INTENT_SERIES_ID = INTENT_SERIES_ID;
        }

        public String getINTENT_MODEL_ID() {
            return INTENT_MODEL_ID;
        }

        public void setINTENT_MODEL_ID(String INTENT_MODEL_ID) {
            this.INTENT_MODEL_ID = INTENT_MODEL_ID;
        }

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public String getCLUE_RECORD_ID() {
            return CLUE_RECORD_ID;
        }

        public void setCLUE_RECORD_ID(String CLUE_RECORD_ID) {
            this.CLUE_RECORD_ID = CLUE_RECORD_ID;
        }

        public int getGENDER() {
            return GENDER;
        }

        public void setGENDER(int GENDER) {
            this.GENDER = GENDER;
        }
    }
}
