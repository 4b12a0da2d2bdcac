/*
 * Stores a ranking result as fenZi, fenMu and total strings plus a list of ValueBean detail rows,
 * each carrying a label, int FENZI, FENMU and RANK, and a double RATE. No accessor computes or
 * validates anything: RATE stays whatever was set, independent of FENZI and FENMU. getValue
 * returns the same list object setValue received, so mutating it changes this object, and it is
 * null until set.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

/**
 * 下单率排名
 */
public class KpiDepotOrderRateRankPojo {
    // 得分
    private String fenZi;
    // 总得分
    private String fenMu;
    // 总排名
    private String total;
    // 明细得分
    private List<ValueBean> value;

    public String getFenZi ()
    {
        return fenZi;
    }

    public void setFenZi (String fenZi)
    {
        this.fenZi = fenZi;
    }

    public String getFenMu ()
    {
        return fenMu;
    }

    public void setFenMu (String fenMu)
    {
        this.fenMu = fenMu;
    }

    public String getTotal ()
    {
        return total;
    }

    public void setTotal (String total)
    {
        this.total = total;
    }

    public List<ValueBean> getValue ()
    {
        return value;
    }

    public void setValue (List<ValueBean> value)
    {
        this.value = value;
    }


    /**
     * A static nested row type, creatable without an instance of the enclosing class. It is a
     * different class from the other ValueBean types with identical fields, so converting between
     * them takes a field-by-field copy.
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
