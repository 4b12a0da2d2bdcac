/*
 * Carries twelve comparison figures as strings, with one getter and setter each and no parsing or
 * arithmetic. Any change or ratio between these figures must be computed before the setters are
 * called, or after the getters return. A field that was never set comes back as null.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class KpiDepotOrderComparePojo {

    /**
     * Because every field is a String, text comparison gives the wrong numeric order, for example
     * "10".compareTo("9") is negative. Parse the values before sorting or subtracting them.
     */
    private String LASTMOTH_NUM; // 上月月底
    private String LASTMONTH; // 上月
    private String CURRENDAY_NUM; // 本日
    private String CURRENDAY_SAMEDAY_NUM; // 本日同比
    private String CURRENMONTH_NUM; // 本月累计
    private String LASTMOTH_SAMEDAY_NUM; // 上月累计同比
    private String LASTYEAR; // 去年
    private String CURRENDAY; // 本日
    private String LASTMOTHDAY_NUM; // 上月当日
    private String LASTYEARDAY_NUM; // 去年当日
    private String LASTYEAR_SAMEDAY_NUM; // 去年累计同比
    private String LASTYEAR_NUM; // 去年累计

    /**
     * Returns the stored String, or null if setLASTMOTH_NUM never ran, so display code must handle
     * null for each figure.
     */
    public String getLASTMOTH_NUM() {
        return LASTMOTH_NUM;
    }

    /**
     * Every setter in this class takes a parameter whose first letter is lowercase, so none
     * shadows its field and the this. prefix is optional throughout.
     */
    public void setLASTMOTH_NUM(String lASTMOTH_NUM) {
        this.LASTMOTH_NUM = lASTMOTH_NUM;
    }

    public String getLASTMONTH() {
        return LASTMONTH;
    }

    public void setLASTMONTH(String lASTMONTH) {
        this.LASTMONTH = lASTMONTH;
    }

    public String getCURRENDAY_NUM() {
        return CURRENDAY_NUM;
    }

    public void setCURRENDAY_NUM(String cURRENDAY_NUM) {
        this.CURRENDAY_NUM = cURRENDAY_NUM;
    }

    public String getCURRENDAY_SAMEDAY_NUM() {
        return CURRENDAY_SAMEDAY_NUM;
    }

    public void setCURRENDAY_SAMEDAY_NUM(String cURRENDAY_SAMEDAY_NUM) {
        this.CURRENDAY_SAMEDAY_NUM = cURRENDAY_SAMEDAY_NUM;
    }

    public String getCURRENMONTH_NUM() {
        return CURRENMONTH_NUM;
    }

    public void setCURRENMONTH_NUM(String cURRENMONTH_NUM) {
        this.CURRENMONTH_NUM = cURRENMONTH_NUM;
    }

    public String getLASTMOTH_SAMEDAY_NUM() {
        return LASTMOTH_SAMEDAY_NUM;
    }

    public void setLASTMOTH_SAMEDAY_NUM(String lASTMOTH_SAMEDAY_NUM) {
        this.LASTMOTH_SAMEDAY_NUM = lASTMOTH_SAMEDAY_NUM;
    }

    public String getLASTYEAR() {
        return LASTYEAR;
    }

    public void setLASTYEAR(String lASTYEAR) {
        this.LASTYEAR = lASTYEAR;
    }

    public String getCURRENDAY() {
        return CURRENDAY;
    }

    public void setCURRENDAY(String cURRENDAY) {
        this.CURRENDAY = cURRENDAY;
    }

    public String getLASTMOTHDAY_NUM() {
        return LASTMOTHDAY_NUM;
    }

    public void setLASTMOTHDAY_NUM(String lASTMOTHDAY_NUM) {
        this.LASTMOTHDAY_NUM = lASTMOTHDAY_NUM;
    }

    public String getLASTYEARDAY_NUM() {
        return LASTYEARDAY_NUM;
    }

    public void setLASTYEARDAY_NUM(String lASTYEARDAY_NUM) {
        this.LASTYEARDAY_NUM = lASTYEARDAY_NUM;
    }

    public String getLASTYEAR_SAMEDAY_NUM() {
        return LASTYEAR_SAMEDAY_NUM;
    }

    public void setLASTYEAR_SAMEDAY_NUM(String lASTYEAR_SAMEDAY_NUM) {
        this.LASTYEAR_SAMEDAY_NUM = lASTYEAR_SAMEDAY_NUM;
    }

    public String getLASTYEAR_NUM() {
        return LASTYEAR_NUM;
    }

    public void setLASTYEAR_NUM(String lASTYEAR_NUM) {
        this.LASTYEAR_NUM = lASTYEAR_NUM;
    }

}
