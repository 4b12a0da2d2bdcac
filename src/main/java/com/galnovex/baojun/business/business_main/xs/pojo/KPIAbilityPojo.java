/*
 * Carries one KPI record: two identifying strings, int TARGET and TOTAL counts, two rates held as
 * String and a team rate held as int.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class KPIAbilityPojo {
    private String EMPLOYEE_NO;
    private String DEALER_CODE;
    private int TARGET;
    private int TOTAL;
    /**
     * CUE_RATE and SHOW_RATE are text, so any arithmetic on them needs a parse first, and a null
     * value means the setter never ran.
     */
    private String CUE_RATE;
    private String SHOW_RATE;
    /**
     * TEAM_AVERAGE_RATE is an int and holds whole numbers only; a value such as 12.5 must be cut
     * to an int by the caller before it can be stored here.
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
