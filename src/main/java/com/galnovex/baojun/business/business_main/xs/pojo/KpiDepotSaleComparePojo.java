/*
 * Mutable carrier of twelve String values, each with its own getter and setter. Every field starts
 * as null, and no value is computed from another. Because the figures are text, any number
 * formatting or parsing happens outside this class.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class KpiDepotSaleComparePojo {
    /**
     * Counts and period labels are both Strings, so a caller comparing figures must parse them
     * first. Compared as text, "9" sorts after "10", so ordering by string gives wrong numeric
     * results.
     */
    private String CURRENMONTH_NUM;  //本月总销量
    private String LASTMOTH_NUM;     //上个月总销量
    private String LASTMONTH;        //上个月份
    private String CURRENDAY_NUM;    //今天销量
    private String CURRENDAY_SAMEDAY_NUM;  //同期销量
    private String LASTMOTH_SAMEDAY_NUM; //上个月同期销量
    private String LASTYEAR;         //去年
    private String CURRENDAY;        //本月份

    public String getCURRENMONTH_NUM() {
        return CURRENMONTH_NUM;
    }

    public void setCURRENMONTH_NUM(String CURRENMONTH_NUM) {
        this.CURRENMONTH_NUM = CURRENMONTH_NUM;
    }

    public String getLASTMOTH_NUM() {
        return LASTMOTH_NUM;
    }

    public void setLASTMOTH_NUM(String LASTMOTH_NUM) {
        this.LASTMOTH_NUM = LASTMOTH_NUM;
    }

    public String getLASTMONTH() {
        return LASTMONTH;
    }

    public void setLASTMONTH(String LASTMONTH) {
        this.LASTMONTH = LASTMONTH;
    }

    public String getCURRENDAY_NUM() {
        return CURRENDAY_NUM;
    }

    public void setCURRENDAY_NUM(String CURRENDAY_NUM) {
        this.CURRENDAY_NUM = CURRENDAY_NUM;
    }

    public String getCURRENDAY_SAMEDAY_NUM() {
        return CURRENDAY_SAMEDAY_NUM;
    }

    public void setCURRENDAY_SAMEDAY_NUM(String CURRENDAY_SAMEDAY_NUM) {
        this.CURRENDAY_SAMEDAY_NUM = CURRENDAY_SAMEDAY_NUM;
    }

    public String getLASTMOTH_SAMEDAY_NUM() {
        return LASTMOTH_SAMEDAY_NUM;
    }

    public void setLASTMOTH_SAMEDAY_NUM(String LASTMOTH_SAMEDAY_NUM) {
        this.LASTMOTH_SAMEDAY_NUM = LASTMOTH_SAMEDAY_NUM;
    }

    public String getLASTYEAR() {
        return LASTYEAR;
    }

    public void setLASTYEAR(String LASTYEAR) {
        this.LASTYEAR = LASTYEAR;
    }

    public String getCURRENDAY() {
        return CURRENDAY;
    }

    public void setCURRENDAY(String CURRENDAY) {
        this.CURRENDAY = CURRENDAY;
    }

    /**
     * These accessors come before the fields they read further down. Java allows this because the
     * order of declarations in a class does not affect access from methods.
     */
    public String getLASTMOTHDAY_NUM() {
        return LASTMOTHDAY_NUM;
    }

    public void setLASTMOTHDAY_NUM(String LASTMOTHDAY_NUM) {
        this.LASTMOTHDAY_NUM = LASTMOTHDAY_NUM;
    }

    public String getLASTYEARDAY_NUM() {
        return LASTYEARDAY_NUM;
    }

    public void setLASTYEARDAY_NUM(String LASTYEARDAY_NUM) {
        this.LASTYEARDAY_NUM = LASTYEARDAY_NUM;
    }

    public String getLASTYEAR_SAMEDAY_NUM() {
        return LASTYEAR_SAMEDAY_NUM;
    }

    public void setLASTYEAR_SAMEDAY_NUM(String LASTYEAR_SAMEDAY_NUM) {
        this.LASTYEAR_SAMEDAY_NUM = LASTYEAR_SAMEDAY_NUM;
    }

    public String getLASTYEAR_NUM() {
        return LASTYEAR_NUM;
    }

    public void setLASTYEAR_NUM(String LASTYEAR_NUM) {
        this.LASTYEAR_NUM = LASTYEAR_NUM;
    }

    /**
     * Declared after their accessors. Like the fields above, they stay null until set.
     */
    private String LASTMOTHDAY_NUM;    //上月同日
    private String LASTYEARDAY_NUM;    //去年同期
    private String LASTYEAR_SAMEDAY_NUM;
    private String LASTYEAR_NUM;
}
