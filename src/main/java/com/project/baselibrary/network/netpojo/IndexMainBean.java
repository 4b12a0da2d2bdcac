/*
 * Wraps a boolean status, a message string and a nested IndexMainPojo that holds twelve int
 * counters. The outer bean only stores these three values; callers read status or msg and then
 * reach into data for the counters. Nothing links status to whether data is present.
 */
package com.project.baselibrary.network.netpojo;

public class IndexMainBean {

    /**
     * Defaults to false, so an instance whose status was never set looks the same as one
     * explicitly set to false.
     */
    private boolean status;
    private String msg;
    /**
     * This is null until setData runs, so calling a counter getter through getData() throws
     * NullPointerException on an instance without data. Check getData() for null first.
     */
    private IndexMainPojo data;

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

    public IndexMainPojo getData() {
        return data;
    }

    public void setData(IndexMainPojo data) {
        this.data = data;
    }

    /**
     * The twelve counters come in six pairs that share a prefix and end in FengZi or FengMu. The
     * class stores the two values of each pair independently and relates them in no way. Each
     * counter is a primitive int and reads 0 when unset.
     */
    public static class IndexMainPojo {

        private int daiGengJinXianSuoFengZi;
        private int daiGengJinXianSuoFengMu;
        private int daiBuChongFengZi;
        private int daiBuChongFengMu;
        private int yaoYueJinDianFengZi;
        private int yaoYueJinDianFengMu;
        /**
         * This pair's prefix is spelled GenJin, while the first pair uses GengJin. The getter and
         * setter names follow each field exactly, so calling code must use the names as spelled.
         */
        private int daiGenJinQiankeFengZi;
        private int daiGenJinQiankeFengMu;
        private int daiJiaoCheFengZi;
        private int daiJiaoCheFengMu;
        private int daiHuiFangFengZi;
        private int daiHuiFangFengMu;

        public int getDaiGengJinXianSuoFengZi() {
            return daiGengJinXianSuoFengZi;
        }

        public void setDaiGengJinXianSuoFengZi(int daiGengJinXianSuoFengZi) {
            this.daiGengJinXianSuoFengZi = daiGengJinXianSuoFengZi;
        }

        public int getDaiGengJinXianSuoFengMu() {
            return daiGengJinXianSuoFengMu;
        }

        public void setDaiGengJinXianSuoFengMu(int daiGengJinXianSuoFengMu) {
            this.daiGengJinXianSuoFengMu = daiGengJinXianSuoFengMu;
        }

        public int getDaiBuChongFengZi() {
            return daiBuChongFengZi;
        }

        public void setDaiBuChongFengZi(int daiBuChongFengZi) {
            this.daiBuChongFengZi = daiBuChongFengZi;
        }

        public int getDaiBuChongFengMu() {
            return daiBuChongFengMu;
        }

        public void setDaiBuChongFengMu(int daiBuChongFengMu) {
            this.daiBuChongFengMu = daiBuChongFengMu;
        }

        public int getYaoYueJinDianFengZi() {
            return yaoYueJinDianFengZi;
        }

        public void setYaoYueJinDianFengZi(int yaoYueJinDianFengZi) {
            this.yaoYueJinDianFengZi = yaoYueJinDianFengZi;
        }

        public int getYaoYueJinDianFengMu() {
            return yaoYueJinDianFengMu;
        }

        public void setYaoYueJinDianFengMu(int yaoYueJinDianFengMu) {
            this.yaoYueJinDianFengMu = yaoYueJinDianFengMu;
        }

        public int getDaiGenJinQiankeFengZi() {
            return daiGenJinQiankeFengZi;
        }

        public void setDaiGenJinQiankeFengZi(int daiGenJinQiankeFengZi) {
            this.daiGenJinQiankeFengZi = daiGenJinQiankeFengZi;
        }

        public int getDaiGenJinQiankeFengMu() {
            return daiGenJinQiankeFengMu;
        }

        public void setDaiGenJinQiankeFengMu(int daiGenJinQiankeFengMu) {
            this.daiGenJinQiankeFengMu = daiGenJinQiankeFengMu;
        }

        public int getDaiJiaoCheFengZi() {
            return daiJiaoCheFengZi;
        }

        public void setDaiJiaoCheFengZi(int daiJiaoCheFengZi) {
            this.daiJiaoCheFengZi = daiJiaoCheFengZi;
        }

        public int getDaiJiaoCheFengMu() {
            return daiJiaoCheFengMu;
        }

        public void setDaiJiaoCheFengMu(int daiJiaoCheFengMu) {
            this.daiJiaoCheFengMu = daiJiaoCheFengMu;
        }

        public int getDaiHuiFangFengZi() {
            return daiHuiFangFengZi;
        }

        public void setDaiHuiFangFengZi(int daiHuiFangFengZi) {
            this.daiHuiFangFengZi = daiHuiFangFengZi;
        }

        public int getDaiHuiFangFengMu() {
            return daiHuiFangFengMu;
        }

        public void setDaiHuiFangFengMu(int daiHuiFangFengMu) {
            this.daiHuiFangFengMu = daiHuiFangFengMu;
        }
    }
}
