/*
 * Holds a response envelope with a success flag, a message and a nested object of three integer
 * counts. Callers reach the counts through getData(), which returns null until setData has been
 * called, so check it before reading them.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class ClueDefeatCountBean {
    /**
     * msg : 获取成功
     * data : {"yiShenPiCount":0,"daiShenPiCount":0,"yuQiDaiShenPiCount":0}
     * status : true
     */

    private boolean status;
    private String msg;
    /**
     * Null until set; the sample in the comment above shows the object form this field takes.
     */
    private ClueDefeatCounPojo data;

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

    public ClueDefeatCounPojo getData() {
        return data;
    }

    public void setData(ClueDefeatCounPojo data) {
        this.data = data;
    }


    /**
     * Plain count holder whose int fields start at 0, so a count that was never set cannot be told
     * apart from a real zero.
     */
    public static class ClueDefeatCounPojo {
        /**
         * yiShenPiCount : 0
         * daiShenPiCount : 0
         * yuQiDaiShenPiCount : 0
         */

        private int yiShenPiCount;
        private int daiShenPiCount;
        private int yuQiDaiShenPiCount;

        public int getYiShenPiCount() {
            return yiShenPiCount;
        }

        public void setYiShenPiCount(int yiShenPiCount) {
            this.yiShenPiCount = yiShenPiCount;
        }

        public int getDaiShenPiCount() {
            return daiShenPiCount;
        }

        public void setDaiShenPiCount(int daiShenPiCount) {
            this.daiShenPiCount = daiShenPiCount;
        }

        public int getYuQiDaiShenPiCount() {
            return yuQiDaiShenPiCount;
        }

        public void setYuQiDaiShenPiCount(int yuQiDaiShenPiCount) {
            this.yuQiDaiShenPiCount = yuQiDaiShenPiCount;
        }
    }
}
