/*
 * Holds one row of twelve int counters with DEALER_CODE, EMPLOYEE_NAME and EMPLOYEE_NO strings.
 * The counters come in six pairs, each made of a name and the same name prefixed with no. Every
 * field is set and read on its own, with no link between the two halves of a pair.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class HomeDepotMonitorPojo {

    /**
     * No field has an initializer, so the ints start at 0 and the three String fields start null
     * until set.
     */
    private int xianSuoDaiGenJin;
    /**
     * The letter case after the no prefix varies: noyaoYueJinDian, nodaiBuChongKeLiu and
     * noxianSuoDaiGenJin are lowercase, while noDaiJiaoChe, noDaiHuiFang and noDaiGenJinQianKe are
     * capitalized, and each getter and setter name follows its field exactly, as in
     * getNoyaoYueJinDian beside getNoDaiJiaoChe.
     */
    private int noyaoYueJinDian;
    private int noDaiJiaoChe;
    private int noDaiHuiFang;
    /**
     * The three String fields keep uppercase names, so their accessors are getDEALER_CODE,
     * getEMPLOYEE_NAME and getEMPLOYEE_NO, with matching setters.
     */
    private String DEALER_CODE;
    private int nodaiBuChongKeLiu;
    private int daiBuChongKeLiu;
    private int noxianSuoDaiGenJin;
    private int daiGenJinQianKe;
    private int noDaiGenJinQianKe;
    private int yaoYueJinDian;
    private String EMPLOYEE_NAME;
    private int daiJiaoChe;
    private int daiHuiFang;
    private String EMPLOYEE_NO;

    /**
     * Accessors are grouped in a different order from the field declarations, so look a field up
     * by name rather than by position.
     */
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
