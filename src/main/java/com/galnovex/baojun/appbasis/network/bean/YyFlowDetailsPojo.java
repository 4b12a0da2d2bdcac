/*
 * Holds one flat record of fifty-nine fields: fifty-seven Strings defaulting to "", the int
 * ARRIVE_PEOPLE_NUM and the boolean WHETHER_INVITE. Every other member is a getter or setter that
 * returns or stores its field unchanged, with no parsing, validation or cross-field logic. Because
 * of the defaults, a partly filled instance returns "", 0 or false rather than null. It implements
 * Serializable without a serialVersionUID, so any field change alters the computed one and breaks
 * reading older serialized copies.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class YyFlowDetailsPojo implements Serializable {

    /**
     * ARRIVE_DATE and LEAVE_TIME are plain Strings. Nothing here parses them or checks that one
     * comes before the other, so whatever format the caller stores is returned as is.
     */
    private String ARRIVE_DATE ="";
    /**
     * As a primitive int, an unset count reads 0 and cannot be told apart from an explicit 0.
     */
    private int ARRIVE_PEOPLE_NUM = 0;
    private String BRAND_CODE ="";
    private String BRAND_NAME ="";
    private String COMMUNICATE_ID ="";
    private String CONFIG_CODE ="";
    private String CONFIG_NAME ="";
    /**
     * CONSULTANT_NO is separate from EMPLOYEE_NO below. The class keeps no link between them, so
     * setting one leaves the other unchanged.
     */
    private String CONSULTANT_NO = "";
    private String CUSTOMER_NAME ="";
    private String DEALER_CODE ="";
    /**
     * DEALER_CODE and DEALER_ID are independent Strings, and nothing here checks that they agree
     * with each other.
     */
    private String DEALER_ID ="";
    private String EMPLOYEE_NAME ="";
    private String EMPLOYEE_NO ="";
    private String GENDER ="";
    private String HEAD_URL ="";
    private String ID ="";
    private String INTE_BRAND ="";
    private String INTE_CAR_SERIES ="";
    private String INTE_CAR_TYPE ="";
    private String INTE_COLOUR ="";
    private String INTE_YEAR_STYLE ="";
    private String LEAVE_TIME ="";
    private String MOBILE_PHONE ="";
    private String MODEL_CODE ="";
    private String MODEL_NAME ="";
    /**
     * PASSENGER_LEVEL and PASSENGER_LEVEL_NAME are independent fields. Setting the level does not
     * look up or update the name, so both need setting to stay in step.
     */
    private String PASSENGER_FLOW_TYPE ="";
    private String PASSENGER_LEVEL ="";
    private String PASSENGER_LEVEL_NAME ="";
    private String POTENTIAL_CUSTOMER_ID ="";
    /**
     * Free text, with no length limit enforced by this class.
     */
    private String REMARK ="";
    private String SERIES_CODE ="";
    private String SERIES_NAME ="";
    private String TASK_ID ="";
    /**
     * The three level labels and CLUE_LABEL are separate Strings, and this class enforces no
     * ordering or dependency among them.
     */
    private String ONE_LEVEL_LABEL = "";
    private String TWO_LEVEL_LABEL = "";
    private String THREE_LEVEL_LABEL = "";
    private String CLUE_LABEL = "";
    /**
     * This is a String rather than a boolean, so whatever text the caller stores is returned
     * unchanged.
     */
    private String IS_USED_CAR = "";
    private String COMPETITOR = "";
    private String CUSTOMER_PRO = "";
    //微信的名字
    private String OPENID_NAME = "";

    /**
     * PROVINCE, CITY and DISTRICT are stored apart from PROVINCE_NAME, CITY_NAME and DISTRICT_NAME
     * further down. No method derives one from the other, so the caller has to set each pair
     * together.
     */
    private String PROVINCE = "";
    private String CITY = "";
    private String DISTRICT = "";
    private String ADDRESS = "";
    private String FAMILY_CON = "";
    private String POST_NAME = "";
    /**
     * The four AVAIL_ fields are all Strings, so AVAIL_CARYEAR and AVAIL_CARMILE are never checked
     * as numbers.
     */
    private String AVAIL_CAR = "";
    private String AVAIL_CARCOLOR = "";
    private String AVAIL_CARYEAR = "";
    private String AVAIL_CARMILE = "";
    private String  SHOW_POINT= "" ;
    private String AVOCATION = "";
    /**
     * COMPETITOR_NAME is kept apart from COMPETITOR above, and neither setter touches the other
     * field.
     */
    private String COMPETITOR_NAME = "";
    private String PROVINCE_NAME = "";
    private String CITY_NAME = "";
    private String DISTRICT_NAME = "";

    /**
     * A primitive boolean defaulting to false. Its getter uses the get prefix rather than is.
     */
    private boolean WHETHER_INVITE = false;

    /**
     * A single String, not a collection; this class neither splits nor joins it.
     */
    private String FILE_IDS = "";

    public String getFILE_IDS() {
        return FILE_IDS;
    }

    /**
     * Stores the reference as given. Null is accepted and is then returned by getFILE_IDS.
     */
    public void setFILE_IDS(String FILE_IDS) {
        this.FILE_IDS = FILE_IDS;
    }

    /**
     * Returns the primitive directly, so callers never see null here.
     */
    public boolean getWHETHER_INVITE() {
        return WHETHER_INVITE;
    }

    /**
     * Overwrites the flag with no side effects. There is no separate unset state, so false can
     * mean either cleared or never set.
     */
    public void setWHETHER_INVITE(boolean WHETHER_INVITE) {
        this.WHETHER_INVITE = WHETHER_INVITE;
    }



    public String getONE_LEVEL_LABEL() {
        return ONE_LEVEL_LABEL;
    }

    public void setONE_LEVEL_LABEL(String ONE_LEVEL_LABEL) {
        this.ONE_LEVEL_LABEL = ONE_LEVEL_LABEL;
    }

    public String getTWO_LEVEL_LABEL() {
        return TWO_LEVEL_LABEL;
    }

    public void setTWO_LEVEL_LABEL(String TWO_LEVEL_LABEL) {
        this.TWO_LEVEL_LABEL = TWO_LEVEL_LABEL;
    }

    public String getTHREE_LEVEL_LABEL() {
        return THREE_LEVEL_LABEL;
    }

    public void setTHREE_LEVEL_LABEL(String THREE_LEVEL_LABEL) {
        this.THREE_LEVEL_LABEL = THREE_LEVEL_LABEL;
    }

    public String getCLUE_LABEL() {
        return CLUE_LABEL;
    }

    public void setCLUE_LABEL(String CLUE_LABEL) {
        this.CLUE_LABEL = CLUE_LABEL;
    }

    public String getIS_USED_CAR() {
        return IS_USED_CAR;
    }

    public void setIS_USED_CAR(String IS_USED_CAR) {
        this.IS_USED_CAR = IS_USED_CAR;
    }

    public String getCOMPETITOR() {
        return COMPETITOR;
    }

    public void setCOMPETITOR(String COMPETITOR) {
        this.COMPETITOR = COMPETITOR;
    }

    public String getCUSTOMER_PRO() {
        return CUSTOMER_PRO;
    }

    public void setCUSTOMER_PRO(String CUSTOMER_PRO) {
        this.CUSTOMER_PRO = CUSTOMER_PRO;
    }

    /**
     * Returns "" until setOPENID_NAME is called, because of the field default.
     */
    public String getOPENID_NAME() {
        return OPENID_NAME;
    }

    public void setOPENID_NAME(String OPENID_NAME) {
        this.OPENID_NAME = OPENID_NAME;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    /**
     * Returns the CITY field only; CITY_NAME has its own getter below.
     */
    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getDISTRICT() {
        return DISTRICT;
    }

    public void setDISTRICT(String DISTRICT) {
        this.DISTRICT = DISTRICT;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getFAMILY_CON() {
        return FAMILY_CON;
    }

    public void setFAMILY_CON(String FAMILY_CON) {
        this.FAMILY_CON = FAMILY_CON;
    }

    public String getPOST_NAME() {
        return POST_NAME;
    }

    public void setPOST_NAME(String POST_NAME) {
        this.POST_NAME = POST_NAME;
    }

    public String getAVAIL_CAR() {
        return AVAIL_CAR;
    }

    public void setAVAIL_CAR(String AVAIL_CAR) {
        this.AVAIL_CAR = AVAIL_CAR;
    }

    public String getAVAIL_CARCOLOR() {
        return AVAIL_CARCOLOR;
    }

    public void setAVAIL_CARCOLOR(String AVAIL_CARCOLOR) {
        this.AVAIL_CARCOLOR = AVAIL_CARCOLOR;
    }

    public String getAVAIL_CARYEAR() {
        return AVAIL_CARYEAR;
    }

    public void setAVAIL_CARYEAR(String AVAIL_CARYEAR) {
        this.AVAIL_CARYEAR = AVAIL_CARYEAR;
    }

    /**
     * Returns the stored text as is, with no numeric conversion.
     */
    public String getAVAIL_CARMILE() {
        return AVAIL_CARMILE;
    }

    public void setAVAIL_CARMILE(String AVAIL_CARMILE) {
        this.AVAIL_CARMILE = AVAIL_CARMILE;
    }

    public String getSHOW_POINT() {
        return SHOW_POINT;
    }

    public void setSHOW_POINT(String SHOW_POINT) {
        this.SHOW_POINT = SHOW_POINT;
    }

    public String getAVOCATION() {
        return AVOCATION;
    }

    public void setAVOCATION(String AVOCATION) {
        this.AVOCATION = AVOCATION;
    }

    public String getCOMPETITOR_NAME() {
        return COMPETITOR_NAME;
    }

    public void setCOMPETITOR_NAME(String COMPETITOR_NAME) {
        this.COMPETITOR_NAME = COMPETITOR_NAME;
    }

    public String getPROVINCE_NAME() {
        return PROVINCE_NAME;
    }

    public void setPROVINCE_NAME(String PROVINCE_NAME) {
        this.PROVINCE_NAME = PROVINCE_NAME;
    }

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public void setCITY_NAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    public String getDISTRICT_NAME() {
        return DISTRICT_NAME;
    }

    public void setDISTRICT_NAME(String DISTRICT_NAME) {
        this.DISTRICT_NAME = DISTRICT_NAME;
    }

    /**
     * Returns the stored text unchanged and leaves any date handling to the caller.
     */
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
     * Accepts any int, negatives included, with no range check.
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

    /**
     * Returns whatever text was stored; the class does not check that it is a well-formed URL.
     */
    public String getHEAD_URL() {
        return HEAD_URL;
    }

    public void setHEAD_URL(String HEAD_URL) {
        this.HEAD_URL = HEAD_URL;
    }

    /**
     * ID is separate from TASK_ID, COMMUNICATE_ID and POTENTIAL_CUSTOMER_ID. Each has its own
     * setter, and none is derived from another.
     */
    public String getID() {
        return ID;
    }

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

    /**
     * Returns the stored String with no formatting or masking applied.
     */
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
     * Returns the stored type text; the class does not restrict it to a fixed set of values.
     */
    public String getPASSENGER_FLOW_TYPE() {
        return PASSENGER_FLOW_TYPE;
    }

    public void setPASSENGER_FLOW_TYPE(String PASSENGER_FLOW_TYPE) {
        this.PASSENGER_FLOW_TYPE = PASSENGER_FLOW_TYPE;
    }

    public String getPASSENGER_LEVEL() {
        return PASSENGER_LEVEL;
    }

    /**
     * Stores the level only. PASSENGER_LEVEL_NAME keeps its old value until
     * setPASSENGER_LEVEL_NAME is called.
     */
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

    /**
     * Stores SERIES_CODE only; SERIES_NAME is not looked up or changed here.
     */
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
     * Like every setter in this class, this stores the argument as given. Passing null replaces
     * the "" default with null, and the getter then returns null.
     */
    public void setTASK_ID(String TASK_ID) {
        this.TASK_ID = TASK_ID;
    }
}
