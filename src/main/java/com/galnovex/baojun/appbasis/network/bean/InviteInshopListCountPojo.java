/*
 * Keeps three counts as strings that start at "0", so a new instance reads "0" for each until a
 * setter replaces it, and each getter returns exactly what was last stored, null included.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class InviteInshopListCountPojo {
    private String todayCount = "0";
    private String futurnCount = "0";
    private String yesterCount = "0";

    public InviteInshopListCountPojo() {
    }

    /**
     * Sets only todayCount and futurnCount; yesterCount keeps its "0" default.
     */
    public InviteInshopListCountPojo(String todayCount, String futurnCount) {
        this.todayCount = todayCount;
        this.futurnCount = futurnCount;
    }

    public String getYesterCount ()
    {
        return yesterCount;
    }

    public void setYesterCount (String yesterCount)
    {
        this.yesterCount = yesterCount;
    }

    public String getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(String todayCount) {
        this.todayCount = todayCount;
    }

    public String getFuturnCount() {
        return futurnCount;
    }

    public void setFuturnCount(String futurnCount) {
        this.futurnCount = futurnCount;
    }
}
