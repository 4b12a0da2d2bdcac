/*
 * Holds a flat set of string values for one customer record and gives each field its own getter
 * and setter. Every field starts as an empty string, so on a freshly built instance every getter
 * returns "" rather than null. The setters assign without any checks, so passing null replaces
 * that default and the matching getter then returns null. No method reads or changes any field but
 * its own, so the methods can be called in any order.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Declares no constructor, so only the implicit no-argument one exists, and it runs the field
 * initializers that fill every field with an empty string.
 */
public class YyCusAddResultPojo {

    /**
     * Field names keep their upper-case, underscore-separated form, and each accessor puts the
     * name unchanged after get or set, so this field is read with getACTION_ID and written with
     * setACTION_ID.
     */
    private String ACTION_ID            ="";
    private String ACTION_STATUS        ="";
    private String ACTIONED_REMARK      ="";
    private String BRAND_NAME           ="";
    private String CONFIG_NAME          ="";
    private String CONSULTANT           ="";
    private String CUSTOMER_BUSINESS_ID ="";
    private String CUSTOMER_FROM        ="";
    private String CUSTOMER_NAME        ="";
    private String CUSTOMER_TYPE        ="";
    private String DEALER_CODE          ="";
    private String EMPLOYEE_NAME        ="";
    private String EMPLOYEE_NO          ="";
    /**
     * The three FACT_ fields and the two PLAN_ fields further down are separate strings; nothing
     * here links a planned value to its actual counterpart or parses the date text.
     */
    private String FACT_ACTION_DATE     ="";
    private String FACT_ACTION_MODE     ="";
    private String FACT_INTENT_LEVEL    ="";
    private String GENDER               ="";
    /**
     * The INTENT_ identifiers are held as text, so values with leading zeros or non-numeric keys
     * pass through unchanged instead of being converted.
     */
    private String INTENT_BRAND_ID      ="";
    private String INTENT_LEVEL         ="";
    private String INTENT_MODEL_ID      ="";
    private String INTENT_PACKAGE_ID    ="";
    private String INTENT_SERIES_ID     ="";
    /**
     * The four IS_ fields are strings, not booleans, so any text is accepted; an empty string only
     * means the setter was never called or was called with "".
     */
    private String IS_BILL              ="";
    private String IS_ORDER             ="";
    private String IS_SHOWROOM          ="";
    private String IS_TESTDRIVE         ="";
    /**
     * Kept as a string, so a number with a leading zero or a plus sign keeps those characters,
     * which a numeric type would drop.
     */
    private String MOBILE_PHONE         ="";
    private String MODEL_NAME           ="";
    private String MSGTEMPLATE          ="";
    private String ORIGINAL_LEVEL       ="";
    private String PLAN_ACTION_DATE     ="";
    private String PLAN_ACTION_MODE     ="";
    /**
     * This field and POTENTIAL_CUSTOMERS_ID on the next line are independent, so setting one
     * leaves the other untouched.
     */
    private String POTENTIAL_CUSTOMER_NO ="";
    private String POTENTIAL_CUSTOMERS_ID ="";
    /**
     * The four REVIEW_ fields, including REVIEW_TIME, are plain strings with no format check.
     */
    private String REVIEW_PERSON        ="";
    private String REVIEW_RESULT        ="";
    private String REVIEW_TIME          ="";
    private String REVIEW_TYPE          ="";
    private String SERIES_NAME          ="";
    /**
     * The only lower-case field and the last one declared, yet its accessors getCode and setCode
     * come first among the methods; where an accessor sits in the class does not change behaviour.
     */
    private String code ="";

    /**
     * Returns "" until setCode is called, and null if setCode was given null.
     */
    public String getCode() {
        return code;
    }

    /**
     * Stores the reference as given, with no trimming, validation or null check; every setter
     * below works the same way.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Each getter returns the stored reference directly; since String is immutable, a caller
     * cannot change the stored value through the returned object.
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

    public String getMSGTEMPLATE() {
        return MSGTEMPLATE;
    }

    /**
     * MSGTEMPLATE has no underscore in its name, so its accessors are getMSGTEMPLATE and
     * setMSGTEMPLATE.
     */
    public void setMSGTEMPLATE(String MSGTEMPLATE) {
        this.MSGTEMPLATE = MSGTEMPLATE;
    }

    public String getORIGINAL_LEVEL() {
        return ORIGINAL_LEVEL;
    }

    public void setORIGINAL_LEVEL(String ORIGINAL_LEVEL) {
        this.ORIGINAL_LEVEL = ORIGINAL_LEVEL;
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

    public String getREVIEW_PERSON() {
        return REVIEW_PERSON;
    }

    public void setREVIEW_PERSON(String REVIEW_PERSON) {
        this.REVIEW_PERSON = REVIEW_PERSON;
    }

    public String getREVIEW_RESULT() {
        return REVIEW_RESULT;
    }

    public void setREVIEW_RESULT(String REVIEW_RESULT) {
        this.REVIEW_RESULT = REVIEW_RESULT;
    }

    public String getREVIEW_TIME() {
        return REVIEW_TIME;
    }

    public void setREVIEW_TIME(String REVIEW_TIME) {
        this.REVIEW_TIME = REVIEW_TIME;
    }

    public String getREVIEW_TYPE() {
        return REVIEW_TYPE;
    }

    public void setREVIEW_TYPE(String REVIEW_TYPE) {
        this.REVIEW_TYPE = REVIEW_TYPE;
    }

    public String getSERIES_NAME() {
        return SERIES_NAME;
    }

    /**
     * Last accessor pair. No method here reads fields generically, so a new field needs its own
     * getter and setter.
     */
    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }
}
