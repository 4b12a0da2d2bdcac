/*
 * Holds one row of an order list as plain, mutable fields and exposes each through a getter and
 * setter pair that reads or writes it directly. No method checks, converts or links one field to
 * another, and calls may come in any order. String fields start non-null, while DELIVERING_DATE
 * and ORDER_SUM are primitives that start at zero, so a new instance can be read before anything
 * is set.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * Java serialization covers the whole object because every field is a String, long or double. With
 * no declared serialVersionUID, the default one is computed from the class structure, so adding or
 * removing a field can stop older serialized instances from being read back.
 */
public class YyOrderOnlineListPojo implements Serializable {
    /**
     * Every String field is initialised this way, so a getter returns null only after its setter
     * has been passed null.
     */
    private String ALL_LABEL="";
    private String BRAND_NAME="";
    private String CONFIG_NAME="";
    private String CUSTOMER_NAME="";
    private String DEALER_CODE="";
    private String DELAY_DELIVERING_DATE="";
    /**
     * Unlike DELAY_DELIVERING_DATE, this date is a long, so callers must handle the two delivery
     * dates differently; a default of 0 cannot be told apart from a real value of 0.
     */
    private long DELIVERING_DATE=0;
    private String EMPLOYEE_NO="";
    private String GENDER="";
    /**
     * Under bean introspection, this field's property name is isDelivery, and the upper-case
     * fields keep their own names, such as CUSTOMER_ID, because their first two letters are
     * capitals.
     */
    private String isDelivery="";

    private String MOBILE_PHONE="";
    private String MODEL_NAME="";
    /**
     * As a double, this holds a binary approximation of any decimal amount, so exact comparisons
     * or sums of such values can drift.
     */
    private double ORDER_SUM=0;
    private String PRODUCT_NAME="";
    private String SALES_VIN="";
    private String SERIES_NAME="";
    private String SHEET_CREATE_DATE="";
    private String SO_NO="";
    private String SO_NO_ID="";

    private String CUSTOMER_ID="";
    /**
     * Status is free text, so compare it with equals(), not ==.
     */
    private String SO_STATUS="";//订单状态

    public String getCUSTOMER_ID() {
        return CUSTOMER_ID;
    }

    public void setCUSTOMER_ID(String CUSTOMER_ID) {
        this.CUSTOMER_ID = CUSTOMER_ID;
    }

    public String getALL_LABEL() {
        return ALL_LABEL;
    }

    public void setALL_LABEL(String ALL_LABEL) {
        this.ALL_LABEL = ALL_LABEL;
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

    public String getDELAY_DELIVERING_DATE() {
        return DELAY_DELIVERING_DATE;
    }

    public void setDELAY_DELIVERING_DATE(String DELAY_DELIVERING_DATE) {
        this.DELAY_DELIVERING_DATE = DELAY_DELIVERING_DATE;
    }

    public long getDELIVERING_DATE() {
        return DELIVERING_DATE;
    }

    public void setDELIVERING_DATE(long DELIVERING_DATE) {
        this.DELIVERING_DATE = DELIVERING_DATE;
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

    /**
     * Although the name reads like a boolean accessor, it returns the raw String unchanged.
     */
    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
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

    public double getORDER_SUM() {
        return ORDER_SUM;
    }

    /**
     * Takes a primitive, so passing a null Double unboxes it and throws NullPointerException
     * before the field changes.
     */
    public void setORDER_SUM(double ORDER_SUM) {
        this.ORDER_SUM = ORDER_SUM;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getSALES_VIN() {
        return SALES_VIN;
    }

    public void setSALES_VIN(String SALES_VIN) {
        this.SALES_VIN = SALES_VIN;
    }

    public String getSERIES_NAME() {
        return SERIES_NAME;
    }

    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }

    public String getSHEET_CREATE_DATE() {
        return SHEET_CREATE_DATE;
    }

    public void setSHEET_CREATE_DATE(String SHEET_CREATE_DATE) {
        this.SHEET_CREATE_DATE = SHEET_CREATE_DATE;
    }

    public String getSO_NO() {
        return SO_NO;
    }

    public void setSO_NO(String SO_NO) {
        this.SO_NO = SO_NO;
    }

    public String getSO_NO_ID() {
        return SO_NO_ID;
    }

    public void setSO_NO_ID(String SO_NO_ID) {
        this.SO_NO_ID = SO_NO_ID;
    }

    public String getSO_STATUS() {
        return SO_STATUS;
    }

    public void setSO_STATUS(String SO_STATUS) {
        this.SO_STATUS = SO_STATUS;
    }
}
