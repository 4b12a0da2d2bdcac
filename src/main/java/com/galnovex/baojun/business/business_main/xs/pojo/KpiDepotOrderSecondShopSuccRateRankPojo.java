/*
 * Mutable result holder pairing three String summary values with a list of ValueBean rows. Each
 * row stores two int counts, a label, an int rank and a double rate. No accessor transforms its
 * value, and RATE is never derived from the two counts.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.util.List;

public class KpiDepotOrderSecondShopSuccRateRankPojo {
    private String fenMu;
    private String fenZi;
    private String total;

    /**
     * The setter stores the given list reference, not a copy; until it is called the getter
     * returns null.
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
     * Static nested row type with primitive counts, so a missing number reads as 0, not null. A
     * caller cannot tell an unset count from a real zero.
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
