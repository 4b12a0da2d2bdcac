/*
 * Pairs two String values, ACTION_METHOD and CODE, behind plain accessors; with no initializers,
 * both getters return null until set.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class HandlesBean {
    private String ACTION_METHOD;
    private String CODE;

    public String getACTION_METHOD() {
        return ACTION_METHOD;
    }

    public void setACTION_METHOD(String ACTION_METHOD) {
        this.ACTION_METHOD = ACTION_METHOD;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }
}
