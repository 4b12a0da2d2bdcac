/*
 * Top level of a two-step tree: each instance holds a modelList of YyOrderStockConfigPojo, and
 * each of those holds its own colour list. The counts here are separate text fields, and nothing
 * sums the children into them. modelList starts as null, not as an empty list, until setModelList
 * stores one.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

/**
 * Desc   : 车型库存与在途集合
 */

public class YyOrderStockModelPojo {
    private String marketNaming = "";
    private String inTransitNum = "";
    private String inventoryNum = "";
    private List<YyOrderStockConfigPojo> modelList;

    public String getMarketNaming() {
        return marketNaming;
    }

    public void setMarketNaming(String marketNaming) {
        this.marketNaming = marketNaming;
    }

    public String getInTransitNum() {
        return inTransitNum;
    }

    public void setInTransitNum(String inTransitNum) {
        this.inTransitNum = inTransitNum;
    }

    public String getInventoryNum() {
        return inventoryNum;
    }

    public void setInventoryNum(String inventoryNum) {
        this.inventoryNum = inventoryNum;
    }

    public List<YyOrderStockConfigPojo> getModelList() {
        return modelList;
    }

    public void setModelList(List<YyOrderStockConfigPojo> modelList) {
        this.modelList = modelList;
    }
}
