/*
 * Holds a set of flow fields as plain mutable state: 37 String fields and one int field, each
 * reached through a getter and setter that read or write it directly, with no validation. Every
 * String starts empty and the count starts at 0, so a new instance yields no nulls until a setter
 * is called with null. It carries the fields of YyFlowListPojo except CONFIG_CODE, CONFIG_NAME,
 * PASSENGER_FLOW_TYPE_NAME and STATUS, and adds others such as the label, level and INTE_ fields
 * and a lower-case code. Unlike YyFlowListPojo, it does not implement Serializable.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyFlowSavePojo {
    /**
     * ADVISER_NO, CONSULTANT_NO and EMPLOYEE_NO are three separate fields, each set on its own.
     * Nothing in this class copies one into another or keeps them consistent.
     */
    private String ADVISER_NO = "";
    private String ARRIVE_DATE = "";
    /**
     * This is the only primitive field, so it reads as 0 rather than null when never set, and any
     * int value, including a negative one, is accepted.
     */
    private int ARRIVE_PEOPLE_NUM = 0;
    private String BRAND_CODE = "";
    private String BRAND_NAME = "";
    /**
     * CLUE_LABEL and the ONE_, TWO_ and THREE_LEVEL_LABEL fields are stored independently. The
     * class does not derive one label from another, so callers must fill each one they need.
     */
    private String CLUE_LABEL = "";
    private String CLUE_RECORD_ID = "";
    private String COMMUNICATE_ID = "";
    private String CONSULTANT_NO = "";
    private String CUSTOMER_NAME = "";
    private String DEALER_CODE = "";
    private String DEALER_ID = "";
    private String EMPLOYEE_NAME = "";
    private String EMPLOYEE_NO = "";
    private String GENDER = "";
    private String HEAD_URL = "";
    private String ID = "";
    /**
     * The INTE_ fields sit beside BRAND_CODE, SERIES_CODE and MODEL_CODE as distinct values. No
     * setter writes across them, so setting one leaves the others at their current value, which is
     * empty for a new instance.
     */
    private String INTE_BRAND = "";
    private String INTE_CAR_SERIES = "";
    private String INTE_CAR_TYPE = "";
    private String INTE_COLOUR = "";
    private String INTE_YEAR_STYLE = "";
    private String LEAVE_TIME = "";
    private String MOBILE_PHONE = "";
    private String MODEL_CODE = "";
    private String MODEL_NAME = "";
    private String ONE_LEVEL_LABEL = "";
    private String PASSENGER_FLOW_TYPE = "";
    /**
     * PASSENGER_LEVEL and PASSENGER_LEVEL_NAME are a separate pair. Setting one does not update
     * the other, so a caller that changes the level must also set its name to keep them in step.
     */
    private String PASSENGER_LEVEL = "";
    private String PASSENGER_LEVEL_NAME = "";
    private String POTENTIAL_CUSTOMER_ID = "";
    private String REMARK = "";
    private String SERIES_CODE = "";
    private String SERIES_NAME = "";
    private String TASK_ID = "";
    private String THREE_LEVEL_LABEL = "";
    private String TWO_LEVEL_LABEL = "";
    /**
     * This is the only lower-case field, and its accessors are named getCode and setCode after
     * that spelling, just as every other pair here follows its field's exact name.
     */
    private String code = "";

    /**
     * Returns the stored reference directly. Strings are immutable, so the caller cannot change
     * this object through the returned value.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getADVISER_NO() {
        return ADVISER_NO;
    }

    public void setADVISER_NO(String ADVISER_NO) {
        this.ADVISER_NO = ADVISER_NO;
    }

    public String getARRIVE_DATE() {
        return ARRIVE_DATE;
    }

    public void setARRIVE_DATE(String ARRIVE_DATE) {
        this.ARRIVE_DATE = ARRIVE_DATE;
    }

    public int getARRIVE_PEOPLE_NUM() {
        return ARRIVE_PEOPLE_NUM;
    }

    /**
     * Stores the argument with no range check. For example, setARRIVE_PEOPLE_NUM(-1) is kept, and
     * getARRIVE_PEOPLE_NUM then returns -1.
     */
    public void setARRIVE_PEOPLE_NUM(int ARRIVE_PEOPLE_NUM) {
        this.ARRIVE_PEOPLE_NUM = ARRIVE_PEOPLE_NUM;
    }

    public String getBRAND_CODE() {
        return BRAND_CODE;
    }

    public void setBRAND_CODE(String BRAND_CODE) {
        this.BRAND_CODE = BRAND_CODE;
    }

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String BRAND_NAME) {
        this.BRAND_NAME = BRAND_NAME;
    }

    public String getCLUE_LABEL() {
        return CLUE_LABEL;
    }

    public void setCLUE_LABEL(String CLUE_LABEL) {
        this.CLUE_LABEL = CLUE_LABEL;
    }

    public String getCLUE_RECORD_ID() {
        return CLUE_RECORD_ID;
    }

    public void setCLUE_RECORD_ID(String CLUE_RECORD_ID) {
        this.CLUE_RECORD_ID = CLUE_RECORD_ID;
    }

    public String getCOMMUNICATE_ID() {
        return COMMUNICATE_ID;
    }

    public void setCOMMUNICATE_ID(String COMMUNICATE_ID) {
        this.COMMUNICATE_ID = COMMUNICATE_ID;
    }

    public String getCONSULTANT_NO() {
        return CONSULTANT_NO;
    }

    public void setCONSULTANT_NO(String CONSULTANT_NO) {
        this.CONSULTANT_NO = CONSULTANT_NO;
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

    public String getHEAD_URL() {
        return HEAD_URL;
    }

    public void setHEAD_URL(String HEAD_URL) {
        this.HEAD_URL = HEAD_URL;
    }

    public String getID() {
        return ID;
    }

    /**
     * Stores the argument as given. A null argument replaces the empty default, so getID can
     * return null afterwards, and every setter in this class behaves the same way.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getINTE_BRAND() {
        return INTE_BRAND;
    }

    public void setINTE_BRAND(String INTE_BRAND) {
        this.INTE_BRAND = INTE_BRAND;
    }

    public String getINTE_CAR_SERIES() {
        return INTE_CAR_SERIES;
    }

    public void setINTE_CAR_SERIES(String INTE_CAR_SERIES) {
        this.INTE_CAR_SERIES = INTE_CAR_SERIES;
    }

    public String getINTE_CAR_TYPE() {
        return INTE_CAR_TYPE;
    }

    public void setINTE_CAR_TYPE(String INTE_CAR_TYPE) {
        this.INTE_CAR_TYPE = INTE_CAR_TYPE;
    }

    public String getINTE_COLOUR() {
        return INTE_COLOUR;
    }

    public void setINTE_COLOUR(String INTE_COLOUR) {
        this.INTE_COLOUR = INTE_COLOUR;
    }

    public String getINTE_YEAR_STYLE() {
        return INTE_YEAR_STYLE;
    }

    public void setINTE_YEAR_STYLE(String INTE_YEAR_STYLE) {
        this.INTE_YEAR_STYLE = INTE_YEAR_STYLE;
    }

    public String getLEAVE_TIME() {
        return LEAVE_TIME;
    }

    public void setLEAVE_TIME(String LEAVE_TIME) {
        this.LEAVE_TIME = LEAVE_TIME;
    }

    public String getMOBILE_PHONE() {
        return MOBILE_PHONE;
    }

    public void setMOBILE_PHONE(String MOBILE_PHONE) {
        this.MOBILE_PHONE = MOBILE_PHONE;
    }

    public String getMODEL_CODE() {
        return MODEL_CODE;
    }

    public void setMODEL_CODE(String MODEL_CODE) {
        this.MODEL_CODE = MODEL_CODE;
    }

    public String getMODEL_NAME() {
        return MODEL_NAME;
    }

    public void setMODEL_NAME(String MODEL_NAME) {
        this.MODEL_NAME = MODEL_NAME;
    }

    public String getONE_LEVEL_LABEL() {
        return ONE_LEVEL_LABEL;
    }

    public void setONE_LEVEL_LABEL(String ONE_LEVEL_LABEL) {
        this.ONE_LEVEL_LABEL = ONE_LEVEL_LABEL;
    }

    public String getPASSENGER_FLOW_TYPE() {
        return PASSENGER_FLOW_TYPE;
    }

    public void setPASSENGER_FLOW_TYPE(String PASSENGER_FLOW_TYPE) {
        this.PASSENGER_FLOW_TYPE = PASSENGER_FLOW_TYPE;
    }

    public String getPASSENGER_LEVEL() {
        return PASSENGER_LEVEL;
    }

    public void setPASSENGER_LEVEL(String PASSENGER_LEVEL) {
        this.PASSENGER_LEVEL = PASSENGER_LEVEL;
    }

    public String getPASSENGER_LEVEL_NAME() {
        return PASSENGER_LEVEL_NAME;
    }

    public void setPASSENGER_LEVEL_NAME(String PASSENGER_LEVEL_NAME) {
        this.PASSENGER_LEVEL_NAME = PASSENGER_LEVEL_NAME;
    }

    public String getPOTENTIAL_CUSTOMER_ID() {
        return POTENTIAL_CUSTOMER_ID;
    }

    public void setPOTENTIAL_CUSTOMER_ID(String POTENTIAL_CUSTOMER_ID) {
        this.POTENTIAL_CUSTOMER_ID = POTENTIAL_CUSTOMER_ID;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getSERIES_CODE() {
        return SERIES_CODE;
    }

    public void setSERIES_CODE(String SERIES_CODE) {
        this.SERIES_CODE = SERIES_CODE;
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

    public String getTHREE_LEVEL_LABEL() {
        return THREE_LEVEL_LABEL;
    }

    public void setTHREE_LEVEL_LABEL(String THREE_LEVEL_LABEL) {
        this.THREE_LEVEL_LABEL = THREE_LEVEL_LABEL;
    }

    public String getTWO_LEVEL_LABEL() {
        return TWO_LEVEL_LABEL;
    }

    public void setTWO_LEVEL_LABEL(String TWO_LEVEL_LABEL) {
        // Like every setter here, it does no trimming, format check or null check. Whatever string
        // is passed is what getTWO_LEVEL_LABEL returns next.
        this.TWO_LEVEL_LABEL = TWO_LEVEL_LABEL;
    }
}
