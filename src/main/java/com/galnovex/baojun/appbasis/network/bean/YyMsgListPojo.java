/*
 * Holds thirteen values: two longs, four ints and seven strings, each with a getter and setter
 * that store and return it unchanged. Every field starts at 0 or "", so an untouched instance
 * yields no null until a setter stores one.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a member makes copies serialized before the change unreadable.
 */
public class YyMsgListPojo implements Serializable {
    /**
     * Upper-case names are kept in fields and accessor suffixes alike; Introspector leaves a name
     * unchanged when its first two letters are capitals, so getCREATED_AT maps to the property
     * CREATED_AT.
     */
    private long CREATED_AT = 0;
    /**
     * These int fields default to 0 and are never range-checked, so any int value is stored as
     * given.
     */
    private int IS_READ = 0;
    private int MESSAGE_TYPE = 0;
    private int PUSH_TYPE = 0;
    private int IS_BANNER = 0;
    private String MESSAGE_CONTENT = "";
    private String MESSAGE_ID = "";
    private String MESSTYPE_NAME = "";
    private String BULL_ID = "";
    private String BANNER_PIC = "";
    private String BANNER_PIC_ID = "";

    private String PUBLISH_TYPE = "";
    /**
     * Like CREATED_AT, a raw long with 0 as the unset value; the class applies no unit or time
     * zone to it.
     */
    private long PUBLISH_TIME = 0;

    public long getPUBLISH_TIME() {
        return PUBLISH_TIME;
    }

    public void setPUBLISH_TIME(long PUBLISH_TIME) {
        this.PUBLISH_TIME = PUBLISH_TIME;
    }

    public String getPUBLISH_TYPE() {
        return PUBLISH_TYPE;
    }

    public void setPUBLISH_TYPE(String PUBLISH_TYPE) {
        this.PUBLISH_TYPE = PUBLISH_TYPE;
    }

    public String getBANNER_PIC_ID() {
        return BANNER_PIC_ID;
    }

    public void setBANNER_PIC_ID(String BANNER_PIC_ID) {
        this.BANNER_PIC_ID = BANNER_PIC_ID;
    }

    public int getIS_BANNER() {
        return IS_BANNER;
    }

    public void setIS_BANNER(int IS_BANNER) {
        this.IS_BANNER = IS_BANNER;
    }

    public String getBANNER_PIC() {
        return BANNER_PIC;
    }

    public void setBANNER_PIC(String BANNER_PIC) {
        this.BANNER_PIC = BANNER_PIC;
    }

    public String getBULL_ID() {
        return BULL_ID;
    }

    public void setBULL_ID(String BULL_ID) {
        this.BULL_ID = BULL_ID;
    }

    public long getCREATED_AT() {
        return CREATED_AT;
    }

    public void setCREATED_AT(long CREATED_AT) {
        this.CREATED_AT = CREATED_AT;
    }

    public int getIS_READ() {
        return IS_READ;
    }

    public void setIS_READ(int IS_READ) {
        this.IS_READ = IS_READ;
    }

    public String getMESSAGE_CONTENT() {
        return MESSAGE_CONTENT;
    }

    public void setMESSAGE_CONTENT(String MESSAGE_CONTENT) {
        this.MESSAGE_CONTENT = MESSAGE_CONTENT;
    }

    public String getMESSAGE_ID() {
        return MESSAGE_ID;
    }

    public void setMESSAGE_ID(String MESSAGE_ID) {
        this.MESSAGE_ID = MESSAGE_ID;
    }

    public int getMESSAGE_TYPE() {
        return MESSAGE_TYPE;
    }

    public void setMESSAGE_TYPE(int MESSAGE_TYPE) {
        this.MESSAGE_TYPE = MESSAGE_TYPE;
    }

    public String getMESSTYPE_NAME() {
        return MESSTYPE_NAME;
    }

    public void setMESSTYPE_NAME(String MESSTYPE_NAME) {
        this.MESSTYPE_NAME = MESSTYPE_NAME;
    }

    public int getPUSH_TYPE() {
        return PUSH_TYPE;
    }

    public void setPUSH_TYPE(int PUSH_TYPE) {
        this.PUSH_TYPE = PUSH_TYPE;
    }
}
