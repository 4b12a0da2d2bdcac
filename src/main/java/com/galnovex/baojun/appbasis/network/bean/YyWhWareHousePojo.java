package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * 仓库: 代码与名称. Handed back from the warehouse choice screen in an Intent, so it is Serializable.
 */
public class YyWhWareHousePojo implements Serializable {
    private String warehouseCode = "";// 仓库代码
    private String warehouseName = "";// 仓库名称

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

}
