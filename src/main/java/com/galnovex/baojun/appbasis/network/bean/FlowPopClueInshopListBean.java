/*
 * Holds one clue record as a flat set of String properties, each read and written through a getter
 * and setter that store or return the value with no check or conversion. Every field except
 * threeClue is initialized to an empty string, so a new instance returns "" from those getters
 * until a setter stores something else, null included. The class is Serializable, so its
 * non-transient fields go along when the object is written with Java serialization.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a field changes it, and previously serialized instances then fail to
 * deserialize.
 */
public class FlowPopClueInshopListBean implements Serializable {
    /**
     * Identifiers are held as strings, so no numeric range or parsing applies here; the empty
     * default is what callers see before a setter runs.
     */
    private String clueId = "";
    private String adviserNo = "";

    private String adviserName = "";
    private String name ="";//客户名称
    private String resumeId ="";//简历id

    private String taskId ="";//任务id
    private String tel ="";//客户联系电话
    private String time ="";//预约到店时间

    private String gender ="";//客户性别
    /**
     * clue, oneClue and twoClue start as empty strings, while threeClue on the next line has no
     * initializer and starts as null.
     */
    private String clue ="";
    private String oneClue ="";
    private String twoClue ="";
    private String threeClue;
    private String level ="";
    private String levelName ="";
    private String seriesId ="";
    private String seriesName ="";
    private String brandId ="";
    private String brandName ="";
    private String modelId ="";
    private String modelName ="";
    private String configId ="";
    private String configName ="";
    /**
     * The uppercase fields keep their exact spelling in their accessors, as in getIS_USED_CAR, and
     * Java serialization matches fields by name, so renaming one changes both the accessor pair
     * and the serialized form.
     */
    private String IS_USED_CAR ="";
    private String COMPETITOR ="";
    private String CUSTOMER_PRO ="";
    private String OPENID_NAME ="";
    private String PROVINCE ="";
    private String CITY ="";
    private String DISTRICT ="";
    private String ADDRESS ="";
    private String FAMILY_CON ="";
    private String POST_NAME ="";
    private String AVAIL_CAR ="";
    private String AVAIL_CARCOLOR ="";
    private String AVAIL_CARYEAR ="";
    private String AVAIL_CARMILE ="";
    private String SHOW_POINT ="";
    private String AVOCATION ="";
    private String COMPETITOR_NAME ="";
    /**
     * PROVINCE_NAME, CITY_NAME and DISTRICT_NAME are stored apart from PROVINCE, CITY and
     * DISTRICT; nothing here derives one from the other.
     */
    private String PROVINCE_NAME ="";
    private String CITY_NAME ="";
    private String DISTRICT_NAME ="";
    /**
     * Getters hand back the stored reference; because String is immutable, a caller cannot change
     * this object's state through it.
     */
    public String getModelId() {
        return modelId;
    }

    /**
     * Setters overwrite without checks, so setModelId(null) replaces the "" default and getModelId
     * then returns null.
     */
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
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

    /**
     * brandId/brandName, seriesId/seriesName, modelId/modelName and configId/configName are four
     * id and name pairs, and each half is written by its own setter, so the caller keeps a pair in
     * step.
     */
    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getClue() {
        return clue;
    }

    /**
     * clue and the oneClue, twoClue and threeClue fields are set separately; setting clue does not
     * fill or clear the three numbered ones.
     */
    public void setClue(String clue) {
        this.clue = clue;
    }

    public String getOneClue() {
        return oneClue;
    }

    public void setOneClue(String oneClue) {
        this.oneClue = oneClue;
    }

    public String getTwoClue() {
        return twoClue;
    }

    public void setTwoClue(String twoClue) {
        this.twoClue = twoClue;
    }

    /**
     * On a fresh instance this returns null, not "", since threeClue has no initializer; a caller
     * that calls string methods on the result must check for null first.
     */
    public String getThreeClue() {
        return threeClue;
    }

    public void setThreeClue(String threeClue) {
        this.threeClue = threeClue;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getAdviserNo() {
        return adviserNo;
    }

    public void setAdviserNo(String adviserNo) {
        this.adviserNo = adviserNo;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTel() {
        return tel;
    }

    /**
     * tel is kept as raw text; no format or length check happens, so "" or any string set is
     * returned as given.
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTime() {
        return time;
    }

    /**
     * time is stored as plain text rather than a date type, so ordering or comparing times needs
     * parsing outside this class; this setter accepts any string.
     */
    public void setTime(String time) {
        this.time = time;
    }
}
