/*
 * Middle node of the expandable label tree, at level 1. It sits under CustomerLabelOne and keeps
 * CustomerLabelThree children in the sub-item list from AbstractExpandableItem. It stores the _ONE
 * field group alongside its own _TWO group. Both are plain values set by callers, with no
 * reference back to the parent node.
 */
package com.galnovex.baojun.business.business_common.pojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CustomerLabelTwo extends AbstractExpandableItem<CustomerLabelThree> implements MultiItemEntity {
    /**
     * These six names match CustomerLabelOne's fields but are held here as independent values;
     * changing the parent object does not touch them.
     */
    private String CLUE_LEVEL_ONE;//线索层级
    private String CLUE_NAME_ONE;
    private String DEALER_CODE_ONE;
    private String ID_ONE;
    private String IS_ENABLE_ONE;
    private String UP_CLUE_ID_ONE;
    /**
     * This is the group for this level. CustomerLabelThree repeats these six names, so a child
     * needs them set separately to carry the same values.
     */
    private String CLUE_LEVEL_TWO;//线索层级
    private String CLUE_NAME_TWO;
    private String DEALER_CODE_TWO;
    private String ID_TWO;
    private String IS_ENABLE_TWO;
    private String UP_CLUE_ID_TWO;
    /**
     * All twelve fields start as "", so getters return an empty string unless a setter has stored
     * something else, null included.
     */
    public CustomerLabelTwo() {
        CLUE_LEVEL_ONE = "";
        CLUE_NAME_ONE = "";
        DEALER_CODE_ONE = "";
        ID_ONE = "";
        IS_ENABLE_ONE = "";
        UP_CLUE_ID_ONE = "";
        CLUE_LEVEL_TWO = "";
        CLUE_NAME_TWO = "";
        DEALER_CODE_TWO = "";
        ID_TWO = "";
        IS_ENABLE_TWO = "";
        UP_CLUE_ID_TWO = "";
    }

    public String getCLUE_LEVEL_ONE() {
        return CLUE_LEVEL_ONE;
    }

    public void setCLUE_LEVEL_ONE(String CLUE_LEVEL_ONE) {
        this.CLUE_LEVEL_ONE = CLUE_LEVEL_ONE;
    }

    public String getCLUE_NAME_ONE() {
        return CLUE_NAME_ONE;
    }

    public void setCLUE_NAME_ONE(String CLUE_NAME_ONE) {
        this.CLUE_NAME_ONE = CLUE_NAME_ONE;
    }

    public String getDEALER_CODE_ONE() {
        return DEALER_CODE_ONE;
    }

    public void setDEALER_CODE_ONE(String DEALER_CODE_ONE) {
        this.DEALER_CODE_ONE = DEALER_CODE_ONE;
    }

    public String getID_ONE() {
        return ID_ONE;
    }

    public void setID_ONE(String ID_ONE) {
        this.ID_ONE = ID_ONE;
    }

    public String getIS_ENABLE_ONE() {
        return IS_ENABLE_ONE;
    }

    public void setIS_ENABLE_ONE(String IS_ENABLE_ONE) {
        this.IS_ENABLE_ONE = IS_ENABLE_ONE;
    }

    public String getUP_CLUE_ID_ONE() {
        return UP_CLUE_ID_ONE;
    }

    public void setUP_CLUE_ID_ONE(String UP_CLUE_ID_ONE) {
        this.UP_CLUE_ID_ONE = UP_CLUE_ID_ONE;
    }

    public String getCLUE_LEVEL_TWO() {
        return CLUE_LEVEL_TWO;
    }

    public void setCLUE_LEVEL_TWO(String CLUE_LEVEL_TWO) {
        this.CLUE_LEVEL_TWO = CLUE_LEVEL_TWO;
    }

    public String getCLUE_NAME_TWO() {
        return CLUE_NAME_TWO;
    }

    public void setCLUE_NAME_TWO(String CLUE_NAME_TWO) {
        this.CLUE_NAME_TWO = CLUE_NAME_TWO;
    }

    public String getDEALER_CODE_TWO() {
        return DEALER_CODE_TWO;
    }

    public void setDEALER_CODE_TWO(String DEALER_CODE_TWO) {
        this.DEALER_CODE_TWO = DEALER_CODE_TWO;
    }

    public String getID_TWO() {
        return ID_TWO;
    }

    public void setID_TWO(String ID_TWO) {
        this.ID_TWO = ID_TWO;
    }

    public String getIS_ENABLE_TWO() {
        return IS_ENABLE_TWO;
    }

    public void setIS_ENABLE_TWO(String IS_ENABLE_TWO) {
        this.IS_ENABLE_TWO = IS_ENABLE_TWO;
    }

    public String getUP_CLUE_ID_TWO() {
        return UP_CLUE_ID_TWO;
    }

    public void setUP_CLUE_ID_TWO(String UP_CLUE_ID_TWO) {
        this.UP_CLUE_ID_TWO = UP_CLUE_ID_TWO;
    }

    /**
     * Type 1 sits between the root's 0 and the deepest label class's 2, letting a multi-type
     * adapter choose a distinct row layout for this depth.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 1 is one deeper than CustomerLabelOne's 0 and one shallower than CustomerLabelThree's
     * 2.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
