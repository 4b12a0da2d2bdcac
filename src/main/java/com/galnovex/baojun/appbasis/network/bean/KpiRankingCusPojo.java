/*
 * Holds one customer ranking row with series, model, dealer and employee fields, plus counts and
 * rates. It is a plain store with no logic: every getter returns the last value set. Until then,
 * ints read 0, the float reads 0.0 and Strings read null.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class KpiRankingCusPojo implements Serializable{
    private String SERIES_NAME;
    private int NUMS;
    /**
     * RATE and the String field rate are separate properties. Introspection maps getRATE to
     * property RATE and getRate to rate, so setting one never changes the other.
     */
    private float RATE;
    private String model;
    private String DEALER_CODE;
    private String EMPLOYEE_NO;
    /**
     * Independent of NUMS; nothing here keeps the two counts in step.
     */
    private int customerNum;

    private String intentlevel;

    private String rate;

    public String getSERIES_NAME() {
        return SERIES_NAME;
    }

    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }

    public int getNUMS() {
        return NUMS;
    }

    public void setNUMS(int NUMS) {
        this.NUMS = NUMS;
    }

    public float getRATE() {
        return RATE;
    }

    public void setRATE(float RATE) {
        this.RATE = RATE;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }

    public int getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(int customerNum) {
        this.customerNum = customerNum;
    }

    public String getIntentlevel() {
        return intentlevel;
    }

    public void setIntentlevel(String intentlevel) {
        this.intentlevel = intentlevel;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
