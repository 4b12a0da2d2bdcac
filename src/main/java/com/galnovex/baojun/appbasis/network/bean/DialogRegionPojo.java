/*
 * Holds a single REGION String, null until set, with a plain getter and setter.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class DialogRegionPojo {

    /**
     * REGION :
     */

    private String REGION;

    public String getREGION() {
        return REGION;
    }

    public void setREGION(String REGION) {
        this.REGION = REGION;
    }
}
