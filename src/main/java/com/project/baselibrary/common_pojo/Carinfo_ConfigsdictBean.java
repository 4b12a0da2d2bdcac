/*
 * Serializable holder for four string fields, with one getter and one setter for each and no other
 * logic.
 */
package com.project.baselibrary.common_pojo;

import java.io.Serializable;

/**
 * 车辆信息详情---配置信息
 */
public class Carinfo_ConfigsdictBean  implements Serializable {
    /**
     * All four fields start as null, and the setters store whatever they are given without any
     * checks.
     */
    private String   CONFIG_CODE;
    private String   CONFIG_NAME;
    private String   DEALER_CODE;
    private String   PACKAGE_ID;

    public String getCONFIG_CODE() {
        return CONFIG_CODE;
    }

    public void setCONFIG_CODE(String CONFIG_CODE) {
        this.CONFIG_CODE = CONFIG_CODE;
    }

    public String getCONFIG_NAME() {
        return CONFIG_NAME;
    }

    public void setCONFIG_NAME(String CONFIG_NAME) {
        this.CONFIG_NAME = CONFIG_NAME;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getPACKAGE_ID() {
        return PACKAGE_ID;
    }

    public void setPACKAGE_ID(String PACKAGE_ID) {
        this.PACKAGE_ID = PACKAGE_ID;
    }
}
