/*
 * Holds three string fields, each defaulting to "", with plain getters and setters and no other
 * logic. A new instance reads "" from every getter until a setter stores a different value, null
 * included.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyFlowCheckFlowExistPojo {
    private String EMPLOYEE_NO = "";
    private String EMPLOYEE_NAME = "";
    private String ID = "";

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }
}
