/*
 * Holds one customer follow-up record as a mutable bean of private fields. Each field has a getter
 * that returns it and a setter that assigns the argument unchanged. No method reads another field
 * or checks its input, so every field stands alone and setters can be called in any order. Text
 * fields start as the empty string and numeric fields as 0, so a fresh instance returns "" or 0
 * from every getter until a setter runs.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyCusFollowListPojo {
    /**
     * Because of the "" default, a caller can use String methods such as isEmpty() on a fresh
     * instance without a null check. Only an explicit null argument, e.g. setACTION_ID(null),
     * makes a getter return null.
     */
    private String ACTION_ID = "";
    /**
     * ACTION_STATUS is an int here, so an unset status reads as 0 and looks the same as a status
     * set to 0 on purpose.
     */
    private int ACTION_STATUS = 0;
    private String ACTIONED_REMARK = "";
    private String BRAND_NAME = "";
    private String CONSULTANT = "";
    private String CUSTOMER_BUSINESS_ID = "";
    private String CUSTOMER_FROM = "";
    private String CUSTOMER_NAME = "";
    private String CUSTOMER_TYPE = "";
    private String DEALER_CODE = "";
    private String EMPLOYEE_NAME = "";
    private String EMPLOYEE_NO = "";
    /**
     * FACT_ACTION_DATE and PLAN_ACTION_DATE are longs, while review_Time below is a String, and
     * the class converts neither. A caller comparing them must convert them itself, and an unset
     * date reads as 0.
     */
    private long FACT_ACTION_DATE = 0;
    private String FACT_ACTION_MODE = "";
    /**
     * INTENT_LEVEL, FACT_INTENT_LEVEL and ORIGINAL_LEVEL are three separate fields; setting one
     * leaves the others as they were, and nothing here keeps them in step.
     */
    private String INTENT_LEVEL = "";
    private String FACT_INTENT_LEVEL = "";
    private String GENDER = "";
    private String INTENT_BRAND_ID = "";
    private String INTENT_MODEL_ID = "";
    private String INTENT_SERIES_ID = "";
    private String MOBILE_PHONE = "";
    private String MODEL_NAME = "";
    /**
     * normal and overdueSum are plain ints with no bounds, so their setters accept negative values
     * as well.
     */
    private int normal = 0;
    private String ORGANIZATION_ID = "";
    private String ORIGINAL_LEVEL = "";
    private int overdueSum = 0;
    private long PLAN_ACTION_DATE = 0;
    private String PLAN_ACTION_MODE = "";
    private String POTENTIAL_CUSTOMER_NO = "";
    private String POTENTIAL_CUSTOMERS_ID = "";
    /**
     * The review_ fields keep their lower-case prefix in the accessor names, e.g.
     * getReview_Person(). Under the JavaBeans naming rule the property names therefore come out as
     * review_Person, review_result, review_Time and review_type.
     */
    private String review_Person = "";
    private String review_result = "";
    private String review_Time = "";
    private String review_type = "";
    private String SERIES_NAME = "";

    /**
     * theDay and msgTemplate start empty like the other text fields and change only through their
     * setters.
     */
    private String theDay = "";

    private String msgTemplate = "";//模板内容

    private String INTENT_PACKAGE_ID = "";
    private String CONFIG_NAME = "";

    /**
     * The counter fields below are independent ints. Nothing checks that one count stays within
     * another or that a count is non-negative, so setFOLLOW_NUMBER(-1) stores -1 as given.
     */
    private int FOLLOW_NUMBER = 0;//跟进次数
    private int ARRIVE_NUMBER = 0;//到店次数
    private int TESTDRIVE_NUMBER = 0;//试驾次数
    private int QUOTE_NUMBER = 0;//报价次数
    private int HANDSEL_NUMBER = 0;//交定次数
    private int ORDER_NUMBER = 0;//下订次数
    private int DEAL_NUMBER = 0;//成交次数
    private int CHANNEL_NUMBER = 0;//渠道首访次数

    /**
     * The CHANNEL_NUMBER accessors come before the STATUS field, which Java allows. No field
     * initializer reads another field, so moving declarations around does not change any starting
     * value.
     */
    public int getCHANNEL_NUMBER() {
        return CHANNEL_NUMBER;
    }

    public void setCHANNEL_NUMBER(int CHANNEL_NUMBER) {
        this.CHANNEL_NUMBER = CHANNEL_NUMBER;
    }

    /**
     * STATUS is a String, unlike the int ACTION_STATUS, and starts as ""; the two are not linked.
     */
    private String STATUS = "";

    /**
     * The getter name keeps the field's upper case, so JavaBeans introspection names the property
     * STATUS: a name whose first two letters are upper case is left unchanged.
     */
    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public int getFOLLOW_NUMBER() {
        return FOLLOW_NUMBER;
    }

    public void setFOLLOW_NUMBER(int FOLLOW_NUMBER) {
        this.FOLLOW_NUMBER = FOLLOW_NUMBER;
    }

    public int getARRIVE_NUMBER() {
        return ARRIVE_NUMBER;
    }

    public void setARRIVE_NUMBER(int ARRIVE_NUMBER) {
        this.ARRIVE_NUMBER = ARRIVE_NUMBER;
    }

    public int getTESTDRIVE_NUMBER() {
        return TESTDRIVE_NUMBER;
    }

    public void setTESTDRIVE_NUMBER(int TESTDRIVE_NUMBER) {
        this.TESTDRIVE_NUMBER = TESTDRIVE_NUMBER;
    }

    public int getQUOTE_NUMBER() {
        return QUOTE_NUMBER;
    }

    public void setQUOTE_NUMBER(int QUOTE_NUMBER) {
        this.QUOTE_NUMBER = QUOTE_NUMBER;
    }

    public int getHANDSEL_NUMBER() {
        return HANDSEL_NUMBER;
    }

    public void setHANDSEL_NUMBER(int HANDSEL_NUMBER) {
        this.HANDSEL_NUMBER = HANDSEL_NUMBER;
    }

    public int getORDER_NUMBER() {
        return ORDER_NUMBER;
    }

    public void setORDER_NUMBER(int ORDER_NUMBER) {
        this.ORDER_NUMBER = ORDER_NUMBER;
    }

    public int getDEAL_NUMBER() {
        return DEAL_NUMBER;
    }

    public void setDEAL_NUMBER(int DEAL_NUMBER) {
        this.DEAL_NUMBER = DEAL_NUMBER;
    }

    public String getINTENT_PACKAGE_ID() {
        return INTENT_PACKAGE_ID;
    }

    public void setINTENT_PACKAGE_ID(String INTENT_PACKAGE_ID) {
        this.INTENT_PACKAGE_ID = INTENT_PACKAGE_ID;
    }

    public String getCONFIG_NAME() {
        return CONFIG_NAME;
    }

    public void setCONFIG_NAME(String CONFIG_NAME) {
        this.CONFIG_NAME = CONFIG_NAME;
    }

    public String getMsgTemplate() {
        return msgTemplate;
    }

    /**
     * Stores the reference it is given. String is immutable, so nothing done elsewhere can alter
     * the stored template, but a null argument replaces the "" default with null.
     */
    public void setMsgTemplate(String msgTemplate) {
        this.msgTemplate = msgTemplate;
    }

    public String getINTENT_LEVEL() {
        return INTENT_LEVEL;
    }

    public void setINTENT_LEVEL(String INTENT_LEVEL) {
        this.INTENT_LEVEL = INTENT_LEVEL;
    }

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

    public long getFACT_ACTION_DATE() {
        return FACT_ACTION_DATE;
    }

    /**
     * Stores the long unchanged; passing 0 makes the date look the same as an unset one.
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

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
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

    public int getOverdueSum() {
        return overdueSum;
    }

    /**
     * Overwrites the previous sum rather than adding to it. To count up, a caller reads
     * getOverdueSum(), adds and sets the result, e.g. reading 3 and adding 1 gives
     * setOverdueSum(4).
     */
    public void setOverdueSum(int overdueSum) {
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

    /**
     * review_Time is stored as text, so unlike setPLAN_ACTION_DATE it takes no numeric value, and
     * whatever format the caller passes is kept exactly as given.
     */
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

    public String getTheDay() {
        return theDay;
    }

    /**
     * Last accessor pair; like the rest it only assigns the field, so the class does nothing
     * beyond storing and returning values.
     */
    public void setTheDay(String theDay) {
        this.theDay = theDay;
    }
}
