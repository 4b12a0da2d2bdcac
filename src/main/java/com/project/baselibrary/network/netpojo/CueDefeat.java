/*
 * Holds one record as a flat set of fields: mostly strings, plus two ints, three longs and a
 * lower-camel-case openId. Each field has a plain getter and setter, with no checks or logic.
 * Dates are kept in two forms: ISSUED_DATE, LAST_CONTACT_DATE and PLAN_INVITATIONS_DATE are longs,
 * while CONTACT_BY_DATE, CREATE_DATE, FIRST_CONTACT_DATE and LEAVE_TIME are strings, so callers
 * must handle each set differently. Unset strings read as null and unset numbers as 0.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping any of these fields changes the
 * computed one, and instances serialized earlier no longer load.
 */
public class CueDefeat implements Serializable {

    private String DEALER_CODE;
    /**
     * An int code stored as given with no range check; 0 is both the default and a possible real
     * value.
     */
    private int GENDER;
    private String CUSTOMER_NAME;
    private String MOBILE_PHONE;
    private String CAR_BAY_ATTRIBUTE;
    private String CAR_BUYING_KEY;
    /**
     * A String here, though ClueWaitFollowListPojo keeps INTENT_LEVEL as an int. Copying between
     * them needs parsing or formatting, and a null or non-numeric value must be handled at that
     * point.
     */
    private String INTENT_LEVEL;
    /**
     * The only int status in the class; DEFEAT_STATUS below is a String, so the two are compared
     * in different ways.
     */
    private int CLUE_STATUS;
    private String CLUE_LABEL;
    private String INTE_COLOUR;
    private String TELEMARKETING_ID;
    private String INTE_CAR_TYPE;
    private String REMARK;
    private String PROVINCE_ID;
    private String CITY;
    private String ADDRESS;
    private String INTE_CAR_SERIES;
    private String INTE_YEAR_STYLE;
    private String CLUE_RECORD_ID;
    /**
     * A raw long whose unit this class does not fix; 0 means either unset or a real zero.
     */
    private long ISSUED_DATE;
    /**
     * A String date, unlike ISSUED_DATE. Its format is not checked, so any text or null may be
     * stored.
     */
    private String CONTACT_BY_DATE;
    private String CREATE_DATE;
    private String INTE_BRAND;
    /**
     * A String, so null, empty text and any code are all possible; compare it with equals, not ==.
     */
    private String DEFEAT_STATUS;
    private String POTENTIAL_CUSTOMERS_ID;
    private String CLUE_TYPE;
    /**
     * The only field named in lower camel case. Its accessors are getOpenId and setOpenId, and any
     * code that maps fields by name must use this exact spelling.
     */
    private String openId;
    private String CUSTOMER_NO;
    private String EMPLOYEE_NAME;
    /**
     * A long, while FIRST_CONTACT_DATE below is a String, so ordering one against the other needs
     * a conversion first.
     */
    private long LAST_CONTACT_DATE;
    private long PLAN_INVITATIONS_DATE;
    private String FIRST_CONTACT_DATE;
    private String INFO_CHANNEL;
    /**
     * Stored as a String like the other text dates; nothing here parses it.
     */
    private String LEAVE_TIME;

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public int getGENDER() {
        return GENDER;
    }

    public void setGENDER(int GENDER) {
        this.GENDER = GENDER;
    }

    public String getCUSTOMER_NAME() {
        return CUSTOMER_NAME;
    }

    public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
        this.CUSTOMER_NAME = CUSTOMER_NAME;
    }

    public String getMOBILE_PHONE() {
        return MOBILE_PHONE;
    }

    public void setMOBILE_PHONE(String MOBILE_PHONE) {
        this.MOBILE_PHONE = MOBILE_PHONE;
    }

    public String getCAR_BAY_ATTRIBUTE() {
        return CAR_BAY_ATTRIBUTE;
    }

    public void setCAR_BAY_ATTRIBUTE(String CAR_BAY_ATTRIBUTE) {
        this.CAR_BAY_ATTRIBUTE = CAR_BAY_ATTRIBUTE;
    }

    public String getCAR_BUYING_KEY() {
        return CAR_BUYING_KEY;
    }

    public void setCAR_BUYING_KEY(String CAR_BUYING_KEY) {
        this.CAR_BUYING_KEY = CAR_BUYING_KEY;
    }

    public String getINTENT_LEVEL() {
        return INTENT_LEVEL;
    }

    public void setINTENT_LEVEL(String INTENT_LEVEL) {
        this.INTENT_LEVEL = INTENT_LEVEL;
    }

    public int getCLUE_STATUS() {
        return CLUE_STATUS;
    }

    public void setCLUE_STATUS(int CLUE_STATUS) {
        this.CLUE_STATUS = CLUE_STATUS;
    }

    public String getCLUE_LABEL() {
        return CLUE_LABEL;
    }

    public void setCLUE_LABEL(String CLUE_LABEL) {
        this.CLUE_LABEL = CLUE_LABEL;
    }

    public String getINTE_COLOUR() {
        return INTE_COLOUR;
    }

    public void setINTE_COLOUR(String INTE_COLOUR) {
        this.INTE_COLOUR = INTE_COLOUR;
    }

    public String getTELEMARKETING_ID() {
        return TELEMARKETING_ID;
    }

    public void setTELEMARKETING_ID(String TELEMARKETING_ID) {
        this.TELEMARKETING_ID = TELEMARKETING_ID;
    }

    public String getINTE_CAR_TYPE() {
        return INTE_CAR_TYPE;
    }

    public void setINTE_CAR_TYPE(String INTE_CAR_TYPE) {
        this.INTE_CAR_TYPE = INTE_CAR_TYPE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getPROVINCE_ID() {
        return PROVINCE_ID;
    }

    public void setPROVINCE_ID(String PROVINCE_ID) {
        this.PROVINCE_ID = PROVINCE_ID;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getINTE_CAR_SERIES() {
        return INTE_CAR_SERIES;
    }

    public void setINTE_CAR_SERIES(String INTE_CAR_SERIES) {
        this.INTE_CAR_SERIES = INTE_CAR_SERIES;
    }

    public String getINTE_YEAR_STYLE() {
        return INTE_YEAR_STYLE;
    }

    public void setINTE_YEAR_STYLE(String INTE_YEAR_STYLE) {
        this.INTE_YEAR_STYLE = INTE_YEAR_STYLE;
    }

    public String getCLUE_RECORD_ID() {
        return CLUE_RECORD_ID;
    }

    public void setCLUE_RECORD_ID(String CLUE_RECORD_ID) {
        this.CLUE_RECORD_ID = CLUE_RECORD_ID;
    }

    /**
     * Returns the stored number unchanged; no date formatting is done here.
     */
    public long getISSUED_DATE() {
        return ISSUED_DATE;
    }

    public void setISSUED_DATE(long ISSUED_DATE) {
        this.ISSUED_DATE = ISSUED_DATE;
    }

    public String getCONTACT_BY_DATE() {
        return CONTACT_BY_DATE;
    }

    public void setCONTACT_BY_DATE(String CONTACT_BY_DATE) {
        this.CONTACT_BY_DATE = CONTACT_BY_DATE;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getINTE_BRAND() {
        return INTE_BRAND;
    }

    public void setINTE_BRAND(String INTE_BRAND) {
        this.INTE_BRAND = INTE_BRAND;
    }

    public String getDEFEAT_STATUS() {
        return DEFEAT_STATUS;
    }

    public void setDEFEAT_STATUS(String DEFEAT_STATUS) {
        this.DEFEAT_STATUS = DEFEAT_STATUS;
    }

    public String getPOTENTIAL_CUSTOMERS_ID() {
        return POTENTIAL_CUSTOMERS_ID;
    }

    public void setPOTENTIAL_CUSTOMERS_ID(String POTENTIAL_CUSTOMERS_ID) {
        this.POTENTIAL_CUSTOMERS_ID = POTENTIAL_CUSTOMERS_ID;
    }

    public String getCLUE_TYPE() {
        return CLUE_TYPE;
    }

    public void setCLUE_TYPE(String CLUE_TYPE) {
        this.CLUE_TYPE = CLUE_TYPE;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Stores the value as given; null is accepted and simply clears the field.
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCUSTOMER_NO() {
        return CUSTOMER_NO;
    }

    public void setCUSTOMER_NO(String CUSTOMER_NO) {
        this.CUSTOMER_NO = CUSTOMER_NO;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }

    public long getLAST_CONTACT_DATE() {
        return LAST_CONTACT_DATE;
    }

    public void setLAST_CONTACT_DATE(long LAST_CONTACT_DATE) {
        this.LAST_CONTACT_DATE = LAST_CONTACT_DATE;
    }

    public long getPLAN_INVITATIONS_DATE() {
        return PLAN_INVITATIONS_DATE;
    }

    public void setPLAN_INVITATIONS_DATE(long PLAN_INVITATIONS_DATE) {
        this.PLAN_INVITATIONS_DATE = PLAN_INVITATIONS_DATE;
    }

    public String getFIRST_CONTACT_DATE() {
        return FIRST_CONTACT_DATE;
    }

    public void setFIRST_CONTACT_DATE(String FIRST_CONTACT_DATE) {
        this.FIRST_CONTACT_DATE = FIRST_CONTACT_DATE;
    }

    public String getINFO_CHANNEL() {
        return INFO_CHANNEL;
    }

    public void setINFO_CHANNEL(String INFO_CHANNEL) {
        this.INFO_CHANNEL = INFO_CHANNEL;
    }

    public String getLEAVE_TIME() {
        return LEAVE_TIME;
    }

    /**
     * Overwrites the previous text with no validation.
     */
    public void setLEAVE_TIME(String LEAVE_TIME) {
        this.LEAVE_TIME = LEAVE_TIME;
    }
}
