/*
 * Flat, mutable row of two int counts, a String label, an int rank and a double rate. Every value
 * is only stored and returned, with no derivation between them.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class KpiDepotSaleCompRateRankPojo {

    private int FENMU;
    private int FENZI;
    private String LABLENAME;
    private int RANK;
    /**
     * Stored as given: a row with FENZI 3 and FENMU 4 keeps RATE at 0.0 until setRATE is called.
     */
    private double RATE;

    public int getFENMU() {
        return FENMU;
    }

    public void setFENMU(int FENMU) {
        this.FENMU = FENMU;
    }

    public int getFENZI() {
        return FENZI;
    }

    public void setFENZI(int FENZI) {
        this.FENZI = FENZI;
    }

    public String getLABLENAME() {
        return LABLENAME;
    }

    public void setLABLENAME(String LABLENAME) {
        this.LABLENAME = LABLENAME;
    }

    public int getRANK() {
        return RANK;
    }

    public void setRANK(int RANK) {
        this.RANK = RANK;
    }

    public double getRATE() {
        return RATE;
    }

    public void setRATE(double RATE) {
        this.RATE = RATE;
    }
}
