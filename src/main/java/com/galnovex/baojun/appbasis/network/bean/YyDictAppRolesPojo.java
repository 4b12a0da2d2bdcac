/*
 * Pairs two strings, DEALER_CODE and ROLE, with a no-argument constructor that keeps both as empty
 * strings and a two-argument constructor that sets both.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyDictAppRolesPojo {
    private String DEALER_CODE = "";
    private String ROLE = "";

    public YyDictAppRolesPojo() {
    }

    /**
     * Arguments are stored as given, so a null argument replaces the empty-string default.
     */
    public YyDictAppRolesPojo(String DEALER_CODE, String ROLE) {
        this.DEALER_CODE = DEALER_CODE;
        this.ROLE = ROLE;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getROLE() {
        return ROLE;
    }

    public void setROLE(String ROLE) {
        this.ROLE = ROLE;
    }
}
