package com.galnovex.baojun.appbasis.network.bean;

/**
 * 移库单详情: 单号与状态、调出/调入经销商、联系人、所移车辆 (一辆) 与调出/调入仓库、申请时间与备注.
 */
public class YyWhYiKuDetailsPojo {
    private String moApplyNo = "";// 移库单号
    private String applyStatus = "";// 状态 (字典代码)
    private String outDealerCode = "";// 调出经销商代码
    private String outDealerName = "";// 调出经销商名称
    private String inDealerCode = "";// 调入经销商代码
    private String inDealerName = "";// 调入经销商名称
    private String contactPersonName = "";// 联系人
    private String contactTel = "";// 联系电话
    private String contactPhone = "";// 联系座机
    private String brand = "";// 品牌
    private String serires = "";// 车系
    private String model = "";// 车型
    private String color = "";// 颜色
    private String vin = "";// 车架号
    private String vsn = "";// VSN
    private String outWarehouseCode = "";// 调出仓库代码
    private String outWarehouseName = "";// 调出仓库名称
    private String inWarehouseCode = "";// 调入仓库代码
    private String inWarehouseName = "";// 调入仓库名称
    private String applyDate = "";// 申请时间
    private String remark = "";// 备注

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

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getBrand() {
        return brand;
    }

    public String getSerires() {
        return serires;
    }

    public String getModel() {
        return model;
    }

    public String getColor() {
        return color;
    }

    public String getVin() {
        return vin;
    }

    public String getVsn() {
        return vsn;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public String getOutWarehouseName() {
        return outWarehouseName;
    }

    public String getInWarehouseCode() {
        return inWarehouseCode;
    }

    public String getInWarehouseName() {
        return inWarehouseName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getRemark() {
        return remark;
    }

}
