/*
 * Serializable row linking a dealer code, a salesperson name and number, and a model to an int
 * sales count. Each of the five fields has one getter and one setter.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.io.Serializable;

public class KpiRankingSalesPojo implements Serializable {

    /**
     * Every String defaults to "" and sales to 0, so getters return non-null values unless a
     * setter is passed null.
     */
    private String DEALER_CODE="";
    private String saleMan ="";// 销售
    private String saleNo ="";
    private int sales =0;
    private String model="";

    public String getSaleNo() {
        return saleNo;
    }

    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getSaleMan() {
        return saleMan;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
