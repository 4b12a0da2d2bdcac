/*
 * Holds one product group's stock figures for a dealer, as plain fields behind getters and
 * setters: identifiers, a name and three counts.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class VehicleInventory_FirstGroupBean {
    private String DEALER_CODE;
    private int inStockCount;//在店库存
    private int onRoadCount;//在途库存
    private String PRODUCT_CODE;
    private String PRODUCT_ID;
    private String PRODUCT_NAME;
    /**
     * A separate stored value, never computed from inStockCount and onRoadCount, so updating
     * either count leaves it unchanged. Callers must set it themselves if they need the three
     * values to agree.
     */
    private int total;

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public int getInStockCount() {
        return inStockCount;
    }

    public void setInStockCount(int inStockCount) {
        this.inStockCount = inStockCount;
    }

    public int getOnRoadCount() {
        return onRoadCount;
    }

    public void setOnRoadCount(int onRoadCount) {
        this.onRoadCount = onRoadCount;
    }

    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
