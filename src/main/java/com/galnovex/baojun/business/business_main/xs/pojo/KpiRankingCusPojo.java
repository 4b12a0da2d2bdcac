/*
 * Serializable, mutable record combining series, model, dealer and employee identifiers with
 * counts, an intent level and rates. It only stores what its setters receive.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.io.Serializable;

public class KpiRankingCusPojo implements Serializable {
    private String SERIES_NAME;// 车系

    private int NUMS;
    /**
     * RATE and the later rate field are separate, with separate accessors: getRATE/setRATE for
     * this float and getRate/setRate for the String. Setting one never updates the other, so a
     * value written through one pair is not visible through the other.
     */
    private float RATE;
    private String model;
    private String DEALER_CODE;
    private String EMPLOYEE_NO;
    /**
     * Unset ints such as NUMS and customerNum read as 0. A caller cannot tell that from a real
     * zero count.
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
