/*
 * Holds one label entry as two strings and an int flag, with plain accessors. IS_ENABLE reads 0
 * until set, and ID and CLUE_NAME read null.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

public class CueLableBean implements Serializable {

    private String CLUE_NAME;
    private String ID;
    private int IS_ENABLE;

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
