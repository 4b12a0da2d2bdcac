/*
 * Holds one staff entry as four strings with a plain getter and setter each. Its fields match
 * ConsultantTelBean exactly, but the two are distinct types that cannot be assigned to each other.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, any field change alters the computed one.
 */
public class ConsultantNetBean implements Serializable {

    private String DEALER_CODE;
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
}
