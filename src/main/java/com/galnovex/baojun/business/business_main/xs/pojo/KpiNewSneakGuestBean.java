/*
 * Serializable row pairing an employee name and number with an int count and an int rank. Both
 * ints default to 0 and both Strings to null until set. RANK is stored as given, not worked out
 * from NUMS.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.io.Serializable;

public class KpiNewSneakGuestBean implements Serializable{
    private int NUMS;        //数量
    private String EMPLOYEE_NAME;
    private String EMPLOYEE_NO;//员工号
    private int RANK;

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

    public int getNUMS() {
        return NUMS;
    }

    public void setNUMS(int NUMS) {
        this.NUMS = NUMS;
    }

    public int getRANK() {
        return RANK;
    }

    public void setRANK(int RANK) {
        this.RANK = RANK;
    }
}
