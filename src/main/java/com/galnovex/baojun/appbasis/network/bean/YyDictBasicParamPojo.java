/*
 * Holds one basic-parameter dictionary entry as seven text fields, each with a getter and a setter
 * that stores the value as given. All fields start as "", so a new entry reads as empty text until
 * set, and a setter passed null replaces that default with null.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 基础参数字典的一项 (paramCode 如 "20011001"); status "10011001" 表示启用, paramValue 多为网页地址,
 * remark 为停用时的提示. Also rebuilt from the local SQLite table, hence the setters.
 */
public class YyDictBasicParamPojo {
    private String paramId = "";
    private String paramType = "";
    private String paramCode = "";
    private String paramName = "";
    private String paramValue = "";
    private String remark = "";
    /**
     * A code held as text, so checks compare strings; it stays "" when never set.
     */
    private String status = "";

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
