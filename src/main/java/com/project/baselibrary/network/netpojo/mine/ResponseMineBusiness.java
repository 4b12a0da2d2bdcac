/*
 * Holds a response envelope whose data is a list of records. Each record carries EMPLOYEE_NO,
 * EMPLOYEE_NAME, DEALER_CODE and dealerShortName plus a set of int counters. The counters come in
 * pairs, a plain name and the same name prefixed with no, for example daiHuiFang and noDaiHuiFang;
 * the class stores both side by side and computes nothing from them. Both classes are mutable
 * holders: setters store their argument and getters return it unchanged.
 */
package com.project.baselibrary.network.netpojo.mine;

import java.util.List;

public class ResponseMineBusiness {


    /**
     * status : true
     * msg :
     * data : [{"EMPLOYEE_NO":"","EMPLOYEE_NAME":"","DEALER_CODE":"","dealerShortName":"","daiBuChongKeLiu":0,"noDaiGenJinQianKe":0,"noDaiHuiFang":0,"noDaiJiaoChe":0,"nodaiBuChongKeLiu":0,"noxianSuoDaiGenJin":0,"noyaoYueJinDian":0,"xianSuoDaiGenJin":0,"yaoYueJinDian":0,"daiGenJinQianKe":0,"daiHuiFang":0,"daiJiaoChe":0}]
     */

    private boolean status;
    private String msg;
    /**
     * A List rather than a single record, and null until setData runs, so callers have to handle
     * null and an empty list as two different cases.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list reference itself, so adding or removing entries through it changes
     * what this object holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No field has an initializer: the four Strings are null and the twelve ints are 0 until set.
     */
    public static class DataBean {
        /**
         * EMPLOYEE_NO :
         * EMPLOYEE_NAME :
         * DEALER_CODE :
         * dealerShortName :
         * daiBuChongKeLiu : 0
         * noDaiGenJinQianKe : 0
         * noDaiHuiFang : 0
         * noDaiJiaoChe : 0
         * nodaiBuChongKeLiu : 0
         * noxianSuoDaiGenJin : 0
         * noyaoYueJinDian : 0
         * xianSuoDaiGenJin : 0
         * yaoYueJinDian : 0
         * daiGenJinQianKe : 0
         * daiHuiFang : 0
         * daiJiaoChe : 0
         */

        private String EMPLOYEE_NO;
        private String EMPLOYEE_NAME;
        private String DEALER_CODE;
        /**
         * camelCase, while the other three Strings are upper snake case; each field keeps the
         * exact spelling of its sample key.
         */
        private String dealerShortName;
        private int daiBuChongKeLiu;
        private int noDaiGenJinQianKe;
        private int noDaiHuiFang;
        private int noDaiJiaoChe;
        /**
         * The lower-case d here, and the lower-case x and y in noxianSuoDaiGenJin and
         * noyaoYueJinDian, follow the sample keys exactly; changing the case changes which key the
         * field matches.
         */
        private int nodaiBuChongKeLiu;
        private int noxianSuoDaiGenJin;
        private int noyaoYueJinDian;
        private int xianSuoDaiGenJin;
        private int yaoYueJinDian;
        private int daiGenJinQianKe;
        private int daiHuiFang;
        private int daiJiaoChe;

        /**
         * Accessors are not in field order, but each reads or writes only its own field, so their
         * order has no effect.
         */
        public String getDealerShortName() {
            return dealerShortName;
        }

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

        /**
         * Getter names copy the field's case, so getNodaiBuChongKeLiu and getNoDaiGenJinQianKe
         * differ in capitalisation, and a call using the other casing will not compile.
         */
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

        /**
         * Each counter and its no-prefixed partner are independent: setting xianSuoDaiGenJin to 5
         * leaves noxianSuoDaiGenJin at 0 on a fresh record, and nothing sums or compares them.
         */
        public int getXianSuoDaiGenJin() {
            return xianSuoDaiGenJin;
        }

        public void setXianSuoDaiGenJin(int xianSuoDaiGenJin) {
            this.xianSuoDaiGenJin = xianSuoDaiGenJin;
        }

        public int getYaoYueJinDian() {
            return yaoYueJinDian;
        }

        /**
         * The record's last setter; like the rest it accepts any int, including negatives, without
         * a check.
         */
        public void setYaoYueJinDian(int yaoYueJinDian) {
            this.yaoYueJinDian = yaoYueJinDian;
        }
    }
}
