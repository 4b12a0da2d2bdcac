/*
 * Holds one row of the transfer list: text fields start as "", the two vehicle counts start at 0,
 * and only the choose flag has a setter, so a screen can mark rows while every other value stays
 * read-only here.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 调拨列表的一条: 调拨单ID与单号、状态 (字典代码)、调出/调入经销商、车辆数与已入库数、申请时间;
 * choose is the app-side selection mark for batch actions.
 */
public class YyWhDiaoBoListPojo {
    private String applyId = "";// 调拨单ID
    private String applyNo = "";// 调拨单号
    /**
     * A code held as text; compare strings rather than display names.
     */
    private String applyStatus = "";// 状态 (字典代码)
    private String outDealerCode = "";// 调出经销商代码
    private String outDealerName = "";// 调出经销商名称
    private String inDealerCode = "";// 调入经销商代码
    private String inDealerName = "";// 调入经销商名称
    private int carCount;// 调拨车辆数
    private int entryCarCount;// 已入库车辆数
    private String applyDate = "";// 申请时间
    /**
     * Starts false, so every row begins unselected; setChoose is the only setter in this class.
     */
    private boolean choose;// 是否选中 (本地)

    public String getApplyId() {
        return applyId;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getOutDealerCode() {
        return outDealerCode;
    }

    public String getOutDealerName() {
        return outDealerName;
    }

    public String getInDealerCode() {
        return inDealerCode;
    }

    public String getInDealerName() {
        return inDealerName;
    }

    public int getCarCount() {
        return carCount;
    }

    public int getEntryCarCount() {
        return entryCarCount;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

}
