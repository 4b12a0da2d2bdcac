/*
 * Holds one car record as seven text fields: colour, dealer code, model code and name, a
 * test-drive id, a vehicle mark and a VIN. Each field is read and written by a plain accessor pair
 * with no checks.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class ResponseChooseCar {

    private String COLOR_NAME;
    private String DEALER_CODE;
    private String MODEL_CODE;
    private String MODEL_NAME;
    /**
     * Every field is a String, so ids and codes must be compared with equals rather than ==. Each
     * is null until set.
     */
    private String TEST_DRIVE_ID;
    private String VEHICLE_MARK;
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

    public String getMODEL_CODE() {
        return MODEL_CODE;
    }

    public void setMODEL_CODE(String MODEL_CODE) {
        this.MODEL_CODE = MODEL_CODE;
    }

    public String getMODEL_NAME() {
        return MODEL_NAME;
    }

    public void setMODEL_NAME(String MODEL_NAME) {
        this.MODEL_NAME = MODEL_NAME;
    }

    public String getTEST_DRIVE_ID() {
        return TEST_DRIVE_ID;
    }

    public void setTEST_DRIVE_ID(String TEST_DRIVE_ID) {
        this.TEST_DRIVE_ID = TEST_DRIVE_ID;
    }

    public String getVEHICLE_MARK() {
        return VEHICLE_MARK;
    }

    public void setVEHICLE_MARK(String VEHICLE_MARK) {
        this.VEHICLE_MARK = VEHICLE_MARK;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }
}
