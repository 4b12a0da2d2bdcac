/*
 * Carries a total count and a list of MyClientListPojo rows, each a flat set of private fields
 * behind getter and setter pairs. No method derives or checks anything. The outer bean and each
 * row store only what their setters are given and return it unchanged, so the list reference is
 * shared with the caller that set it. Unset object fields read null and unset number fields read
 * 0.
 */
package com.project.baselibrary.network.netpojo;

import java.util.List;

public class MyClientListBean {

    /**
     * Set independently of rows. Nothing here checks that total equals rows.size(), so code
     * showing a count cannot rely on the two agreeing.
     */
    private int total;
    /**
     * Null until setRows is called, so getRows can return null rather than an empty list.
     */
    private List<MyClientListPojo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MyClientListPojo> getRows() {
        return rows;
    }

    public void setRows(List<MyClientListPojo> rows) {
        this.rows = rows;
    }

    /**
     * One row of the list. Its field names mix upper case, such as CUSTOMER_NAME, with other
     * spellings such as IS_big_customer and remark. Each accessor copies its field's spelling, so
     * any code that reads or fills these by name must match them exactly.
     */
    public static class MyClientListPojo {

        private String ACTION_ID;
        /**
         * ACTION_STATUS is an int code paired with the String ACTION_STATUS_NAME. The class keeps
         * the two apart and never derives one from the other, so setting one leaves the other as
         * it was.
         */
        private int ACTION_STATUS;
        private String ACTION_STATUS_NAME;
        private String ADDRESS;
        private String BRAND_NAME;
        private String CITY_NAME;
        private String CLUE_RECORD_ID;
        private String CONSULTANT;
        /**
         * CREATED_AT and PLAN_ACTION_DATE are raw longs with no conversion in this class, and an
         * unset one reads 0.
         */
        private long CREATED_AT;
        private String CUSTOMER_BUSINESS_ID;
        private String CUSTOMER_FROM;
        private String CUSTOMER_NAME;
        private String CUSTOMER_TYPE;
        private String DEALER_CODE;
        private String DISTRICT_NAME;
        private String EMPLOYEE_NAME;
        private String EMPLOYEE_NO;
        /**
         * An int with no meaning attached in this class. When never set it reads 0, which looks
         * the same as an explicit 0.
         */
        private int GENDER;
        /**
         * The three INTENT_*_ID fields are separate Strings. The class does not keep them
         * consistent with BRAND_NAME, SERIES_NAME or MODEL_NAME, which are each set on their own.
         */
        private String INTENT_BRAND_ID;
        private String INTENT_LEVEL;
        private String INTENT_MODEL_ID;
        private String INTENT_SERIES_ID;
        /**
         * A String, not a boolean, and the class never interprets it, so the caller decides which
         * values count as true.
         */
        private String IS_big_customer;
        private String MEDIA_TYPE;
        /**
         * Kept as a String, so leading zeros or a plus sign stay as given, and no format is
         * checked.
         */
        private String MOBILE_PHONE;
        private String MODEL_NAME;
        private String ORGANIZATION_ID;
        private long PLAN_ACTION_DATE;
        /**
         * POTENTIAL_CUSTOMERS_ID and POTENTIAL_CUSTOMER_NO are two distinct fields with
         * near-identical names. Their accessors differ only by the plural and the ID or NO ending,
         * so pick the right one when reading.
         */
        private String POTENTIAL_CUSTOMERS_ID;
        private String POTENTIAL_CUSTOMER_NO;
        private String PROVINCE_NAME;
        private String SERIES_NAME;
        /**
         * The only field whose name is all lower case. Its accessors are getRemark and setRemark,
         * capitalised the usual Java way, unlike the rest of the class.
         */
        private String remark;

        public String getACTION_ID() {
            return ACTION_ID;
        }

        public void setACTION_ID(String ACTION_ID) {
            this.ACTION_ID = ACTION_ID;
        }

        public int getACTION_STATUS() {
            return ACTION_STATUS;
        }

        public void setACTION_STATUS(int ACTION_STATUS) {
            this.ACTION_STATUS = ACTION_STATUS;
        }

        public String getACTION_STATUS_NAME() {
            return ACTION_STATUS_NAME;
        }

        public void setACTION_STATUS_NAME(String ACTION_STATUS_NAME) {
            this.ACTION_STATUS_NAME = ACTION_STATUS_NAME;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public String getCITY_NAME() {
            return CITY_NAME;
        }

        public void setCITY_NAME(String CITY_NAME) {
            this.CITY_NAME = CITY_NAME;
        }

        public String getCLUE_RECORD_ID() {
            return CLUE_RECORD_ID;
        }

        public void setCLUE_RECORD_ID(String CLUE_RECORD_ID) {
            this.CLUE_RECORD_ID = CLUE_RECORD_ID;
        }

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
        }

        public long getCREATED_AT() {
            return CREATED_AT;
        }

        public void setCREATED_AT(long CREATED_AT) {
            this.CREATED_AT = CREATED_AT;
        }

        public String getCUSTOMER_BUSINESS_ID() {
            return CUSTOMER_BUSINESS_ID;
        }

        public void setCUSTOMER_BUSINESS_ID(String CUSTOMER_BUSINESS_ID) {
            this.CUSTOMER_BUSINESS_ID = CUSTOMER_BUSINESS_ID;
        }

        public String getCUSTOMER_FROM() {
            return CUSTOMER_FROM;
        }

        public void setCUSTOMER_FROM(String CUSTOMER_FROM) {
            this.CUSTOMER_FROM = CUSTOMER_FROM;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
        }

        public String getCUSTOMER_TYPE() {
            return CUSTOMER_TYPE;
        }

        public void setCUSTOMER_TYPE(String CUSTOMER_TYPE) {
            this.CUSTOMER_TYPE = CUSTOMER_TYPE;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getDISTRICT_NAME() {
            return DISTRICT_NAME;
        }

        public void setDISTRICT_NAME(String DISTRICT_NAME) {
            this.DISTRICT_NAME = DISTRICT_NAME;
        }

        public String getEMPLOYEE_NAME() {
            return EMPLOYEE_NAME;
        }

        public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
            this.EMPLOYEE_NAME = EMPLOYEE_NAME;
        }

        public String getEMPLOYEE_NO() {
            return EMPLOYEE_NO;
        }

        public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
            this.EMPLOYEE_NO = EMPLOYEE_NO;
        }

        public int getGENDER() {
            return GENDER;
        }

        public void setGENDER(int GENDER) {
            this.GENDER = GENDER;
        }

        public String getINTENT_BRAND_ID() {
            return INTENT_BRAND_ID;
        }

        public void setINTENT_BRAND_ID(String INTENT_BRAND_ID) {
            this.INTENT_BRAND_ID = INTENT_BRAND_ID;
        }

        public String getINTENT_LEVEL() {
            return INTENT_LEVEL;
        }

        public void setINTENT_LEVEL(String INTENT_LEVEL) {
            this.INTENT_LEVEL = INTENT_LEVEL;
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

        public String getIS_big_customer() {
            return IS_big_customer;
        }

        public void setIS_big_customer(String IS_big_customer) {
            this.IS_big_customer = IS_big_customer;
        }

        public String getMEDIA_TYPE() {
            return MEDIA_TYPE;
        }

        public void setMEDIA_TYPE(String MEDIA_TYPE) {
            this.MEDIA_TYPE = MEDIA_TYPE;
        }

        public String getMOBILE_PHONE() {
            return MOBILE_PHONE;
        }

        public void setMOBILE_PHONE(String MOBILE_PHONE) {
            this.MOBILE_PHONE = MOBILE_PHONE;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public String getORGANIZATION_ID() {
            return ORGANIZATION_ID;
        }

        public void setORGANIZATION_ID(String ORGANIZATION_ID) {
            this.ORGANIZATION_ID = ORGANIZATION_ID;
        }

        public long getPLAN_ACTION_DATE() {
            return PLAN_ACTION_DATE;
        }

        public void setPLAN_ACTION_DATE(long PLAN_ACTION_DATE) {
            this.PLAN_ACTION_DATE = PLAN_ACTION_DATE;
        }

        public String getPOTENTIAL_CUSTOMER_NO() {
            return POTENTIAL_CUSTOMER_NO;
        }

        public void setPOTENTIAL_CUSTOMER_NO(String POTENTIAL_CUSTOMER_NO) {
            this.POTENTIAL_CUSTOMER_NO = POTENTIAL_CUSTOMER_NO;
        }

        public String getPOTENTIAL_CUSTOMERS_ID() {
            return POTENTIAL_CUSTOMERS_ID;
        }

        public void setPOTENTIAL_CUSTOMERS_ID(String POTENTIAL_CUSTOMERS_ID) {
            this.POTENTIAL_CUSTOMERS_ID = POTENTIAL_CUSTOMERS_ID;
        }

        public String getPROVINCE_NAME() {
            return PROVINCE_NAME;
        }

        public void setPROVINCE_NAME(String PROVINCE_NAME) {
            this.PROVINCE_NAME = PROVINCE_NAME;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }
    }
}
