/*
 * Holds one vehicle record as plain fields behind getters and setters, with no logic: a color, a
 * dealer, two integer status codes, a purchase date stored as a long, and a VIN.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class VehicleInventory_FirstChildBean {
    private String COLOR_NAME;
    private String DEALER_CODE;
    /**
     * Both status codes are raw ints that are not interpreted here. An unset code reads 0, which
     * cannot be told apart from a real 0.
     */
    private int DISPATCHED_STATUS;
    private int OWN_STOCK_STATUS;
    /**
     * Kept as a raw long; any conversion to a calendar date has to happen in callers.
     */
    private long PURCHASE_DATE;
    private String VIN;

    public String getCOLOR_NAME() {
        return COLOR_NAME;
    }

    public void setCOLOR_NAME(String COLOR_NAME) {
        this.COLOR_NAME = COLOR_NAME;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public int getDISPATCHED_STATUS() {
        return DISPATCHED_STATUS;
    }

    public void setDISPATCHED_STATUS(int DISPATCHED_STATUS) {
        this.DISPATCHED_STATUS = DISPATCHED_STATUS;
    }

    public int getOWN_STOCK_STATUS() {
        return OWN_STOCK_STATUS;
    }

    public void setOWN_STOCK_STATUS(int OWN_STOCK_STATUS) {
        this.OWN_STOCK_STATUS = OWN_STOCK_STATUS;
    }

    public long getPURCHASE_DATE() {
        return PURCHASE_DATE;
    }

    public void setPURCHASE_DATE(long PURCHASE_DATE) {
        this.PURCHASE_DATE = PURCHASE_DATE;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }
}
