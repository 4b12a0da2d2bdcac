/*
 * Holds one customer list record made of String, int and boolean fields, each with its own getter
 * and setter and no logic between them. No accessor reads or changes another field, so an instance
 * can be filled in any order, and any field left unset keeps its initial value. This class does
 * not implement Serializable.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyCusWholeListPojo {
    /**
     * All String fields start as empty strings, so getters on a fresh instance return "" instead
     * of null; a setter given null stores null.
     */
    private String customerName = "";
    private String model = "";
    private String remark = "";
    private String tel = "";
    /**
     * Field naming mixes camel case and upper case, and accessor names follow each field, so
     * getCustomerName sits beside getDEALER_CODE; callers must use the exact spelling.
     */
    private String DEALER_CODE = "";
    private String saleConsultant = "";
    private String id = "";
    private String level = "";
    private String createdCardDate = "";
    private String gender = "";
    private String EMPLOYEE_NO = "";
    private String msgTemplate = "";
    private String BRAND_NAME = "";
    private String SERIES_NAME = "";
    private String MODEL_NAME = "";
    private String CONFIG_NAME = "";
    private String IFNULLPRODUCT_NAME = "";
    private String EMPLOYEE_NAME = "";
    /**
     * The seven *_NUMBER counters here and CHANNEL_NUMBER below are ints that start at 0; their
     * setters accept any int, negative included, with no check.
     */
    private int FOLLOW_NUMBER = 0;
    private int ARRIVE_NUMBER = 0;
    private int TESTDRIVE_NUMBER = 0;
    private int QUOTE_NUMBER = 0;
    private int HANDSEL_NUMBER = 0;
    private int ORDER_NUMBER = 0;
    private int DEAL_NUMBER = 0;
    /**
     * IS_LOSING and STATUS are Strings, not booleans, so callers compare their text; both default
     * to "".
     */
    private String IS_LOSING = "";
    /**
     * showChoose is the only boolean field; it defaults to false and changes only through
     * setShowChoose.
     */
    private boolean showChoose = false;
    /**
     * Its accessors carry the field's exact spelling, getCollisionCustoemrId and
     * setCollisionCustoemrId, so any call must match it letter for letter.
     */
    private String collisionCustoemrId = "";
    private int CHANNEL_NUMBER = 0;
    private String STATUS = "";

    public int getCHANNEL_NUMBER() {
        return CHANNEL_NUMBER;
    }

    public void setCHANNEL_NUMBER(int CHANNEL_NUMBER) {
        this.CHANNEL_NUMBER = CHANNEL_NUMBER;
    }

    public String getCollisionCustoemrId() {
        return collisionCustoemrId;
    }

    public void setCollisionCustoemrId(String collisionCustoemrId) {
        this.collisionCustoemrId = collisionCustoemrId;
    }

    /**
     * Uses the "is" prefix of the JavaBeans boolean convention, so there is no getShowChoose
     * method.
     */
    public boolean isShowChoose() {
        return showChoose;
    }

    public void setShowChoose(boolean showChoose) {
        this.showChoose = showChoose;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getIS_LOSING() {
        return IS_LOSING;
    }

    public void setIS_LOSING(String IS_LOSING) {
        this.IS_LOSING = IS_LOSING;
    }

    public int getFOLLOW_NUMBER() {
        return FOLLOW_NUMBER;
    }

    public void setFOLLOW_NUMBER(int FOLLOW_NUMBER) {
        this.FOLLOW_NUMBER = FOLLOW_NUMBER;
    }

    public int getARRIVE_NUMBER() {
        return ARRIVE_NUMBER;
    }

    public void setARRIVE_NUMBER(int ARRIVE_NUMBER) {
        this.ARRIVE_NUMBER = ARRIVE_NUMBER;
    }

    public int getTESTDRIVE_NUMBER() {
        return TESTDRIVE_NUMBER;
    }

    public void setTESTDRIVE_NUMBER(int TESTDRIVE_NUMBER) {
        this.TESTDRIVE_NUMBER = TESTDRIVE_NUMBER;
    }

    public int getQUOTE_NUMBER() {
        return QUOTE_NUMBER;
    }

    public void setQUOTE_NUMBER(int QUOTE_NUMBER) {
        this.QUOTE_NUMBER = QUOTE_NUMBER;
    }

    public int getHANDSEL_NUMBER() {
        return HANDSEL_NUMBER;
    }

    public void setHANDSEL_NUMBER(int HANDSEL_NUMBER) {
        this.HANDSEL_NUMBER = HANDSEL_NUMBER;
    }

    public int getORDER_NUMBER() {
        return ORDER_NUMBER;
    }

    public void setORDER_NUMBER(int ORDER_NUMBER) {
        this.ORDER_NUMBER = ORDER_NUMBER;
    }

    public int getDEAL_NUMBER() {
        return DEAL_NUMBER;
    }

    public void setDEAL_NUMBER(int DEAL_NUMBER) {
        this.DEAL_NUMBER = DEAL_NUMBER;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String BRAND_NAME) {
        this.BRAND_NAME = BRAND_NAME;
    }

    public String getSERIES_NAME() {
        return SERIES_NAME;
    }

    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }

    public String getMODEL_NAME() {
        return MODEL_NAME;
    }

    public void setMODEL_NAME(String MODEL_NAME) {
        this.MODEL_NAME = MODEL_NAME;
    }

    public String getCONFIG_NAME() {
        return CONFIG_NAME;
    }

    public void setCONFIG_NAME(String CONFIG_NAME) {
        this.CONFIG_NAME = CONFIG_NAME;
    }

    /**
     * IFNULLPRODUCT_NAME keeps its spelling in the accessor names getIFNULLPRODUCT_NAME and
     * setIFNULLPRODUCT_NAME.
     */
    public String getIFNULLPRODUCT_NAME() {
        return IFNULLPRODUCT_NAME;
    }

    public void setIFNULLPRODUCT_NAME(String IFNULLPRODUCT_NAME) {
        this.IFNULLPRODUCT_NAME = IFNULLPRODUCT_NAME;
    }

    public String getMsgTemplate() {
        return msgTemplate;
    }

    public void setMsgTemplate(String msgTemplate) {
        this.msgTemplate = msgTemplate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * model is a separate field from MODEL_NAME; setting one leaves the other unchanged.
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getSaleConsultant() {
        return saleConsultant;
    }

    public void setSaleConsultant(String saleConsultant) {
        this.saleConsultant = saleConsultant;
    }

    public String getId() {
        return id;
    }

    /**
     * id is stored as a String, so a caller holding a numeric id must convert it before calling
     * this setter.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * level and createdCardDate are plain Strings; no date or level format is checked on set.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCreatedCardDate() {
        return createdCardDate;
    }

    public void setCreatedCardDate(String createdCardDate) {
        this.createdCardDate = createdCardDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    /**
     * As with every setter here, the value is stored as given, and no other field is touched.
     */
    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }
}
