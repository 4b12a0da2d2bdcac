/*
 * Holds one page of customer follow-up results: a total count and a list of RowsBean entries. Each
 * row keeps mostly string fields, four int IS_ flags, two long action dates, and six camel-case or
 * mixed-case fields for a message template and review details. Nothing keeps total equal to
 * rows.size(), and all accessors simply store or return their field.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

public class ResponseCusFollow {

    /**
     * Set separately from rows, so it is not derived from the list's size. It reads 0 when unset.
     */
    private int total;
    /**
     * Null until setRows runs. getRows hands back this same reference, so changes a caller makes
     * to it change this bean.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String ACTIONED_REMARK;
        private String ACTION_ID;
        private String ACTION_STATUS;
        private String BRAND_NAME;
        private String CONFIG_NAME;
        private String CONSULTANT;
        private String CUSTOMER_BUSINESS_ID;
        private String CUSTOMER_FROM;
        private String CUSTOMER_NAME;
        /**
         * A String here, while the order-details customer bean holds CUSTOMER_TYPE as an int.
         */
        private String CUSTOMER_TYPE;
        private String DEALER_CODE;
        private String EMPLOYEE_NAME;
        private String EMPLOYEE_NO;
        private String FACT_ACTION_MODE;
        /**
         * FACT_INTENT_LEVEL, INTENT_LEVEL and ORIGINAL_LEVEL are three independent strings. The
         * bean neither compares them nor updates one when another changes.
         */
        private String FACT_INTENT_LEVEL;
        /**
         * A String here, while the order-details customer bean holds GENDER as an int.
         */
        private String GENDER;
        /**
         * The INTENT_ fields hold ids, while BRAND_NAME, MODEL_NAME and SERIES_NAME hold names. No
         * lookup between ids and names happens here.
         */
        private String INTENT_BRAND_ID;
        private String INTENT_LEVEL;
        private String INTENT_MODEL_ID;
        private String INTENT_PACKAGE_ID;
        private String INTENT_SERIES_ID;
        /**
         * The four IS_ flags are ints read as given. Nothing limits them to 0 or 1, and each reads
         * 0 when unset.
         */
        private int IS_BILL;
        private int IS_ORDER;
        private int IS_SHOWROOM;
        private int IS_TESTDRIVE;
        private String MOBILE_PHONE;
        private String MODEL_NAME;
        private String ORGANIZATION_ID;
        private String ORIGINAL_LEVEL;
        private String PLAN_ACTION_MODE;
        private String POTENTIAL_CUSTOMER_NO;
        private String POTENTIAL_CUSTOMERS_ID;
        private String SERIES_NAME;
        /**
         * Both action dates are raw longs that read 0 when unset, while review_Time is kept as a
         * String. No conversion between them happens in this class.
         */
        private long PLAN_ACTION_DATE;
        /**
         * The fields below use camel or mixed case, unlike the upper-case fields above. Their
         * accessor names keep that casing, for example getReview_Person.
         */
        private long FACT_ACTION_DATE;
        // 资料描述
        private String msgTemplate;
        // 审核人
        private String review_Person;
        //审核结果
        private String review_result;
        //审核时间
        private String review_Time;
        //审核类型
        private String review_type;

        /**
         * The accessors are not in the same order as the field declarations. Order has no effect
         * on behaviour.
         */
        public String getACTION_ID() {
            return ACTION_ID;
        }

        public void setACTION_ID(String ACTION_ID) {
            this.ACTION_ID = ACTION_ID;
        }

        public String getACTION_STATUS() {
            return ACTION_STATUS;
        }

        public void setACTION_STATUS(String ACTION_STATUS) {
            this.ACTION_STATUS = ACTION_STATUS;
        }

        public String getACTIONED_REMARK() {
            return ACTIONED_REMARK;
        }

        public void setACTIONED_REMARK(String ACTIONED_REMARK) {
            this.ACTIONED_REMARK = ACTIONED_REMARK;
        }

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public String getCONFIG_NAME() {
            return CONFIG_NAME;
        }

        public void setCONFIG_NAME(String CONFIG_NAME) {
            this.CONFIG_NAME = CONFIG_NAME;
        }

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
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

        /**
         * Returns the stored long unchanged, 0 if it was never set.
         */
        public long getFACT_ACTION_DATE() {
            return FACT_ACTION_DATE;
        }

        public void setFACT_ACTION_DATE(long FACT_ACTION_DATE) {
            this.FACT_ACTION_DATE = FACT_ACTION_DATE;
        }

        public String getFACT_ACTION_MODE() {
            return FACT_ACTION_MODE;
        }

        public void setFACT_ACTION_MODE(String FACT_ACTION_MODE) {
            this.FACT_ACTION_MODE = FACT_ACTION_MODE;
        }

        public String getFACT_INTENT_LEVEL() {
            return FACT_INTENT_LEVEL;
        }

        public void setFACT_INTENT_LEVEL(String FACT_INTENT_LEVEL) {
            this.FACT_INTENT_LEVEL = FACT_INTENT_LEVEL;
        }

        public String getGENDER() {
            return GENDER;
        }

        public void setGENDER(String GENDER) {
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

        public String getINTENT_PACKAGE_ID() {
            return INTENT_PACKAGE_ID;
        }

        public void setINTENT_PACKAGE_ID(String INTENT_PACKAGE_ID) {
            this.INTENT_PACKAGE_ID = INTENT_PACKAGE_ID;
        }

        public String getINTENT_SERIES_ID() {
            return INTENT_SERIES_ID;
        }

        public void setINTENT_SERIES_ID(String INTENT_SERIES_ID) {
            this.INTENT_SERIES_ID = INTENT_SERIES_ID;
        }

        /**
         * Returns the raw int, so any meaning given to 0, 1 or other values belongs to the caller.
         */
        public int getIS_BILL() {
            return IS_BILL;
        }

        public void setIS_BILL(int IS_BILL) {
            this.IS_BILL = IS_BILL;
        }

        public int getIS_ORDER() {
            return IS_ORDER;
        }

        public void setIS_ORDER(int IS_ORDER) {
            this.IS_ORDER = IS_ORDER;
        }

        public int getIS_SHOWROOM() {
            return IS_SHOWROOM;
        }

        public void setIS_SHOWROOM(int IS_SHOWROOM) {
            this.IS_SHOWROOM = IS_SHOWROOM;
        }

        public int getIS_TESTDRIVE() {
            return IS_TESTDRIVE;
        }

        public void setIS_TESTDRIVE(int IS_TESTDRIVE) {
            this.IS_TESTDRIVE = IS_TESTDRIVE;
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

        /**
         * Returns the stored text as is; this class does no template filling or formatting.
         */
        public String getMsgTemplate() {
            return msgTemplate;
        }

        public void setMsgTemplate(String msgTemplate) {
            this.msgTemplate = msgTemplate;
        }

        public String getORGANIZATION_ID() {
            return ORGANIZATION_ID;
        }

        public void setORGANIZATION_ID(String ORGANIZATION_ID) {
            this.ORGANIZATION_ID = ORGANIZATION_ID;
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

        /**
         * The review getters return their strings unchanged. A review time set as text is never
         * parsed here.
         */
        public String getReview_Person() {
            return review_Person;
        }

        public void setReview_Person(String review_Person) {
            this.review_Person = review_Person;
        }

        public String getReview_result() {
            return review_result;
        }

        public void setReview_result(String review_result) {
            this.review_result = review_result;
        }

        public String getReview_Time() {
            return review_Time;
        }

        public void setReview_Time(String review_Time) {
            this.review_Time = review_Time;
        }

        public String getReview_type() {
            return review_type;
        }

        public void setReview_type(String review_type) {
            this.review_type = review_type;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }
    }
}
