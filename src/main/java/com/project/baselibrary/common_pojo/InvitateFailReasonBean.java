/*
 * Serializable pair of a code identifier and its description text.
 */
package com.project.baselibrary.common_pojo;

import java.io.Serializable;

public class InvitateFailReasonBean implements Serializable {
    /**
     * Both fields stay null until their setters run.
     */
    private String    CODE_CN_DESC;
    private String    CODE_ID;

    public String getCODE_CN_DESC() {
        return CODE_CN_DESC;
    }

    public void setCODE_CN_DESC(String CODE_CN_DESC) {
        this.CODE_CN_DESC = CODE_CN_DESC;
    }

    public String getCODE_ID() {
        return CODE_ID;
    }

    public void setCODE_ID(String CODE_ID) {
        this.CODE_ID = CODE_ID;
    }
}
