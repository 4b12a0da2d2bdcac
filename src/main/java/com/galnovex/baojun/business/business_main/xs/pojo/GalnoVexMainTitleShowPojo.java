/*
 * Carries a title string and three flags for the back, setting and sort controls, all empty or
 * false by default, through plain getters and setters that do no checks. It implements
 * Serializable, so any field added to it must be serializable too.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.io.Serializable;

/**
 * 销售：主要界面title控制参数model
 */

public class GalnoVexMainTitleShowPojo implements Serializable {

    private String title = "";//标题
    private boolean showBack = false;//是否显示返回
    private boolean showSetting = false;//是否显示设置
    private boolean showSort = false;// 是否显示筛选

    public GalnoVexMainTitleShowPojo() {
    }

    /**
     * Sets all four fields in one call; the title is stored as given, including null.
     */
    public GalnoVexMainTitleShowPojo(String title, boolean showBack, boolean showSetting, boolean showSort) {
        this.title = title;
        this.showBack = showBack;
        this.showSetting = showSetting;
        this.showSort = showSort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public boolean isShowSetting() {
        return showSetting;
    }

    public void setShowSetting(boolean showSetting) {
        this.showSetting = showSetting;
    }

    public boolean isShowSort() {
        return showSort;
    }

    public void setShowSort(boolean showSort) {
        this.showSort = showSort;
    }
}
