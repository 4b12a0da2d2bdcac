/*
 * Carries a total, an overdue figure and a ratio, all as Strings with no parsing, arithmetic or
 * link between them.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyHomeWhStorageNumPojo {
    private String totalData = "";
    private String overdueData = "";
    /**
     * Has no initializer, so getRatio returns null until setRatio runs, while the other two fields
     * start as empty strings.
     */
    private String ratio;

    public String getTotalData() {
        return totalData;
    }

    public void setTotalData(String totalData) {
        this.totalData = totalData;
    }

    public String getOverdueData() {
        return overdueData;
    }

    public void setOverdueData(String overdueData) {
        this.overdueData = overdueData;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
