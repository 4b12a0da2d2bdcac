/*
 * Carries one customer record as flat fields whose names mostly mirror the upper-case keys in the
 * sample listed below, with one getter and one setter per field and no logic between them. Every
 * field is independent: setting a code such as CITY does not touch its display partner CITY_NAME,
 * and no method keeps such pairs in step. GENDER and IS_USED_CAR are int and start at 0; every
 * other field is a String that stays null until set.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class CusInfoBean {

    /**
     * ADDRESS :
     * AVAIL_CAR :
     * AVAIL_CARCOLOR :
     * AVAIL_CARMILE : 0
     * AVAIL_CARYEAR:0
     * AVOCATION : 3990
     * BRAND_NAME : 车士满
     * CITY : 500100
     * CITY_NAME : 重庆市
     * COMPETITOR:唐山长安
     * CONFIG_NAME : Q3 2017款 35 TFSI进取型
     * CUSTOMER_FROM : 客户引入
     * CUSTOMER_NAME :
     * CUSTOMER_TYPE : 70031001
     * DEALER_CODE : 90000046
     * DISTRICT_NAME : 北辰区
     * FAMILY_CON : 1001
     * GENDER : 0
     * INTENT_BRAND_ID : 20004
     * INTENT_LEVEL : C
     * INTENT_MODEL_ID : 3b4a2d06c15a444cacc456f9af141d96
     * INTENT_PACKAGE_ID : 1
     * INTENT_SERIES_ID : 2856
     * IS_USED_CAR : 0
     * MOBILE_PHONE :
     * MODEL_NAME : Q3
     * ONE_LEVEL_LABEL : 意向车型
     * OPENID_NAME :
     * POST_NAME : 舞蹈演员
     * PROVINCE_NAME : 重庆市
     * REMARK :
     * SERIES_NAME : Q3
     * SHOW_POINT : 留档-3级-哈哈
     * THREE_LEVEL_LABEL : 哈哈
     * TWO_LEVEL_LABEL : 留档
     */

    private String ADDRESS;
    private String AVAIL_CAR;
    private String AVAIL_CARCOLOR;
    /**
     * AVAIL_CARMILE and AVAIL_CARYEAR show 0 in the sample but are typed String, so callers get
     * text and must parse it themselves.
     */
    private String AVAIL_CARMILE;
    private String AVAIL_CARYEAR;
    private String AVOCATION;
    private String BRAND_NAME;
    private String CITY;
    private String CITY_NAME;
    private String COMPETITOR;
    /**
     * competitorName is camel case and absent from the sample, unlike COMPETITOR beside it; the
     * two are separate fields, and setting one leaves the other unchanged.
     */
    private String competitorName;
    private String CONFIG_NAME;
    private String CUSTOMER_FROM;
    private String CUSTOMER_NAME;
    private String CUSTOMER_TYPE;
    private String DEALER_CODE;
    /**
     * DISTRICT, unlike DISTRICT_NAME, does not appear in the sample above.
     */
    private String DISTRICT;
    private String DISTRICT_NAME;
    private String FAMILY_CON;
    /**
     * GENDER is an int, so an instance that was never given a value reports 0, the same as the
     * sample's 0.
     */
    private int GENDER;
    private String INTENT_BRAND_ID;
    private String INTENT_LEVEL;
    private String INTENT_MODEL_ID;
    private String INTENT_PACKAGE_ID;
    private String INTENT_SERIES_ID;
    /**
     * IS_USED_CAR is an int as well; 0 is both the default and the sample value, so a 0 does not
     * show whether the field was ever set.
     */
    private int IS_USED_CAR;
    private String MOBILE_PHONE;
    private String MODEL_NAME;
    private String ONE_LEVEL_LABEL;
    private String OPENID_NAME;
    private String POST_NAME;
    /**
     * PROVINCE, like DISTRICT, is missing from the sample; only PROVINCE_NAME is listed there.
     */
    private String PROVINCE;
    private String PROVINCE_NAME;
    private String REMARK;
    private String SERIES_NAME;
    /**
     * In the sample, SHOW_POINT's text contains the TWO_LEVEL_LABEL and THREE_LEVEL_LABEL values.
     * Nothing in this class builds or checks it, so changing a label leaves SHOW_POINT as it was.
     */
    private String SHOW_POINT;
    private String THREE_LEVEL_LABEL;
    private String TWO_LEVEL_LABEL;
    /**
     * ALL_LABEL is not in the sample; its accessors sit right after ADDRESS's rather than at the
     * end, where the field is declared.
     */
    private String ALL_LABEL;

    public String getADDRESS() {
        return ADDRESS;
    }

    /**
     * Each setter stores its argument as given, with no null, empty or format check, so an empty
     * string and null stay distinct.
     */
    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getALL_LABEL() {
        return ALL_LABEL;
    }

    public void setALL_LABEL(String ALL_LABEL) {
        this.ALL_LABEL = ALL_LABEL;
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

    /**
     * Returns the stored text untouched; a missing mileage comes back as null, not 0.
     */
    public String getAVAIL_CARMILE() {
        return AVAIL_CARMILE;
    }

    public void setAVAIL_CARMILE(String AVAIL_CARMILE) {
        this.AVAIL_CARMILE = AVAIL_CARMILE;
    }

    public String getAVAIL_CARYEAR() {
        return AVAIL_CARYEAR;
    }

    public void setAVAIL_CARYEAR(String AVAIL_CARYEAR) {
        this.AVAIL_CARYEAR = AVAIL_CARYEAR;
    }

    public String getAVOCATION() {
        return AVOCATION;
    }

    public void setAVOCATION(String AVOCATION) {
        this.AVOCATION = AVOCATION;
    }

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String BRAND_NAME) {
        this.BRAND_NAME = BRAND_NAME;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public void setCITY_NAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    public String getCOMPETITOR() {
        return COMPETITOR;
    }

    public void setCOMPETITOR(String COMPETITOR) {
        this.COMPETITOR = COMPETITOR;
    }

    /**
     * Returns only competitorName; it does not fall back to COMPETITOR when competitorName is
     * null.
     */
    public String getCompetitorName() {
        return competitorName;
    }

    public void setCompetitorName(String competitorName) {
        this.competitorName = competitorName;
    }

    public String getCONFIG_NAME() {
        return CONFIG_NAME;
    }

    public void setCONFIG_NAME(String CONFIG_NAME) {
        this.CONFIG_NAME = CONFIG_NAME;
    }

    public String getCUSTOMER_FROM() {
        return CUSTOMER_FROM;
    }

    public void setCUSTOMER_FROM(String CUSTOMER_FROM) {
        this.CUSTOMER_FROM = CUSTOMER_FROM;
    }

    public String getCUSTOMER_NAME() {
        return CUSTOMER_NAME;
    }

    public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
        this.CUSTOMER_NAME = CUSTOMER_NAME;
    }

    public String getCUSTOMER_TYPE() {
        return CUSTOMER_TYPE;
    }

    public void setCUSTOMER_TYPE(String CUSTOMER_TYPE) {
        this.CUSTOMER_TYPE = CUSTOMER_TYPE;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getDISTRICT() {
        return DISTRICT;
    }

    public void setDISTRICT(String DISTRICT) {
        this.DISTRICT = DISTRICT;
    }

    public String getDISTRICT_NAME() {
        return DISTRICT_NAME;
    }

    public void setDISTRICT_NAME(String DISTRICT_NAME) {
        this.DISTRICT_NAME = DISTRICT_NAME;
    }

    public String getFAMILY_CON() {
        return FAMILY_CON;
    }

    public void setFAMILY_CON(String FAMILY_CON) {
        this.FAMILY_CON = FAMILY_CON;
    }

    public int getGENDER() {
        return GENDER;
    }

    /**
     * Accepts any int; no range is enforced here.
     */
    public void setGENDER(int GENDER) {
        this.GENDER = GENDER;
    }

    public String getINTENT_BRAND_ID() {
        return INTENT_BRAND_ID;
    }

    public void setINTENT_BRAND_ID(String INTENT_BRAND_ID) {
        this.INTENT_BRAND_ID = INTENT_BRAND_ID;
    }

    public String getINTENT_LEVEL() {
        return INTENT_LEVEL;
    }

    public void setINTENT_LEVEL(String INTENT_LEVEL) {
        this.INTENT_LEVEL = INTENT_LEVEL;
    }

    public String getINTENT_MODEL_ID() {
        return INTENT_MODEL_ID;
    }

    public void setINTENT_MODEL_ID(String INTENT_MODEL_ID) {
        this.INTENT_MODEL_ID = INTENT_MODEL_ID;
    }

    /**
     * The sample value is numeric, yet the id is stored as a String like the other INTENT ids.
     */
    public String getINTENT_PACKAGE_ID() {
        return INTENT_PACKAGE_ID;
    }

    public void setINTENT_PACKAGE_ID(String INTENT_PACKAGE_ID) {
        this.INTENT_PACKAGE_ID = INTENT_PACKAGE_ID;
    }

    public String getINTENT_SERIES_ID() {
        return INTENT_SERIES_ID;
    }

    public void setINTENT_SERIES_ID(String INTENT_SERIES_ID) {
        this.INTENT_SERIES_ID = INTENT_SERIES_ID;
    }

    public int getIS_USED_CAR() {
        return IS_USED_CAR;
    }

    /**
     * Also takes any int; nothing here limits it to 0 or 1.
     */
    public void setIS_USED_CAR(int IS_USED_CAR) {
        this.IS_USED_CAR = IS_USED_CAR;
    }

    /**
     * The phone number is kept as a String, which preserves leading zeros and symbols such as +.
     * It is not validated.
     */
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

    public String getONE_LEVEL_LABEL() {
        return ONE_LEVEL_LABEL;
    }

    public void setONE_LEVEL_LABEL(String ONE_LEVEL_LABEL) {
        this.ONE_LEVEL_LABEL = ONE_LEVEL_LABEL;
    }

    public String getOPENID_NAME() {
        return OPENID_NAME;
    }

    public void setOPENID_NAME(String OPENID_NAME) {
        this.OPENID_NAME = OPENID_NAME;
    }

    public String getPOST_NAME() {
        return POST_NAME;
    }

    public void setPOST_NAME(String POST_NAME) {
        this.POST_NAME = POST_NAME;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public String getPROVINCE_NAME() {
        return PROVINCE_NAME;
    }

    public void setPROVINCE_NAME(String PROVINCE_NAME) {
        this.PROVINCE_NAME = PROVINCE_NAME;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getSERIES_NAME() {
        return SERIES_NAME;
    }

    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }

    /**
     * Returns SHOW_POINT as stored; it is not recomputed from the label fields.
     */
    public String getSHOW_POINT() {
        return SHOW_POINT;
    }

    public void setSHOW_POINT(String SHOW_POINT) {
        this.SHOW_POINT = SHOW_POINT;
    }

    public String getTHREE_LEVEL_LABEL() {
        return THREE_LEVEL_LABEL;
    }

    public void setTHREE_LEVEL_LABEL(String THREE_LEVEL_LABEL) {
        this.THREE_LEVEL_LABEL = THREE_LEVEL_LABEL;
    }

    /**
     * Returns TWO_LEVEL_LABEL as stored; ONE_LEVEL_LABEL and THREE_LEVEL_LABEL are separate fields
     * and are not combined here.
     */
    public String getTWO_LEVEL_LABEL() {
        return TWO_LEVEL_LABEL;
    }

    public void setTWO_LEVEL_LABEL(String TWO_LEVEL_LABEL) {
        this.TWO_LEVEL_LABEL = TWO_LEVEL_LABEL;
    }
}
