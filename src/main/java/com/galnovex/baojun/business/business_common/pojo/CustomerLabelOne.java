/*
 * Top node of a three-level expandable label tree. It holds one group of string fields with the
 * _ONE suffix. Through AbstractExpandableItem it also holds a list of CustomerLabelTwo children
 * and an expanded flag. Its item type and level are both 0, so the library's expandable multi-type
 * adapter treats it as the outermost row. CustomerLabelTwo and CustomerLabelThree repeat this
 * field group and add their own at levels 1 and 2.
 */
package com.galnovex.baojun.business.business_common.pojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CustomerLabelOne extends AbstractExpandableItem<CustomerLabelTwo> implements MultiItemEntity {
    private String CLUE_LEVEL_ONE;//线索层级
    private String CLUE_NAME_ONE;
    private String DEALER_CODE_ONE;
    private String ID_ONE;
    private String IS_ENABLE_ONE;
    private String UP_CLUE_ID_ONE;

    /**
     * Every field starts as an empty string rather than null, so each getter returns "" until a
     * setter runs. The setters still accept null and store it as given.
     */
    public CustomerLabelOne() {
        CLUE_LEVEL_ONE = "";
        CLUE_NAME_ONE = "";
        DEALER_CODE_ONE = "";
        ID_ONE = "";
        IS_ENABLE_ONE = "";
        UP_CLUE_ID_ONE = "";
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

    /**
     * Fixed type 0 for every instance; it equals getLevel here and differs from the 1 and 2
     * returned by the two deeper label classes.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 is the root depth; children added to the inherited sub-item list are
     * CustomerLabelTwo nodes at level 1.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
