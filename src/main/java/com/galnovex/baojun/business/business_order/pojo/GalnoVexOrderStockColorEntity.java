/*
 * Bottom level of a three-level expandable stock summary, below model (type 0) and config (type
 * 1). It repeats its parent rows' model and config fields and adds the color code, name and
 * counts. This class does not extend AbstractExpandableItem, so it has no children and no level
 * method of its own.
 */
package com.galnovex.baojun.business.business_order.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 车辆信息汇总 颜色
 */
public class GalnoVexOrderStockColorEntity  implements MultiItemEntity {

    /**
     * Every field starts as an empty string, so getters return "" rather than null unless a setter
     * is passed null.
     */
    private String modelName = "";
    private String modelInTransitNum = "";//在途库存
    private String modelInventoryNum = "";//现存库存
    private String promotionNaming = "";
    /**
     * Stock counts are held as text, so any arithmetic needs parsing first.
     */
    private String configInTransitNum = "";//在途库存
    private String configInventoryNum = "";
    /**
     * The code and name are the fields that tell this row apart from the sibling colors under the
     * same config.
     */
    private String colorCode = "";
    private String colorName = "";
    private String colorInTransitNum = "";//在途库存
    private String colorInventoryNum = "";

    public String getModelName() {
        return modelName;
    }
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
    public String getModelInTransitNum() {
        return modelInTransitNum;
    }
    public void setModelInTransitNum(String modelInTransitNum) {
        this.modelInTransitNum = modelInTransitNum;
    }
    public String getModelInventoryNum() {
        return modelInventoryNum;
    }
    public void setModelInventoryNum(String modelInventoryNum) {
        this.modelInventoryNum = modelInventoryNum;
    }
    public String getPromotionNaming() {
        return promotionNaming;
    }
    public void setPromotionNaming(String promotionNaming) {
        this.promotionNaming = promotionNaming;
    }
    public String getConfigInTransitNum() {
        return configInTransitNum;
    }
    public void setConfigInTransitNum(String configInTransitNum) {
        this.configInTransitNum = configInTransitNum;
    }
    public String getConfigInventoryNum() {
        return configInventoryNum;
    }
    public void setConfigInventoryNum(String configInventoryNum) {
        this.configInventoryNum = configInventoryNum;
    }
    public String getColorCode() {
        return colorCode;
    }
    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
    public String getColorName() {
        return colorName;
    }
    public void setColorName(String colorName) {
        this.colorName = colorName;
    }
    public String getColorInTransitNum() {
        return colorInTransitNum;
    }
    public void setColorInTransitNum(String colorInTransitNum) {
        this.colorInTransitNum = colorInTransitNum;
    }
    public String getColorInventoryNum() {
        return colorInventoryNum;
    }
    public void setColorInventoryNum(String colorInventoryNum) {
        this.colorInventoryNum = colorInventoryNum;
    }

    /**
     * The multi-type adapter uses this value to pick the row layout; 2 marks a color row, distinct
     * from the 0 and 1 returned by the model and config classes.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
