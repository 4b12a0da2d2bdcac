/*
 * Groups seven KPIAbilityPojo slots, one per measure, each read and written through its own getter
 * and setter with no checks, and each null until set. Six string constants spell the names of six
 * of these fields, so code holding one of those strings can name a field by text. saleNum is the
 * one slot with no matching constant.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class KPIAbilityBean {
    /**
     * Each value equals the name of one field below, for example KPI_ABILITY_DATA_CUS is
     * "fileAmount". Renaming a field does not change its constant, so the two must be kept equal
     * by hand.
     */
    public static final String KPI_ABILITY_DATA_DEAL = "dealVolume";
    public static final String KPI_ABILITY_DATA_RECEPT = "receptionVolume";
    public static final String KPI_ABILITY_DATA_CLUE = "cueQuantity";
    public static final String KPI_ABILITY_DATA_CUS = "fileAmount";
    public static final String KPI_ABILITY_DATA_ORDER = "orderQuantity";
    public static final String KPI_ABILITY_DATA_TESTDRIVE = "testDrive";

    private KPIAbilityPojo dealVolume;

    private KPIAbilityPojo receptionVolume;

    private KPIAbilityPojo cueQuantity;

    private KPIAbilityPojo saleNum;

    private KPIAbilityPojo fileAmount;

    private KPIAbilityPojo orderQuantity;

    private KPIAbilityPojo testDrive;

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public KPIAbilityPojo getTestDrive() {
        return testDrive;
    }

    public void setTestDrive(KPIAbilityPojo testDrive) {
        this.testDrive = testDrive;
    }

    public KPIAbilityPojo getDealVolume() {
        return dealVolume;
    }

    public void setDealVolume(KPIAbilityPojo dealVolume) {
        this.dealVolume = dealVolume;
    }

    public KPIAbilityPojo getReceptionVolume() {
        return receptionVolume;
    }

    public void setReceptionVolume(KPIAbilityPojo receptionVolume) {
        this.receptionVolume = receptionVolume;
    }

    public KPIAbilityPojo getCueQuantity() {
        return cueQuantity;
    }

    public void setCueQuantity(KPIAbilityPojo cueQuantity) {
        this.cueQuantity = cueQuantity;
    }

    public KPIAbilityPojo getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(KPIAbilityPojo saleNum) {
        this.saleNum = saleNum;
    }

    public KPIAbilityPojo getFileAmount() {
        return fileAmount;
    }

    public void setFileAmount(KPIAbilityPojo fileAmount) {
        this.fileAmount = fileAmount;
    }

    public KPIAbilityPojo getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(KPIAbilityPojo orderQuantity) {
        this.orderQuantity = orderQuantity;
    }
}
