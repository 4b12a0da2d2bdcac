/*
 * Wraps a single personAccountId string, empty by default; the setter stores whatever it is given,
 * null included.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyCusDriveGetYzmPojo {

    private String personAccountId = "";

    public String getPersonAccountId() {
        return personAccountId;
    }

    public void setPersonAccountId(String personAccountId) {
        this.personAccountId = personAccountId;
    }
}
