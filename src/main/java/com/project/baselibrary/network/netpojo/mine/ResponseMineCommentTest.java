/*
 * Wraps a status flag, a message and a DataBean of counts in the same outer shape as the other
 * response holders in this package. All members are unchecked accessors, and the nested object
 * carries eight int counts and one String code.
 */
package com.project.baselibrary.network.netpojo.mine;

public class ResponseMineCommentTest {

    /**
     * Null until setData is called, so callers must check getData() before reading any count from
     * it.
     */
    private DataBean data;
    private String msg;
    private boolean status;

    /**
     * Returns false both when false was set and when nothing was set, since false is the boolean
     * default.
     */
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
     * Holds no reference back to the outer object; one DataBean could be shared by two wrappers
     * through setData.
     */
    public static class DataBean {

        /**
         * All eight ints start at 0; the plain and no-prefixed versions of a stem, for example
         * shiJiaYuYue and noShiJiaYuYue, are separate fields with no rule linking their values.
         */
        private int daiGenJinQianKe;
        private String DEALER_CODE;
        private int genJinDianPing;
        private int noDaiGenJinQianKe;
        private int noGenJinDianPing;
        private int noQianKeZhanBaiShenHe;
        private int noShiJiaYuYue;
        private int qianKeZhanBaiShenHe;
        private int shiJiaYuYue;

        public int getDaiGenJinQianKe() {
            return daiGenJinQianKe;
        }

        public void setDaiGenJinQianKe(int daiGenJinQianKe) {
            this.daiGenJinQianKe = daiGenJinQianKe;
        }

        /**
         * Keeps the upper-case spelling, so the bean property name is DEALER_CODE, not
         * dEALER_CODE.
         */
        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getGenJinDianPing() {
            return genJinDianPing;
        }

        public void setGenJinDianPing(int genJinDianPing) {
            this.genJinDianPing = genJinDianPing;
        }

        public int getNoDaiGenJinQianKe() {
            return noDaiGenJinQianKe;
        }

        public void setNoDaiGenJinQianKe(int noDaiGenJinQianKe) {
            this.noDaiGenJinQianKe = noDaiGenJinQianKe;
        }

        public int getNoGenJinDianPing() {
            return noGenJinDianPing;
        }

        public void setNoGenJinDianPing(int noGenJinDianPing) {
            this.noGenJinDianPing = noGenJinDianPing;
        }

        public int getNoQianKeZhanBaiShenHe() {
            return noQianKeZhanBaiShenHe;
        }

        public void setNoQianKeZhanBaiShenHe(int noQianKeZhanBaiShenHe) {
            this.noQianKeZhanBaiShenHe = noQianKeZhanBaiShenHe;
        }

        public int getNoShiJiaYuYue() {
            return noShiJiaYuYue;
        }

        public void setNoShiJiaYuYue(int noShiJiaYuYue) {
            this.noShiJiaYuYue = noShiJiaYuYue;
        }

        public int getQianKeZhanBaiShenHe() {
            return qianKeZhanBaiShenHe;
        }

        public void setQianKeZhanBaiShenHe(int qianKeZhanBaiShenHe) {
            this.qianKeZhanBaiShenHe = qianKeZhanBaiShenHe;
        }

        public int getShiJiaYuYue() {
            return shiJiaYuYue;
        }

        public void setShiJiaYuYue(int shiJiaYuYue) {
            this.shiJiaYuYue = shiJiaYuYue;
        }
    }
}
