/*
 * Wraps a response as a status flag, a message and a nested data object holding four int counters.
 * Nothing links the parts: status is false, and msg and data are null, until they are set.
 */
package com.project.baselibrary.network.netpojo;

public class ConsultantCockpitBean {
    private boolean status;

    private String msg;

    /**
     * Null when never set, and getData returns it as stored, so check it before calling the
     * counter getters.
     */
    private ConsultantCockpitPojo data;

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

    public ConsultantCockpitPojo getData() {
        return data;
    }

    public void setData(ConsultantCockpitPojo data) {
        this.data = data;
    }

    /**
     * Four independent int counters, each 0 until set, so a 0 cannot be told apart from a missing
     * value.
     */
    public static class ConsultantCockpitPojo {
        private int daoDianKeHu;
        private int jiaoChe;
        private int dingDanChuangJian;
        private int jianDangKeHu;

        public int getDaoDianKeHu() {
            return daoDianKeHu;
        }

        public void setDaoDianKeHu(int daoDianKeHu) {
            this.daoDianKeHu = daoDianKeHu;
        }

        public int getJiaoChe() {
            return jiaoChe;
        }

        public void setJiaoChe(int jiaoChe) {
            this.jiaoChe = jiaoChe;
        }

        public int getDingDanChuangJian() {
            return dingDanChuangJian;
        }

        public void setDingDanChuangJian(int dingDanChuangJian) {
            this.dingDanChuangJian = dingDanChuangJian;
        }

        public int getJianDangKeHu() {
            return jianDangKeHu;
        }

        public void setJianDangKeHu(int jianDangKeHu) {
            this.jianDangKeHu = jianDangKeHu;
        }
    }

}
