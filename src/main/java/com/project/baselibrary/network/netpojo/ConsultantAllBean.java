/*
 * Holds one staff entry as five strings with plain accessors and no checks. It has the same fields
 * as ConsultantNetBean and ConsultantTelBean plus ROLE_NAME, yet it is a separate type, so values
 * move between them only by copying field by field.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one and breaks
 * reading copies serialized earlier.
 */
public class ConsultantAllBean implements Serializable {

    private String DEALER_CODE;
    private String ROLE_NAME;
    private String EMPLOYEE_NAME;
    private String EMPLOYEE_NO;
    private String ORGANIZATION_ID;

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

    public String getORGANIZATION_ID() {
        return ORGANIZATION_ID;
    }

    public void setORGANIZATION_ID(String ORGANIZATION_ID) {
        this.ORGANIZATION_ID = ORGANIZATION_ID;
    }

    public String getROLE_NAME() {
        return ROLE_NAME;
    }

    public void setROLE_NAME(String ROLE_NAME) {
        this.ROLE_NAME = ROLE_NAME;
    }
}
