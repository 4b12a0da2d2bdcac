/*
 * Carries one record of four strings and an int flag through plain get and set pairs, with no
 * logic of its own. Implementing Serializable lets an instance go wherever a Serializable object
 * is required, such as an object stream.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

public class DefeatReasonBean implements Serializable{

    private String DEALER_CODE;
    private String DEFEAT_REASON_ID;
    private String DR_CODE;
    private String DR_DESC;
    /**
     * This field is a primitive int, so an instance that was never set reads as 0 rather than
     * null. The class does not check which values are allowed.
     */
    private int IS_VALID;

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getDEFEAT_REASON_ID() {
        return DEFEAT_REASON_ID;
    }

    public void setDEFEAT_REASON_ID(String DEFEAT_REASON_ID) {
        this.DEFEAT_REASON_ID = DEFEAT_REASON_ID;
    }

    public String getDR_CODE() {
        return DR_CODE;
    }

    public void setDR_CODE(String DR_CODE) {
        this.DR_CODE = DR_CODE;
    }

    public String getDR_DESC() {
        return DR_DESC;
    }

    public void setDR_DESC(String DR_DESC) {
        this.DR_DESC = DR_DESC;
    }

    public int getIS_VALID() {
        return IS_VALID;
    }

    public void setIS_VALID(int IS_VALID) {
        this.IS_VALID = IS_VALID;
    }

}
