/*
 * Holds one set of sale-comparison figures as plain text: a CURREN… group, a LASTMONTH/LASTMOTH…
 * group, a LASTYEAR… group, and CURRENMONTH_NUM. Every field is a String with no initializer, so
 * each getter returns null until its setter runs. Callers must parse the text themselves before
 * doing any arithmetic. The getters and setters only store and return values, with no checks
 * between related fields.
 */
package com.galnovex.baojun.appbasis.network.bean;

@SuppressWarnings("WeakerAccess")
public class KpiDepotSaleComparePojo {
    /**
     * Several fields share each declaration line, but each one still has its own getter and setter
     * below. Bean introspection keeps names such as CURRENDAY_NUM unchanged as property names,
     * because their first two letters are capitals.
     */
    private String CURRENDAY, CURRENDAY_NUM, CURRENDAY_SAMEDAY_NUM;
    private String LASTMONTH, LASTMOTHDAY_NUM, LASTMOTH_NUM, LASTMOTH_SAMEDAY_NUM;
    private String LASTYEAR, LASTYEARDAY_NUM, LASTYEAR_NUM, LASTYEAR_SAMEDAY_NUM;

    /**
     * Declared apart from the groups above; nothing in this class derives it from the CURRENDAY
     * values.
     */
    private String CURRENMONTH_NUM;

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
