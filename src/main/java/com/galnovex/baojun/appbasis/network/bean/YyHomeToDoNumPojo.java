/*
 * Holds twelve pairs of int counts for a to-do summary, each pair made of a FenZi and a FenMu
 * field (the xianShangOrder pair uses Zi and Mu), with a getter and a setter apiece. All fields
 * start at 0 and the class performs no arithmetic, so no division happens here and a zero FenMu
 * can never raise an error inside this class. Nothing checks that a FenZi stays at or below its
 * FenMu, or that either is non-negative; each value is exactly what its setter last stored. Any
 * ratio shown from a pair has to be computed by the caller, which must handle a FenMu of 0.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyHomeToDoNumPojo {
    /**
     * In this first block of six pairs each FenZi field is declared before its FenMu field, while
     * the second block below declares FenMu first; the order changes nothing at run time.
     */
    private int xianSuoDaiRenLingFenZi = 0;
    private int xianSuoDaiRenLingFenMu = 0;
    private int xianSuoDaiQingXiFenZi = 0;
    private int xianSuoDaiQingXiFenMu = 0;
    private int daiBuChongKeLiuFenZi = 0;
    private int daiBuChongKeLiuFenMu = 0;
    private int daiGenJinQianKeFenZi = 0;
    private int daiGenJinQianKeFenMu = 0;
    private int daiJiaoCheFenZi = 0;
    private int daiJiaoCheFenMu = 0;
    private int daiHuiFangFenZi = 0;
    private int daiHuiFangFenMu = 0;

    /**
     * Because both members of a pair are plain ints, dividing them directly truncates, for example
     * FenZi 3 and FenMu 12 give 3 / 12 = 0, while 3.0 / 12 gives 0.25.
     */
    private int yuJiDaoDianTiXingFenMu = 0;//预计到店提醒分母
    private int yuJiDaoDianTiXingFenZi = 0;//预计到店提醒分子
    private int qianKeZhanBaiShenHeFenMu = 0;
    private int qianKeZhanBaiShenHeFenZi = 0;
    private int dingDanShenHeFenMu = 0;
    private int dingDanShenHeFenZi = 0;
    private int zhuangDanDaiChuLiFenMu = 0;
    private int zhuangDanDaiChuLiFenZi = 0;
    /**
     * The stray space in "=0 ;" has no effect; this field starts at 0 like every other count.
     */
    private int shiXiaoXinXiFenMu =0 ;//失效信息分母
    private int shiXiaoXinXiFenZi = 0;
    /**
     * This pair drops the Fen part of the name, so its accessors are getXianShangOrderMu and
     * getXianShangOrderZi, not getXianShangOrderFenMu.
     */
    private int xianShangOrderMu = 0;//线上订单
    private int xianShangOrderZi = 0;

    /**
     * Accessors appear in a different order from the fields, for example getDaiHuiFangFenZi sits
     * far from getDaiHuiFangFenMu, so check both halves of a pair when editing one.
     */
    public int getXianShangOrderMu() {
        return xianShangOrderMu;
    }

    public void setXianShangOrderMu(int xianShangOrderMu) {
        this.xianShangOrderMu = xianShangOrderMu;
    }

    public int getXianShangOrderZi() {
        return xianShangOrderZi;
    }

    public void setXianShangOrderZi(int xianShangOrderZi) {
        this.xianShangOrderZi = xianShangOrderZi;
    }

    public int getShiXiaoXinXiFenMu() {
        return shiXiaoXinXiFenMu;
    }

    public void setShiXiaoXinXiFenMu(int shiXiaoXinXiFenMu) {
        this.shiXiaoXinXiFenMu = shiXiaoXinXiFenMu;
    }

    public int getShiXiaoXinXiFenZi() {
        return shiXiaoXinXiFenZi;
    }

    public void setShiXiaoXinXiFenZi(int shiXiaoXinXiFenZi) {
        this.shiXiaoXinXiFenZi = shiXiaoXinXiFenZi;
    }

    public int getYuJiDaoDianTiXingFenMu() {
        return yuJiDaoDianTiXingFenMu;
    }

    public void setYuJiDaoDianTiXingFenMu(int yuJiDaoDianTiXingFenMu) {
        this.yuJiDaoDianTiXingFenMu = yuJiDaoDianTiXingFenMu;
    }

    public int getYuJiDaoDianTiXingFenZi() {
        return yuJiDaoDianTiXingFenZi;
    }

    public void setYuJiDaoDianTiXingFenZi(int yuJiDaoDianTiXingFenZi) {
        this.yuJiDaoDianTiXingFenZi = yuJiDaoDianTiXingFenZi;
    }

    public int getQianKeZhanBaiShenHeFenMu() {
        return qianKeZhanBaiShenHeFenMu;
    }

    public void setQianKeZhanBaiShenHeFenMu(int qianKeZhanBaiShenHeFenMu) {
        this.qianKeZhanBaiShenHeFenMu = qianKeZhanBaiShenHeFenMu;
    }

    public int getQianKeZhanBaiShenHeFenZi() {
        return qianKeZhanBaiShenHeFenZi;
    }

    public void setQianKeZhanBaiShenHeFenZi(int qianKeZhanBaiShenHeFenZi) {
        this.qianKeZhanBaiShenHeFenZi = qianKeZhanBaiShenHeFenZi;
    }

    public int getDingDanShenHeFenMu() {
        return dingDanShenHeFenMu;
    }

    public void setDingDanShenHeFenMu(int dingDanShenHeFenMu) {
        this.dingDanShenHeFenMu = dingDanShenHeFenMu;
    }

    public int getDingDanShenHeFenZi() {
        return dingDanShenHeFenZi;
    }

    public void setDingDanShenHeFenZi(int dingDanShenHeFenZi) {
        this.dingDanShenHeFenZi = dingDanShenHeFenZi;
    }

    public int getZhuangDanDaiChuLiFenMu() {
        return zhuangDanDaiChuLiFenMu;
    }

    public void setZhuangDanDaiChuLiFenMu(int zhuangDanDaiChuLiFenMu) {
        this.zhuangDanDaiChuLiFenMu = zhuangDanDaiChuLiFenMu;
    }

    public int getZhuangDanDaiChuLiFenZi() {
        return zhuangDanDaiChuLiFenZi;
    }

    public void setZhuangDanDaiChuLiFenZi(int zhuangDanDaiChuLiFenZi) {
        this.zhuangDanDaiChuLiFenZi = zhuangDanDaiChuLiFenZi;
    }

    public int getDaiHuiFangFenZi() {
        return daiHuiFangFenZi;
    }

    public void setDaiHuiFangFenZi(int daiHuiFangFenZi) {
        this.daiHuiFangFenZi = daiHuiFangFenZi;
    }

    public int getDaiBuChongKeLiuFenMu() {
        return daiBuChongKeLiuFenMu;
    }

    public void setDaiBuChongKeLiuFenMu(int daiBuChongKeLiuFenMu) {
        this.daiBuChongKeLiuFenMu = daiBuChongKeLiuFenMu;
    }

    public int getDaiHuiFangFenMu() {
        return daiHuiFangFenMu;
    }

    public void setDaiHuiFangFenMu(int daiHuiFangFenMu) {
        this.daiHuiFangFenMu = daiHuiFangFenMu;
    }

    public int getDaiGenJinQianKeFenZi() {
        return daiGenJinQianKeFenZi;
    }

    public void setDaiGenJinQianKeFenZi(int daiGenJinQianKeFenZi) {
        this.daiGenJinQianKeFenZi = daiGenJinQianKeFenZi;
    }

    public int getDaiJiaoCheFenZi() {
        return daiJiaoCheFenZi;
    }

    public void setDaiJiaoCheFenZi(int daiJiaoCheFenZi) {
        this.daiJiaoCheFenZi = daiJiaoCheFenZi;
    }

    public int getDaiJiaoCheFenMu() {
        return daiJiaoCheFenMu;
    }

    public void setDaiJiaoCheFenMu(int daiJiaoCheFenMu) {
        this.daiJiaoCheFenMu = daiJiaoCheFenMu;
    }

    public int getDaiGenJinQianKeFenMu() {
        return daiGenJinQianKeFenMu;
    }

    public void setDaiGenJinQianKeFenMu(int daiGenJinQianKeFenMu) {
        this.daiGenJinQianKeFenMu = daiGenJinQianKeFenMu;
    }

    public int getDaiBuChongKeLiuFenZi() {
        return daiBuChongKeLiuFenZi;
    }

    /**
     * Setters accept any int, including negatives or a FenZi larger than its FenMu, with no check.
     */
    public void setDaiBuChongKeLiuFenZi(int daiBuChongKeLiuFenZi) {
        this.daiBuChongKeLiuFenZi = daiBuChongKeLiuFenZi;
    }

    public int getXianSuoDaiRenLingFenZi() {
        return xianSuoDaiRenLingFenZi;
    }

    public void setXianSuoDaiRenLingFenZi(int xianSuoDaiRenLingFenZi) {
        this.xianSuoDaiRenLingFenZi = xianSuoDaiRenLingFenZi;
    }

    public int getXianSuoDaiRenLingFenMu() {
        return xianSuoDaiRenLingFenMu;
    }

    public void setXianSuoDaiRenLingFenMu(int xianSuoDaiRenLingFenMu) {
        this.xianSuoDaiRenLingFenMu = xianSuoDaiRenLingFenMu;
    }

    public int getXianSuoDaiQingXiFenZi() {
        return xianSuoDaiQingXiFenZi;
    }

    public void setXianSuoDaiQingXiFenZi(int xianSuoDaiQingXiFenZi) {
        this.xianSuoDaiQingXiFenZi = xianSuoDaiQingXiFenZi;
    }

    public int getXianSuoDaiQingXiFenMu() {
        return xianSuoDaiQingXiFenMu;
    }

    public void setXianSuoDaiQingXiFenMu(int xianSuoDaiQingXiFenMu) {
        this.xianSuoDaiQingXiFenMu = xianSuoDaiQingXiFenMu;
    }
}
