package com.galnovex.baojun.appbasis.network.bean;

/**
 * One row of a depot KPI ranking as the rank list shows it: rank, name, completed and target
 * counts as text, the rate as a number and the same rate as display text (e.g. "85.50%").
 * Built on the app side from a ranking response, not read from JSON.
 */
public class KpiDepotRankPojo {
    private int rank;// 排名
    private String name;// 名称
    private String complete;// 完成数
    private String target;// 目标数
    private double rate;// 完成率, 0..100
    private String rate_show;// 完成率显示文字

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getRate_show() {
        return rate_show;
    }

    public void setRate_show(String rate_show) {
        this.rate_show = rate_show;
    }
}
