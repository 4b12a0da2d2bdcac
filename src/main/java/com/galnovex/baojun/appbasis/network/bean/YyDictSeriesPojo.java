/*
 * Holds three string fields, each starting as "", with getters and setters that store and return
 * values unchanged. It has no constructor, so the implicit no-argument one is used, and it is not
 * Serializable.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyDictSeriesPojo {
    private String SERIES_CODE = "";
    private String SERIES_ID = "";
    private String SERIES_NAME = "";

    public String getSERIES_CODE() {
        return SERIES_CODE;
    }

    public void setSERIES_CODE(String SERIES_CODE) {
        this.SERIES_CODE = SERIES_CODE;
    }

    public String getSERIES_ID() {
        return SERIES_ID;
    }

    public void setSERIES_ID(String SERIES_ID) {
        this.SERIES_ID = SERIES_ID;
    }

    public String getSERIES_NAME() {
        return SERIES_NAME;
    }

    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }
}
