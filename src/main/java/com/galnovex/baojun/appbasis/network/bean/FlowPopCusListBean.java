/*
 * Holds one customer entry as String properties with plain getter and setter pairs, layered on top
 * of SearchMenuBaseResponse, whose members it inherits. All forty-three fields declared here start
 * as empty strings, so each of their getters returns "" on a new instance until a setter stores
 * another value, null included. No accessor validates, trims or converts, and no field is derived
 * from another.
 */
package com.galnovex.baojun.appbasis.network.bean;

import com.project.baselibrary.network.netpojo.SearchMenuBaseResponse;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class
 * layout; any field change alters it, and older serialized copies stop deserializing.
 */
public class FlowPopCusListBean extends SearchMenuBaseResponse implements Serializable {
    /**
     * actionId, id, EMPLOYEE_NO and DEALER_CODE are separate identifiers held as strings; nothing
     * here checks their format or that they are unique.
     */
    private String actionId = "";//操作id
    /**
     * consultant and employeeName are independent fields; setting one does not update the other.
     */
    private String consultant = "";
    private String DEALER_CODE = "";
    private String EMPLOYEE_NO = "";
    private String employeeName = "";
    private String id = "";
    /**
     * mobile is raw text; no length or digit check is made, so any string, empty or null, is
     * stored as given.
     */
    private String mobile = "";
    private String name = "";
    private String sex = "";
    private String intentLevel = "";
    private String intentLevelName = "";
    private String brandId = "";
    private String brandName = "";
    private String seriesId = "";
    private String seriesName = "";
    private String modelName = "";
    private String modelId = "";
    private String configId = "";
    private String configName = "";
    /**
     * The three level labels and CLUE_LABEL all default to "", so none of them reads as null on a
     * new instance.
     */
    private String ONE_LEVEL_LABEL = "";
    private String TWO_LEVEL_LABEL = "";
    private String THREE_LEVEL_LABEL = "";
    private String CLUE_LABEL = "";
    /**
     * Uppercase fields keep their spelling in the accessor names, as in getIS_USED_CAR; since Java
     * serialization binds fields by name, renaming one changes the serialized form as well as the
     * accessor pair.
     */
    private String IS_USED_CAR = "";
    private String COMPETITOR = "";
    private String CUSTOMER_PRO = "";
    private String OPENID_NAME = "";
    private String PROVINCE = "";
    private String CITY = "";
    private String DISTRICT = "";
    private String ADDRESS = "";
    private String FAMILY_CON = "";
    private String POST_NAME = "";
    private String AVAIL_CAR = "";
    private String AVAIL_CARCOLOR = "";
    private String AVAIL_CARYEAR = "";
    private String AVAIL_CARMILE = "";
    private String SHOW_POINT = "";
    private String AVOCATION = "";
    private String COMPETITOR_NAME = "";
    private String PROVINCE_NAME = "";
    private String CITY_NAME = "";
    /**
     * The *_NAME fields for province, city and district are stored independently of PROVINCE, CITY
     * and DISTRICT; no lookup fills one from the other.
     */
    private String DISTRICT_NAME = "";
    /**
     * Getters return the stored String reference; strings are immutable, so callers cannot alter
     * this object through the result.
     */
    public String getModelId() {
        return modelId;
    }

    /**
     * Setters assign without checks: setModelId(null) makes getModelId return null instead of the
     * "" default.
     */
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    /**
     * Each level label has its own pair of accessors; setting ONE_LEVEL_LABEL leaves
     * TWO_LEVEL_LABEL and THREE_LEVEL_LABEL as they were.
     */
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

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    /**
     * brandId, seriesId, modelId and configId each sit beside a name field, and each pair is
     * written one half at a time.
     */
    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    /**
     * intentLevel and intentLevelName are set separately; after setIntentLevel, the name still
     * holds whatever was last stored, which is "" by default.
     */
    public String getIntentLevel() {
        return intentLevel;
    }

    public void setIntentLevel(String intentLevel) {
        this.intentLevel = intentLevel;
    }

    public String getIntentLevelName() {
        return intentLevelName;
    }

    public void setIntentLevelName(String intentLevelName) {
        this.intentLevelName = intentLevelName;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getConsultant() {
        return consultant;
    }

    public void setConsultant(String consultant) {
        this.consultant = consultant;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns "" rather than null on a fresh instance, so calling isEmpty() on the result cannot
     * throw until a caller stores null through setMobile.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSex() {
        return sex;
    }

    /**
     * sex is plain text; no fixed set of values is enforced, so any string is stored and returned
     * unchanged.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }
}
