/*
 * Top row of a three-tier expandable list. It holds a brand name, id, code name, code level and
 * link id as strings. Through AbstractExpandableItem it also holds a list of VehicleSystemTwo
 * children that can be expanded beneath it. Its fixed type and level of 0 place it above
 * VehicleSystemTwo (1) and VehicleSystemThree (2).
 */
package com.project.baselibrary.network.netpojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VehicleSystemOne extends AbstractExpandableItem<VehicleSystemTwo> implements MultiItemEntity , Serializable {
    private String BRAND_NAME ;
    private String ID ;
    private String CODE_NAME ;
    private String CODE_LEVEL ;
    private String LINK_ID ;

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String BRAND_NAME) {
        this.BRAND_NAME = BRAND_NAME;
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

    @Override
    public int getItemType() {
        // Every instance returns 0, so all rows of this class share one view type in a multi-item
        // adapter.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 marks the outermost tier of the expandable tree, whatever children it holds.
        return 0;
    }
}
