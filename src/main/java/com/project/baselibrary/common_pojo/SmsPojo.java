/*
 * Plain holder for one SMS template record: dealer code, template content, id, name and type, all
 * as strings. Unlike several beans in this package it does not implement Serializable, so Java
 * serialization cannot write it as it stands.
 */
package com.project.baselibrary.common_pojo;

public class SmsPojo {

    /**
     * Every field starts null, and each getter returns null until the matching setter is called.
     */
    private String DEALER_CODE;
    private String SMS_TEMPLATE_CONTENT;
    private String SMS_TEMPLATE_ID;
    private String SMS_TEMPLATE_NAME;
    private String SMS_TEMPLATE_TYPE;

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getSMS_TEMPLATE_CONTENT() {
        return SMS_TEMPLATE_CONTENT;
    }

    public void setSMS_TEMPLATE_CONTENT(String SMS_TEMPLATE_CONTENT) {
        this.SMS_TEMPLATE_CONTENT = SMS_TEMPLATE_CONTENT;
    }

    public String getSMS_TEMPLATE_ID() {
        return SMS_TEMPLATE_ID;
    }

    public void setSMS_TEMPLATE_ID(String SMS_TEMPLATE_ID) {
        this.SMS_TEMPLATE_ID = SMS_TEMPLATE_ID;
    }

    public String getSMS_TEMPLATE_NAME() {
        return SMS_TEMPLATE_NAME;
    }

    public void setSMS_TEMPLATE_NAME(String SMS_TEMPLATE_NAME) {
        this.SMS_TEMPLATE_NAME = SMS_TEMPLATE_NAME;
    }

    public String getSMS_TEMPLATE_TYPE() {
        return SMS_TEMPLATE_TYPE;
    }

    public void setSMS_TEMPLATE_TYPE(String SMS_TEMPLATE_TYPE) {
        this.SMS_TEMPLATE_TYPE = SMS_TEMPLATE_TYPE;
    }
}
