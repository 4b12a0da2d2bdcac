/*
 * Holds three strings, DEALER_CODE, ROLE and ROLE_NAME, and implements Serializable so that
 * instances can pass through Java serialization.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class YyDictAppRolesWithNamePojo implements Serializable {
    private String DEALER_CODE = "";
    private String ROLE = "";
    private String ROLE_NAME = "";

    /**
     * As the only constructor, this requires all three values at creation; field initializers run
     * first, so the arguments, null included, replace the empty-string defaults at once.
     */
    public YyDictAppRolesWithNamePojo(String DEALER_CODE, String ROLE, String ROLE_NAME) {
        this.DEALER_CODE = DEALER_CODE;
        this.ROLE = ROLE;
        this.ROLE_NAME = ROLE_NAME;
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

    public String getROLE_NAME() {
        return ROLE_NAME;
    }

    public void setROLE_NAME(String ROLE_NAME) {
        this.ROLE_NAME = ROLE_NAME;
    }
}
