/*
 * Holds two independent int counters for a collision list, both zero on a new instance; the
 * setters accept any int, including negatives, without checks.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 碰撞清单多少条数据的
 */
public class YyCusCollisionCountPojo {



    private int daiChuLiCount = 0;                   //待处理数量

    private int yiChuLiCount = 0;              //已处理数量


    public int getDaiChuLiCount() {
        return daiChuLiCount;
    }

    public void setDaiChuLiCount(int daiChuLiCount) {
        this.daiChuLiCount = daiChuLiCount;
    }

    public int getYiChuLiCount() {
        return yiChuLiCount;
    }

    public void setYiChuLiCount(int yiChuLiCount) {
        this.yiChuLiCount = yiChuLiCount;
    }
}
