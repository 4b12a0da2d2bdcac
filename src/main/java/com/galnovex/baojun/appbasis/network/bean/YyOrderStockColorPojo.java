/*
 * Offers getters only, so callers read the color's name, code and its two counts without a way to
 * change them here; a count must be parsed before any arithmetic.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Desc   : 车型配置下一个颜色的库存与在途数量 (数量为文字, 默认 "").
 */
public class YyOrderStockColorPojo {
    private String colorName = "";// 颜色名称
    private String colorCode = "";// 颜色代码
    private String inTransitNum = "";// 在途数量
    private String inventoryNum = "";// 库存数量

    public String getColorName() {
        return colorName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getInTransitNum() {
        return inTransitNum;
    }

    public String getInventoryNum() {
        return inventoryNum;
    }

}
