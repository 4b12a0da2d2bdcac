/*
 * Holds one employee's row of follow-up figures for a dealer monitor screen: identity strings, a
 * rate kept as text, and paired counters named with and without a "no" prefix for prospects,
 * customer traffic, return visits, deliveries, store invitations and leads. Every member is a
 * plain field or a getter or setter over one. Nothing is computed, validated or kept in sync
 * between fields, so callers must fill and read each value themselves.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class GalnoVexHomeMonitorDetailsEntity implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization keep matching this class by id after fields
     * are added or removed. Without it, the runtime would derive an id from the class shape, and
     * older serialized data would fail to load after such changes.
     */
    private static final long serialVersionUID = -2885378485244846380L;
    private String DEALER_CODE; // 经销商代码
    private String EMPLOYEE_NAME; // 员工姓名
    private String EMPLOYEE_NO; // 员工工号
    /**
     * Stored as text exactly as it is set. No getter derives it from the paired counts below, so
     * changing a count leaves the rate untouched.
     */
    private String rate;// 跟进率
    /**
     * The int counters default to 0, so a value that was never set cannot be told apart from a
     * real zero.
     */
    private int daiGenJinQianKe; // 待跟进潜客数
    /**
     * Each "no"-prefixed counter is independent of its partner; no code keeps a sum or checks one
     * against the other.
     */
    private int noDaiGenJinQianKe; // 未待跟进潜客数

    private int nodaiBuChongKeLiu;// 未待补充客流数

    private int daiBuChongKeLiu;// 待补充客流数

    private int daiHuiFang;// 待回访数
    private int noDaiHuiFang;// 未待回访数
    private int daiJiaoChe;// 待交车数
    private int noDaiJiaoChe;// 未待交车数

    private int yaoYueJinDian;// 邀约进店
    private int noyaoYueJinDian;// 未邀约进店

    public int getNoyaoYueJinDian() {
        return noyaoYueJinDian;
    }

    public void setNoyaoYueJinDian(int noyaoYueJinDian) {
        this.noyaoYueJinDian = noyaoYueJinDian;
    }

    public int getYaoYueJinDian() {
        return yaoYueJinDian;
    }

    public void setYaoYueJinDian(int yaoYueJinDian) {
        this.yaoYueJinDian = yaoYueJinDian;
    }

    public int getNoDaiGenJinQianKe() {
        return noDaiGenJinQianKe;
    }

    public void setNoDaiGenJinQianKe(int noDaiGenJinQianKe) {
        this.noDaiGenJinQianKe = noDaiGenJinQianKe;
    }

    public int getDaiGenJinQianKe() {
        return daiGenJinQianKe;
    }

    public void setDaiGenJinQianKe(int daiGenJinQianKe) {
        this.daiGenJinQianKe = daiGenJinQianKe;
    }

    public int getNoDaiJiaoChe() {
        return noDaiJiaoChe;
    }

    public void setNoDaiJiaoChe(int noDaiJiaoChe) {
        this.noDaiJiaoChe = noDaiJiaoChe;
    }

    public int getDaiJiaoChe() {
        return daiJiaoChe;
    }

    public void setDaiJiaoChe(int daiJiaoChe) {
        this.daiJiaoChe = daiJiaoChe;
    }

    public int getNoDaiHuiFang() {
        return noDaiHuiFang;
    }

    public void setNoDaiHuiFang(int noDaiHuiFang) {
        this.noDaiHuiFang = noDaiHuiFang;
    }

    public int getDaiHuiFang() {
        return daiHuiFang;
    }

    public void setDaiHuiFang(int daiHuiFang) {
        this.daiHuiFang = daiHuiFang;
    }

    public int getNodaiBuChongKeLiu() {
        return nodaiBuChongKeLiu;
    }

    public void setNodaiBuChongKeLiu(int nodaiBuChongKeLiu) {
        this.nodaiBuChongKeLiu = nodaiBuChongKeLiu;
    }

    public int getDaiBuChongKeLiu() {
        return daiBuChongKeLiu;
    }

    public void setDaiBuChongKeLiu(int daiBuChongKeLiu) {
        this.daiBuChongKeLiu = daiBuChongKeLiu;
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

    /**
     * These two fields are declared after the accessors but are ordinary members like the others;
     * their getters and setters follow getRate and setRate.
     */
    private int noxianSuoDaiGenJin;// 线索未待跟进

    private int xianSuoDaiGenJin;// 线索待跟进

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getNoxianSuoDaiGenJin() {
        return noxianSuoDaiGenJin;
    }

    public void setNoxianSuoDaiGenJin(int noxianSuoDaiGenJin) {
        this.noxianSuoDaiGenJin = noxianSuoDaiGenJin;
    }

    public int getXianSuoDaiGenJin() {
        return xianSuoDaiGenJin;
    }

    public void setXianSuoDaiGenJin(int xianSuoDaiGenJin) {
        this.xianSuoDaiGenJin = xianSuoDaiGenJin;
    }
}
