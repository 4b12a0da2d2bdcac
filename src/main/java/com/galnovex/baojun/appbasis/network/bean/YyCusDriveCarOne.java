/*
 * Top-level row for an expandable, multi-type list built with the BaseRecyclerViewAdapterHelper
 * library. It extends AbstractExpandableItem with YyCusDriveCarTwo children and reports item type
 * 0 and level 0. It carries nine string fields plus a TOW_LEVEL list, and the list's setter
 * refills the existing list instead of replacing it.
 */
package com.galnovex.baojun.appbasis.network.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试乘试驾查询接口
 */
public class YyCusDriveCarOne extends AbstractExpandableItem<YyCusDriveCarTwo> implements MultiItemEntity, Serializable {
    private String CODE_LEVEL = ""  ;
    private String CODE_NAME = ""  ;
    private String CONFIG_NAME = ""  ;
    private String DRIVER_ID = ""  ;
    private String ID = ""  ;
    private String LICENSE = ""  ;
    private String LINK_ID = ""  ;
    private String PACKAGE_ID = ""  ;
    private String VIN = ""  ;
    /**
     * Starts as an empty list, so getTOW_LEVEL returns a list and not null on a new instance.
     */
    private List<YyCusDriveCarTwo> TOW_LEVEL = new ArrayList<>();

    public String getCODE_LEVEL() {
        return CODE_LEVEL;
    }

    public void setCODE_LEVEL(String CODE_LEVEL) {
        this.CODE_LEVEL = CODE_LEVEL;
    }

    public String getCODE_NAME() {
        return CODE_NAME;
    }

    public void setCODE_NAME(String CODE_NAME) {
        this.CODE_NAME = CODE_NAME;
    }

    public String getCONFIG_NAME() {
        return CONFIG_NAME;
    }

    public void setCONFIG_NAME(String CONFIG_NAME) {
        this.CONFIG_NAME = CONFIG_NAME;
    }

    public String getDRIVER_ID() {
        return DRIVER_ID;
    }

    public void setDRIVER_ID(String DRIVER_ID) {
        this.DRIVER_ID = DRIVER_ID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLICENSE() {
        return LICENSE;
    }

    public void setLICENSE(String LICENSE) {
        this.LICENSE = LICENSE;
    }

    public String getLINK_ID() {
        return LINK_ID;
    }

    public void setLINK_ID(String LINK_ID) {
        this.LINK_ID = LINK_ID;
    }

    public String getPACKAGE_ID() {
        return PACKAGE_ID;
    }

    public void setPACKAGE_ID(String PACKAGE_ID) {
        this.PACKAGE_ID = PACKAGE_ID;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    /**
     * Nothing in this class adds TOW_LEVEL entries to the sub-items inherited from
     * AbstractExpandableItem.
     */
    public List<YyCusDriveCarTwo> getTOW_LEVEL() {
        return TOW_LEVEL;
    }

    /**
     * Keeps the same list object, so a reference taken earlier from getTOW_LEVEL sees the new
     * contents; a null argument returns early and leaves the current entries in place.
     */
    public void setTOW_LEVEL(List<YyCusDriveCarTwo> TOW_LEVEL) {
        if(this.TOW_LEVEL == null){
            this.TOW_LEVEL= new ArrayList<>();
        }
        if(TOW_LEVEL == null){
            return ;
        }
        // The copy matters when the argument is this same list: without it, clear would empty the
        // list and addAll would add nothing, so three entries would end as zero.
        List<YyCusDriveCarTwo> copy = new ArrayList<>(TOW_LEVEL);
        this.TOW_LEVEL.clear();
        this.TOW_LEVEL.addAll(copy);
    }

    /**
     * Type 0 sets this row apart from YyCusDriveCarTwo, which returns 1, so a multi-type adapter
     * can choose a layout for each entry.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks this as the outermost level of the expand hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
