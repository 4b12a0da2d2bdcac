/*
 * Third tier of the vehicle-system tree, one step below VehicleSystemTwo and the parent of
 * VehicleSystemFour items. Besides its own id, code name, code level, link id and OEM directive
 * price, it repeats the id, code name, code level and link id of its tier-one and tier-two
 * ancestors. A row can therefore be read or passed on without walking up the tree. Nothing here
 * keeps those copies in step with the ancestor objects; whoever builds the item must set them.
 * Item type and level are both fixed at 2.
 */
package com.project.baselibrary.network.netpojo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VehicleSystemThree extends AbstractExpandableItem<VehicleSystemFour> implements MultiItemEntity, Serializable {
    /**
     * Fields ending in THREE describe this item itself; the ONE and TWO groups further down hold
     * ancestor values.
     */
    private String ID_THREE;
    private String CODE_NAME_THREE;
    private String CODE_LEVEL_THREE;
    private String LINK_ID_THREE;
    /**
     * The price is kept as the string it was given, with no parsing or numeric check, so any text
     * is accepted.
     */
    private String OEM_DIRECTIVE_PRICE_THREE ;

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

    /**
     * Copies of the tier-one ancestor's identifiers, set independently of any VehicleSystemOne
     * instance.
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

    /**
     * Same names as the fields of VehicleSystemTwo, but these are separate fields, so changing one
     * object does not update the other.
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

    @Override
    public int getItemType() {
        // Type 2 follows VehicleSystemOne's 0 and VehicleSystemTwo's 1, so the three tiers can be
        // told apart by type.
        return 2;
    }

    @Override
    public int getLevel() {
        // Level 2 is returned whether or not any child items were added.
        return 2;
    }
}
