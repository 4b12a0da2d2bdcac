/*
 * Holds one vehicle that can be assigned to an order as six read-only text fields; each starts as
 * "", so missing values read as empty text instead of null.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 可配车车辆的一条: VIN、VSN、库龄、所在仓库、发运日期与入库时间.
 */
public class YyOrderEquippedcarListPojo {
    private String vin = "";// 车架号
    private String vsn = "";// VSN
    /**
     * The stock age is text, so sorting or arithmetic on it needs parsing first.
     */
    private String holdime = "";// 库龄
    private String warehouseName = "";// 仓库名称
    private String shipDate = "";// 发运日期
    private String storeAt = "";// 入库时间

    public String getVin() {
        return vin;
    }

    public String getVsn() {
        return vsn;
    }

    public String getHoldime() {
        return holdime;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getShipDate() {
        return shipDate;
    }

    public String getStoreAt() {
        return storeAt;
    }

}
