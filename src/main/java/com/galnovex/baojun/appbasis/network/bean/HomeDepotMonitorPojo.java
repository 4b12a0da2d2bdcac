/*
 * Holds six paired int counts plus dealer and employee identifiers, each behind a getter and
 * setter that store and return values unchanged. No field has an initializer, so the counts start
 * at 0 and the three String fields start at null. Each count has a partner whose name adds a no
 * prefix, and nothing in the class ties a pair together, so each side is set on its own.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class HomeDepotMonitorPojo {
    /**
     * An int left unset reads 0, so a count never assigned cannot be told apart from a real zero.
     */
    private int daiBuChongKeLiu;
    private int daiGenJinQianKe;
    private int daiHuiFang;
    private int daiJiaoChe;
    /**
     * These Strings start null; callers must check before calling a method such as equals on the
     * returned value.
     */
    private String DEALER_CODE;
    private String EMPLOYEE_NAME;
    private String EMPLOYEE_NO;
    /**
     * The no prefix is spelled nodai, noDai, noxian and noyao across fields, and the accessors
     * copy each spelling, so the getter is getNodaiBuChongKeLiu but getNoDaiGenJinQianKe.
     */
    private int nodaiBuChongKeLiu;
    private int noDaiGenJinQianKe;
    private int noDaiHuiFang;
    private int noDaiJiaoChe;

    private int noxianSuoDaiGenJin;
    private int noyaoYueJinDian;

    private int xianSuoDaiGenJin;
    private int yaoYueJinDian;

    public int getDaiBuChongKeLiu() {
        return daiBuChongKeLiu;
    }

    public void setDaiBuChongKeLiu(int daiBuChongKeLiu) {
        this.daiBuChongKeLiu = daiBuChongKeLiu;
    }

    public int getDaiGenJinQianKe() {
        return daiGenJinQianKe;
    }

    public void setDaiGenJinQianKe(int daiGenJinQianKe) {
        this.daiGenJinQianKe = daiGenJinQianKe;
    }

    public int getDaiHuiFang() {
        return daiHuiFang;
    }

    public void setDaiHuiFang(int daiHuiFang) {
        this.daiHuiFang = daiHuiFang;
    }

    public int getDaiJiaoChe() {
        return daiJiaoChe;
    }

    public void setDaiJiaoChe(int daiJiaoChe) {
        this.daiJiaoChe = daiJiaoChe;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }

    public int getNodaiBuChongKeLiu() {
        return nodaiBuChongKeLiu;
    }

    /**
     * Setters accept any int, negative values included; no range is enforced.
     */
    public void setNodaiBuChongKeLiu(int nodaiBuChongKeLiu) {
        this.nodaiBuChongKeLiu = nodaiBuChongKeLiu;
    }

    public int getNoDaiGenJinQianKe() {
        return noDaiGenJinQianKe;
    }

    public void setNoDaiGenJinQianKe(int noDaiGenJinQianKe) {
        this.noDaiGenJinQianKe = noDaiGenJinQianKe;
    }

    public int getNoDaiHuiFang() {
        return noDaiHuiFang;
    }

    public void setNoDaiHuiFang(int noDaiHuiFang) {
        this.noDaiHuiFang = noDaiHuiFang;
    }

    public int getNoDaiJiaoChe() {
        return noDaiJiaoChe;
    }

    public void setNoDaiJiaoChe(int noDaiJiaoChe) {
        this.noDaiJiaoChe = noDaiJiaoChe;
    }

    public int getNoxianSuoDaiGenJin() {
        return noxianSuoDaiGenJin;
    }

    public void setNoxianSuoDaiGenJin(int noxianSuoDaiGenJin) {
        this.noxianSuoDaiGenJin = noxianSuoDaiGenJin;
    }

    public int getNoyaoYueJinDian() {
        return noyaoYueJinDian;
    }

    public void setNoyaoYueJinDian(int noyaoYueJinDian) {
        this.noyaoYueJinDian = noyaoYueJinDian;
    }

    public int getXianSuoDaiGenJin() {
        return xianSuoDaiGenJin;
    }

    /**
     * xianSuoDaiGenJin and yaoYueJinDian are independent of their no-prefixed partners; setting
     * one leaves the other unchanged.
     */
    public void setXianSuoDaiGenJin(int xianSuoDaiGenJin) {
        this.xianSuoDaiGenJin = xianSuoDaiGenJin;
    }

    public int getYaoYueJinDian() {
        return yaoYueJinDian;
    }

    public void setYaoYueJinDian(int yaoYueJinDian) {
        this.yaoYueJinDian = yaoYueJinDian;
    }
}
