/*
 * Groups two lists that travel together, one of SignListBean entries and one of CarListBean
 * entries, each with its own getter and copying setter. Both lists start empty, and the getters
 * hand out the live list, so a caller that adds to the result of getSignList or getCarList changes
 * this object directly. The setters keep that same list instance and refill it, so a reference
 * taken from a getter stays valid and sees later replacements. All three classes are Serializable,
 * and the nested ones are static, so entries can exist without an enclosing instance.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YyWhSignInDetailPojo implements Serializable {

    /**
     * Starts as an empty ArrayList, so getSignList returns a usable list on a new instance without
     * any prior set.
     */
    private List<SignListBean> signList = new ArrayList<>();

    public List<SignListBean> getSignList() {
        return signList;
    }

    /**
     * Copies the elements into the existing list instead of keeping the argument. Later edits to
     * the caller's list do not show here, and a list taken earlier from getSignList now holds the
     * new items. A null argument throws NullPointerException before anything is cleared. Passing
     * the list from getSignList itself keeps its elements, because they are copied first.
     */
    public void setSignList(List<SignListBean> signList) {
        // The field can still become null without going through this setter, for instance when
        // Java deserialization restores a null value. Recreating it here keeps the clear call
        // below from throwing.
        if (this.signList == null) this.signList = new ArrayList<>();
        List<SignListBean> copy = new ArrayList<>(signList);
        this.signList.clear();
        this.signList.addAll(copy);
    }

    /**
     * One entry of the sign list. Its five String fields start empty, and none of them is checked
     * or tied to the others.
     */
    public static class SignListBean implements Serializable {

        private String dealerCode = "";
        private String vin = "";
        private String vsn = "";
        private String carStatus = "";
        private String deliveryVoucherNo = "";

        public String getDealerCode() {
            return dealerCode;
        }

        public void setDealerCode(String dealerCode) {
            this.dealerCode = dealerCode;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getVsn() {
            return vsn;
        }

        public void setVsn(String vsn) {
            this.vsn = vsn;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public String getDeliveryVoucherNo() {
            return deliveryVoucherNo;
        }

        public void setDeliveryVoucherNo(String deliveryVoucherNo) {
            this.deliveryVoucherNo = deliveryVoucherNo;
        }
    }

    /**
     * Declared after SignListBean but initialized the same way, to an empty ArrayList, so
     * getCarList also returns a non-null list on a new instance.
     */
    private List<CarListBean> carList = new ArrayList<>();

    public List<CarListBean> getCarList() {
        return carList;
    }

    /**
     * Same copy rules as setSignList: contents are replaced, the argument is not kept, and null
     * throws before anything is cleared.
     */
    public void setCarList(List<CarListBean> carList) {
        // Same null guard as in setSignList, needed for the same reason before clear is called.
        if (this.carList == null) this.carList = new ArrayList<>();
        List<CarListBean> copy = new ArrayList<>(carList);
        this.carList.clear();
        this.carList.addAll(copy);
    }

    /**
     * One vehicle in the car list. It shares dealerCode, vin, vsn and carStatus with SignListBean,
     * but nothing here links an entry of one list to an entry of the other.
     */
    public static class CarListBean implements Serializable {

        private String dealerCode = "";
        /**
         * An int starting at 0, whereas the other fields of this class are Strings starting empty,
         * so a missing value reads as 0 rather than as an empty string.
         */
        private int holdime = 0;
        private String brand = "";
        private String carStatus = "";
        private String carSystem = "";
        private String carType = "";
        private String lockStatus = "";
        private String color = "";
        private String storeAt = "";
        /**
         * Kept as text, and no method here parses it as a date or checks its format.
         */
        private String shipDate = "";
        private String colorCode = "";
        private String vsn = "";
        private String vin = "";
        private String marketNaming = ""; //市场型号
        private String promotionNaming = ""; //宣传型号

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

        public String getDealerCode() {
            return dealerCode;
        }

        public void setDealerCode(String dealerCode) {
            this.dealerCode = dealerCode;
        }

        public int getHoldime() {
            return holdime;
        }

        public void setHoldime(int holdime) {
            this.holdime = holdime;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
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

        public String getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(String lockStatus) {
            this.lockStatus = lockStatus;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getStoreAt() {
            return storeAt;
        }

        public void setStoreAt(String storeAt) {
            this.storeAt = storeAt;
        }

        public String getShipDate() {
            return shipDate;
        }

        public void setShipDate(String shipDate) {
            this.shipDate = shipDate;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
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
}
