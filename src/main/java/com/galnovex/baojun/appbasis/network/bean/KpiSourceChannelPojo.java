/*
 * Holds one source-channel row: FIRST and SECOND counts, FENMU and FENZI totals, a RATE and a
 * label. All the int fields start at 0, and RATE and ONE_LEVEL_LABEL start at null.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class KpiSourceChannelPojo implements Serializable {
    private int FIRST;//一级渠道 到店
    private int SECOND;//二级渠道 试驾
    private int FENMU = 0;//总潜客
    private int FENZI = 0;//总试驾

    /**
     * Kept as text and stored as given; it is not derived from FENZI and FENMU here, so the three
     * can disagree if they are set separately.
     */
    private String RATE;
    private String ONE_LEVEL_LABEL;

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
