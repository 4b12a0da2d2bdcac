/*
 * Mutable ranking holder made of three String summary fields and a list of ValueBean rows. Each
 * row has two int counts, a String label, an int rank and a double rate. It does no arithmetic;
 * getters return exactly what setters stored, with RATE kept separate from FENZI and FENMU.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.util.List;

public class KpiDepotOrderSuccRateRankPojo {
    private String fenMu;
    private String fenZi;
    private String total;

    /**
     * Null by default. setValue keeps the caller's list object, so changing that list later
     * changes what getValue returns.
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
     * Row entries in value. Unset numbers read as 0 or 0.0 and the label as null, because Java
     * zero-fills fields nobody sets.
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
