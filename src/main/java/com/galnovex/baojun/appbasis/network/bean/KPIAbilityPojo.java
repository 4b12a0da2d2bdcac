/*
 * Carries one KPI ability record: two identifying strings, two int counts and three rate fields,
 * each with a plain accessor and no validation. Nothing here computes a value. CUE_RATE is not
 * derived from TOTAL and TARGET, so a caller that needs a rate must read the stored string or
 * compute one itself.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class KPIAbilityPojo {
    private String SHOW_RATE;//计量单位
    private String DEALER_CODE;
    private String EMPLOYEE_NO;
    /**
     * An int that is never set reads 0, so a missing TARGET looks the same as a real zero. Integer
     * division TOTAL / TARGET would throw ArithmeticException in that case.
     */
    private int TARGET;//统计的项目
    private int TOTAL;//当前完成的项目
    private String CUE_RATE;//完成率
    /**
     * This rate is an int, unlike the two String rates above, so it cannot hold a fractional
     * value.
     */
    private int TEAM_AVERAGE_RATE;

    public String getSHOW_RATE() {
        return SHOW_RATE;
    }

    public void setSHOW_RATE(String SHOW_RATE) {
        this.SHOW_RATE = SHOW_RATE;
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

    public int getTARGET() {
        return TARGET;
    }

    public void setTARGET(int TARGET) {
        this.TARGET = TARGET;
    }

    public int getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(int TOTAL) {
        this.TOTAL = TOTAL;
    }

    public String getCUE_RATE() {
        return CUE_RATE;
    }

    public void setCUE_RATE(String CUE_RATE) {
        this.CUE_RATE = CUE_RATE;
    }

    public int getTEAM_AVERAGE_RATE() {
        return TEAM_AVERAGE_RATE;
    }

    public void setTEAM_AVERAGE_RATE(int TEAM_AVERAGE_RATE) {
        this.TEAM_AVERAGE_RATE = TEAM_AVERAGE_RATE;
    }
}
