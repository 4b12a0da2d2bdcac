/*
 * Holds one brand record as plain fields, with one getter and one setter per field that store and
 * return values without checks or conversion. It implements Serializable, so instances can go
 * through Java object serialization.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field makes instances serialized before the change unreadable.
 */
public class BrandsallBean  implements Serializable {

    private String BRAND_CODE;
    private String BRAND_ID;
    private String BRAND_NAME;
    /**
     * CREATED_AT and UPDATED_AT are primitive longs that read 0 when never set. SOURCE_CHANGED_AT
     * is a String that reads null when never set.
     */
    private long CREATED_AT;
    private String CREATED_BY;
    /**
     * The int fields default to 0, so a value of 0 cannot be told apart from one that was never
     * set.
     */
    private int DATA_SOURCES;
    private String DEALER_CODE;
    private int IS_VALID;
    private int IS_VEHICLE_SALES_BRAND;
    /**
     * ORGANIZATION_ID is an int here, whereas ClueWaitAssginPojo stores its ORGANIZATION_ID as a
     * String, so copying between the two needs a conversion.
     */
    private int ORGANIZATION_ID;
    private int RECORD_VERSION;
    private String SOURCE_CHANGED_AT;
    private String SOURCE_ID;
    private String TECDOC_BRAND;
    private String TECDOC_BRAND_CN;
    private String TECDOC_BRAND_NO;
    private long UPDATED_AT;
    private String UPDATED_BY;

    /**
     * Each getter returns the field exactly as stored. Each setter overwrites it, accepting null
     * for String fields.
     */
    public String getBRAND_CODE() {
        return BRAND_CODE;
    }

    public void setBRAND_CODE(String BRAND_CODE) {
        this.BRAND_CODE = BRAND_CODE;
    }

    public String getBRAND_ID() {
        return BRAND_ID;
    }

    public void setBRAND_ID(String BRAND_ID) {
        this.BRAND_ID = BRAND_ID;
    }

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String BRAND_NAME) {
        this.BRAND_NAME = BRAND_NAME;
    }

    public long getCREATED_AT() {
        return CREATED_AT;
    }

    public void setCREATED_AT(long CREATED_AT) {
        this.CREATED_AT = CREATED_AT;
    }

    public String getCREATED_BY() {
        return CREATED_BY;
    }

    public void setCREATED_BY(String CREATED_BY) {
        this.CREATED_BY = CREATED_BY;
    }

    public int getDATA_SOURCES() {
        return DATA_SOURCES;
    }

    public void setDATA_SOURCES(int DATA_SOURCES) {
        this.DATA_SOURCES = DATA_SOURCES;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public int getIS_VALID() {
        return IS_VALID;
    }

    public void setIS_VALID(int IS_VALID) {
        this.IS_VALID = IS_VALID;
    }

    public int getIS_VEHICLE_SALES_BRAND() {
        return IS_VEHICLE_SALES_BRAND;
    }

    public void setIS_VEHICLE_SALES_BRAND(int IS_VEHICLE_SALES_BRAND) {
        this.IS_VEHICLE_SALES_BRAND = IS_VEHICLE_SALES_BRAND;
    }

    public int getORGANIZATION_ID() {
        return ORGANIZATION_ID;
    }

    public void setORGANIZATION_ID(int ORGANIZATION_ID) {
        this.ORGANIZATION_ID = ORGANIZATION_ID;
    }

    public int getRECORD_VERSION() {
        return RECORD_VERSION;
    }

    public void setRECORD_VERSION(int RECORD_VERSION) {
        this.RECORD_VERSION = RECORD_VERSION;
    }

    public String getSOURCE_CHANGED_AT() {
        return SOURCE_CHANGED_AT;
    }

    public void setSOURCE_CHANGED_AT(String SOURCE_CHANGED_AT) {
        this.SOURCE_CHANGED_AT = SOURCE_CHANGED_AT;
    }

    public String getSOURCE_ID() {
        return SOURCE_ID;
    }

    public void setSOURCE_ID(String SOURCE_ID) {
        this.SOURCE_ID = SOURCE_ID;
    }

    public String getTECDOC_BRAND() {
        return TECDOC_BRAND;
    }

    public void setTECDOC_BRAND(String TECDOC_BRAND) {
        this.TECDOC_BRAND = TECDOC_BRAND;
    }

    public String getTECDOC_BRAND_CN() {
        return TECDOC_BRAND_CN;
    }

    public void setTECDOC_BRAND_CN(String TECDOC_BRAND_CN) {
        this.TECDOC_BRAND_CN = TECDOC_BRAND_CN;
    }

    public String getTECDOC_BRAND_NO() {
        return TECDOC_BRAND_NO;
    }

    public void setTECDOC_BRAND_NO(String TECDOC_BRAND_NO) {
        this.TECDOC_BRAND_NO = TECDOC_BRAND_NO;
    }

    public long getUPDATED_AT() {
        return UPDATED_AT;
    }

    public void setUPDATED_AT(long UPDATED_AT) {
        this.UPDATED_AT = UPDATED_AT;
    }

    /**
     * Accessor names copy the field names letter for letter; for example, UPDATED_BY pairs with
     * getUPDATED_BY and setUPDATED_BY. Renaming a field means renaming both of its accessors as
     * well.
     */
    public String getUPDATED_BY() {
        return UPDATED_BY;
    }

    public void setUPDATED_BY(String UPDATED_BY) {
        this.UPDATED_BY = UPDATED_BY;
    }
}
