/*
 * Gathers twenty-four values: twenty-three strings and one long, each paired with a getter and
 * setter that store and return it unchanged. No field has an initializer, so every string getter
 * returns null and getCustomerType returns 0 until a setter runs. Callers must therefore
 * null-check a string before using it, unlike with the beans above whose strings start as "".
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Does not implement Serializable, so unlike YyMsgListPojo its instances cannot go through Java
 * serialization.
 */
public class YyOrderAddDetailsPojo {
    /**
     * DEALER_CODE keeps upper-case spelling while the other fields are camel case; bean
     * introspection reads getDEALER_CODE as property DEALER_CODE, so the property names here mix
     * both styles.
     */
    private String DEALER_CODE;
    private String address;
    private String availCar;
    private String availCarColor;
    private String availCarYear;
    /**
     * availCarmile, availCarYear and tel are strings, so no numeric parsing or range check happens
     * here; any text, empty included, is accepted.
     */
    private String availCarmile;
    private String avocation;
    /**
     * The only numeric field; a primitive long cannot hold null, so an absent value and 0 look the
     * same.
     */
    private long customerType;
    private String cardNo;
    /**
     * Codes and names for province, city and district are separate fields; setting a code does not
     * update its name, so a caller must keep each pair in step.
     */
    private String cityCode;
    private String cityName;
    private String clueLabel;
    private String customerName;
    /**
     * customerSourse and customerSourseName are likewise independent, and the spelling Sourse
     * appears in field, getter and setter alike; renaming only one breaks the accessor pairing.
     */
    private String customerSourse;
    private String customerSourseName;
    private String districtCode;
    private String districtName;
    private String familyCon;
    private String openIdName;
    private String postName;
    private String provinceCode;
    private String provinceName;
    private String showPoint;
    private String tel;

    public long getCustomerType() {
        return customerType;
    }

    public void setCustomerType(long customerType) {
        this.customerType = customerType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvailCar() {
        return availCar;
    }

    public void setAvailCar(String availCar) {
        this.availCar = availCar;
    }

    public String getAvailCarColor() {
        return availCarColor;
    }

    public void setAvailCarColor(String availCarColor) {
        this.availCarColor = availCarColor;
    }

    public String getAvailCarmile() {
        return availCarmile;
    }

    public void setAvailCarmile(String availCarmile) {
        this.availCarmile = availCarmile;
    }

    public String getAvailCarYear() {
        return availCarYear;
    }

    public void setAvailCarYear(String availCarYear) {
        this.availCarYear = availCarYear;
    }

    public String getAvocation() {
        return avocation;
    }

    public void setAvocation(String avocation) {
        this.avocation = avocation;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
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

    public String getClueLabel() {
        return clueLabel;
    }

    public void setClueLabel(String clueLabel) {
        this.clueLabel = clueLabel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerSourse() {
        return customerSourse;
    }

    public void setCustomerSourse(String customerSourse) {
        this.customerSourse = customerSourse;
    }

    public String getCustomerSourseName() {
        return customerSourseName;
    }

    public void setCustomerSourseName(String customerSourseName) {
        this.customerSourseName = customerSourseName;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getFamilyCon() {
        return familyCon;
    }

    public void setFamilyCon(String familyCon) {
        this.familyCon = familyCon;
    }

    public String getOpenIdName() {
        return openIdName;
    }

    public void setOpenIdName(String openIdName) {
        this.openIdName = openIdName;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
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

    public String getShowPoint() {
        return showPoint;
    }

    public void setShowPoint(String showPoint) {
        this.showPoint = showPoint;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
