/*
 * Middle level of the expandable stock summary: a config row that holds color rows as children
 * through AbstractExpandableItem. It carries the parent model's name and counts and adds its own
 * promotion name and config counts, all as text defaulting to "". It returns item type 1 and level
 * 1.
 */
package com.galnovex.baojun.business.business_order.pojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 车辆信息汇总 配置
 */
public class GalnoVexOrderStockConfigEntity extends AbstractExpandableItem<GalnoVexOrderStockColorEntity> implements MultiItemEntity {

    /**
     * The model fields copy the parent row's values, so one config row has everything it needs to
     * draw without its parent.
     */
    private String modelName = "";
    private String modelInTransitNum = "";//在途库存
    private String modelInventoryNum = "";//现存库存
    private String promotionNaming = "";
    /**
     * Config-level counts, kept apart from the model totals above.
     */
    private String configInTransitNum = "";//在途库存
    private String configInventoryNum = "";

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

    /**
     * Type 1 selects the config row layout in the multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Depth in the tree: 0 is the model, 1 is this config row, and the color rows under it have no
     * level method.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
