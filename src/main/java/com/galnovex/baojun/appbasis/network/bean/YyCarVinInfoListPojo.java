package com.galnovex.baojun.appbasis.network.bean;

/**
 * 库存车辆的一条: VIN、库龄、所在仓库、VSN、发运日期与入库时间. All values are text as received.
 */
public class YyCarVinInfoListPojo {
    private String vin;// 车架号
    private String holdime;// 库龄
    private String warehouseName;// 仓库名称
    private String vsn;// VSN
    private String shipDate;// 发运日期
    private String storeAt;// 入库时间

    public String getVin() {
        return vin;
    }

    public String getHoldime() {
        return holdime;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getVsn() {
        return vsn;
    }

    public String getShipDate() {
        return shipDate;
    }

    public String getStoreAt() {
        return storeAt;
    }
}
