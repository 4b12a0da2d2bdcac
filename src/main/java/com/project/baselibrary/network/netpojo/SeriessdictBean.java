/*
 * Holds one series entry of five string fields, each starting as an empty string so getters return
 * "" rather than null until set, and implements Serializable so it can be passed as a whole
 * object.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

public class SeriessdictBean implements Serializable{
    /**
     * BRAND_ID :
     * DEALER_CODE :
     * SERIES_CODE :
     * SERIES_ID :
     * SERIES_NAME :
     */

    private String BRAND_ID="";
    private String DEALER_CODE="";
    private String SERIES_CODE="";
    private String SERIES_ID="";
    private String SERIES_NAME="";

    public String getBRAND_ID() {
        return BRAND_ID;
    }

    /**
     * Setters accept null, after which the empty-string default no longer applies.
     */
    public void setBRAND_ID(String BRAND_ID) {
        this.BRAND_ID = BRAND_ID;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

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
