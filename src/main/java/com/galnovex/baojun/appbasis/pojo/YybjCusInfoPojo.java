package com.galnovex.baojun.appbasis.pojo;

import java.io.Serializable;

/**
 * A customer's details as a form collects them: the flow, customer, task and clue ids it is
 * bound to, name, phone, WeChat, sex, level, remark, the three customer tags and their joined
 * text, the intended car down to colour, and the extra details (never null). Handed between the
 * flow, test-drive and order screens in Intents, so it is Serializable. Strings start as "".
 */
public class YybjCusInfoPojo implements Serializable {
    private String flowId = "";// 客流ID
    private String cusId = "";// 潜客ID
    private String actionId = "";
    private String taskId = "";// 任务ID
    private String clueId = "";// 线索记录ID
    private String name = "";// 姓名
    private String tel = "";// 联系方式
    private String weiXin = "";// 微信
    private String sex = "";// 性别 10021001 男 10021002 女
    private String level = "";// 意向级别
    private String levelName = "";// 意向级别名称
    private String remark = "";// 备注
    private String cusTagOne = "";// 客户来源一级
    private String cusTagTwo = "";// 客户来源二级
    private String cusTagThree = "";// 客户来源三级
    private String cusTagAll = "";// 客户来源全称
    private String brandId = "";// 意向车型-品牌
    private String brandName = "";
    private String seriesId = "";// 意向车型-车系
    private String seriesName = "";
    private String modelId = "";// 意向车型-车型
    private String modelName = "";
    private String configId = "";// 意向车型-配置
    private String configName = "";
    private String colorId = "";// 意向颜色
    private double colorPrice;// 颜色指导价
    private YybjCusMoreInfoPojo moreInfoPojo = new YybjCusMoreInfoPojo();// 更多信息

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getCusId() {
        return cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCusTagOne() {
        return cusTagOne;
    }

    public void setCusTagOne(String cusTagOne) {
        this.cusTagOne = cusTagOne;
    }

    public String getCusTagTwo() {
        return cusTagTwo;
    }

    public void setCusTagTwo(String cusTagTwo) {
        this.cusTagTwo = cusTagTwo;
    }

    public String getCusTagThree() {
        return cusTagThree;
    }

    public void setCusTagThree(String cusTagThree) {
        this.cusTagThree = cusTagThree;
    }

    public String getCusTagAll() {
        return cusTagAll;
    }

    public void setCusTagAll(String cusTagAll) {
        this.cusTagAll = cusTagAll;
    }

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

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setColorPrice(double colorPrice) {
        this.colorPrice = colorPrice;
    }

    public YybjCusMoreInfoPojo getMoreInfoPojo() {
        return moreInfoPojo;
    }

    public void setMoreInfoPojo(YybjCusMoreInfoPojo moreInfoPojo) {
        this.moreInfoPojo = moreInfoPojo;
    }

}
