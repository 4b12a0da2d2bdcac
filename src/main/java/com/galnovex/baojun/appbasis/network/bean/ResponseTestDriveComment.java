/*
 * Holds fourteen values as a mutable record: one long, one int and twelve Strings, each reached
 * only through its own get/set pair. No method validates, converts or combines values, so whatever
 * a setter receives, null included, is what the matching getter later returns. Until set,
 * beginTime and driveType read 0 and every String reads null.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class ResponseTestDriveComment {
    /**
     * A long with no unit stated here. It reads 0 until set, and no code links it to the String
     * driveTime.
     */
    private long beginTime;
    private String comfort;
    private String controllability;
    private String customerName;
    /**
     * The only upper-case field. getDEALER_CODE and setDEALER_CODE copy that spelling, so a rename
     * has to change the field and both accessors together to keep the property name consistent.
     */
    private String DEALER_CODE;
    private String driveTime;
    private int driveType;
    private String driveVehicle;
    private String id;
    /**
     * Held as text here, while ResponseTestDriveResult keeps mileage as an int. Moving a value
     * between the two therefore needs an explicit parse or String.valueOf.
     */
    private String mileage;
    private String overallEvaluation;
    private String professionalism;
    private String serviceAttitude;
    private String tel;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getComfort() {
        return comfort;
    }

    public void setComfort(String comfort) {
        this.comfort = comfort;
    }

    public String getControllability() {
        return controllability;
    }

    public void setControllability(String controllability) {
        this.controllability = controllability;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }

    public int getDriveType() {
        return driveType;
    }

    public void setDriveType(int driveType) {
        this.driveType = driveType;
    }

    public String getDriveVehicle() {
        return driveVehicle;
    }

    public void setDriveVehicle(String driveVehicle) {
        this.driveVehicle = driveVehicle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getOverallEvaluation() {
        return overallEvaluation;
    }

    public void setOverallEvaluation(String overallEvaluation) {
        this.overallEvaluation = overallEvaluation;
    }

    public String getProfessionalism() {
        return professionalism;
    }

    public void setProfessionalism(String professionalism) {
        this.professionalism = professionalism;
    }

    public String getServiceAttitude() {
        return serviceAttitude;
    }

    public void setServiceAttitude(String serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
