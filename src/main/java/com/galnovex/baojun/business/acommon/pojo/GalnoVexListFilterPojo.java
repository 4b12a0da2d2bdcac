/*
 * One selectable entry of a list filter, as bound by the filter adapter: a code, a display name,
 * an attached object of any type and a checked flag. Defaults are empty strings, a plain Object
 * and unchecked.
 */
package com.galnovex.baojun.business.acommon.pojo;

/**
 * 列表筛选项
 */
public class GalnoVexListFilterPojo {
    /**编码*/
    private String code = "";
    /**名称*/
    private String name = "";
    /**其他数据*/
    private Object pojo = new Object();
    /**选中*/
    private boolean checkd = false;

    /**
     * The attached object keeps its plain Object default; supply one through setPojo.
     */
    public GalnoVexListFilterPojo(String code, String name, boolean checkd) {
        this.code = code;
        this.name = name;
        this.checkd = checkd;
    }

    public GalnoVexListFilterPojo() {
    }

    public Object getPojo() {
        return pojo;
    }

    public void setPojo(Object pojo) {
        this.pojo = pojo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheckd() {
        return checkd;
    }

    public void setCheckd(boolean checkd) {
        this.checkd = checkd;
    }
}
