/*
 * Holds a batch of figures. Most are float counts starting at 0.00f, and a few rates are kept as
 * preformatted text starting at "0.00%". Each has a plain getter and setter with no calculation,
 * so the rate strings are never derived from the counts and stay whatever was last set. One field
 * carries a Gson @SerializedName that maps it to a JSON key spelled differently from the field.
 * Every other field maps under its own name, which is Gson's default.
 */
package com.galnovex.baojun.appbasis.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * With only the implicit no-argument constructor, Gson can instantiate the class normally. The
 * field initializers therefore run, and any key absent from the JSON keeps its 0.00f or "0.00%"
 * default.
 */
public class YyHomeAchievementPojo {
    /**
     * Counts are floats, which hold whole numbers exactly only up to 16777216 (2^24). Above that,
     * 16777217 becomes 16777216, so a large total may lose its last digit.
     */
    private float jinRiKeLiuLiangFirst = 0.00f;
    private float jinRiKeLiuLiangSecond = 0.00f;
    private float shangYueKeLiuLiangFirst = 0.00f;
    private float shangYueKeLiuLiangSecond = 0.00f;
    private float benYueKeLiuLiangFirst = 0.00f;
    private float benYueKeLiuLiangSecond = 0.00f;
    public float getJS() {
        return JS;
    }

    public void setJS(float JS) {
        this.JS = JS;
    }

    public float getALLNUM() {
        return ALLNUM;
    }

    public void setALLNUM(float ALLNUM) {
        this.ALLNUM = ALLNUM;
    }

    private float JS = 0.00f;
    private float ALLNUM = 0.00f;


    public float getJiShiGenJinXianSuoLiang() {
        return jiShiGenJinXianSuoLiang;
    }

    public void setJiShiGenJinXianSuoLiang(float jiShiGenJinXianSuoLiang) {
        this.jiShiGenJinXianSuoLiang = jiShiGenJinXianSuoLiang;
    }

    private float jiShiGenJinXianSuoLiang  = 0.00f;

    public float getJinRiKeLiuLiangFirst() {
        return jinRiKeLiuLiangFirst;
    }

    public void setJinRiKeLiuLiangFirst(float jinRiKeLiuLiangFirst) {
        this.jinRiKeLiuLiangFirst = jinRiKeLiuLiangFirst;
    }

    public float getJinRiKeLiuLiangSecond() {
        return jinRiKeLiuLiangSecond;
    }

    public void setJinRiKeLiuLiangSecond(float jinRiKeLiuLiangSecond) {
        this.jinRiKeLiuLiangSecond = jinRiKeLiuLiangSecond;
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

    public float getYouXiaoKeLiuLiang() {
        return youXiaoKeLiuLiang;
    }

    public void setYouXiaoKeLiuLiang(float youXiaoKeLiuLiang) {
        this.youXiaoKeLiuLiang = youXiaoKeLiuLiang;
    }

    public float getWuXiaoKeLiuLiang() {
        return wuXiaoKeLiuLiang;
    }

    public void setWuXiaoKeLiuLiang(float wuXiaoKeLiuLiang) {
        this.wuXiaoKeLiuLiang = wuXiaoKeLiuLiang;
    }

    /**
     * youXiaoKeLiuLiang and wuXiaoKeLiuLiang are stored separately, and keLiuLiang is not computed
     * from them. Their sum matches it only if the source supplies matching values.
     */
    private float youXiaoKeLiuLiang = 0.00f;
    private float wuXiaoKeLiuLiang = 0.00f;
    @SerializedName("24xiaoShiGenJinLv")
    private String _$24xiaoShiGenJinLv = "0.00%";
    /**
     * Rates are Strings holding already formatted text. The default shows a zero percentage before
     * any value arrives, and a JSON null for the key would replace it with null.
     */
    private String xianSuoYouXiaonLv = "0.00%";
    /**
     * These are stored counts only. xianSuoYouXiaonLv above is not recomputed when they change:
     * setting 10 and 4 here leaves the rate at whatever text was last set.
     */
    private float xianSuoLiang = 0.00f;
    private float youXiaoXianSuoLiang = 0.00f;
    private float wuXiaoXianSuoLiang = 0.00f;
    private String custJiShiGenJinLv = "0.00%";
    private String yaoYueDaoDianLV = "0.00%";

    /**
     * Initialised as 0.0f, the same value as the 0.00f used elsewhere. The extra digits in those
     * literals have no effect.
     */
    private float yaoYueQianKeLiang = 0.0f;
    public float getYaoYueQianKeLiang() {
        return yaoYueQianKeLiang;
    }

    public void setYaoYueQianKeLiang(float yaoYueQianKeLiang) {
        this.yaoYueQianKeLiang = yaoYueQianKeLiang;
    }


    /**
     * Each of these counts starts at 0.00f and is read back unchanged. None is derived from
     * another; for instance, jiaoCheLiang is never compared with muBiaoJiaoCheLiang or
     * yuJiJiaoCheLiang.
     */
    private float daoDianLiang = 0.00f;
    private float muBiaoJiaoCheLiang = 0.00f;
    private float jiaoCheLiang  = 0.00f;
    private float dingDanLiang = 0.00f;
    private float jieDaiLiang = 0.00f;
    private float shiJiaLiang = 0.00f;
    private float jianDangLiang = 0.00f;
    private float HAKeHuLiang  = 0.00f;
    /**
     * keLiuLiang, benYueKeLiuLiang and shangYueKeLiuLiang are separate from the First/Second
     * fields at the top. No getter adds those halves together.
     */
    private float keLiuLiang = 0.00f;
    private float benYueKeLiuLiang = 0.00f;
    private float shangYueKeLiuLiang  = 0.00f;
    private float yuJiJiaoCheLiang = 0.00f;

    public float getDaoDianLiang() {
        return daoDianLiang;
    }

    public void setDaoDianLiang(float daoDianLiang) {
        this.daoDianLiang = daoDianLiang;
    }

    public float getMuBiaoJiaoCheLiang() {
        return muBiaoJiaoCheLiang;
    }

    public void setMuBiaoJiaoCheLiang(float muBiaoJiaoCheLiang) {
        this.muBiaoJiaoCheLiang = muBiaoJiaoCheLiang;
    }

    public float getJiaoCheLiang() {
        return jiaoCheLiang;
    }

    public void setJiaoCheLiang(float jiaoCheLiang) {
        this.jiaoCheLiang = jiaoCheLiang;
    }

    public float getDingDanLiang() {
        return dingDanLiang;
    }

    public void setDingDanLiang(float dingDanLiang) {
        this.dingDanLiang = dingDanLiang;
    }

    public float getJieDaiLiang() {
        return jieDaiLiang;
    }

    public void setJieDaiLiang(float jieDaiLiang) {
        this.jieDaiLiang = jieDaiLiang;
    }

    public float getShiJiaLiang() {
        return shiJiaLiang;
    }

    public void setShiJiaLiang(float shiJiaLiang) {
        this.shiJiaLiang = shiJiaLiang;
    }

    public float getJianDangLiang() {
        return jianDangLiang;
    }

    public void setJianDangLiang(float jianDangLiang) {
        this.jianDangLiang = jianDangLiang;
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

    public float getBenYueKeLiuLiang() {
        return benYueKeLiuLiang;
    }

    public void setBenYueKeLiuLiang(float benYueKeLiuLiang) {
        this.benYueKeLiuLiang = benYueKeLiuLiang;
    }

    public float getShangYueKeLiuLiang() {
        return shangYueKeLiuLiang;
    }

    public void setShangYueKeLiuLiang(float shangYueKeLiuLiang) {
        this.shangYueKeLiuLiang = shangYueKeLiuLiang;
    }

    public float getYuJiJiaoCheLiang() {
        return yuJiJiaoCheLiang;
    }

    public void setYuJiJiaoCheLiang(float yuJiJiaoCheLiang) {
        this.yuJiJiaoCheLiang = yuJiJiaoCheLiang;
    }

    /**
     * The getter and setter keep the field's _$ prefix. For Gson, the JSON key comes from the
     * annotation on the field, not from these method names.
     */
    public String get_$24xiaoShiGenJinLv() {
        return _$24xiaoShiGenJinLv;
    }

    public void set_$24xiaoShiGenJinLv(String _$24xiaoShiGenJinLv) {
        this._$24xiaoShiGenJinLv = _$24xiaoShiGenJinLv;
    }

    public String getXianSuoYouXiaonLv() {
        return xianSuoYouXiaonLv;
    }

    public void setXianSuoYouXiaonLv(String xianSuoYouXiaonLv) {
        this.xianSuoYouXiaonLv = xianSuoYouXiaonLv;
    }

    public float getXianSuoLiang() {
        return xianSuoLiang;
    }

    public void setXianSuoLiang(float xianSuoLiang) {
        this.xianSuoLiang = xianSuoLiang;
    }

    public float getYouXiaoXianSuoLiang() {
        return youXiaoXianSuoLiang;
    }

    public void setYouXiaoXianSuoLiang(float youXiaoXianSuoLiang) {
        this.youXiaoXianSuoLiang = youXiaoXianSuoLiang;
    }

    public float getWuXiaoXianSuoLiang() {
        return wuXiaoXianSuoLiang;
    }

    public void setWuXiaoXianSuoLiang(float wuXiaoXianSuoLiang) {
        this.wuXiaoXianSuoLiang = wuXiaoXianSuoLiang;
    }

    public String getCustJiShiGenJinLv() {
        return custJiShiGenJinLv;
    }

    public void setCustJiShiGenJinLv(String custJiShiGenJinLv) {
        this.custJiShiGenJinLv = custJiShiGenJinLv;
    }

    /**
     * This ends in a capital V (LV), unlike the Lv suffix of the other rate fields. Gson maps it
     * under this exact spelling, so renaming the field would change its JSON key.
     */
    public String getYaoYueDaoDianLV() {
        return yaoYueDaoDianLV;
    }

    public void setYaoYueDaoDianLV(String yaoYueDaoDianLV) {
        this.yaoYueDaoDianLV = yaoYueDaoDianLV;
    }
}
