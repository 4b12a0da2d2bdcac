/*
 * Mutable holder for one ranking result. It has three String summary fields and a list of
 * ValueBean rows, and each row carries two int counts, a String label, an int rank and a double
 * rate. Values only pass through setters and getters. RATE is stored as given and is not computed
 * from FENZI and FENMU.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.util.List;

public class KpiDepotOrderFirstShopSuccRateRankPojo {
    private String fenMu;
    private String fenZi;
    private String total;

    /**
     * Stays null until setValue is called. The setter keeps the caller's list object itself, so
     * later changes to that list show through getValue.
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
     * Static nested, so rows can be built without an outer instance. Unset ints read as 0, the
     * rate as 0.0 and the label as null.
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
