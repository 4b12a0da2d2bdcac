/*
 * Carries one configuration's counts together with its per-colour list, and instances sit in the
 * modelList of YyOrderStockModelPojo. Both counts are strings defaulting to "", so they must be
 * parsed before any arithmetic. colorList has no initializer and stays null until setColorList
 * runs, so check it for null before iterating.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

/**
 * Desc   : 车型配置的库存与在途数量及颜色列表
 */

public class YyOrderStockConfigPojo {
    private String promotionNaming = "";
    private String inTransitNum = "";
    private String inventoryNum = "";
    private List<YyOrderStockColorPojo> colorList;

    public String getPromotionNaming() {
        return promotionNaming;
    }

    public void setPromotionNaming(String promotionNaming) {
        this.promotionNaming = promotionNaming;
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

    public List<YyOrderStockColorPojo> getColorList() {
        return colorList;
    }

    public void setColorList(List<YyOrderStockColorPojo> colorList) {
        this.colorList = colorList;
    }
}
