/*
 * Holds one flow list record as plain mutable state: 26 String fields and one int field, each with
 * a getter and setter that read or write it directly, with no checks or conversion. Every String
 * starts as an empty string and the count starts at 0, so a new instance returns no nulls until a
 * setter is given null. It implements Serializable, and since every field is a String or an int,
 * the whole object can be written with Java serialization without extra handling.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class YyFlowListPojo implements Serializable {
    /**
     * These empty-string initializers run when the object is constructed. Java deserialization
     * restores each field from the stream instead of rerunning them, so a field that was null when
     * written comes back null.
     */
    private String ARRIVE_DATE="";
    /**
     * This is the only primitive field, so it can never be null and reads as 0 when never set. Its
     * setter accepts any int, including negative values.
     */
    private int ARRIVE_PEOPLE_NUM=0;
    private String BRAND_CODE="";
    private String BRAND_NAME="";
    private String COMMUNICATE_ID="";
    private String CONFIG_CODE="";
    private String CONFIG_NAME="";
    private String CONSULTANT_NO="";
    private String CUSTOMER_NAME="";
    private String DEALER_CODE="";
    private String DEALER_ID="";
    private String EMPLOYEE_NO="";
    private String GENDER="";
    private String HEAD_URL="";
    private String ID="";
    private String LEAVE_TIME="";
    private String MOBILE_PHONE="";
    private String MODEL_CODE="";
    private String MODEL_NAME="";
    private String PASSENGER_FLOW_TYPE="";
    private String PASSENGER_FLOW_TYPE_NAME="";
    private String POTENTIAL_CUSTOMER_ID="";
    private String REMARK="";
    private String SERIES_CODE="";
    private String SERIES_NAME="";
    private String TASK_ID="";
    /**
     * Like every String here it starts empty. Its accessors come first in the class but behave
     * exactly like the rest.
     */
    private String STATUS = "";

    public String getSTATUS() {
        return STATUS;
    }

    /**
     * Stores the argument as given, so passing null replaces the empty default and later getSTATUS
     * calls return null. Every setter in this class follows the same pattern.
     */
    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getARRIVE_DATE() {
        return ARRIVE_DATE;
    }

    public void setARRIVE_DATE(String ARRIVE_DATE) {
        this.ARRIVE_DATE = ARRIVE_DATE;
    }

    /**
     * Returns the primitive by value, so callers get 0 rather than null for an unset count and
     * cannot alter the stored value through the result.
     */
    public int getARRIVE_PEOPLE_NUM() {
        return ARRIVE_PEOPLE_NUM;
    }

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

    public String getCOMMUNICATE_ID() {
        return COMMUNICATE_ID;
    }

    public void setCOMMUNICATE_ID(String COMMUNICATE_ID) {
        this.COMMUNICATE_ID = COMMUNICATE_ID;
    }

    public String getCONFIG_CODE() {
        return CONFIG_CODE;
    }

    public void setCONFIG_CODE(String CONFIG_CODE) {
        this.CONFIG_CODE = CONFIG_CODE;
    }

    public String getCONFIG_NAME() {
        return CONFIG_NAME;
    }

    public void setCONFIG_NAME(String CONFIG_NAME) {
        this.CONFIG_NAME = CONFIG_NAME;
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

    /**
     * Returns the stored reference. Because Strings are immutable, handing it out cannot let a
     * caller change this object's state.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public String getPASSENGER_FLOW_TYPE() {
        return PASSENGER_FLOW_TYPE;
    }

    public void setPASSENGER_FLOW_TYPE(String PASSENGER_FLOW_TYPE) {
        this.PASSENGER_FLOW_TYPE = PASSENGER_FLOW_TYPE;
    }

    public String getPASSENGER_FLOW_TYPE_NAME() {
        return PASSENGER_FLOW_TYPE_NAME;
    }

    public void setPASSENGER_FLOW_TYPE_NAME(String PASSENGER_FLOW_TYPE_NAME) {
        this.PASSENGER_FLOW_TYPE_NAME = PASSENGER_FLOW_TYPE_NAME;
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

    /**
     * Like the other setters, it does no trimming or format check. Any value, whether empty, blank
     * or null, is kept exactly as passed.
     */
    public void setTASK_ID(String TASK_ID) {
        this.TASK_ID = TASK_ID;
    }
}
