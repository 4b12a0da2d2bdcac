/*
 * Holds one customer record with review, follow-up action and loss fields, as a mutable bean with
 * a getter and a setter per field. Text fields start as "" and the two action-date fields as 0, so
 * a fresh instance returns no null values. No method checks its input or touches another field, so
 * setters can run in any order, and a null argument is stored as null. Unlike the collision-list
 * bean, this class does not implement Serializable.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyCusReviewDefeatDetailsPojo {
    private String ACTION_ID = "";
    /**
     * ACTION_STATUS is a String here, while the follow-list bean stores it as an int, so values
     * need converting to move between the two. An unset status reads as "" rather than 0.
     */
    private String ACTION_STATUS = "";
    private String ACTIONED_REMARK = "";
    private String CHANNEL_SUBSECTION = "";
    private String CLUE_CUS_SOURCE = "";
    private String CONSULTANT = "";
    private String CUSTOMER_BUSINESS_ID = "";
    private String CUSTOMER_FROM = "";
    private String CUSTOMER_NAME = "";
    private String CUSTOMER_TYPE = "";
    private String DEALER_CODE = "";
    private String DR_DESC = "";
    private String EMPLOYEE_NAME = "";
    /**
     * FACT_ACTION_DATE and PLAN_ACTION_DATE are longs, 0 until set, while review_Time stays a
     * String; nothing here converts between them.
     */
    private long FACT_ACTION_DATE = 0;
    private String FACT_ACTION_MODE = "";
    /**
     * FACT_INTENT_LEVEL, INTENT_LEVEL and ORIGINAL_LEVEL are independent fields; the class neither
     * copies one into another nor checks that they agree.
     */
    private String FACT_INTENT_LEVEL = "";
    private String FAIL_MODEL_DESC = "";
    private String GENDER = "";
    private String INTENT_LEVEL = "";
    /**
     * IS_TEST_DRIVE is a String, not a boolean, so an unset value reads as "" and any text a
     * caller passes is stored without being checked.
     */
    private String IS_TEST_DRIVE = "";
    /**
     * The LOSE_ fields are set one by one; nothing requires LOSE_REASON_REMARK to come with
     * LOSE_REASON, or LOSE_STATUS to match LOSE_TYPE.
     */
    private String LOSE_MODEL = "";
    private String LOSE_REASON = "";
    private String LOSE_REASON_REMARK = "";
    private String LOSE_STATUS = "";
    private String LOSE_TYPE = "";

    /**
     * market_Activity keeps a lower-case first letter, unlike the upper-case names around it. Its
     * accessors are getMarket_Activity and setMarket_Activity, and its JavaBeans property name is
     * market_Activity.
     */
    private String market_Activity = "";
    private String MEDIA_TYPE = "";
    /**
     * MOBILE_PHONE and PHONE are separate fields with no fallback between them, so reading one
     * when only the other was set yields "".
     */
    private String MOBILE_PHONE = "";
    private String ORIGINAL_LEVEL = "";
    private String PHONE = "";
    private long PLAN_ACTION_DATE = 0;
    private String PLAN_ACTION_MODE = "";
    private String POTENTIAL_CUSTOMER_NO = "";
    private String POTENTIAL_CUSTOMERS_ID = "";
    /**
     * The review fields here match those of the follow-list bean, except that there is no
     * review_type.
     */
    private String review_Person = "";
    private String review_result = "";
    private String review_Time = "";
    private String SCENE = "";

    public String getACTION_ID() {
        return ACTION_ID;
    }

    public void setACTION_ID(String ACTION_ID) {
        this.ACTION_ID = ACTION_ID;
    }

    /**
     * Returns the text status; a caller used to the follow-list bean's int getter gets "" instead
     * of 0 from a fresh instance.
     */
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

    public String getCHANNEL_SUBSECTION() {
        return CHANNEL_SUBSECTION;
    }

    public void setCHANNEL_SUBSECTION(String CHANNEL_SUBSECTION) {
        this.CHANNEL_SUBSECTION = CHANNEL_SUBSECTION;
    }

    public String getCLUE_CUS_SOURCE() {
        return CLUE_CUS_SOURCE;
    }

    public void setCLUE_CUS_SOURCE(String CLUE_CUS_SOURCE) {
        this.CLUE_CUS_SOURCE = CLUE_CUS_SOURCE;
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

    public String getDR_DESC() {
        return DR_DESC;
    }

    public void setDR_DESC(String DR_DESC) {
        this.DR_DESC = DR_DESC;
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

    /**
     * Stores the long as given, accepting negative values and 0; 0 matches the default, so it
     * looks the same as an unset date.
     */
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

    public String getFAIL_MODEL_DESC() {
        return FAIL_MODEL_DESC;
    }

    public void setFAIL_MODEL_DESC(String FAIL_MODEL_DESC) {
        this.FAIL_MODEL_DESC = FAIL_MODEL_DESC;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getINTENT_LEVEL() {
        return INTENT_LEVEL;
    }

    public void setINTENT_LEVEL(String INTENT_LEVEL) {
        this.INTENT_LEVEL = INTENT_LEVEL;
    }

    public String getIS_TEST_DRIVE() {
        return IS_TEST_DRIVE;
    }

    /**
     * Accepts any String, including null, which then replaces the "" default.
     */
    public void setIS_TEST_DRIVE(String IS_TEST_DRIVE) {
        this.IS_TEST_DRIVE = IS_TEST_DRIVE;
    }

    public String getLOSE_MODEL() {
        return LOSE_MODEL;
    }

    public void setLOSE_MODEL(String LOSE_MODEL) {
        this.LOSE_MODEL = LOSE_MODEL;
    }

    public String getLOSE_REASON() {
        return LOSE_REASON;
    }

    public void setLOSE_REASON(String LOSE_REASON) {
        this.LOSE_REASON = LOSE_REASON;
    }

    public String getLOSE_REASON_REMARK() {
        return LOSE_REASON_REMARK;
    }

    public void setLOSE_REASON_REMARK(String LOSE_REASON_REMARK) {
        this.LOSE_REASON_REMARK = LOSE_REASON_REMARK;
    }

    public String getLOSE_STATUS() {
        return LOSE_STATUS;
    }

    public void setLOSE_STATUS(String LOSE_STATUS) {
        this.LOSE_STATUS = LOSE_STATUS;
    }

    public String getLOSE_TYPE() {
        return LOSE_TYPE;
    }

    public void setLOSE_TYPE(String LOSE_TYPE) {
        this.LOSE_TYPE = LOSE_TYPE;
    }

    public String getMarket_Activity() {
        return market_Activity;
    }

    public void setMarket_Activity(String market_Activity) {
        this.market_Activity = market_Activity;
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

    public String getORIGINAL_LEVEL() {
        return ORIGINAL_LEVEL;
    }

    public void setORIGINAL_LEVEL(String ORIGINAL_LEVEL) {
        this.ORIGINAL_LEVEL = ORIGINAL_LEVEL;
    }

    public String getPHONE() {
        return PHONE;
    }

    /**
     * Writes only PHONE; MOBILE_PHONE keeps its own value.
     */
    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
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

    /**
     * Overwrites the stored result and keeps no earlier value, so setReview_result("A") followed
     * by setReview_result("B") leaves getReview_result() returning "B".
     */
    public void setReview_result(String review_result) {
        this.review_result = review_result;
    }

    public String getReview_Time() {
        return review_Time;
    }

    public void setReview_Time(String review_Time) {
        this.review_Time = review_Time;
    }

    public String getSCENE() {
        return SCENE;
    }

    /**
     * Last setter; like the others it assigns without validation.
     */
    public void setSCENE(String SCENE) {
        this.SCENE = SCENE;
    }
}
