/*
 * Holds seven KPIAbilityPojo results, one per field, plus six String key constants. Each
 * constant's value is spelled the same as one field name, so the key orderQuantity names the
 * orderQuantity field; saleNum has no matching constant.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class KPIAbilityBean {
    /**
     * Keep each constant's text equal to its field name when renaming either one, since the match
     * between them is only by spelling and the compiler does not check it.
     */
    public static final String KPI_ABILITY_DATA_ORDER = "orderQuantity";//订单量
    public static final String KPI_ABILITY_DATA_DEAL ="dealVolume";//成交量
    public static final String KPI_ABILITY_DATA_CLUE = "cueQuantity";//线索量
    public static final String KPI_ABILITY_DATA_CUS = "fileAmount";//归档量
    public static final String KPI_ABILITY_DATA_RECEPT = "receptionVolume";//接待量
    public static final String KPI_ABILITY_DATA_TESTDRIVE = "testDrive";//试驾量

    /**
     * saleNum and dealVolume are separate fields with separate accessors; setting one does not
     * change the other.
     */
    private KPIAbilityPojo saleNum;//成交量
    private KPIAbilityPojo dealVolume;
    private KPIAbilityPojo receptionVolume;//接待量
    private KPIAbilityPojo cueQuantity;//线索量
    private KPIAbilityPojo fileAmount;//归档量
    private KPIAbilityPojo orderQuantity;//订单量
    /**
     * All seven fields start null, so each getter returns null until its setter has run.
     */
    private KPIAbilityPojo testDrive;//试驾量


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
