/*
 * Stores nine values as a mutable record: id, noise and driveTime as Strings, avgOilWear as a
 * double, and five counts or speeds as ints, each with a plain get/set pair. Numeric fields read 0
 * or 0.0 until set, so an unset value cannot be told apart from a measured zero.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class ResponseTestDriveResult {
    private String id;
    private String noise;
    private int brakes;
    private String driveTime;
    private int rapidSpeed;
    /**
     * A double, unlike the String field of the same name in TestDriveResultBean.
     * String.valueOf(5.0) gives "5.0", so any conversion decides how many decimals appear.
     */
    private double avgOilWear;
    private int mileage;
    private int avgSpeed;
    private int highestSpeed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoise() {
        return noise;
    }

    public void setNoise(String noise) {
        this.noise = noise;
    }

    public int getBrakes() {
        return brakes;
    }

    public void setBrakes(int brakes) {
        this.brakes = brakes;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }

    public int getRapidSpeed() {
        return rapidSpeed;
    }

    public void setRapidSpeed(int rapidSpeed) {
        this.rapidSpeed = rapidSpeed;
    }

    public double getAvgOilWear() {
        return avgOilWear;
    }

    public void setAvgOilWear(double avgOilWear) {
        this.avgOilWear = avgOilWear;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getHighestSpeed() {
        return highestSpeed;
    }

    public void setHighestSpeed(int highestSpeed) {
        this.highestSpeed = highestSpeed;
    }
}
