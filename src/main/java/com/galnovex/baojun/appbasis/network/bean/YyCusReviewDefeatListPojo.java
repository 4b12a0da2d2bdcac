/*
 * Carries one record of customer, action, intent and review details as plain String fields plus a
 * single int count, with a getter and setter per field and no logic between them. Callers fill an
 * instance through the setters and read it back through the getters. No method reads or changes
 * any field but its own, so calls can come in any order. The class implements Serializable, so
 * Java serialization can write out and restore an instance whole; every field is a String or an
 * int.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * Default Java serialization writes each non-transient field under its own name and type, so
 * renaming, removing or retyping any field here changes the serialized form, and data saved before
 * such a change may no longer read back.
 */
public class YyCusReviewDefeatListPojo implements Serializable {
    /**
     * DEFEAT_DATE is the only field without an initializer, so it stays null until setDEFEAT_DATE
     * is called, and code reading it must handle null; the other String getters return an empty
     * string on a fresh instance.
     */
    private String DEFEAT_DATE;
    /**
     * Every String field from here down starts as an empty string, so a record whose setter was
     * never called reads as "" rather than null; passing null to a setter replaces that default
     * with null.
     */
    private String ACTION_ID = "";
    private String ACTION_STATUS = "";
    private String ACTIONED_REMARK = "";
    private String BRAND_NAME = "";
    private String CONFIG_NAME = "";
    private String CONSULTANT = "";
    private String CUSTOMER_BUSINESS_ID = "";
    private String CUSTOMER_FROM = "";
    private String CUSTOMER_NAME = "";
    private String CUSTOMER_TYPE = "";
    private String DEALER_CODE = "";
    private String EMPLOYEE_NAME = "";
    private String EMPLOYEE_NO = "";
    private String FACT_ACTION_DATE = "";
    private String FACT_ACTION_MODE = "";
    private String FACT_INTENT_LEVEL = "";
    private String GENDER = "";
    private String INTENT_BRAND_ID = "";
    private String INTENT_LEVEL = "";
    private String INTENT_MODEL_ID = "";
    private String INTENT_PACKAGE_ID = "";
    private String INTENT_SERIES_ID = "";
    private String IS_BILL = "";
    private String IS_ORDER = "";
    private String IS_SHOWROOM = "";
    private String IS_TESTDRIVE = "";
    private String MOBILE_PHONE = "";
    private String MODEL_NAME = "";
    /**
     * msgTemplate is named in camel case among upper-case fields, and its accessors follow that as
     * getMsgTemplate and setMsgTemplate, so any lookup by accessor name must use that spelling.
     */
    private String msgTemplate = "";
    private String ORGANIZATION_ID = "";
    private String PLAN_ACTION_DATE = "";
    private String PLAN_ACTION_MODE = "";
    private String POTENTIAL_CUSTOMER_NO = "";
    private String POTENTIAL_CUSTOMERS_ID = "";
    /**
     * The four review fields mix cases, such as review_Person and review_type; their accessors
     * capitalize only the first letter, giving getReview_Person and getReview_type.
     */
    private String review_Person = "";
    private String review_result = "";
    private String review_Time = "";
    private String review_type = "";
    private String SERIES_NAME = "";
    private String LEVEL = "";
    /**
     * ACTIVATE_COUNT is the one numeric field; it starts at 0, and its setter takes any int
     * without range checks.
     */
    private int ACTIVATE_COUNT = 0;

    public int getACTIVATE_COUNT() {
        return ACTIVATE_COUNT;
    }

    public void setACTIVATE_COUNT(int ACTIVATE_COUNT) {
        this.ACTIVATE_COUNT = ACTIVATE_COUNT;
    }

    public String getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(String LEVEL) {
        this.LEVEL = LEVEL;
    }

    /**
     * Returns null on a fresh instance, unlike the other String getters, because DEFEAT_DATE has
     * no initializer.
     */
    public String getDEFEAT_DATE() {
        return DEFEAT_DATE;
    }

    /**
     * Stores the given reference as it is, with no parsing or format check, so any string, whether
     * empty or null, is kept.
     */
    public void setDEFEAT_DATE(String DEFEAT_DATE) {
        this.DEFEAT_DATE = DEFEAT_DATE;
    }

    /**
     * Like all accessors in this class, this getter returns the stored reference, and the setter
     * overwrites it with no validation, trimming or effect on other fields.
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

    public String getFACT_ACTION_DATE() {
        return FACT_ACTION_DATE;
    }

    public void setFACT_ACTION_DATE(String FACT_ACTION_DATE) {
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
     * IS_BILL and the other IS_ fields are Strings, not booleans, so their getters return whatever
     * text was set ("" by default), and callers compare text rather than test a flag.
     */
    public String getIS_BILL() {
        return IS_BILL;
    }

    public void setIS_BILL(String IS_BILL) {
        this.IS_BILL = IS_BILL;
    }

    public String getIS_ORDER() {
        return IS_ORDER;
    }

    public void setIS_ORDER(String IS_ORDER) {
        this.IS_ORDER = IS_ORDER;
    }

    public String getIS_SHOWROOM() {
        return IS_SHOWROOM;
    }

    public void setIS_SHOWROOM(String IS_SHOWROOM) {
        this.IS_SHOWROOM = IS_SHOWROOM;
    }

    public String getIS_TESTDRIVE() {
        return IS_TESTDRIVE;
    }

    public void setIS_TESTDRIVE(String IS_TESTDRIVE) {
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
     * Returns the value under the camel-case accessor name; no upper-case getMSG_TEMPLATE exists
     * here, unlike in the to-shop list record.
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

    public String getPLAN_ACTION_DATE() {
        return PLAN_ACTION_DATE;
    }

    public void setPLAN_ACTION_DATE(String PLAN_ACTION_DATE) {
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
     * Accessor names here keep the field's underscore and its capital letter after the first
     * character, so the getter is getReview_Person, not getReviewPerson.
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

    /**
     * Setting SERIES_NAME to null makes getSERIES_NAME return null, since nothing here restores
     * the empty-string default.
     */
    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }
}
