/*
 * Holds a series code, id and name as Strings with plain accessors; DialogOrderSeriesPojo has the
 * same fields but is a separate, unrelated type.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class DialogSeriesPojo {

    /**
     * SERIES_CODE :
     * SERIES_ID :
     * SERIES_NAME :
     */

    private String SERIES_CODE;
    private String SERIES_ID;
    private String SERIES_NAME;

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
