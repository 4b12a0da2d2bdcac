/*
 * Describes one vehicle in an allocation request, joining ids, model and vehicle codes and
 * warehouse fields with a UI selection flag. All members are plain accessors; fields are declared
 * between the methods, which has no effect on behaviour. Implementing Serializable lets a whole
 * instance, selection flag included, be carried through a Bundle or Intent extra.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

public class VehicleAllocation implements Serializable {
    /**
     * applyId and applyCarId are ints starting at 0, so an unset id cannot be told apart from a
     * real id of 0.
     */
    private int applyId;
    private int applyCarId;
    private String model;
    private String serires;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    private String brand;

    private String color;
    private String vin;
    private String vsn;
    private String warehouseCode;
    private String warehouseName;

    /**
     * isChoose starts false; the accessors follow the boolean naming pattern, isChoose and
     * setChoose, rather than getIsChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    private boolean  isChoose;

    private String dealerCode;

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getApplyCarId() {
        return applyCarId;
    }

    public void setApplyCarId(int applyCarId) {
        this.applyCarId = applyCarId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerires() {
        return serires;
    }

    public void setSerires(String serires) {
        this.serires = serires;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getVsn() {
        return vsn;
    }

    public void setVsn(String vsn) {
        this.vsn = vsn;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Despite the Code suffix this is an int, unlike the String warehouseCode; the two are
     * separate fields and setting one leaves the other unchanged.
     */
    public int getInWarehouseCode() {
        return inWarehouseCode;
    }

    public void setInWarehouseCode(int inWarehouseCode) {
        this.inWarehouseCode = inWarehouseCode;
    }

    private int inWarehouseCode;

}
