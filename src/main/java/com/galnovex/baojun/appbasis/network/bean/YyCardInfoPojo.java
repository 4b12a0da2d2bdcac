/*
 * Holds the fields read from an identity card and a driving licence, plus province, city and
 * county values, all as strings. The no-argument constructor sets every field to an empty string,
 * so a fresh object never returns null from a getter until a setter stores null. The accessors do
 * no parsing, trimming or validation. The class is Serializable without an explicit
 * serialVersionUID, so the runtime derives the id from the class shape, and adding or removing a
 * field changes it.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class YyCardInfoPojo implements Serializable {
    private String idCardName;
    private String idCardNation;
    private String idCardAddress;
    private String idCardCertificateNo;
    private String idCardBirthday;
    private String idCardGender;
    /**
     * Each location is kept as an id and a name in separate fields. Setting one does not update
     * the other, so callers must set both to keep them consistent.
     */
    private String provinceId;
    private String province;
    private String cityId;
    private String city;
    private String countyId;
    private String county;
    /**
     * Kept apart from idCardAddress; neither field is filled from the other.
     */
    private String addrInCard;
    private String driverName;
    private String driverGender;
    private String driverCertificateNo;
    private String driverBirthday;
    private String driverAddress;
    private String driverNationality;
    private String driverModel;
    /**
     * Dates are plain strings in whatever format the caller supplies; nothing here parses or
     * compares them.
     */
    private String driverFirstIssueDate;
    private String driverValidPeriodBegin;
    private String driverValidPeriodEnd;

    /**
     * The empty-string defaults let callers display or concatenate any field of a newly built
     * object without null checks. A deserializer that uses this constructor keeps "" for any key
     * missing from its input.
     */
    public YyCardInfoPojo() {

        idCardName = "";
        idCardNation = "";
        idCardAddress = "";
        idCardCertificateNo = "";
        idCardBirthday = "";
        idCardGender = "";
        provinceId = "";
        province = "";
        cityId = "";
        city = "";
        countyId = "";
        county = "";
        addrInCard = "";
        driverName = "";
        driverGender = "";
        driverCertificateNo = "";
        driverBirthday = "";
        driverAddress = "";
        driverNationality = "";
        driverModel = "";
        driverFirstIssueDate = "";
        driverValidPeriodBegin = "";
        // All 23 fields are assigned above. A field added later must be added here too, or it will
        // start as null unlike the rest.
        driverValidPeriodEnd = "";
    }

    public String getAddrInCard() {
        return addrInCard;
    }

    /**
     * Setters store the value as given, including null, which replaces the empty-string default
     * for that field.
     */
    public void setAddrInCard(String addrInCard) {
        this.addrInCard = addrInCard;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }


    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCardNation() {
        return idCardNation;
    }

    public void setIdCardNation(String idCardNation) {
        this.idCardNation = idCardNation;
    }

    public String getIdCardAddress() {
        return idCardAddress;
    }

    public void setIdCardAddress(String idCardAddress) {
        this.idCardAddress = idCardAddress;
    }

    public String getIdCardCertificateNo() {
        return idCardCertificateNo;
    }

    public void setIdCardCertificateNo(String idCardCertificateNo) {
        this.idCardCertificateNo = idCardCertificateNo;
    }

    public String getIdCardBirthday() {
        return idCardBirthday;
    }

    public void setIdCardBirthday(String idCardBirthday) {
        this.idCardBirthday = idCardBirthday;
    }

    public String getIdCardGender() {
        return idCardGender;
    }

    public void setIdCardGender(String idCardGender) {
        this.idCardGender = idCardGender;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverGender() {
        return driverGender;
    }

    public void setDriverGender(String driverGender) {
        this.driverGender = driverGender;
    }

    public String getDriverCertificateNo() {
        return driverCertificateNo;
    }

    public void setDriverCertificateNo(String driverCertificateNo) {
        this.driverCertificateNo = driverCertificateNo;
    }

    public String getDriverBirthday() {
        return driverBirthday;
    }

    public void setDriverBirthday(String driverBirthday) {
        this.driverBirthday = driverBirthday;
    }

    public String getDriverAddress() {
        return driverAddress;
    }

    public void setDriverAddress(String driverAddress) {
        this.driverAddress = driverAddress;
    }

    public String getDriverNationality() {
        return driverNationality;
    }

    public void setDriverNationality(String driverNationality) {
        this.driverNationality = driverNationality;
    }

    public String getDriverModel() {
        return driverModel;
    }

    public void setDriverModel(String driverModel) {
        this.driverModel = driverModel;
    }

    public String getDriverFirstIssueDate() {
        return driverFirstIssueDate;
    }

    public void setDriverFirstIssueDate(String driverFirstIssueDate) {
        this.driverFirstIssueDate = driverFirstIssueDate;
    }

    public String getDriverValidPeriodBegin() {
        return driverValidPeriodBegin;
    }

    public void setDriverValidPeriodBegin(String driverValidPeriodBegin) {
        this.driverValidPeriodBegin = driverValidPeriodBegin;
    }

    public String getDriverValidPeriodEnd() {
        return driverValidPeriodEnd;
    }

    public void setDriverValidPeriodEnd(String driverValidPeriodEnd) {
        this.driverValidPeriodEnd = driverValidPeriodEnd;
    }
}
