/*
 * Child row shown under YyCusDriveCarOne. It has the same nine string fields, each empty by
 * default, but no nested list. It implements only MultiItemEntity and not the expandable base, so
 * it cannot hold children of its own, and getItemType returns 1 to tell it apart from its parent's
 * 0.
 */
package com.galnovex.baojun.appbasis.network.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Being Serializable lets it be written as part of a serialized YyCusDriveCarOne's TOW_LEVEL list,
 * since all its fields are Strings.
 */
public class YyCusDriveCarTwo  implements MultiItemEntity, Serializable {

    private String CODE_LEVEL = ""  ;
    private String CODE_NAME = ""  ;
    private String CONFIG_NAME = ""  ;
    private String DRIVER_ID = ""  ;
    private String ID = ""  ;
    private String LICENSE = ""  ;
    private String LINK_ID = ""  ;
    private String PACKAGE_ID = ""  ;
    private String VIN = ""  ;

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
     * This value must stay different from YyCusDriveCarOne's 0, or a multi-type adapter would
     * treat parent and child rows alike.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
