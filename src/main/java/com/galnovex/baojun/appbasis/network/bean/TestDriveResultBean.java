/*
 * Holds nine values, all Strings, with plain accessors and no initializers, so each getter returns
 * null until set. It implements Serializable without a serialVersionUID, so the JVM derives one
 * from the class structure. Any field change then breaks reading instances that were serialized
 * before it.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class TestDriveResultBean implements Serializable {
    private String noise;
    /**
     * Text here, while ResponseTestDriveResult keeps brakes as an int. String.valueOf(0) yields
     * "0", so converting an unset count gives "0", not null.
     */
    private String brakes;
    private String rapidSpeed;
    /**
     * ResponseTestDriveResult has no field of this name to supply it; only this class holds it.
     */
    private String sharpTurn;
    private String avgOilWear;
    private String mileage;
    private String avgSpeed;
    private String highestSpeed;
    private String driveTime;

    public String getNoise() {
        return noise;
    }

    public void setNoise(String noise) {
        this.noise = noise;
    }

    public String getBrakes() {
        return brakes;
    }

    public void setBrakes(String brakes) {
        this.brakes = brakes;
    }

    public String getRapidSpeed() {
        return rapidSpeed;
    }

    public void setRapidSpeed(String rapidSpeed) {
        this.rapidSpeed = rapidSpeed;
    }

    public String getSharpTurn() {
        return sharpTurn;
    }

    public void setSharpTurn(String sharpTurn) {
        this.sharpTurn = sharpTurn;
    }

    public String getAvgOilWear() {
        return avgOilWear;
    }

    public void setAvgOilWear(String avgOilWear) {
        this.avgOilWear = avgOilWear;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getHighestSpeed() {
        return highestSpeed;
    }

    public void setHighestSpeed(String highestSpeed) {
        this.highestSpeed = highestSpeed;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }
}
