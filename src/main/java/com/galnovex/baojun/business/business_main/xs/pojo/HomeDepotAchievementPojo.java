/*
 * Holds one result row of eight int counters plus a DEALER_CODE string, with plain getters and
 * setters and no arithmetic between the counters.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class HomeDepotAchievementPojo {

    /**
     * Every field has an explicit initializer, so a new instance reports 0 for each counter and a
     * non-null DEALER_CODE until a setter replaces it.
     */
    private int dingDanLiang = 0;
    private int jiaoCheLiang= 0;
    /**
     * DEALER_CODE keeps its uppercase name, so its accessors are getDEALER_CODE and
     * setDEALER_CODE; setDEALER_CODE accepts null and stores it.
     */
    private String DEALER_CODE ="";
    private int muBiaoJiaoCheLiang=0;
    private int xianSuoLiang=0;
    private int jieDaiLiang= 0;
    /**
     * HAKeHuLiang keeps its leading capitals, giving the accessor names getHAKeHuLiang and
     * setHAKeHuLiang.
     */
    private int HAKeHuLiang= 0;
    private int yuJiJiaoCheLiang= 0;
    private int jianDangLiang= 0;

    public int getDingDanLiang() {
        return dingDanLiang;
    }

    public void setDingDanLiang(int dingDanLiang) {
        this.dingDanLiang = dingDanLiang;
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


    /**
     * muBiaoJiaoCheLiang is stored apart from jiaoCheLiang and yuJiJiaoCheLiang; nothing here
     * compares them or derives one from another.
     */
    public int getMuBiaoJiaoCheLiang() {
        return muBiaoJiaoCheLiang;
    }

    public void setMuBiaoJiaoCheLiang(int muBiaoJiaoCheLiang) {
        this.muBiaoJiaoCheLiang = muBiaoJiaoCheLiang;
    }

    public int getXianSuoLiang() {
        return xianSuoLiang;
    }

    public void setXianSuoLiang(int xianSuoLiang) {
        this.xianSuoLiang = xianSuoLiang;
    }

    public int getJieDaiLiang() {
        return jieDaiLiang;
    }

    public void setJieDaiLiang(int jieDaiLiang) {
        this.jieDaiLiang = jieDaiLiang;
    }

    public int getHAKeHuLiang() {
        return HAKeHuLiang;
    }

    public void setHAKeHuLiang(int HAKeHuLiang) {
        this.HAKeHuLiang = HAKeHuLiang;
    }

    public int getYuJiJiaoCheLiang() {
        return yuJiJiaoCheLiang;
    }

    public void setYuJiJiaoCheLiang(int yuJiJiaoCheLiang) {
        this.yuJiJiaoCheLiang = yuJiJiaoCheLiang;
    }

    public int getJianDangLiang() {
        return jianDangLiang;
    }

    public void setJianDangLiang(int jianDangLiang) {
        this.jianDangLiang = jianDangLiang;
    }
}
