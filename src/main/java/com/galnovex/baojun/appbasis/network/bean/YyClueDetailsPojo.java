/*
 * Carries the details of one clue: a dozen text fields for the customer and the intended brand,
 * series and model, each with a plain getter and setter, plus four lists of nested record types.
 * The list fields are created once, and the list setters copy entries into them rather than
 * swapping in the argument, so those setters never replace the list objects. The nested record
 * classes have getters only and, like the outer class, implement Serializable, so the whole tree
 * can be written out together.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 线索详情: 客户信息、意向车型, 以及跟进历史、来源、无效线索跟踪与到店历史四个列表.
 * Handed to the detail tabs in a Bundle, so it and its rows are Serializable.
 */
public class YyClueDetailsPojo implements Serializable {
    /**
     * Every text field starts as "", so a fresh instance shows empty text rather than null.
     */
    private String customerName = "";// 姓名
    private String gender = "";// 性别 10021001 男 10021002 女
    private String tel = "";// 联系方式
    private String issuedDate = "";// 创建时间
    private String customerIncome = "";// 线索来源
    private String sourceActivity = "";// 来源活动
    private String brandId = "";// 意向车型-品牌ID
    private String seriesId = "";// 意向车型-车系ID
    private String modelId = "";// 意向车型-车型ID
    private String brandName = "";// 意向车型-品牌名称
    private String seriesName = "";// 意向车型-车系名称
    private String model = "";// 意向车型-车型名称

    /**
     * The four lists start empty, so their getters return an empty list, not null, before any
     * setter runs.
     */
    private List<FollowInfoPojo> historyList = new ArrayList<>();// 线索历史列表
    private List<SourceInfoPojo> clueSourceList = new ArrayList<>();// 线索来源列表
    private List<FollowInfoPojo> failHistoryList = new ArrayList<>();// 无效线索跟踪列表
    private List<ShopInfoPojo> shopHistoryList = new ArrayList<>();// 到店历史列表

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Like every scalar setter here, this stores the argument as given, so a null replaces the ""
     * default; the list setters below treat null as empty instead.
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIssuedDate() {
        return issuedDate;
    }

    public void setIssuedDate(String issuedDate) {
        this.issuedDate = issuedDate;
    }

    public String getCustomerIncome() {
        return customerIncome;
    }

    public void setCustomerIncome(String customerIncome) {
        this.customerIncome = customerIncome;
    }

    public String getSourceActivity() {
        return sourceActivity;
    }

    public void setSourceActivity(String sourceActivity) {
        this.sourceActivity = sourceActivity;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Returns the held list itself, not a copy, so adding to or clearing the result changes this
     * object.
     */
    public List<FollowInfoPojo> getHistoryList() {
        return historyList;
    }

    /**
     * Empties the held list, then copies the argument's entries into it; null leaves it empty. For
     * example, passing a list of two records leaves two here, and later additions to the
     * argument's list do not show up because only the entries were copied.
     */
    public void setHistoryList(List<FollowInfoPojo> historyList) {
        this.historyList.clear();
        if (historyList != null) {
            this.historyList.addAll(historyList);
        }
    }

    public List<SourceInfoPojo> getClueSourceList() {
        return clueSourceList;
    }

    /**
     * Same copy-in rule as setHistoryList: clear, then add all entries unless the argument is
     * null.
     */
    public void setClueSourceList(List<SourceInfoPojo> clueSourceList) {
        this.clueSourceList.clear();
        if (clueSourceList != null) {
            this.clueSourceList.addAll(clueSourceList);
        }
    }

    public List<FollowInfoPojo> getFailHistoryList() {
        return failHistoryList;
    }

    /**
     * Uses the same FollowInfoPojo row type as the history list but fills its own separate list
     * with the same clear-then-copy rule.
     */
    public void setFailHistoryList(List<FollowInfoPojo> failHistoryList) {
        this.failHistoryList.clear();
        if (failHistoryList != null) {
            this.failHistoryList.addAll(failHistoryList);
        }
    }

    public List<ShopInfoPojo> getShopHistoryList() {
        return shopHistoryList;
    }

    /**
     * Clears, then copies; null yields an empty list.
     */
    public void setShopHistoryList(List<ShopInfoPojo> shopHistoryList) {
        this.shopHistoryList.clear();
        if (shopHistoryList != null) {
            this.shopHistoryList.addAll(shopHistoryList);
        }
    }

    /**
     * 一条跟进记录: 联系时间 (yyyy-MM-dd HH:mm)、结果、备注、跟进人、原因, 通话时长 (秒) 与录音地址.
     */
    public static class FollowInfoPojo implements Serializable {
        private String contactTime = "";
        private String result = "";
        private String remark = "";
        private String saleMan = "";
        private String reason = "";
        /**
         * The only number in the row, 0 when no value is set; the other fields here default to "".
         */
        private int TALK_TIME;
        private String RECORD_URL = "";

        public String getContactTime() {
            return contactTime;
        }

        public String getResult() {
            return result;
        }

        public String getRemark() {
            return remark;
        }

        public String getSaleMan() {
            return saleMan;
        }

        public String getReason() {
            return reason;
        }

        public int getTALK_TIME() {
            return TALK_TIME;
        }

        public String getRECORD_URL() {
            return RECORD_URL;
        }
    }

    /**
     * 一条线索来源: 时间 (yyyy-MM-dd HH:mm)、来源内容、备注与意向品牌/车系.
     */
    public static class SourceInfoPojo implements Serializable {
        private String time = "";
        private String clue = "";
        private String remark = "";
        private String brandName = "";
        private String seriesName = "";

        public String getTime() {
            return time;
        }

        public String getClue() {
            return clue;
        }

        public String getRemark() {
            return remark;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getSeriesName() {
            return seriesName;
        }
    }

    /**
     * 一次到店: 到店时间 (yyyy-MM-dd HH:mm)、到店人数与接待人.
     */
    public static class ShopInfoPojo implements Serializable {
        private String arriveDate = "";
        /**
         * The head count is kept as text, not a number, and defaults to "".
         */
        private String arriveNum = "";
        private String empName = "";

        public String getArriveDate() {
            return arriveDate;
        }

        public String getArriveNum() {
            return arriveNum;
        }

        public String getEmpName() {
            return empName;
        }
    }
}
