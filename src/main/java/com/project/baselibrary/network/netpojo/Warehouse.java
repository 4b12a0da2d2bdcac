/*
 * Holds a warehouse code and name returned by queryWarehouse. Because it is Serializable, it can
 * be put into an Intent or Bundle extra.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

/**
 * 仓库信息
 */
public class Warehouse implements Serializable {

    /**
     * 仓库编码
     */
    private String warehouseCode;
    /**
     * 仓库名称
     */
    private String warehouseName;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }
}
