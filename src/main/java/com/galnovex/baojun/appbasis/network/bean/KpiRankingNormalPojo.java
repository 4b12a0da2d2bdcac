/*
 * Holds one employee ranking row. Every field starts with a value, Strings empty and numbers zero.
 * Getters therefore return "" or 0 instead of null until set, unless a setter is passed null.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class KpiRankingNormalPojo implements Serializable {
    private String EMPLOYEE_NAME = "";
    private String EMPLOYEE_NO = "";
    private int RANK = 0;
    /**
     * Stored as given; nothing in this class computes RATE from FENZI and FENMU. A caller that
     * changes those counts must set RATE itself.
     */
    private float RATE = 0.0f;
    private int NUMS = 0;
    private int FENZI = 0;
    private int FENMU = 0;

    public String getEMPLOYEE_NO() { return EMPLOYEE_NO; }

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
