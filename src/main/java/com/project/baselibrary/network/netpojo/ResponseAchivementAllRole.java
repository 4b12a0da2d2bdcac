/*
 * Wraps a metrics response in a status flag, a message and a nested DataBean of figures, mapped
 * with Gson. The outer object is only a carrier: callers check isStatus and then read getData,
 * which stays null when no data object was set or parsed. DataBean holds rates as preformatted
 * strings such as "0.00%" and amounts as floats, each starting at a zero default so an absent key
 * still yields a displayable value.
 */
package com.project.baselibrary.network.netpojo;

import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, so a new instance reports status false, msg null
 * and data null until set.
 */
public class ResponseAchivementAllRole {

    private boolean status;
    private String msg;
    /**
     * Null until assigned; check it before reading, or a chain such as getData().getKeLiuLiang()
     * throws a NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Declared static, so it can be built on its own without a ResponseAchivementAllRole instance;
     * its implicit no-argument constructor runs the field initializers, which gives keys absent
     * from the input their zero defaults.
     */
    public static class DataBean {

        // JSON key starts with a digit, so it is mapped explicitly
        @SerializedName("24xiaoShiGenJinLv")
        private String _$24xiaoShiGenJinLv = "0.00%";

        /**
         * The First/Second pairs for this month and last month are stored beside benYueKeLiuLiang
         * and shangYueKeLiuLiang; nothing here sums or compares them, so each total is only what
         * was set.
         */
        private float shangYueKeLiuLiangFirst=0.00f;
        private float shangYueKeLiuLiangSecond=0.00f;
        private float benYueKeLiuLiangFirst=0.00f;
        private float benYueKeLiuLiangSecond=0.00f;
        private float  youXiaoKeLiuLiang=0.00f;
        private float  wuXiaoKeLiuLiang=0.00f;

        /**
         * Rates are strings, not numbers: "0.00%" is returned as-is for display, and any
         * arithmetic needs the percent sign stripped and the text parsed first.
         */
        private String xianSuoYouXiaonLv="0.00%";
        /**
         * Float amounts default to 0.00f; being float, whole counts above 16,777,216 (2^24) can no
         * longer all be told apart exactly, e.g. 16,777,217 reads back as 16,777,216.
         */
        private float xianSuoLiang = 0.00f;
        private float youXiaoXianSuoLiang = 0.00f;
        private float wuXiaoXianSuoLiang = 0.00f;
        private String custJiShiGenJinLv = "0.00%";
        private String yaoYueDaoDianLV = "0.00%";
        private float  yaoYueQianKeLiang = 0.00f;
        private float daoDianLiang = 0.00F;
        private float muBiaoJiaoCheLiang = 0.00F;
        private float jiaoCheLiang = 0.00F;
        private float dingDanLiang = 0.00F;
        private float jieDaiLiang = 0.00F;
        private float shiJiaLiang = 0.00F;
        private float jianDangLiang = 0.00F;
        private float HAKeHuLiang = 0.00F;
        private float keLiuLiang = 0.00F;
        private float benYueKeLiuLiang = 0.00F;
        private float shangYueKeLiuLiang = 0.00F;
        private float yuJiJiaoCheLiang = 0.00F;

        public String getXianSuoYouXiaonLv() {
            return xianSuoYouXiaonLv;
        }

        public void setXianSuoYouXiaonLv(String xianSuoYouXiaonLv) {
            this.xianSuoYouXiaonLv = xianSuoYouXiaonLv;
        }

        public float getWuXiaoXianSuoLiang() {
            return wuXiaoXianSuoLiang;
        }

        public void setWuXiaoXianSuoLiang(float wuXiaoXianSuoLiang) {
            this.wuXiaoXianSuoLiang = wuXiaoXianSuoLiang;
        }

        public float getShangYueKeLiuLiangFirst() {
            return shangYueKeLiuLiangFirst;
        }

        public void setShangYueKeLiuLiangFirst(float shangYueKeLiuLiangFirst) {
            this.shangYueKeLiuLiangFirst = shangYueKeLiuLiangFirst;
        }

        public float getShangYueKeLiuLiangSecond() {
            return shangYueKeLiuLiangSecond;
        }

        public void setShangYueKeLiuLiangSecond(float shangYueKeLiuLiangSecond) {
            this.shangYueKeLiuLiangSecond = shangYueKeLiuLiangSecond;
        }

        public float getBenYueKeLiuLiangFirst() {
            return benYueKeLiuLiangFirst;
        }

        public void setBenYueKeLiuLiangFirst(float benYueKeLiuLiangFirst) {
            this.benYueKeLiuLiangFirst = benYueKeLiuLiangFirst;
        }

        public float getBenYueKeLiuLiangSecond() {
            return benYueKeLiuLiangSecond;
        }

        public void setBenYueKeLiuLiangSecond(float benYueKeLiuLiangSecond) {
            this.benYueKeLiuLiangSecond = benYueKeLiuLiangSecond;
        }

        public float getWuXiaoKeLiuLiang() {
            return wuXiaoKeLiuLiang;
        }

        public void setWuXiaoKeLiuLiang(float wuXiaoKeLiuLiang) {
            this.wuXiaoKeLiuLiang = wuXiaoKeLiuLiang;
        }

        public float getDingDanLiang() {
            return dingDanLiang;
        }

        public void setDingDanLiang(float dingDanLiang) {
            this.dingDanLiang = dingDanLiang;
        }

        public float getShiJiaLiang() {
            return shiJiaLiang;
        }

        public void setShiJiaLiang(float shiJiaLiang) {
            this.shiJiaLiang = shiJiaLiang;
        }

        public float getBenYueKeLiuLiang() {
            return benYueKeLiuLiang;
        }

        public void setBenYueKeLiuLiang(float benYueKeLiuLiang) {
            this.benYueKeLiuLiang = benYueKeLiuLiang;
        }

        public float getJiaoCheLiang() {
            return jiaoCheLiang;
        }

        public void setJiaoCheLiang(float jiaoCheLiang) {
            this.jiaoCheLiang = jiaoCheLiang;
        }

        /**
         * The accessor pair uses the _$ prefixed field name, so Java callers use
         * get_$24xiaoShiGenJinLv while the JSON key stays the digit-led name.
         */
        public String get_$24xiaoShiGenJinLv() {
            return _$24xiaoShiGenJinLv;
        }

        /**
         * Passing null replaces the "0.00%" default, and the getter then returns null instead of a
         * zero rate.
         */
        public void set_$24xiaoShiGenJinLv(String _$24xiaoShiGenJinLv) {
            this._$24xiaoShiGenJinLv = _$24xiaoShiGenJinLv;
        }

        public float getDaoDianLiang() {
            return daoDianLiang;
        }

        public void setDaoDianLiang(float daoDianLiang) {
            this.daoDianLiang = daoDianLiang;
        }

        public float getYouXiaoKeLiuLiang() {
            return youXiaoKeLiuLiang;
        }

        public void setYouXiaoKeLiuLiang(float youXiaoKeLiuLiang) {
            this.youXiaoKeLiuLiang = youXiaoKeLiuLiang;
        }

        public float getYouXiaoXianSuoLiang() {
            return youXiaoXianSuoLiang;
        }

        public void setYouXiaoXianSuoLiang(float youXiaoXianSuoLiang) {
            this.youXiaoXianSuoLiang = youXiaoXianSuoLiang;
        }

        public float getMuBiaoJiaoCheLiang() {
            return muBiaoJiaoCheLiang;
        }

        public void setMuBiaoJiaoCheLiang(float muBiaoJiaoCheLiang) {
            this.muBiaoJiaoCheLiang = muBiaoJiaoCheLiang;
        }

        public String getCustJiShiGenJinLv() {
            return custJiShiGenJinLv;
        }

        public void setCustJiShiGenJinLv(String custJiShiGenJinLv) {
            this.custJiShiGenJinLv = custJiShiGenJinLv;
        }

        public String getYaoYueDaoDianLV() {
            return yaoYueDaoDianLV;
        }

        public void setYaoYueDaoDianLV(String yaoYueDaoDianLV) {
            this.yaoYueDaoDianLV = yaoYueDaoDianLV;
        }

        public float getYaoYueQianKeLiang() {
            return yaoYueQianKeLiang;
        }

        public void setYaoYueQianKeLiang(float yaoYueQianKeLiang) {
            this.yaoYueQianKeLiang = yaoYueQianKeLiang;
        }

        public float getYuJiJiaoCheLiang() {
            return yuJiJiaoCheLiang;
        }

        public void setYuJiJiaoCheLiang(float yuJiJiaoCheLiang) {
            this.yuJiJiaoCheLiang = yuJiJiaoCheLiang;
        }

        public float getShangYueKeLiuLiang() {
            return shangYueKeLiuLiang;
        }

        public void setShangYueKeLiuLiang(float shangYueKeLiuLiang) {
            this.shangYueKeLiuLiang = shangYueKeLiuLiang;
        }

        public float getXianSuoLiang() {
            return xianSuoLiang;
        }

        public void setXianSuoLiang(float xianSuoLiang) {
            this.xianSuoLiang = xianSuoLiang;
        }

        public float getJieDaiLiang() {
            return jieDaiLiang;
        }

        public void setJieDaiLiang(float jieDaiLiang) {
            this.jieDaiLiang = jieDaiLiang;
        }

        public float getHAKeHuLiang() {
            return HAKeHuLiang;
        }

        public void setHAKeHuLiang(float HAKeHuLiang) {
            this.HAKeHuLiang = HAKeHuLiang;
        }

        public float getKeLiuLiang() {
            return keLiuLiang;
        }

        public void setKeLiuLiang(float keLiuLiang) {
            this.keLiuLiang = keLiuLiang;
        }

        public float getJianDangLiang() {
            return jianDangLiang;
        }

        public void setJianDangLiang(float jianDangLiang) {
            this.jianDangLiang = jianDangLiang;
        }
    }
}
