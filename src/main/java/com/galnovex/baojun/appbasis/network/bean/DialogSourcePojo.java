/*
 * Holds a source entry's ID, name and IS_ENABLE int, built either empty or from an ID and a name.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class DialogSourcePojo {
    /**
     * CLUE_NAME : 来电
     * ID : 71261848
     * IS_ENABLE : 0
     */

    private String ID;
    /**
     * IS_ENABLE is an int here, whereas CustomerLabelPojo keeps its IS_ENABLE as a String.
     */
    private int IS_ENABLE;
    private String CLUE_NAME;

    /**
     * Leaves IS_ENABLE at its default of 0.
     */
    public DialogSourcePojo(String ID, String CLUE_NAME) {
        this.ID = ID;
        this.CLUE_NAME = CLUE_NAME;
    }
    public DialogSourcePojo() {
    }

    public String getCLUE_NAME() {
        return CLUE_NAME;
    }

    public void setCLUE_NAME(String CLUE_NAME) {
        this.CLUE_NAME = CLUE_NAME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getIS_ENABLE() {
        return IS_ENABLE;
    }

    public void setIS_ENABLE(int IS_ENABLE) {
        this.IS_ENABLE = IS_ENABLE;
    }
}
