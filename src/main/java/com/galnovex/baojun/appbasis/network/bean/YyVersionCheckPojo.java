package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * 版本检查结果: 是否有新版本、版本说明与下载地址. Passed from the start screen to the login screen
 * in an Intent, so it is Serializable.
 */
public class YyVersionCheckPojo implements Serializable {
    private boolean isUpgrade;// 是否有新版本
    private String versionDesc = "";// 版本说明
    private String upgradeUrl = "";// 下载地址

    public boolean isIsUpgrade() {
        return isUpgrade;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

}
