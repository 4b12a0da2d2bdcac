/*
 * Flat, non-expandable record with the same vehicle-system strings as the tiered classes, plus an
 * OEM directive price. Unlike the tiered classes, its view type is set per instance instead of
 * being fixed. A multi-item adapter reads that type through getItemType to pick a row layout.
 */
package com.project.baselibrary.network.netpojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VehicleSystemPojo implements MultiItemEntity, Serializable {
    private String BRAND_NAME;
    private String ID;
    private String CODE_NAME;
    private String CODE_LEVEL;
    private String OEM_DIRECTIVE_PRICE;
    private String LINK_ID;
    /**
     * Defaults to 0, the same number VehicleSystemOne returns, until setItemType changes it.
     */
    private int itemType = 0;

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String BRAND_NAME) {
        this.BRAND_NAME = BRAND_NAME;
    }

    public String getOEM_DIRECTIVE_PRICE() {
        return OEM_DIRECTIVE_PRICE;
    }

    public void setOEM_DIRECTIVE_PRICE(String OEM_DIRECTIVE_PRICE) {
        this.OEM_DIRECTIVE_PRICE = OEM_DIRECTIVE_PRICE;
    }


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCODE_NAME() {
        return CODE_NAME;
    }

    public void setCODE_NAME(String CODE_NAME) {
        this.CODE_NAME = CODE_NAME;
    }

    public String getCODE_LEVEL() {
        return CODE_LEVEL;
    }

    public void setCODE_LEVEL(String CODE_LEVEL) {
        this.CODE_LEVEL = CODE_LEVEL;
    }

    public String getLINK_ID() {
        return LINK_ID;
    }

    public void setLINK_ID(String LINK_ID) {
        this.LINK_ID = LINK_ID;
    }

    /**
     * Stores any int without a range check, so a value with no matching layout is accepted here.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
