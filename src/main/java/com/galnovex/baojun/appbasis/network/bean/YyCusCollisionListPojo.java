/*
 * Holds one entry of a collision list as string fields, each empty by default and reached through
 * its own getter and setter. It implements Serializable, and since every field is a String, which
 * is itself serializable, an instance can be written through Java serialization with no custom
 * handling. The setters assign without checks, so null replaces the empty default.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing a
 * field changes that value, and instances serialized before the change can no longer be read.
 */
public class YyCusCollisionListPojo implements Serializable {


    private String customerId                = "";  //客户id
    /**
     * The field name is repeated in getCollisionCustoemrId and setCollisionCustoemrId, so renaming
     * the field without its accessors breaks callers.
     */
    private String collisionCustoemrId       = "";  //碰撞客户id
    /**
     * Both dates are stored as raw text; nothing here parses them or checks that processedDate
     * comes after happenDate.
     */
    private String happenDate                = "";  //日期
    private String processedDate             = "";  //日期
    private String customerName              = "";  //姓名
    private String gender                    = "";  //性别
    private String mobilePhone               = "";  //手机号
    /**
     * processedPerson and processedDate are set separately; no method fills one when the other
     * changes.
     */
    private String processedPerson           = "";  //处理人
    /**
     * consultantNo and consultantName are independent fields, so keeping them for the same person
     * is up to the code that sets them.
     */
    private String consultantNo              = "";  //顾问编号
    private String consultantName            = "";  //谁在跟进
    /**
     * A second name kept next to consultantName; setting one never changes the other.
     */
    private String oldConsultantName         = "";  //原跟进谁
    private String brandName                 = "";  //品牌
    private String seriesName                = "";  //车系
    private String modelName                 = "";  //车型
    private String configName                = "";  //配置

    private String intentLevel               = "";   //意向度

    /**
     * hitPerson and hitPersonNo form another name-and-number pair, and nothing here keeps them in
     * step.
     */
    private String hitPerson                ="";    //撞单人
    private String hitPersonNo              ="";    //撞单人编号
    /**
     * These accessors are declared among the fields, ahead of the rest; their position has no
     * effect on behaviour.
     */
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

    /**
     * Returns the intent level as text; no ordering or range is applied to it.
     */
    public String getIntentLevel() {
        return intentLevel;
    }

    public void setIntentLevel(String intentLevel) {
        this.intentLevel = intentLevel;
    }
}
