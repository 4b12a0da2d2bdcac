/*
 * Holds thirty-four values as a mutable record: twenty-eight Strings, four ints and two longs,
 * declared with their accessors in alphabetical order. Each field has one get/set pair that stores
 * or returns it unchanged, with no validation, no conversion and no link between fields. Several
 * values come in pairs by name, such as BRAND_CODE with BRAND_NAME and PASSENGER_LEVEL with
 * PASSENGER_LEVEL_NAME, and each half is set on its own. Strings read null and numbers read 0
 * until set.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 到店流程搜索
 */

public class SearchFlowPojo {

    /**
     * Kept as raw text, as is LEAVE_TIME. Nothing here parses either one or checks that one comes
     * before the other.
     */
    private String ARRIVE_DATE;
    /**
     * An int count that reads 0 until set; negative values are stored as given.
     */
    private int ARRIVE_PEOPLE_NUM;
    /**
     * BRAND_CODE and BRAND_NAME are set separately, so changing one leaves the other stale until
     * it is set too.
     */
    private String BRAND_CODE;
    private String BRAND_NAME;
    private String COMMUNICATE_ID;
    private String CONFIG_CODE;
    private String CONFIG_NAME;
    private String CONSULTANT_NO;
    private String CUSTOMER_NAME;
    private String DEALER_CODE;
    /**
     * DEALER_ID and DEALER_CODE are independent Strings; neither setter touches the other.
     */
    private String DEALER_ID;
    private String EMPLOYEE_NO;
    /**
     * An int that reads 0 until set; nothing limits it to particular codes.
     */
    private int GENDER;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String HEAD_URL;
    private String ID;
    /**
     * INTE_BRAND and INTE_CAR_SERIES are longs, unlike the three other INTE_ fields, which are
     * Strings. Both read 0 until set.
     */
    private long INTE_BRAND;
    private long INTE_CAR_SERIES;
    private String INTE_CAR_TYPE;
    private String INTE_COLOUR;
    private String INTE_YEAR_STYLE;
    private String LEAVE_TIME;
    /**
     * Raw text with no format check.
     */
    private String MOBILE_PHONE;
    private String MODEL_CODE;
    private String MODEL_NAME;
    /**
     * PASSENGER_FLOW_TYPE is an int and PASSENGER_FLOW_TYPE_NAME is a String. Each has its own
     * setter, so keeping them in step is up to the caller.
     */
    private int PASSENGER_FLOW_TYPE;
    private String PASSENGER_FLOW_TYPE_NAME;
    /**
     * Same split as the flow type: an int level with a separate String name, both set
     * independently.
     */
    private int PASSENGER_LEVEL;
    private String PASSENGER_LEVEL_NAME;
    private String POTENTIAL_CUSTOMER_ID;
    /**
     * Free text; empty strings and null are both accepted.
     */
    private String REMARK;
    private String SERIES_CODE;
    private String SERIES_NAME;
    /**
     * STATUS is a String, unlike the int type and level fields above, so compare it with equals,
     * not ==.
     */
    private String STATUS;
    private String TASK_ID;

    public String getARRIVE_DATE() {
        return ARRIVE_DATE;
    }

    public void setARRIVE_DATE(String ARRIVE_DATE) {
        this.ARRIVE_DATE = ARRIVE_DATE;
    }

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

    /**
     * Changes only the code; CONFIG_NAME is left untouched.
     */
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

    public int getGENDER() {
        return GENDER;
    }

    public void setGENDER(int GENDER) {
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

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from a stored 0.
     */
    public long getINTE_BRAND() {
        return INTE_BRAND;
    }

    public void setINTE_BRAND(long INTE_BRAND) {
        this.INTE_BRAND = INTE_BRAND;
    }

    public long getINTE_CAR_SERIES() {
        return INTE_CAR_SERIES;
    }

    public void setINTE_CAR_SERIES(long INTE_CAR_SERIES) {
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

    /**
     * Changes only the name; MODEL_CODE keeps its value.
     */
    public void setMODEL_NAME(String MODEL_NAME) {
        this.MODEL_NAME = MODEL_NAME;
    }

    public int getPASSENGER_FLOW_TYPE() {
        return PASSENGER_FLOW_TYPE;
    }

    /**
     * Stores the number only; the matching name field keeps whatever it held before.
     */
    public void setPASSENGER_FLOW_TYPE(int PASSENGER_FLOW_TYPE) {
        this.PASSENGER_FLOW_TYPE = PASSENGER_FLOW_TYPE;
    }

    public String getPASSENGER_FLOW_TYPE_NAME() {
        return PASSENGER_FLOW_TYPE_NAME;
    }

    public void setPASSENGER_FLOW_TYPE_NAME(String PASSENGER_FLOW_TYPE_NAME) {
        this.PASSENGER_FLOW_TYPE_NAME = PASSENGER_FLOW_TYPE_NAME;
    }

    public int getPASSENGER_LEVEL() {
        return PASSENGER_LEVEL;
    }

    public void setPASSENGER_LEVEL(int PASSENGER_LEVEL) {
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

    /**
     * Updates the name alone; SERIES_CODE must be set separately to match.
     */
    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Returns null until setTASK_ID runs, as every String getter in this class does, since no
     * field has an initializer.
     */
    public String getTASK_ID() {
        return TASK_ID;
    }

    public void setTASK_ID(String TASK_ID) {
        this.TASK_ID = TASK_ID;
    }
}
