/*
 * Carries one record of string fields, mostly codes, names and ids, with a single int count,
 * through plain getters and setters. Every String starts as an empty string and the count starts
 * at 0, so a new instance never yields null until a setter stores one. No method reads another
 * field, converts a value or checks one against another, so each field holds exactly what was last
 * set.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Unlike the monitor class in the same package, this class does not implement Serializable, so it
 * cannot go through Java object streams as it stands.
 */
public class YyHomeReceptFlowListPojo {
    /**
     * The arrival date is kept as a String and never parsed; its format is whatever the setter
     * received, so ordering or comparing dates needs parsing outside this class. The leave time at
     * LEAVE_TIME is stored the same way.
     */
    private String ARRIVE_DATE = "";
    /**
     * The only numeric field; it defaults to 0, and a negative value is stored without complaint
     * since the setter does no range check.
     */
    private int ARRIVE_PEOPLE_NUM = 0;
    /**
     * Code and name fields come in pairs (brand, config, model, series, and passenger flow type
     * with its name), but each has its own setter, so a code and its name can disagree if only one
     * is updated.
     */
    private String BRAND_CODE = "";
    private String BRAND_NAME = "";
    /**
     * Identifier fields such as ID, COMMUNICATE_ID, DEALER_ID, POTENTIAL_CUSTOMER_ID and TASK_ID
     * are Strings, so matching them needs equals rather than ==, and an empty string is their
     * unset value.
     */
    private String COMMUNICATE_ID = "";
    private String CONFIG_CODE = "";
    private String CONFIG_NAME = "";
    private String CONSULTANT_NO = "";
    private String CUSTOMER_NAME = "";
    private String DEALER_CODE = "";
    private String DEALER_ID = "";
    private String EMPLOYEE_NO = "";
    private String GENDER = "";
    private String HEAD_URL = "";
    private String ID = "";
    private String LEAVE_TIME = "";
    /**
     * Held as a String, so leading zeros or a leading plus sign survive that an int or long would
     * drop.
     */
    private String MOBILE_PHONE = "";
    private String MODEL_CODE = "";
    private String MODEL_NAME = "";
    private String PASSENGER_FLOW_TYPE = "";
    private String PASSENGER_FLOW_TYPE_NAME = "";
    private String POTENTIAL_CUSTOMER_ID = "";
    private String REMARK = "";
    private String SERIES_CODE = "";
    private String SERIES_NAME = "";
    private String STATUS = "";
    private String TASK_ID = "";
    /**
     * Declared last but given the first accessors; declaration and accessor order carry no meaning
     * in this class.
     */
    private String EMPLOYEE_NAME = "";

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    /**
     * All setters assign without validation or trimming; a null argument makes the matching getter
     * return null instead of the empty default.
     */
    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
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

    public String getSTATUS() {
        return STATUS;
    }

    /**
     * Status is a free String; the class accepts any value and defines no set of allowed states.
     */
    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getTASK_ID() {
        return TASK_ID;
    }

    public void setTASK_ID(String TASK_ID) {
        this.TASK_ID = TASK_ID;
    }
}
