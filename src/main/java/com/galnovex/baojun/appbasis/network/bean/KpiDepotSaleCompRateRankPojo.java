/*
 * Represents a single ranking row with a label, int FENZI, FENMU and RANK, and a double RATE, read
 * and written directly with no calculation. The int fields read 0 and the label reads null until
 * set. Although its fields mirror those of the nested ValueBean classes, it is a separate type.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class KpiDepotSaleCompRateRankPojo {

    private int FENMU;
    private int FENZI;
    private String LABLENAME;
    private int RANK;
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
