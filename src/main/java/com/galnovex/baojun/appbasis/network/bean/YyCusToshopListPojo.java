/*
 * Holds one record of customer, dealer, employee, task and visit details as String fields, each
 * with its own getter and setter and no other logic. Accessors are independent, so fields can be
 * set in any order, and an unset field keeps its initial value. Unlike the review record in this
 * package, this class does not implement Serializable.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyCusToshopListPojo {
    /**
     * ACTUAL_VISIT_DATE and DELAY_DATE have no initializer and stay null until set, so their
     * getters can return null on a fresh instance, while every other getter here returns an empty
     * string.
     */
    private String ACTUAL_VISIT_DATE;
    private String DELAY_DATE;
    /**
     * The remaining fields start as empty strings; a setter given null stores null, which then
     * replaces the empty-string default for that field.
     */
    private String BRAND_NAME = "";
    private String CONFIG_NAME = "";
    private String CUSTOMER_NAME = "";
    private String DEALER_CODE = "";
    private String DEALER_ID = "";
    private String EMPLOYEE_NAME = "";
    private String EMPLOYEE_NO = "";
    private String GENDER = "";
    private String INTENT_LEVEL = "";
    private String INVITATIONS_RESULT = "";
    /**
     * IS_TO_STORE is a String, not a boolean, so callers read its text; on a fresh instance it is
     * "".
     */
    private String IS_TO_STORE = "";
    private String MOBILE_PHONE = "";
    private String MODEL_NAME = "";
    /**
     * The message template field here is upper case, so its accessors are getMSG_TEMPLATE and
     * setMSG_TEMPLATE, not the getMsgTemplate pair used by the review and whole-list records.
     */
    private String MSG_TEMPLATE = "";
    private String SERIES_NAME = "";
    private String TASK_ID = "";
    private String TASK_STATUS = "";
    private String PUT_FILE = "";
    private String INVITATIONS_RESUME_ID = "";
    private String STATUS = "";

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getPUT_FILE() {
        return PUT_FILE;
    }

    public void setPUT_FILE(String PUT_FILE) {
        this.PUT_FILE = PUT_FILE;
    }

    public String getINVITATIONS_RESUME_ID() {
        return INVITATIONS_RESUME_ID;
    }

    public void setINVITATIONS_RESUME_ID(String INVITATIONS_RESUME_ID) {
        this.INVITATIONS_RESUME_ID = INVITATIONS_RESUME_ID;
    }

    public String getACTUAL_VISIT_DATE() {
        return ACTUAL_VISIT_DATE;
    }

    /**
     * Stores the given string unchanged, with no date parsing or format check.
     */
    public void setACTUAL_VISIT_DATE(String ACTUAL_VISIT_DATE) {
        this.ACTUAL_VISIT_DATE = ACTUAL_VISIT_DATE;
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

    public String getDEALER_ID() {
        return DEALER_ID;
    }

    public void setDEALER_ID(String DEALER_ID) {
        this.DEALER_ID = DEALER_ID;
    }

    /**
     * Can return null on a fresh instance, because DELAY_DATE has no initializer.
     */
    public String getDELAY_DATE() {
        return DELAY_DATE;
    }

    public void setDELAY_DATE(String DELAY_DATE) {
        this.DELAY_DATE = DELAY_DATE;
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

    public String getINVITATIONS_RESULT() {
        return INVITATIONS_RESULT;
    }

    public void setINVITATIONS_RESULT(String INVITATIONS_RESULT) {
        this.INVITATIONS_RESULT = INVITATIONS_RESULT;
    }

    public String getIS_TO_STORE() {
        return IS_TO_STORE;
    }

    public void setIS_TO_STORE(String IS_TO_STORE) {
        this.IS_TO_STORE = IS_TO_STORE;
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

    public String getMSG_TEMPLATE() {
        return MSG_TEMPLATE;
    }

    public void setMSG_TEMPLATE(String MSG_TEMPLATE) {
        this.MSG_TEMPLATE = MSG_TEMPLATE;
    }

    public String getSERIES_NAME() {
        return SERIES_NAME;
    }

    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }

    public String getTASK_ID() {
        return TASK_ID;
    }

    public void setTASK_ID(String TASK_ID) {
        this.TASK_ID = TASK_ID;
    }

    public String getTASK_STATUS() {
        return TASK_STATUS;
    }

    /**
     * Like every setter here, this overwrites a single field and leaves all others untouched.
     */
    public void setTASK_STATUS(String TASK_STATUS) {
        this.TASK_STATUS = TASK_STATUS;
    }
}
