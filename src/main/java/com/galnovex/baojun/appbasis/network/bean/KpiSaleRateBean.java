/*
 * Holds three float figures: LASTMONTH, LASTYEAR and NOWNUM. Each starts at 0.0f, so the getters
 * can't tell a value that was never set from a real zero.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class KpiSaleRateBean implements Serializable {
    private float LASTMONTH;
    private float LASTYEAR;
    private float NOWNUM;

    public float getLASTMONTH() {
        return LASTMONTH;
    }

    public void setLASTMONTH(float LASTMONTH) {
        this.LASTMONTH = LASTMONTH;
    }

    public float getLASTYEAR() {
        return LASTYEAR;
    }

    public void setLASTYEAR(float LASTYEAR) {
        this.LASTYEAR = LASTYEAR;
    }

    public float getNOWNUM() {
        return NOWNUM;
    }

    public void setNOWNUM(float NOWNUM) {
        this.NOWNUM = NOWNUM;
    }
}
