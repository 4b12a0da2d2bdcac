/*
 * Holds one passenger-flow record as a flat bean of thirty-four fields with upper-case names, each
 * exposed through a plain getter and setter. No field has an initialiser and no constructor is
 * declared, so String fields start as null and int and long fields as 0 until set. Setters store
 * values without checks. The class does not implement Serializable, unlike SearchCusorderPojo.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

/**
 * @description:销售客流列表
 */
public class SearchFlowPojo {

    /**
     * Kept as text with no parsing here, so ordering or comparing by this value is a string
     * comparison unless the caller parses it.
     */
    private String ARRIVE_DATE;
    /**
     * An int with no range check, where 0 is both the default and a possible real count.
     */
    private int ARRIVE_PEOPLE_NUM;
    /**
     * Brand, config, model and series each come as a code string and a name string that are set
     * independently, so nothing here keeps a name matched to its code.
     */
    private String BRAND_CODE;
    private String BRAND_NAME;
    private String COMMUNICATE_ID;
    private String CONFIG_CODE;
    private String CONFIG_NAME;
    private String CONSULTANT_NO;
    private String CUSTOMER_NAME;
    private String DEALER_CODE;
    private String DEALER_ID;
    private String EMPLOYEE_NO;
    /**
     * A numeric code that defaults to 0; this class assigns no meaning to any value.
     */
    private int GENDER;
    private String HEAD_URL;
    /**
     * A plain String identifier; no method links it to COMMUNICATE_ID, DEALER_ID,
     * POTENTIAL_CUSTOMER_ID or TASK_ID.
     */
    private String ID;
    /**
     * Unlike the *_CODE strings, the two INTE_ brand and series identifiers are longs that default
     * to 0 rather than null, so an unset value reads as 0.
     */
    private long INTE_BRAND;
    private long INTE_CAR_SERIES;
    /**
     * The remaining INTE_ fields are strings and default to null.
     */
    private String INTE_CAR_TYPE;
    private String INTE_COLOUR;
    private String INTE_YEAR_STYLE;
    /**
     * Independent of ARRIVE_DATE; no method compares or orders the two.
     */
    private String LEAVE_TIME;
    private String MOBILE_PHONE;
    private String MODEL_CODE;
    private String MODEL_NAME;
    /**
     * The int type and its _NAME string are separate fields, so changing one through its setter
     * does not update the other. The same holds for PASSENGER_LEVEL and PASSENGER_LEVEL_NAME.
     */
    private int PASSENGER_FLOW_TYPE;
    private String PASSENGER_FLOW_TYPE_NAME;
    private int PASSENGER_LEVEL;
    private String PASSENGER_LEVEL_NAME;
    private String POTENTIAL_CUSTOMER_ID;
    private String REMARK;
    private String SERIES_CODE;
    private String SERIES_NAME;
    /**
     * Held as a String rather than a number, so status values compare as text.
     */
    private String STATUS;
    private String TASK_ID;

    /**
     * Returns null until setARRIVE_DATE is called, since the field has no initialiser.
     */
    public String getARRIVE_DATE() {
        return ARRIVE_DATE;
    }

    public void setARRIVE_DATE(String ARRIVE_DATE) {
        this.ARRIVE_DATE = ARRIVE_DATE;
    }

    /**
     * Returns 0 before any set, which callers cannot tell apart from an explicitly stored 0.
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
     * Returns the stored long directly, so an unset brand reads as 0.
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

    public void setMODEL_NAME(String MODEL_NAME) {
        this.MODEL_NAME = MODEL_NAME;
    }

    /**
     * Returns the raw int; any text for it has to come from getPASSENGER_FLOW_TYPE_NAME, which is
     * filled separately.
     */
    public int getPASSENGER_FLOW_TYPE() {
        return PASSENGER_FLOW_TYPE;
    }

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

    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getTASK_ID() {
        return TASK_ID;
    }

    /**
     * Stores the reference as given, so null puts the task id back in its initial state.
     */
    public void setTASK_ID(String TASK_ID) {
        this.TASK_ID = TASK_ID;
    }
}
