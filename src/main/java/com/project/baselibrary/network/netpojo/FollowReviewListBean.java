/*
 * Models a paged result: a total count plus a list of row objects, where each row is a flat record
 * of customer, employee, intent, action and review fields with get and set pairs. The outer class
 * and the nested static class share no state. Nothing here computes or checks a value, so keeping
 * total and rows consistent is up to whoever fills them.
 */
package com.project.baselibrary.network.netpojo;

import java.util.List;

public class FollowReviewListBean {

    /**
     * Nothing ties this value to rows.size(). For example, setTotal(57) together with a 10-row
     * list leaves both values exactly as given.
     */
    private int total;
    /**
     * This is null until setRows is called. getRows returns the same list reference the setter
     * stored, so a change made through either reference is seen through both.
     */
    private List<FollowReviewListPojo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FollowReviewListPojo> getRows() {
        return rows;
    }

    public void setRows(List<FollowReviewListPojo> rows) {
        this.rows = rows;
    }

    /**
     * Because the class is static, a row can be created on its own without a FollowReviewListBean
     * instance. Each accessor name follows its field's spelling exactly, for example
     * getPOTENTIAL_CUSTOMERS_ID and getReview_Person.
     */
    public static class FollowReviewListPojo {

        private String ACTION_ID;
        /**
         * ACTION_STATUS, CUSTOMER_TYPE, FACT_INTENT_LEVEL, GENDER and ORIGINAL_LEVEL are primitive
         * ints. An unset row therefore reads 0 for each of them, and that cannot be told apart
         * from an explicit 0.
         */
        private int ACTION_STATUS;
        private String BRAND_NAME;
        private String CONSULTANT;
        private String CUSTOMER_BUSINESS_ID;
        private String CUSTOMER_NAME;
        private int CUSTOMER_TYPE;
        private String DEALER_CODE;
        private String EMPLOYEE_NAME;
        private String EMPLOYEE_NO;
        /**
         * Both action dates are primitive longs that default to 0 when not set. The class applies
         * no unit or time zone to them.
         */
        private long FACT_ACTION_DATE;
        private String FACT_ACTION_MODE;
        private int FACT_INTENT_LEVEL;
        private int GENDER;
        /**
         * The three INTENT_*_ID fields and BRAND_NAME, SERIES_NAME and MODEL_NAME are all set
         * separately. Nothing in the class keeps an ID and a name consistent with each other.
         */
        private String INTENT_BRAND_ID;
        private String INTENT_MODEL_ID;
        private String INTENT_SERIES_ID;
        /**
         * Held as a String, so characters such as leading zeros or a plus sign are kept exactly as
         * given.
         */
        private String MOBILE_PHONE;
        private String MODEL_NAME;
        private String ORGANIZATION_ID;
        private int ORIGINAL_LEVEL;
        /**
         * normal, overdueSum and theDay are Strings with lower-case names, among mostly upper-case
         * fields. No conversion to a number or a date happens here.
         */
        private String normal;
        private String overdueSum;
        private long PLAN_ACTION_DATE;
        private String PLAN_ACTION_MODE;
        private String POTENTIAL_CUSTOMER_NO;
        private String POTENTIAL_CUSTOMERS_ID;
        private String SERIES_NAME;
        private String theDay;

        /**
         * All four review fields are Strings, including the time and the count, unlike the long
         * action dates above. Any numeric or date handling of them happens outside this class.
         */
        private String review_result;// 复核结果
        private String review_Person;// 复核人
        private String review_Time;// 复核时间
        private String review_type;// 复核次数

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

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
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

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
        }

        public int getCUSTOMER_TYPE() {
            return CUSTOMER_TYPE;
        }

        public void setCUSTOMER_TYPE(int CUSTOMER_TYPE) {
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
         * Returns the raw long. A value of 0 means either the setter was never called or it was
         * given 0.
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

        public int getFACT_INTENT_LEVEL() {
            return FACT_INTENT_LEVEL;
        }

        public void setFACT_INTENT_LEVEL(int FACT_INTENT_LEVEL) {
            this.FACT_INTENT_LEVEL = FACT_INTENT_LEVEL;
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

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getORGANIZATION_ID() {
            return ORGANIZATION_ID;
        }

        public void setORGANIZATION_ID(String ORGANIZATION_ID) {
            this.ORGANIZATION_ID = ORGANIZATION_ID;
        }

        public int getORIGINAL_LEVEL() {
            return ORIGINAL_LEVEL;
        }

        public void setORIGINAL_LEVEL(int ORIGINAL_LEVEL) {
            this.ORIGINAL_LEVEL = ORIGINAL_LEVEL;
        }

        public String getOverdueSum() {
            return overdueSum;
        }

        public void setOverdueSum(String overdueSum) {
            this.overdueSum = overdueSum;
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

        /**
         * Returned as stored, which is null until setTheDay runs.
         */
        public String getTheDay() {
            return theDay;
        }

        public void setTheDay(String theDay) {
            this.theDay = theDay;
        }

    }
}
