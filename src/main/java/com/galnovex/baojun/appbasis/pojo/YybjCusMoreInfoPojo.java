/*
 * Collects optional customer details as text: a competitor car, a trade-in intent, a province,
 * city and dict location with a free-text address, and personal and existing-car attributes. Every
 * field starts as an empty string and is changed only by plain setters, apart from three pair
 * setters that write a code and a name together. Nothing here validates values or keeps the
 * location levels consistent with one another.
 */
package com.galnovex.baojun.appbasis.pojo;

import java.io.Serializable;

public class YybjCusMoreInfoPojo implements Serializable {
    /**
     * Field initializers run before this body wherever they sit in the class, so each of the
     * eighteen assignments here writes an empty string over an empty string. A new default given
     * at a field's declaration would be overwritten here unless this list is changed as well.
     */
    public YybjCusMoreInfoPojo() {
        familyCon = "";
        postName = "";
        availCar = "";
        availCarColor = "";
        availCarYear = "";
        availCarmile = "";
        showPoint = "";
        avocation = "";
        competitorCode = "";
        competitorName = "";
        isUsedCar = "";
        provinceCode = "";
        provinceName = "";
        cityCode = "";
        cityName = "";
        dictCode = "";
        dictName = "";
        addressDetail = "";
    }

    //竞争车
    private String competitorCode = "";
    private String competitorName = "";
    /**
     * Kept as a String rather than a boolean, and no method here parses it.
     */
    private String isUsedCar = "";//有无换购意向
    //省市区
    private String provinceCode = "";
    private String provinceName = "";
    private String cityCode = "";
    private String cityName = "";
    private String dictCode = "";
    private String dictName = "";

    public String getCompetitorCode() {
        return competitorCode;
    }

    public void setCompetitorCode(String competitorCode) {
        this.competitorCode = competitorCode;
    }

    public String getCompetitorName() {
        return competitorName;
    }

    public void setCompetitorName(String competitorName) {
        this.competitorName = competitorName;
    }

    public String getIsUsedCar() {
        return isUsedCar;
    }

    public void setIsUsedCar(String isUsedCar) {
        this.isUsedCar = isUsedCar;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Sets code and name together so the pair stays matched. It leaves the city and dict pairs as
     * they were, so changing the province does not reset them.
     */
    public void setProvince(String provinceCode, String provinceName) {
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Like setProvince, writes only the city pair and leaves the province and dict pairs
     * unchanged.
     */
    public void setCity(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    /**
     * Writes only the dict pair, and nothing checks that it matches the city or province already
     * set.
     */
    public void setDict(String dictCode, String dictName) {
        this.dictCode = dictCode;
        this.dictName = dictName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * Declared here, after its accessors, yet it is initialized like the other fields before any
     * constructor body runs.
     */
    private String addressDetail = "";


    //家庭情况
    private String familyCon = "";

    public String getFamilyCon() {
        return familyCon;
    }

    public void setFamilyCon(String familyCon) {
        this.familyCon = familyCon;
    }

    //职务
    private String postName = "";

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    //已有车
    private String availCar = "";

    public String getAvailCar() {
        return availCar;
    }

    public void setAvailCar(String availCar) {
        this.availCar = availCar;
    }

    //购车颜色
    private String availCarColor = "";

    public String getAvailCarColor() {
        return availCarColor;
    }

    public void setAvailCarColor(String availCarColor) {
        this.availCarColor = availCarColor;
    }

    //购车年份
    private String availCarYear = "";

    /**
     * Year and mileage (availCarmile) are both kept as text, so no numeric range is checked for
     * either.
     */
    public String getAvailCarYear() {
        return availCarYear;
    }

    public void setAvailCarYear(String availCarYear) {
        this.availCarYear = availCarYear;
    }

    //行驶里程
    private String availCarmile = "";

    public String getAvailCarmile() {
        return availCarmile;
    }

    public void setAvailCarmile(String availCarmile) {
        this.availCarmile = availCarmile;
    }

    //客户状态
    private String showPoint = "";

    public String getShowPoint() {
        return showPoint;
    }

    public void setShowPoint(String showPoint) {
        this.showPoint = showPoint;
    }

    //客户属性
    private String avocation = "";

    public String getAvocation() {
        return avocation;
    }

    public void setAvocation(String avocation) {
        this.avocation = avocation;
    }

}
