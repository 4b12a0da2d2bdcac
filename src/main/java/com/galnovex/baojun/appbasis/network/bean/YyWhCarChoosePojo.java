/*
 * Holds one vehicle record with a choose flag, so that a list of these can mark which entries are
 * selected. Besides the vehicle descriptors it keeps three separate warehouse code and name pairs:
 * the general one, an out pair and an in pair. Each pair is changed only by its own setters. Every
 * String field starts as an empty string and choose starts as false.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class YyWhCarChoosePojo implements Serializable {
	/**
	 * Starts false on each new instance. Only setChoose changes it, and no other field depends on
	 * it.
	 */
	private boolean choose = false;
	private String applyCarId = "";
	
	private String dealerCode = "";
	/**
	 * Stored as a String here, while CarListBean in YyWhSignInDetailPojo keeps a field of the same
	 * name as an int, so copying between them needs a conversion.
	 */
	private String holdime = "";
	
	private String brand = "";
	private String carType = "";
	private String marketNaming = ""; //市场型号
	private String carSystem = "";
	private String promotionNaming = ""; //宣传型号
	private String color = ""; //颜色名称

	private String vsn = "";
	private String vin = "";
	private String warehouseCode = "";
	private String warehouseName = "";
	
	private String outWarehouseCode = "";//出库
	private String outWarehouseName = "";

	private String inWarehouseCode = "";//入库
	private String inWarehouseName = "";
	
	/**
	 * Kept as a String, not a boolean, and no method here parses or checks its value.
	 */
	private String isEntry = "";
	
	public String getMarketNaming() {
		return marketNaming;
	}
	public void setMarketNaming(String marketNaming) {
		this.marketNaming = marketNaming;
	}
	public String getPromotionNaming() {
		return promotionNaming;
	}
	public void setPromotionNaming(String promotionNaming) {
		this.promotionNaming = promotionNaming;
	}
	public boolean isChoose() {
		return choose;
	}
	public void setChoose(boolean choose) {
		this.choose = choose;
	}
	public String getIsEntry() {
		return isEntry;
	}
	public void setIsEntry(String isEntry) {
		this.isEntry = isEntry;
	}
	/**
	 * Writes both out fields in one call and leaves warehouseCode, warehouseName and the in fields
	 * untouched.
	 */
	public void setOutWarehouse(String warehouseCode,String warehouseName){
		this.outWarehouseCode = warehouseCode;
		this.outWarehouseName = warehouseName;
	}
	public void setOutWarehouseCode(String outWarehouseCode) {
		this.outWarehouseCode = outWarehouseCode;
	}
	public void setOutWarehouseName(String outWarehouseName) {
		this.outWarehouseName = outWarehouseName;
	}
	public String getOutWarehouseCode() {
		return outWarehouseCode;
	}
	public String getOutWarehouseName() {
		return outWarehouseName;
	}
	/**
	 * Like setOutWarehouse, sets the in pair together and touches no other warehouse field.
	 */
	public void setInWarehouse(String inWarehouseCode, String inWarehouseName) {
		this.inWarehouseCode = inWarehouseCode;
		this.inWarehouseName = inWarehouseName;
	}
	
	public void setInWarehouseCode(String inWarehouseCode) {
		this.inWarehouseCode = inWarehouseCode;
	}
	
	public void setInWarehouseName(String inWarehouseName) {
		this.inWarehouseName = inWarehouseName;
	}
	public String getInWarehouseCode() {
		return inWarehouseCode;
	}
	public String getInWarehouseName() {
		return inWarehouseName;
	}
	public String getApplyCarId() {
		return applyCarId;
	}
	public void setApplyCarId(String applyCarId) {
		this.applyCarId = applyCarId;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
	public String getBrand() {
		return brand;
	}
	
	/**
	 * Writes the same brand field as setBrand, so either name can be used; there is no separate
	 * field behind it.
	 */
	public void setBand(String brand) {
		this.brand = brand;
	}
	public String getDealerCode() {
		return dealerCode;
	}
	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}
	public String getWarehouseName() {
		return warehouseName;
	}
	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}
	public String getHoldime() {
		return holdime;
	}
	public void setHoldime(String holdime) {
		this.holdime = holdime;
	}
	public String getWarehouseCode() {
		return warehouseCode;
	}
	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}
	public String getCarSystem() {
		return carSystem;
	}
	public void setCarSystem(String carSystem) {
		this.carSystem = carSystem;
	}
	public String getCarType() {
		return carType;
	}
	public void setCarType(String carType) {
		this.carType = carType;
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
}
