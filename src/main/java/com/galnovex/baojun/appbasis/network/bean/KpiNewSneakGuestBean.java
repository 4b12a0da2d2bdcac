/*
 * Holds one ranked employee row: number and name as Strings, and NUMS and RANK as ints. The ints
 * start at 0 and the Strings at null, so an unset RANK reads as 0 rather than as missing.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class KpiNewSneakGuestBean implements Serializable {
    private String EMPLOYEE_NO;
    private int NUMS;
    private String EMPLOYEE_NAME;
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
