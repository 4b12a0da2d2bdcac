/*
 * Holds a response envelope made of a success flag, a message and one nested record of six int
 * counters plus a DEALER_CODE string, each exposed by a plain getter and setter with no checks or
 * derived values.
 */
package com.project.baselibrary.network.netpojo.mine;

public class ResponseHomeAchivement {

    /**
     * status : true
     * msg :
     * data : {"dingDanLiang":0,"shiJiaLiang":0,"HAKeHu":0,"jiaoCheLiang":0,"DEALER_CODE":"","jieDaiLiang":0,"jianDangLiang":0}
     */

    private boolean status;
    private String msg;
    /**
     * Starts null and only setData fills it, so reading any counter needs a null check on getData
     * first.
     */
    private DataBean data;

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
     * No field has an initializer, so the int counters read 0 and DEALER_CODE reads null until
     * set; a counter of 0 therefore looks the same whether it arrived as 0 or was never set.
     */
    public static class DataBean {
        /**
         * dingDanLiang : 0
         * shiJiaLiang : 0
         * HAKeHu : 0
         * jiaoCheLiang : 0
         * DEALER_CODE :
         * jieDaiLiang : 0
         * jianDangLiang : 0
         */

        private int dingDanLiang;
        private int shiJiaLiang;
        private int HAKeHu;
        private int jiaoCheLiang;
        /**
         * The only non-numeric field; unlike the DataBean in ResponseFlowPassengerFlowDetail it
         * has no "" default, so getDEALER_CODE can return null.
         */
        private String DEALER_CODE;
        private int jieDaiLiang;
        private int jianDangLiang;

        public int getDingDanLiang() {
            return dingDanLiang;
        }

        public void setDingDanLiang(int dingDanLiang) {
            this.dingDanLiang = dingDanLiang;
        }

        public int getShiJiaLiang() {
            return shiJiaLiang;
        }

        public void setShiJiaLiang(int shiJiaLiang) {
            this.shiJiaLiang = shiJiaLiang;
        }

        /**
         * HAKeHu keeps its mixed capitals in both the field and the accessor names, matching the
         * sample key.
         */
        public int getHAKeHu() {
            return HAKeHu;
        }

        public void setHAKeHu(int HAKeHu) {
            this.HAKeHu = HAKeHu;
        }

        public int getJiaoCheLiang() {
            return jiaoCheLiang;
        }

        public void setJiaoCheLiang(int jiaoCheLiang) {
            this.jiaoCheLiang = jiaoCheLiang;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getJieDaiLiang() {
            return jieDaiLiang;
        }

        public void setJieDaiLiang(int jieDaiLiang) {
            this.jieDaiLiang = jieDaiLiang;
        }

        public int getJianDangLiang() {
            return jianDangLiang;
        }

        public void setJianDangLiang(int jianDangLiang) {
            // Accepts any int, including negatives, without a check, as every setter here does.
            this.jianDangLiang = jianDangLiang;
        }
    }
}
