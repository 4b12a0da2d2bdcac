/*
 * Wraps one String, privateNum, which starts empty and changes only through its setter.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 获取华为云私网
 */
public class YyHuaweiCloudPojo {
    private String privateNum = "";

    public String getPrivateNum() {
        return privateNum;
    }

    public void setPrivateNum(String privateNum) {
        this.privateNum = privateNum;
    }
}
