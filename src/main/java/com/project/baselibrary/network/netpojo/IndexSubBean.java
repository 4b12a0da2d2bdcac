/*
 * Pairs a status flag and a message with a nested IndexSubPojo of four int counters, each exposed
 * through its own get and set pair. Its layout mirrors IndexMainBean, but the two classes share no
 * code or type.
 */
package com.project.baselibrary.network.netpojo;

public class IndexSubBean {

    private boolean status;
    private String msg;
    /**
     * This is null until set, so callers must check it before reading the counters. status
     * defaults to false and msg defaults to null.
     */
    private IndexSubPojo data;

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

    public IndexSubPojo getData() {
        return data;
    }

    public void setData(IndexSubPojo data) {
        this.data = data;
    }

    public static class IndexSubPojo {

        /**
         * Four primitive ints, each 0 when unset. Nothing here keeps them non-negative or relates
         * one to another.
         */
        private int xianSuoDaiFenPei;
        private int gengJinDaiShengHe;
        private int zhanBaiDaiShenHe;
        private int dingDanDaiShenHe;

        public int getXianSuoDaiFenPei() {
            return xianSuoDaiFenPei;
        }

        public void setXianSuoDaiFenPei(int xianSuoDaiFenPei) {
            this.xianSuoDaiFenPei = xianSuoDaiFenPei;
        }

        public int getGengJinDaiShengHe() {
            return gengJinDaiShengHe;
        }

        public void setGengJinDaiShengHe(int gengJinDaiShengHe) {
            this.gengJinDaiShengHe = gengJinDaiShengHe;
        }

        public int getZhanBaiDaiShenHe() {
            return zhanBaiDaiShenHe;
        }

        public void setZhanBaiDaiShenHe(int zhanBaiDaiShenHe) {
            this.zhanBaiDaiShenHe = zhanBaiDaiShenHe;
        }

        public int getDingDanDaiShenHe() {
            return dingDanDaiShenHe;
        }

        public void setDingDanDaiShenHe(int dingDanDaiShenHe) {
            this.dingDanDaiShenHe = dingDanDaiShenHe;
        }
    }
}
