package com.galnovex.baojun.appbasis.network.bean;

/**
 * Answer of saving an order: the order's id; when isjump is true the app opens url in a web
 * view; code "-999" marks a repeated submit.
 */
public class YyOrderJumpPojo {
    private String orderId = "";// 订单ID
    private boolean isjump;// 是否跳转网页
    private String url = "";// 跳转地址
    private String code = "";

    public String getOrderId() {
        return orderId;
    }

    public boolean isIsjump() {
        return isjump;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

}
