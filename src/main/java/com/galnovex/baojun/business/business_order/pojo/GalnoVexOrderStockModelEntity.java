/*
 * Top level of the expandable stock summary: a model row holding config rows as children, with its
 * name and two stock counts as text defaulting to "".
 */
package com.galnovex.baojun.business.business_order.pojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 车辆信息汇总 车系
 */
public class GalnoVexOrderStockModelEntity extends AbstractExpandableItem<GalnoVexOrderStockConfigEntity> implements MultiItemEntity {

    private String modelName = "";
    private String modelInTransitNum = "";//在途库存
    private String modelInventoryNum = "";//现存库存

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

    /**
     * Type 0 selects the model row layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks the root of the tree the adapter expands.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
