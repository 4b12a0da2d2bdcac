/*
 * Holds two int codes and an employee number string behind plain accessors; the ints start at 0
 * and EMPLOYEE_NO at null, so an unset code reads as 0 with nothing to mark it as missing.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class InitUserDataBean {
    private int EMPLOYEE_DUTY_TYPE;
    private int DATA_TYPE;
    private String EMPLOYEE_NO;

    public int getEMPLOYEE_DUTY_TYPE() {
        return EMPLOYEE_DUTY_TYPE;
    }

    public void setEMPLOYEE_DUTY_TYPE(int EMPLOYEE_DUTY_TYPE) {
        this.EMPLOYEE_DUTY_TYPE = EMPLOYEE_DUTY_TYPE;
    }

    public int getDATA_TYPE() {
        return DATA_TYPE;
    }

    public void setDATA_TYPE(int DATA_TYPE) {
        this.DATA_TYPE = DATA_TYPE;
    }

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }
}
