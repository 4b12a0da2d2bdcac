/*
 * Holds one customer collision row as a serializable bean of text fields, each starting as "".
 * Each field is read and written by a getter that returns it and a setter that assigns it. No
 * method checks or links fields, so values can be set in any order and stay as given.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serial version id, so the runtime derives one from
 * the class shape. Adding, removing or renaming a field changes that id, and instances serialized
 * before such a change no longer read back. Every field is a String, so default serialization
 * covers them all.
 */
public class YyCusReviewCollisionListPojo implements Serializable {

    private String customerId = "";//客戶id
    /**
     * Kept apart from customerId; no code here copies or compares the two, so a caller must set
     * each one itself.
     */
    private String collisionCustoemrId = "";
    /**
     * happenDate and processedDate are Strings, unlike the long dates in the follow-list bean.
     * They are never parsed and keep whatever format the setter receives.
     */
    private String happenDate = "";//碰撞日期
    private String processedDate = "";//处理日期
    private String customerName = "";//客户名称
    private String gender = "";//性别
    private String mobilePhone = "";//手机号
    /**
     * processedPerson and consultantNo start as "" like the rest, so a row whose setters were
     * never called returns "" rather than null.
     */
    private String processedPerson = "";
    private String consultantNo = "";
    private String consultantName = "";//顾问姓名
    private String oldConsultantName = "";//原顾问姓名
    private String brandName = "";//品牌名称
    private String seriesName = "";//车系名称
    private String modelName = "";//车型名称
    private String configName = "";//车型配置名称
    private String intentLevel = "";//意向级别

    /**
     * hitPerson and hitPersonNo sit apart from consultantName and consultantNo; setting one pair
     * leaves the other unchanged.
     */
    private String hitPerson="";//碰撞人
    private String hitPersonNo="";//碰撞人顾问代码

    public String getHitPersonNo() {
        return hitPersonNo;
    }

    public void setHitPersonNo(String hitPersonNo) {
        this.hitPersonNo = hitPersonNo;
    }

    public String getConsultantNo() {
        return consultantNo;
    }

    public void setConsultantNo(String consultantNo) {
        this.consultantNo = consultantNo;
    }

    public String getHitPerson() {
        return hitPerson;
    }

    public void setHitPerson(String hitPerson) {
        this.hitPerson = hitPerson;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCollisionCustoemrId() {
        return collisionCustoemrId;
    }

    public void setCollisionCustoemrId(String collisionCustoemrId) {
        this.collisionCustoemrId = collisionCustoemrId;
    }

    public String getHappenDate() {
        return happenDate;
    }

    public void setHappenDate(String happenDate) {
        this.happenDate = happenDate;
    }

    public String getProcessedDate() {
        return processedDate;
    }

    public void setProcessedDate(String processedDate) {
        this.processedDate = processedDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getProcessedPerson() {
        return processedPerson;
    }

    public void setProcessedPerson(String processedPerson) {
        this.processedPerson = processedPerson;
    }

    public String getConsultantName() {
        return consultantName;
    }

    public void setConsultantName(String consultantName) {
        this.consultantName = consultantName;
    }

    public String getOldConsultantName() {
        return oldConsultantName;
    }

    public void setOldConsultantName(String oldConsultantName) {
        this.oldConsultantName = oldConsultantName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getIntentLevel() {
        return intentLevel;
    }

    public void setIntentLevel(String intentLevel) {
        this.intentLevel = intentLevel;
    }
}
