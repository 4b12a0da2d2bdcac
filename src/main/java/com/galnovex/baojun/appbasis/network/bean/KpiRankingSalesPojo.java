/*
 * Holds one sales ranking row: dealer code, salesman name and number, a model and a sales count.
 * All fields start as empty Strings or 0, so getters return null only if null was set. DEALER_CODE
 * keeps capitals while the rest are camel case, so introspection maps getDEALER_CODE to property
 * DEALER_CODE and getSaleMan to saleMan.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class KpiRankingSalesPojo implements Serializable {
    private String DEALER_CODE  = "";
    private String saleMan      = "";
    private String saleNo       = "";
    private int    sales        = 0;
    private String model        = "";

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
