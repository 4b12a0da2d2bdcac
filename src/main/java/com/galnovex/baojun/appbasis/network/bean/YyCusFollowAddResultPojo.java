package com.galnovex.baojun.appbasis.network.bean;

/**
 * Answer of adding a customer follow-up: code "-999" marks a repeated submit; when isjump is
 * true the app opens url in a web view.
 */
public class YyCusFollowAddResultPojo {
    private String code = "";
    private boolean isjump;// 是否跳转网页
    private String url = "";// 跳转地址

    public String getCode() {
        return code;
    }

    public boolean isIsjump() {
        return isjump;
    }

    public String getUrl() {
        return url;
    }
}
