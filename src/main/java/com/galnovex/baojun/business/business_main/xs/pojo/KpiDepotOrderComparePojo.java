/*
 * Stores twelve String fields behind plain getters and setters, with no computation. It repeats
 * the field list of KpiDepotDriverComparePojo in the same order, but the two are unrelated types.
 * Copying between them means calling each getter and setter by hand, and any change to one field
 * list has to be made in both.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class KpiDepotOrderComparePojo {

    /**
     * All fields start null and hold text, so a _NUM field must be null-checked and parsed before
     * it can be added or compared numerically.
     */
    private String LASTMOTH_NUM;
    /**
     * The month fields are not spelled alike: LASTMONTH has an N, while LASTMOTH_NUM,
     * LASTMOTH_SAMEDAY_NUM and LASTMOTHDAY_NUM do not, and each accessor name copies its field.
     */
    private String LASTMONTH;
    /**
     * CURRENDAY, CURRENDAY_NUM, CURRENDAY_SAMEDAY_NUM and CURRENMONTH_NUM are four independent
     * fields; nothing here keeps them consistent with each other.
     */
    private String CURRENDAY_NUM;
    private String CURRENDAY_SAMEDAY_NUM;
    private String CURRENMONTH_NUM;
    private String LASTMOTH_SAMEDAY_NUM;
    private String LASTYEAR;
    private String CURRENDAY;
    private String LASTMOTHDAY_NUM;
    private String LASTYEARDAY_NUM;
    private String LASTYEAR_SAMEDAY_NUM;
    private String LASTYEAR_NUM;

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

    public String getCURRENMONTH_NUM() {
        return CURRENMONTH_NUM;
    }

    public void setCURRENMONTH_NUM(String CURRENMONTH_NUM) {
        this.CURRENMONTH_NUM = CURRENMONTH_NUM;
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
}
