/*
 * Holds four employee fields (an id, a dealer code, a name and a number) as Strings, with plain
 * getters and setters and no checks.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class DialogConsultantPojo {

    /**
     * EMPLOYEE_ID :
     * DEALER_CODE :
     * EMPLOYEE_NAME :
     * EMPLOYEE_NO :
     */

    private String EMPLOYEE_ID;
    private String DEALER_CODE;
    private String EMPLOYEE_NAME;
    private String EMPLOYEE_NO;

    public String getEMPLOYEE_ID() {
        return EMPLOYEE_ID;
    }

    public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
        this.EMPLOYEE_ID = EMPLOYEE_ID;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }
}
