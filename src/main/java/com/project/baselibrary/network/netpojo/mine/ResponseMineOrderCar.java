/*
 * Carries a status flag, a message and a DataBean with six int counts and a String code, all
 * behind plain accessors. Nothing is computed or validated, so every value read back is the one
 * last set, or its default.
 */
package com.project.baselibrary.network.netpojo.mine;

public class ResponseMineOrderCar {

    /**
     * Stays null if never set; getData().getDaiJiaoChe() would then throw NullPointerException.
     */
    private DataBean data;
    private String msg;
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

    public static class DataBean {

        /**
         * Three stems each appear plain and with a no prefix; every one starts at 0 and changes
         * only through its own setter.
         */
        private int daiHuiFang;
        private int daiJiaoChe;
        private String DEALER_CODE;
        private int dingDanShenHe;
        private int noDaiHuiFang;
        private int noDaiJiaoChe;
        private int noDingDanShenHe;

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

        /**
         * Defaults to null, unlike the int counts, which default to 0.
         */
        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getDingDanShenHe() {
            return dingDanShenHe;
        }

        public void setDingDanShenHe(int dingDanShenHe) {
            this.dingDanShenHe = dingDanShenHe;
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

        public int getNoDingDanShenHe() {
            return noDingDanShenHe;
        }

        public void setNoDingDanShenHe(int noDingDanShenHe) {
            this.noDingDanShenHe = noDingDanShenHe;
        }
    }
}
