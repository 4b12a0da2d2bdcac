/*
 * Holds one secondary dealer's code, id and short name as strings that default to "". A new object
 * therefore returns non-null values until a setter stores null; there is no other logic.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * 二网信息对象
 */

public class YyClueSecondStoreListPojo implements Serializable {
    private String DEALER_CODE = "";
    private String DEALER_ID = "";
    private String DEALER_SHORTNAME = "";

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getDEALER_ID() {
        return DEALER_ID;
    }

    public void setDEALER_ID(String DEALER_ID) {
        this.DEALER_ID = DEALER_ID;
    }

    public String getDEALER_SHORTNAME() {
        return DEALER_SHORTNAME;
    }

    public void setDEALER_SHORTNAME(String DEALER_SHORTNAME) {
        this.DEALER_SHORTNAME = DEALER_SHORTNAME;
    }
}
