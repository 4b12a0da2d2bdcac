/*
 * Holds the values the banner holder reads for one slot: a title, fenZi and fenMu counts with
 * their labels, a rate with its label, a show flag and a click listener. setRateShow stores both
 * counts and derives rateNum from them. setRate, setRateNum, setFenZi, setFenZiNum, setFenMu and
 * setFenMuNum write fields directly without recomputing anything, so whichever call runs last
 * decides the value.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import android.view.View;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;

import java.io.Serializable;

/**
 * 首页销售待办事项model
 */

public class GalnoVexHomeToDoPojo implements Serializable {

    private String title = "";//标题
    private String fenZiTips = "";//分子标签
    private int fenZiNum = 0;//分子数字
    private String fenMuTips = "";//分母标签
    private int fenMuNum = 0;//分母数字
    private String rateTips = "";//比率标签
    private double rateNum = 0;//比率值

    private boolean show = false;//是否显示
    /**
     * Defaults to a no-op listener, so getListener is non-null unless null is passed to the
     * constructor or to setListener.
     */
    private OnItemViewClickListener listener = new OnItemViewClickListener() {
        @Override
        public void onClick(int position, View view) {

        }
    };//点击回调事件

    public GalnoVexHomeToDoPojo() {
    }

    /**
     * Sets show to false and takes rateNum as given rather than deriving it from the counts;
     * calling setRateShow afterwards computes it.
     */
    public GalnoVexHomeToDoPojo(String title, String fenZiTips, int fenZiNum, String fenMuTips, int fenMuNum, String rateTips, double rateNum, OnItemViewClickListener listener) {
        this.title = title;
        this.fenZiTips = fenZiTips;
        this.fenZiNum = fenZiNum;
        this.fenMuTips = fenMuTips;
        this.fenMuNum = fenMuNum;
        this.rateTips = rateTips;
        this.rateNum = rateNum;
        this.show = false;
        this.listener = listener;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores both counts and sets rateNum to the share of fenMu not covered by fenZi. (0,0) gives
     * 1.0, (3,0) gives 0.0, (5,4) gives 0.0, and (3,10) gives (10-3)/10 = 0.7. When fenZi equals a
     * non-zero fenMu, the last branch gives 0.0.
     */
    public void setRateShow(int fenZi, int fenMu) {
        this.fenZiNum = fenZi;
        this.fenMuNum = fenMu;
        if (fenMu == 0) {//分母为零，分子为零，返回百分百
            if (fenZi == 0) {
                this.rateNum = 1.0;
            } else {
                //分母为零，分子不为零，返回零
                this.rateNum = 0.0;
            }
            //分母不为零，分子大于分母返回零
        } else if (fenZi > fenMu) {
            this.rateNum = 0.0;
        } else {
            //分母不为零，分子小于分母返回比率数
            this.rateNum = (float) (fenMu - fenZi) / fenMu;
        }
    }

    public void setFenZi(String fenZiTips, int fenZiNum) {
        this.fenZiTips = fenZiTips;
        this.fenZiNum = fenZiNum;
    }

    public String getFenZiTips() {
        return fenZiTips;
    }

    public void setFenZiTips(String fenZiTips) {
        this.fenZiTips = fenZiTips;
    }

    public int getFenZiNum() {
        return fenZiNum;
    }

    public void setFenZiNum(int fenZiNum) {
        this.fenZiNum = fenZiNum;
    }

    public void setFenMu(String fenMuTips, int fenMuNum) {
        this.fenMuTips = fenMuTips;
        this.fenMuNum = fenMuNum;
    }

    public String getFenMuTips() {
        return fenMuTips;
    }

    public void setFenMuTips(String fenMuTips) {
        this.fenMuTips = fenMuTips;
    }

    public int getFenMuNum() {
        return fenMuNum;
    }

    public void setFenMuNum(int fenMuNum) {
        this.fenMuNum = fenMuNum;
    }

    public void setRate(String rateTips, double rateNum) {
        this.rateTips = rateTips;
        this.rateNum = rateNum;
    }

    public String getRateTips() {
        return rateTips;
    }

    public void setRateTips(String rateTips) {
        this.rateTips = rateTips;
    }

    public double getRateNum() {
        return rateNum;
    }

    public void setRateNum(double rateNum) {
        this.rateNum = rateNum;
    }

    public OnItemViewClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }
}
