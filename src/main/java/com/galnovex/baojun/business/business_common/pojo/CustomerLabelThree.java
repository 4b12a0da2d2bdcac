/*
 * Deepest label node, at level 2 beneath CustomerLabelTwo. Its children are CustomerLabelPojo
 * items held in the sub-item list inherited from AbstractExpandableItem. Besides its own _THREE
 * field group, it carries the _ONE and _TWO groups as plain values. No parent reference is kept,
 * so ancestor values reach this node only through these setters. Nothing links those copies to the
 * parent objects: they hold only what a caller sets, and stay empty strings otherwise.
 */
package com.galnovex.baojun.business.business_common.pojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnovex.baojun.appbasis.network.bean.CustomerLabelPojo;

public class CustomerLabelThree extends AbstractExpandableItem<CustomerLabelPojo> implements MultiItemEntity {
    /**
     * These six fields share their names with CustomerLabelOne's fields. Nothing keeps them in
     * step with any CustomerLabelOne instance after they are set.
     */
    private String CLUE_LEVEL_ONE;//线索层级
    private String CLUE_NAME_ONE;
    private String DEALER_CODE_ONE;
    private String ID_ONE;
    private String IS_ENABLE_ONE;
    private String UP_CLUE_ID_ONE;
    /**
     * This group repeats the level-specific field names of CustomerLabelTwo in the same way, as
     * independent values.
     */
    private String CLUE_LEVEL_TWO;//线索层级
    private String CLUE_NAME_TWO;
    private String DEALER_CODE_TWO;
    private String ID_TWO;
    private String IS_ENABLE_TWO;
    private String UP_CLUE_ID_TWO;
    /**
     * This group belongs to this node itself and has no counterpart in the two shallower classes.
     */
    private String CLUE_LEVEL_THREE;//线索层级
    private String CLUE_NAME_THREE;
    private String DEALER_CODE_THREE;
    private String ID_THREE;
    private String IS_ENABLE_THREE;
    private String UP_CLUE_ID_THREE;

    /**
     * All eighteen fields start as "", so any getter returns an empty string rather than null
     * until a setter runs, including getters for ancestor groups never filled in.
     */
    public CustomerLabelThree() {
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
        CLUE_LEVEL_THREE = "";
        CLUE_NAME_THREE = "";
        DEALER_CODE_THREE = "";
        ID_THREE = "";
        IS_ENABLE_THREE = "";
        UP_CLUE_ID_THREE = "";
    }

    /**
     * The accessors below neither validate nor trim; a null passed to a setter comes back as null
     * from the matching getter.
     */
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

    public String getCLUE_LEVEL_THREE() {
        return CLUE_LEVEL_THREE;
    }

    public void setCLUE_LEVEL_THREE(String CLUE_LEVEL_THREE) {
        this.CLUE_LEVEL_THREE = CLUE_LEVEL_THREE;
    }

    public String getCLUE_NAME_THREE() {
        return CLUE_NAME_THREE;
    }

    public void setCLUE_NAME_THREE(String CLUE_NAME_THREE) {
        this.CLUE_NAME_THREE = CLUE_NAME_THREE;
    }

    public String getDEALER_CODE_THREE() {
        return DEALER_CODE_THREE;
    }

    public void setDEALER_CODE_THREE(String DEALER_CODE_THREE) {
        this.DEALER_CODE_THREE = DEALER_CODE_THREE;
    }

    public String getID_THREE() {
        return ID_THREE;
    }

    public void setID_THREE(String ID_THREE) {
        this.ID_THREE = ID_THREE;
    }

    public String getIS_ENABLE_THREE() {
        return IS_ENABLE_THREE;
    }

    public void setIS_ENABLE_THREE(String IS_ENABLE_THREE) {
        this.IS_ENABLE_THREE = IS_ENABLE_THREE;
    }

    public String getUP_CLUE_ID_THREE() {
        return UP_CLUE_ID_THREE;
    }

    public void setUP_CLUE_ID_THREE(String UP_CLUE_ID_THREE) {
        this.UP_CLUE_ID_THREE = UP_CLUE_ID_THREE;
    }

    /**
     * Type 2 gives this row its own layout slot in a multi-type adapter, separate from the 0 and 1
     * used by the two shallower label classes.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Level 2 is one below CustomerLabelTwo's 1; in all three label classes the type and level
     * return the same number.
     */
    @Override
    public int getLevel() {
        return 2;
    }
}
