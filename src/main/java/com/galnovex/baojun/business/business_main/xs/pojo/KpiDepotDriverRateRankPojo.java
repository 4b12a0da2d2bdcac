/*
 * Holds a summary of fenZi, fenMu and total as Strings plus a list of ValueBean rows whose FENZI,
 * FENMU and RANK are ints and RATE is a double. Nothing here derives RATE from FENZI and FENMU or
 * orders the list by RANK, so whoever fills the object must set each value consistently.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.util.List;

public class KpiDepotDriverRateRankPojo {

    private String fenZi;
    private String fenMu;
    private String total;
    /**
     * value is null until set, and the getter returns the stored list itself, not a copy.
     */
    private List<ValueBean> value;

    public String getFenZi() {
        return fenZi;
    }

    public void setFenZi(String fenZi) {
        this.fenZi = fenZi;
    }

    public String getFenMu() {
        return fenMu;
    }

    public void setFenMu(String fenMu) {
        this.fenMu = fenMu;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * This ValueBean is a different class from KpiDepotDriverSuccRateRankPojo.ValueBean despite
     * identical fields, so a list of one cannot be assigned to the other.
     */
    public static class ValueBean {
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

}
