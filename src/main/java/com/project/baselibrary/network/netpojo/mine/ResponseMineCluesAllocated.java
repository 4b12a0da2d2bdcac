/*
 * Holds one result as a boolean status, a String msg and a nested DataBean of integer counts plus
 * one String code. Every member is a plain getter or setter with no checks, so any value a caller
 * or a binder sets is stored and returned unchanged. Callers read isStatus and getMsg directly and
 * reach the counts through getData(). Nothing enforces any order of calls, and the object keeps no
 * state beyond its fields.
 */
package com.project.baselibrary.network.netpojo.mine;

public class ResponseMineCluesAllocated {

    /**
     * Starts as null and stays null until setData runs, so getData().getXianSuoDaiGenJin() throws
     * NullPointerException on an instance whose data was never set.
     */
    private DataBean data;
    private String msg;
    /**
     * Defaults to false, so an object that was never filled in reads as a false status, not as an
     * unknown one.
     */
    private boolean status;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer instance; the outer object holds only a
     * reference to it.
     */
    public static class DataBean {

        /**
         * Each count is a primitive int defaulting to 0, so an unset count cannot be told apart
         * from a real zero. Each stem appears twice, plain and with a no prefix, and the two are
         * set independently.
         */
        private int daiBuChongKeLiu;
        private String DEALER_CODE;
        private int noDaiBuChongKeLiu;
        private int noXianSuoDaiFenPei;
        private int noXianSuoDaiGenJin;
        private int noXianSuoZhanBaiShenHe;
        private int noYaoYueDaoDian;
        private int xianSuoDaiFenPei;
        private int xianSuoDaiGenJin;
        private int xianSuoZhanBaiShenHe;
        private int yaoYueDaoDian;

        public int getDaiBuChongKeLiu() {
            return daiBuChongKeLiu;
        }

        public void setDaiBuChongKeLiu(int daiBuChongKeLiu) {
            this.daiBuChongKeLiu = daiBuChongKeLiu;
        }

        /**
         * Under JavaBeans naming this pair exposes a property still spelled DEALER_CODE, because a
         * name whose first two letters are upper case is not decapitalized; renaming it changes
         * the name any name-based binding looks for.
         */
        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getNoDaiBuChongKeLiu() {
            return noDaiBuChongKeLiu;
        }

        public void setNoDaiBuChongKeLiu(int noDaiBuChongKeLiu) {
            this.noDaiBuChongKeLiu = noDaiBuChongKeLiu;
        }

        public int getNoXianSuoDaiFenPei() {
            return noXianSuoDaiFenPei;
        }

        public void setNoXianSuoDaiFenPei(int noXianSuoDaiFenPei) {
            this.noXianSuoDaiFenPei = noXianSuoDaiFenPei;
        }

        public int getNoXianSuoDaiGenJin() {
            return noXianSuoDaiGenJin;
        }

        public void setNoXianSuoDaiGenJin(int noXianSuoDaiGenJin) {
            this.noXianSuoDaiGenJin = noXianSuoDaiGenJin;
        }

        public int getNoXianSuoZhanBaiShenHe() {
            return noXianSuoZhanBaiShenHe;
        }

        public void setNoXianSuoZhanBaiShenHe(int noXianSuoZhanBaiShenHe) {
            this.noXianSuoZhanBaiShenHe = noXianSuoZhanBaiShenHe;
        }

        public int getNoYaoYueDaoDian() {
            return noYaoYueDaoDian;
        }

        public void setNoYaoYueDaoDian(int noYaoYueDaoDian) {
            this.noYaoYueDaoDian = noYaoYueDaoDian;
        }

        public int getXianSuoDaiFenPei() {
            return xianSuoDaiFenPei;
        }

        public void setXianSuoDaiFenPei(int xianSuoDaiFenPei) {
            this.xianSuoDaiFenPei = xianSuoDaiFenPei;
        }

        public int getXianSuoDaiGenJin() {
            return xianSuoDaiGenJin;
        }

        public void setXianSuoDaiGenJin(int xianSuoDaiGenJin) {
            this.xianSuoDaiGenJin = xianSuoDaiGenJin;
        }

        public int getXianSuoZhanBaiShenHe() {
            return xianSuoZhanBaiShenHe;
        }

        public void setXianSuoZhanBaiShenHe(int xianSuoZhanBaiShenHe) {
            this.xianSuoZhanBaiShenHe = xianSuoZhanBaiShenHe;
        }

        public int getYaoYueDaoDian() {
            return yaoYueDaoDian;
        }

        public void setYaoYueDaoDian(int yaoYueDaoDian) {
            this.yaoYueDaoDian = yaoYueDaoDian;
        }
    }
}
