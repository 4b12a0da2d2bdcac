/*
 * Paged result holding a total count and a list of history rows. Each row is a flat record of one
 * customer visit: phone, customer name, visit and return-visit timestamps, a valid-clue flag,
 * consultant, employee number, and the intended brand, series and model both as ids and as names.
 * The class only stores values and does not check that total matches the number of rows.
 */
package com.project.baselibrary.network.netpojo;

import java.util.List;

public class WaitFlowAddHistoryBean {

    /**
     * Independent of rows.size(). Nothing here ties the two together, so a total of 50 can sit
     * beside 10 rows or beside a null list.
     */
    private int total;
    /**
     * Null until setRows is called, so code that iterates it must handle null.
     */
    private List<WaitFlowAddHistoryPojo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * bean.
     */
    public List<WaitFlowAddHistoryPojo> getRows() {
        return rows;
    }

    public void setRows(List<WaitFlowAddHistoryPojo> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so rows can be created without an outer bean instance.
     */
    public static class WaitFlowAddHistoryPojo {

        private String MOBILE_PHONE;
        /**
         * Timestamps are plain longs, read as 0 when unset; no unit or time-zone conversion
         * happens in this class.
         */
        private long VISIT_TIME;
        private long RETURN_VISIT_TIME;
        /**
         * An int here, while WaitFlowAddWaitPojo declares the same name as an Object. Values
         * cannot be copied between the two without a conversion.
         */
        private int IS_VALID_CLUE;
        /**
         * A String here, but an Object in WaitFlowAddWaitPojo.
         */
        private String IS_CREATE_POTECUS;
        private String PRODUCT_NAME;
        private String CUSTOMER_NAME;
        private String DEALER_CODE;
        private String CONSULTANT;
        /**
         * A double that defaults to 0.0, so a field that was never set cannot be told apart from a
         * stored zero.
         */
        private double VISITOR;
        /**
         * The intent ids are typed Object, so any value type can be stored and callers must check
         * the runtime type before casting. WaitFlowAddLeaveShopPojo types the same three fields as
         * String.
         */
        private Object INTENT_BRAND_ID;
        private Object INTENT_SERIES_ID;
        private Object INTENT_MODEL_ID;
        private String BRAND_NAME;
        private String SERIES_NAME;
        private String MODEL_NAME;
        private String EMPLOYEE_NO;
        private String CLUE_RECORD_ID;
        /**
         * A primitive int, so a record that was never given a gender reads as 0.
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

        public long getRETURN_VISIT_TIME() {
            return RETURN_VISIT_TIME;
        }

        public void setRETURN_VISIT_TIME(long RETURN_VISIT_TIME) {
            this.RETURN_VISIT_TIME = RETURN_VISIT_TIME;
        }

        public int getIS_VALID_CLUE() {
            return IS_VALID_CLUE;
        }

        public void setIS_VALID_CLUE(int IS_VALID_CLUE) {
            this.IS_VALID_CLUE = IS_VALID_CLUE;
        }

        public String getIS_CREATE_POTECUS() {
            return IS_CREATE_POTECUS;
        }

        public void setIS_CREATE_POTECUS(String IS_CREATE_POTECUS) {
            this.IS_CREATE_POTECUS = IS_CREATE_POTECUS;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
        }

        public double getVISITOR() {
            return VISITOR;
        }

        public void setVISITOR(double VISITOR) {
            this.VISITOR = VISITOR;
        }

        public Object getINTENT_BRAND_ID() {
            return INTENT_BRAND_ID;
        }

        public void setINTENT_BRAND_ID(Object INTENT_BRAND_ID) {
            this.INTENT_BRAND_ID = INTENT_BRAND_ID;
        }

        public Object getINTENT_SERIES_ID() {
            return INTENT_SERIES_ID;
        }

        public void setINTENT_SERIES_ID(Object INTENT_SERIES_ID) {
            this.INTENT_SERIES_ID = INTENT_SERIES_ID;
        }

        public Object getINTENT_MODEL_ID() {
            return INTENT_MODEL_ID;
        }

        public void setINTENT_MODEL_ID(Object INTENT_MODEL_ID) {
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

        public String getEMPLOYEE_NO() {
            return EMPLOYEE_NO;
        }

        public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
            this.EMPLOYEE_NO = EMPLOYEE_NO;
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
