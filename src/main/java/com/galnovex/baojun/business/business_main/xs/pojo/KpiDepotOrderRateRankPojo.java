/*
 * Mutable carrier for a ranking result: fenMu, fenZi and total as Strings, plus a list of
 * ValueBean rows holding counts, a label, a rank and a double rate. Nothing is calculated or
 * checked here; every value is whatever a setter last received.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.util.List;

public class KpiDepotOrderRateRankPojo {
    private String fenMu;
    private String fenZi;
    private String total;

    /**
     * Null until setValue runs. The reference passed in is kept rather than copied, so additions
     * to that list later are visible to every reader of this object.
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
     * Row type for value. RANK and RATE are independent stored numbers, so a row can hold any rank
     * whatever its rate.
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
