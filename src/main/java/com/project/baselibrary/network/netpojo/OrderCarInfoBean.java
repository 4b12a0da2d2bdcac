/*
 * Holds one record as flat private fields (strings, long dates and double amounts), read and
 * written through plain getters and setters. No method adds, checks or converts anything.
 * ORDER_SUM is stored as given and never recomputed from VEHICLE_PRICE, SERVICE_SUM or
 * UPHOLSTER_SUM. Unset amounts and dates read 0, and unset strings read null.
 */
package com.project.baselibrary.network.netpojo;

public class OrderCarInfoBean {

    private String DEALER_CODE;
    /**
     * DELIVERING_DATE and SHEET_CREATE_DATE are raw longs that nothing here formats. An unset one
     * reads 0, which callers must tell apart from a real value themselves.
     */
    private long DELIVERING_DATE;
    /**
     * Status fields here carry only their *_NAME text, and the class has no matching code field
     * for them.
     */
    private String DISPATCHED_STATUS_NAME;
    private String EMPLOYEE_NAME;
    private String INVOICE_MODE_NAME;
    /**
     * Amounts are doubles, so sums built from them carry binary rounding. For example, 0.1 + 0.2
     * gives 0.30000000000000004, so rounding for display is left to callers.
     */
    private double ORDER_SUM;
    private String PRODUCT_NAME;
    private String SEND_CAR_MODE_NAME;
    private double SERVICE_SUM;
    private long SHEET_CREATE_DATE;
    /**
     * SO_NO and SO_NO_ID are separate Strings set independently, and the class does not link one
     * to the other.
     */
    private String SO_NO;
    private String SO_NO_ID;
    private String SO_STATUS_NAME;
    private double UPHOLSTER_SUM;
    private double VEHICLE_PRICE;
    /**
     * Stored as given, with no length or character check.
     */
    private String VIN;

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public long getDELIVERING_DATE() {
        return DELIVERING_DATE;
    }

    public void setDELIVERING_DATE(long DELIVERING_DATE) {
        this.DELIVERING_DATE = DELIVERING_DATE;
    }

    public String getDISPATCHED_STATUS_NAME() {
        return DISPATCHED_STATUS_NAME;
    }

    public void setDISPATCHED_STATUS_NAME(String DISPATCHED_STATUS_NAME) {
        this.DISPATCHED_STATUS_NAME = DISPATCHED_STATUS_NAME;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }

    public String getINVOICE_MODE_NAME() {
        return INVOICE_MODE_NAME;
    }

    public void setINVOICE_MODE_NAME(String INVOICE_MODE_NAME) {
        this.INVOICE_MODE_NAME = INVOICE_MODE_NAME;
    }

    public double getORDER_SUM() {
        return ORDER_SUM;
    }

    public void setORDER_SUM(double ORDER_SUM) {
        this.ORDER_SUM = ORDER_SUM;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getSEND_CAR_MODE_NAME() {
        return SEND_CAR_MODE_NAME;
    }

    public void setSEND_CAR_MODE_NAME(String SEND_CAR_MODE_NAME) {
        this.SEND_CAR_MODE_NAME = SEND_CAR_MODE_NAME;
    }

    public double getSERVICE_SUM() {
        return SERVICE_SUM;
    }

    public void setSERVICE_SUM(double SERVICE_SUM) {
        this.SERVICE_SUM = SERVICE_SUM;
    }

    public long getSHEET_CREATE_DATE() {
        return SHEET_CREATE_DATE;
    }

    public void setSHEET_CREATE_DATE(long SHEET_CREATE_DATE) {
        this.SHEET_CREATE_DATE = SHEET_CREATE_DATE;
    }

    public String getSO_NO() {
        return SO_NO;
    }

    public void setSO_NO(String SO_NO) {
        this.SO_NO = SO_NO;
    }

    public String getSO_NO_ID() {
        return SO_NO_ID;
    }

    public void setSO_NO_ID(String SO_NO_ID) {
        this.SO_NO_ID = SO_NO_ID;
    }

    public String getSO_STATUS_NAME() {
        return SO_STATUS_NAME;
    }

    public void setSO_STATUS_NAME(String SO_STATUS_NAME) {
        this.SO_STATUS_NAME = SO_STATUS_NAME;
    }

    public double getUPHOLSTER_SUM() {
        return UPHOLSTER_SUM;
    }

    public void setUPHOLSTER_SUM(double UPHOLSTER_SUM) {
        this.UPHOLSTER_SUM = UPHOLSTER_SUM;
    }

    public double getVEHICLE_PRICE() {
        return VEHICLE_PRICE;
    }

    public void setVEHICLE_PRICE(double VEHICLE_PRICE) {
        this.VEHICLE_PRICE = VEHICLE_PRICE;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }
}
