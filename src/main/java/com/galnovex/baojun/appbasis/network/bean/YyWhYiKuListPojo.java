package com.galnovex.baojun.appbasis.network.bean;

/**
 * 移库列表的一条: 移库单ID与单号、状态 (字典代码)、调出/调入经销商、VIN、申请时间, and the dealer
 * levels (1 or 2) with their superior dealer codes that decide who may approve or store it.
 */
public class YyWhYiKuListPojo {
    private String moveApplyId = "";// 移库单ID
    private String moApplyNo = "";// 移库单号
    private String applyStatus = "";// 状态 (字典代码)
    private String outDealerCode = "";// 调出经销商代码
    private String outDealerName = "";// 调出经销商名称
    private String inDealerCode = "";// 调入经销商代码
    private String inDealerName = "";// 调入经销商名称
    private String vin = "";// 车架号
    private String applyDate = "";// 申请时间
    private int OUT_DEALER_CODE_LEVEL;// 调出经销商级别
    private String OUT_DEALER_CODE_SUPERIOR_DEALER_CODE = "";// 调出经销商的上级代码
    private int IN_DEALER_CODE_LEVEL;// 调入经销商级别
    private String IN_DEALER_CODE_SUPERIOR_DEALER_CODE = "";// 调入经销商的上级代码
    private int LOGIN_LEVEL;// 登录经销商级别

    public String getMoveApplyId() {
        return moveApplyId;
    }

    public String getMoApplyNo() {
        return moApplyNo;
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

    public String getVin() {
        return vin;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public int getOUT_DEALER_CODE_LEVEL() {
        return OUT_DEALER_CODE_LEVEL;
    }

    public String getOUT_DEALER_CODE_SUPERIOR_DEALER_CODE() {
        return OUT_DEALER_CODE_SUPERIOR_DEALER_CODE;
    }

    public int getIN_DEALER_CODE_LEVEL() {
        return IN_DEALER_CODE_LEVEL;
    }

    public String getIN_DEALER_CODE_SUPERIOR_DEALER_CODE() {
        return IN_DEALER_CODE_SUPERIOR_DEALER_CODE;
    }

    public int getLOGIN_LEVEL() {
        return LOGIN_LEVEL;
    }

}
