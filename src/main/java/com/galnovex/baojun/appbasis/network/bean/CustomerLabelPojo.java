/*
 * Holds one label row and implements the BaseRecyclerViewAdapterHelper MultiItemEntity interface,
 * so a multi-type adapter can ask getItemType() which view type to use for this row.
 */
package com.galnovex.baojun.appbasis.network.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CustomerLabelPojo implements MultiItemEntity {

    /**
     * CLUE_LEVEL :
     * CLUE_NAME :
     * DEALER_CODE :
     * ID :
     * IS_ENABLE :
     * UP_CLUE_ID :
     */

    private String CLUE_LEVEL = "";
    private String CLUE_NAME = "";
    private String DEALER_CODE = "";
    private String ID = "";
    private String IS_ENABLE = "";
    private String UP_CLUE_ID = "";
    /**
     * Defaults to 0, so every row shares one view type until setItemType is called with another
     * value.
     */
    private int itemType = 0;

    public String getCLUE_LEVEL() {
        return CLUE_LEVEL;
    }

    public void setCLUE_LEVEL(String CLUE_LEVEL) {
        this.CLUE_LEVEL = CLUE_LEVEL;
    }

    public String getCLUE_NAME() {
        return CLUE_NAME;
    }

    public void setCLUE_NAME(String CLUE_NAME) {
        this.CLUE_NAME = CLUE_NAME;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIS_ENABLE() {
        return IS_ENABLE;
    }

    public void setIS_ENABLE(String IS_ENABLE) {
        this.IS_ENABLE = IS_ENABLE;
    }

    public String getUP_CLUE_ID() {
        return UP_CLUE_ID;
    }

    public void setUP_CLUE_ID(String UP_CLUE_ID) {
        this.UP_CLUE_ID = UP_CLUE_ID;
    }

    /**
     * Must run before the row reaches the adapter, since getItemType only returns what was stored
     * here.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
