/*
 * Represents one lead or customer of a departed employee, awaiting reassignment, as returned by
 * the paged query. Every server field has only a getter. choose is the only field that can change
 * after the object is built.
 */
package com.project.baselibrary.network.netpojo;

/**
 * 离职人员名下的线索 / 客户（待重新分配）
 */
public class ClueSneakGuest {

    /**
     * 线索或客户 id，分配时以逗号拼接上传
     */
    private String id;
    private String customerName;
    /**
     * 性别编码：10021001 男，10021002 女
     */
    private String gender;
    private String tel;
    private String brandName;
    private String seriesName;
    private String modelName;
    private String configName;
    /**
     * 意向级别编码
     */
    private String intentLevel;
    /**
     * 跟进备注
     */
    private String actionedRemark;
    /**
     * 下次回访时间（毫秒时间戳），0 表示没有
     */
    private long planActionDate;
    /**
     * 是否到店 / 试驾 / 下单 / 交车，10041001 为是
     */
    private int isShowroom;
    /**
     * isTestdrive, isOrder and isBill use the same yes code as isShowroom. The default int value 0
     * does not equal that code.
     */
    private int isTestdrive;
    private int isOrder;
    private int isBill;
    /**
     * 跟进时间
     */
    private String time;
    /**
     * 列表中是否被选中，仅界面使用
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getGender() {
        return gender;
    }

    public String getTel() {
        return tel;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getConfigName() {
        return configName;
    }

    public String getIntentLevel() {
        return intentLevel;
    }

    public String getActionedRemark() {
        return actionedRemark;
    }

    public long getPlanActionDate() {
        return planActionDate;
    }

    public int getIsShowroom() {
        return isShowroom;
    }

    public int getIsTestdrive() {
        return isTestdrive;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public int getIsBill() {
        return isBill;
    }

    public String getTime() {
        return time;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * The only setter, used for the selection state of the row.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
