/*
 * Holds a response envelope with a success flag, a message and a nested object of four integer
 * counts plus a dealer code. getData() returns null until setData is called, so callers should
 * check it before reading the counts.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class CusTestDriveCountBean {
    /**
     * msg : 获取成功
     * data : {"weiJinDianCount":0,"yiShiJiaCount":0,"yiQuXiaoCount":0,"yiPingJiaCount":0,"DEALER_CODE":""}
     * status : true
     */

    private boolean status;
    private String msg;
    /**
     * Null until set; the sample above shows the object form it takes, with DEALER_CODE as an
     * empty string.
     */
    private CusTestDriveCountPojo data;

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

    public CusTestDriveCountPojo getData() {
        return data;
    }

    public void setData(CusTestDriveCountPojo data) {
        this.data = data;
    }

    /**
     * Count holder: the four int counters start at 0, so an unset count reads the same as a real
     * zero.
     */
    public static class CusTestDriveCountPojo {
        /**
         * weiJinDianCount : 0
         * yiShiJiaCount : 0
         * yiQuXiaoCount : 0
         * yiPingJiaCount : 0
         * DEALER_CODE :
         */

        private int weiJinDianCount;
        private int yiShiJiaCount;
        private int yiQuXiaoCount;
        private int yiPingJiaCount;
        /**
         * DEALER_CODE is a String and, unlike the counters, stays null until set; the sample's
         * empty string is a different value from that null.
         */
        private String DEALER_CODE;

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getWeiJinDianCount() {
            return weiJinDianCount;
        }

        public void setWeiJinDianCount(int weiJinDianCount) {
            this.weiJinDianCount = weiJinDianCount;
        }

        public int getYiPingJiaCount() {
            return yiPingJiaCount;
        }

        public void setYiPingJiaCount(int yiPingJiaCount) {
            this.yiPingJiaCount = yiPingJiaCount;
        }

        public int getYiQuXiaoCount() {
            return yiQuXiaoCount;
        }

        public void setYiQuXiaoCount(int yiQuXiaoCount) {
            this.yiQuXiaoCount = yiQuXiaoCount;
        }

        public int getYiShiJiaCount() {
            return yiShiJiaCount;
        }

        public void setYiShiJiaCount(int yiShiJiaCount) {
            this.yiShiJiaCount = yiShiJiaCount;
        }
    }
}
