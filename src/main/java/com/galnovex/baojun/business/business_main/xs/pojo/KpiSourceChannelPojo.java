/*
 * Serializable row holding four int counts (FIRST, SECOND, FENMU and FENZI), a String label and a
 * rate held as a String, all stored as given.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.io.Serializable;

public class KpiSourceChannelPojo implements Serializable{

    private int FIRST;
    private int SECOND;
    /**
     * The explicit = 0 matches the int default. FIRST and SECOND also start at 0 without it.
     */
    private int FENMU = 0;
    private int FENZI = 0;
    private String ONE_LEVEL_LABEL;
    /**
     * Held as text, not a number, and not derived from FENZI and FENMU. Null until set.
     */
    private String RATE;

    public int getFIRST() {
        return FIRST;
    }

    public void setFIRST(int FIRST) {
        this.FIRST = FIRST;
    }

    public int getSECOND() {
        return SECOND;
    }

    public void setSECOND(int SECOND) {
        this.SECOND = SECOND;
    }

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

    public String getONE_LEVEL_LABEL() {
        return ONE_LEVEL_LABEL;
    }

    public void setONE_LEVEL_LABEL(String ONE_LEVEL_LABEL) {
        this.ONE_LEVEL_LABEL = ONE_LEVEL_LABEL;
    }

    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }
}
