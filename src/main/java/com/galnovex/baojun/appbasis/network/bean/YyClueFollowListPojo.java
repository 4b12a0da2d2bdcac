/*
 * Holds one sales lead as listed for follow-up: customer, dealer, owner, vehicle, source and
 * timing fields, with plain getters and setters. Most String fields start as an empty string, so a
 * freshly built object can be shown without null checks. clueStatus, seriesName and status have no
 * initializer and start as null. The class is Serializable without an explicit serialVersionUID,
 * so the id is derived from the class shape and changes whenever fields change.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class YyClueFollowListPojo implements Serializable {

    private String brandName = "";//品牌名称
    private String clueSource = "";//线索来源
    /**
     * Starts as null, unlike most of its neighbours, so any caller comparing it against the status
     * codes must allow for null.
     */
    private String clueStatus;//当前线索状态 00001 初始状态 00002 无效线索  00003 邀约成功 00004 线索跟进中
    private String customerName = "";//客户姓名
    private String DEALER_CODE = "";
    private String DEALER_ID = "";//经销商ID
    private String EMPLOYEE_NO = "";
    /**
     * gender and sex are two independent fields; setting one never fills the other.
     */
    private String gender = "";
    private String id = "";
    private String markupTags = "";//线索标签
    private String modelId = "";//车型ID
    private String modelName = "";//车型名称
    private String openId = "";
    private String saleMan = "";//当前负责人id
    private String seriesId = "";//车系id
    /**
     * Has no default, so it reads null until set, while modelName and the id fields start as "".
     */
    private String seriesName; //车系名称
    private String sex = "";//性别
    private String tel = "";//客户电话
    /**
     * Kept as a string, while distributionDate is a Long; nothing here converts between the two.
     */
    private String time = "";//线索创建时间
    /**
     * A boxed Long that defaults to 0L. setDistributionDate accepts null, after which
     * getDistributionDate returns null, and unboxing that result to a long throws
     * NullPointerException.
     */
    private Long distributionDate = 0L;//线索分配时间
    private String empMan = "";//领取人
    private String sourceActivity="";//线索活动
    /**
     * Separate from clueStatus and also null by default; nothing here links the two fields.
     */
    private String status;
    private int ARRIVED_NUMS = 0;//线索到店次数

    public int getARRIVED_NUMS() {
        return ARRIVED_NUMS;
    }

    public void setARRIVED_NUMS(int ARRIVED_NUMS) {
        this.ARRIVED_NUMS = ARRIVED_NUMS;
    }

    public String getSourceActivity() {
        return sourceActivity;
    }

    public void setSourceActivity(String sourceActivity) {
        this.sourceActivity = sourceActivity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEmpMan() {
        return empMan;
    }

    public void setEmpMan(String empMan) {
        this.empMan = empMan;
    }

    public Long getDistributionDate() {
        return distributionDate;
    }

    public void setDistributionDate(Long distributionDate) {
        this.distributionDate = distributionDate;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getClueSource() {
        return clueSource;
    }

    public void setClueSource(String clueSource) {
        this.clueSource = clueSource;
    }

    public String getClueStatus() {
        return clueStatus;
    }

    public void setClueStatus(String clueStatus) {
        this.clueStatus = clueStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMarkupTags() {
        return markupTags;
    }

    public void setMarkupTags(String markupTags) {
        this.markupTags = markupTags;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSaleMan() {
        return saleMan;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
