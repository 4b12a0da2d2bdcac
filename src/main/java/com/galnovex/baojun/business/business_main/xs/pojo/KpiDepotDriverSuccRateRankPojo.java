package com.galnovex.baojun.business.business_main.xs.pojo;

import java.util.List;

/**
 * Mirrors KpiDepotDriverRateRankPojo field for field: String fenZi, fenMu and total at the top,
 * and a list of ValueBean rows with int FENZI, FENMU and RANK and double RATE, with no
 * computation.
 */
public class KpiDepotDriverSuccRateRankPojo {

    /**
     * The top-level fenZi and fenMu are Strings while each row's FENZI and FENMU are ints, so
     * comparing them needs a parse, and the Strings are null until set.
     */
    private String fenZi;
    private String fenMu;
    private String total;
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
     * Static nested, so rows can be built without an outer instance; RATE defaults to 0.0 and the
     * ints to 0 until set.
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
