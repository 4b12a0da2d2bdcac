/*
 * Middle tier of the vehicle-system tree: an expandable row whose children are VehicleSystemThree
 * items, sitting under a VehicleSystemOne. It stores its own id, code name, code level and link
 * id, plus copies of the same four values from its tier-one ancestor. Item type and level are both
 * fixed at 1.
 */
package com.project.baselibrary.network.netpojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VehicleSystemTwo extends AbstractExpandableItem<VehicleSystemThree> implements MultiItemEntity , Serializable {
    /**
     * Fields ending in TWO describe this item; VehicleSystemThree declares fields with the same
     * names to carry these values down one tier.
     */
    private String ID_TWO ;
    private String CODE_NAME_TWO ;
    private String CODE_LEVEL_TWO ;
    private String LINK_ID_TWO ;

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
     * Plain copies with no link back to a VehicleSystemOne object, so they keep the values they
     * were set to even if that object changes.
     */
    private String ID_ONE ;
    private String CODE_NAME_ONE ;
    private String CODE_LEVEL_ONE ;
    private String LINK_ID_ONE ;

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

    @Override
    public int getItemType() {
        // The constant 1 sits between the outer tier's 0 and the inner tier's 2.
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
