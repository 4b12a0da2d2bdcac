/*
 * Models a node for an expandable, multi-type list built on BaseRecyclerViewAdapterHelper, with
 * child items of type VehicleSystemPojo held by AbstractExpandableItem. Each node carries four
 * groups of string fields, suffixed ONE to FOUR, so one object holds the id, name, level and link
 * id for four tiers at once, plus a price text for tiers three and four. The adapter reads
 * getItemType to pick the layout and getLevel to place the node in expand and collapse, and both
 * are fixed at 3.
 */
package com.project.baselibrary.network.netpojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * AbstractExpandableItem supplies the child list and expanded state; children are
 * VehicleSystemPojo items added through its methods.
 */
public class VehicleSystemFour extends AbstractExpandableItem<VehicleSystemPojo> implements MultiItemEntity , Serializable {
    private String ID_FOUR;
    private String CODE_NAME_FOUR;
    /**
     * CODE_LEVEL_* are stored as strings and are separate from getLevel, which ignores them and
     * always returns 3.
     */
    private String CODE_LEVEL_FOUR;
    private String LINK_ID_FOUR;
    /**
     * Prices are kept as strings, so no rounding or number parsing happens here; a caller needing
     * arithmetic must parse them.
     */
    private String OEM_DIRECTIVE_PRICE_FOUR;

    private String ID_THREE;
    private String CODE_NAME_THREE;
    private String CODE_LEVEL_THREE;
    private String LINK_ID_THREE;
    private String OEM_DIRECTIVE_PRICE_THREE;

    private String ID_ONE;
    private String CODE_NAME_ONE;
    private String CODE_LEVEL_ONE;
    private String LINK_ID_ONE;

    private String ID_TWO;
    private String CODE_NAME_TWO;
    private String CODE_LEVEL_TWO;
    private String LINK_ID_TWO;

    public String getID_FOUR() {
        return ID_FOUR;
    }

    public void setID_FOUR(String ID_FOUR) {
        this.ID_FOUR = ID_FOUR;
    }

    public String getCODE_NAME_FOUR() {
        return CODE_NAME_FOUR;
    }

    public void setCODE_NAME_FOUR(String CODE_NAME_FOUR) {
        this.CODE_NAME_FOUR = CODE_NAME_FOUR;
    }

    public String getCODE_LEVEL_FOUR() {
        return CODE_LEVEL_FOUR;
    }

    public void setCODE_LEVEL_FOUR(String CODE_LEVEL_FOUR) {
        this.CODE_LEVEL_FOUR = CODE_LEVEL_FOUR;
    }

    public String getLINK_ID_FOUR() {
        return LINK_ID_FOUR;
    }

    public void setLINK_ID_FOUR(String LINK_ID_FOUR) {
        this.LINK_ID_FOUR = LINK_ID_FOUR;
    }

    public String getOEM_DIRECTIVE_PRICE_FOUR() {
        return OEM_DIRECTIVE_PRICE_FOUR;
    }

    public void setOEM_DIRECTIVE_PRICE_FOUR(String OEM_DIRECTIVE_PRICE_FOUR) {
        this.OEM_DIRECTIVE_PRICE_FOUR = OEM_DIRECTIVE_PRICE_FOUR;
    }

    public String getID_THREE() {
        return ID_THREE;
    }

    public void setID_THREE(String ID_THREE) {
        this.ID_THREE = ID_THREE;
    }

    public String getCODE_NAME_THREE() {
        return CODE_NAME_THREE;
    }

    public void setCODE_NAME_THREE(String CODE_NAME_THREE) {
        this.CODE_NAME_THREE = CODE_NAME_THREE;
    }

    public String getCODE_LEVEL_THREE() {
        return CODE_LEVEL_THREE;
    }

    public void setCODE_LEVEL_THREE(String CODE_LEVEL_THREE) {
        this.CODE_LEVEL_THREE = CODE_LEVEL_THREE;
    }

    public String getLINK_ID_THREE() {
        return LINK_ID_THREE;
    }

    public void setLINK_ID_THREE(String LINK_ID_THREE) {
        this.LINK_ID_THREE = LINK_ID_THREE;
    }

    public String getOEM_DIRECTIVE_PRICE_THREE() {
        return OEM_DIRECTIVE_PRICE_THREE;
    }

    public void setOEM_DIRECTIVE_PRICE_THREE(String OEM_DIRECTIVE_PRICE_THREE) {
        this.OEM_DIRECTIVE_PRICE_THREE = OEM_DIRECTIVE_PRICE_THREE;
    }

    public String getID_ONE() {
        return ID_ONE;
    }

    public void setID_ONE(String ID_ONE) {
        this.ID_ONE = ID_ONE;
    }

    public String getCODE_NAME_ONE() {
        return CODE_NAME_ONE;
    }

    public void setCODE_NAME_ONE(String CODE_NAME_ONE) {
        this.CODE_NAME_ONE = CODE_NAME_ONE;
    }

    public String getCODE_LEVEL_ONE() {
        return CODE_LEVEL_ONE;
    }

    public void setCODE_LEVEL_ONE(String CODE_LEVEL_ONE) {
        this.CODE_LEVEL_ONE = CODE_LEVEL_ONE;
    }

    public String getLINK_ID_ONE() {
        return LINK_ID_ONE;
    }

    public void setLINK_ID_ONE(String LINK_ID_ONE) {
        this.LINK_ID_ONE = LINK_ID_ONE;
    }

    public String getID_TWO() {
        return ID_TWO;
    }

    public void setID_TWO(String ID_TWO) {
        this.ID_TWO = ID_TWO;
    }

    public String getCODE_NAME_TWO() {
        return CODE_NAME_TWO;
    }

    public void setCODE_NAME_TWO(String CODE_NAME_TWO) {
        this.CODE_NAME_TWO = CODE_NAME_TWO;
    }

    public String getCODE_LEVEL_TWO() {
        return CODE_LEVEL_TWO;
    }

    public void setCODE_LEVEL_TWO(String CODE_LEVEL_TWO) {
        this.CODE_LEVEL_TWO = CODE_LEVEL_TWO;
    }

    public String getLINK_ID_TWO() {
        return LINK_ID_TWO;
    }

    public void setLINK_ID_TWO(String LINK_ID_TWO) {
        this.LINK_ID_TWO = LINK_ID_TWO;
    }

    /**
     * Returns 3 for every instance, so the multi-type adapter needs a layout registered under type
     * 3 through addItemType, or this row has no matching layout.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    /**
     * The adapter's expand and collapse logic compares this value across items, so every
     * VehicleSystemFour sits at the same level, 3, whatever CODE_LEVEL_FOUR holds.
     */
    @Override
    public int getLevel() {
        return 3;
    }
}
