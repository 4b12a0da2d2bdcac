/*
 * Holds one home quick-entry item as three read-only text values that start as "", so a partly
 * filled item shows empty text rather than null.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 首页快捷入口的一项: 名称、图标文件ID与跳转地址.
 */
public class YyHomeQuickPojo {
    private String applicationName = "";// 应用名称
    private String fileId = "";// 图标文件ID
    private String applicationUrl = "";// 跳转地址

    public String getApplicationName() {
        return applicationName;
    }

    public String getFileId() {
        return fileId;
    }

    public String getApplicationUrl() {
        return applicationUrl;
    }

}
