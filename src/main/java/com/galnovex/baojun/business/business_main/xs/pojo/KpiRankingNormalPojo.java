/*
 * Serializable ranking row for one employee: a name, a number, a rank, a float rate, a count and
 * two int counts. Everything is stored as given, with no computation.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.io.Serializable;

public class KpiRankingNormalPojo implements Serializable {
    /**
     * Fields start as empty strings and zeros rather than null, so a bean that was never filled
     * still returns non-null names. Setters accept null, which replaces the empty default.
     */
    private String EMPLOYEE_NAME="";
    private String EMPLOYEE_NO="";
    private int RANK=0;
    private float RATE=0;
    private int NUMS=0;
    private int FENZI =0;
    private int FENMU =0;

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }

    public int getFENZI() {
        return FENZI;
    }

    public void setFENZI(int FENZI) {
        this.FENZI = FENZI;
    }

    public int getFENMU() {
        return FENMU;
    }

    public void setFENMU(int FENMU) {
        this.FENMU = FENMU;
    }

    public int getNUMS() {
        return NUMS;
    }

    public void setNUMS(int NUMS) {
        this.NUMS = NUMS;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }

    public int getRANK() {
        return RANK;
    }

    public void setRANK(int RANK) {
        this.RANK = RANK;
    }

    public float getRATE() {
        return RATE;
    }

    public void setRATE(float RATE) {
        this.RATE = RATE;
    }
}
