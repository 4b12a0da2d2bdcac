/*
 * Holds one row of counts plus dealer and employee strings, with only plain getters and setters
 * and no logic between them. The twelve int counts form six pairs, each name with and without a no
 * prefix, for example daiHuiFang and noDaiHuiFang. Every field starts at 0 or an empty string, so
 * a fresh instance reads as all zero and blank rather than null. Nothing links one field to
 * another, so setters may be called in any order and any subset.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java computes the stream version from the
 * class shape; adding, removing or retyping a field makes earlier serialized instances fail to
 * load.
 */
public class YyHomeMonitorListPojo implements Serializable {
    private int daiBuChongKeLiu = 0;
    private int daiGenJinQianKe = 0;
    private int daiHuiFang = 0;
    private int daiJiaoChe = 0;
    /**
     * Upper-case field names keep their casing in the accessors, as getDEALER_CODE,
     * getEMPLOYEE_NAME and getEMPLOYEE_NO, unlike the camel-case fields beside them.
     */
    private String DEALER_CODE = "";
    private String dealerShortName = "";
    private String EMPLOYEE_NAME = "";
    private String EMPLOYEE_NO = "";
    /**
     * The no-prefixed counts mix casing (nodai, noDai, noxian, noyao), and each accessor copies it
     * exactly, so getNodaiBuChongKeLiu and getNoDaiGenJinQianKe differ in the case of one letter.
     */
    private int nodaiBuChongKeLiu = 0;
    private int noDaiGenJinQianKe = 0;
    private int noDaiHuiFang = 0;
    private int noDaiJiaoChe = 0;
    private int noxianSuoDaiGenJin = 0;
    private int noyaoYueJinDian = 0;
    private int xianSuoDaiGenJin = 0;
    private int yaoYueJinDian = 0;


    public String getDealerShortName() {
        return dealerShortName;
    }

    /**
     * Each setter stores its argument as given, with no check; passing null replaces the
     * empty-string default, and the getter then returns null.
     */
    public void setDealerShortName(String dealerShortName) {
        this.dealerShortName = dealerShortName;
    }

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
