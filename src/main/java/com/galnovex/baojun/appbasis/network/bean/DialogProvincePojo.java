/*
 * Holds a single PROVINCE String, null until set, with a plain getter and setter.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class DialogProvincePojo {

    /**
     * PROVINCE :
     */

    private String PROVINCE;

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }
}
