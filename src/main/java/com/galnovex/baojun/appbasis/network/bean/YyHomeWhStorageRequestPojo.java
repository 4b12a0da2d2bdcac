package com.galnovex.baojun.appbasis.network.bean;

/**
 * The signature and time stamp that the warehouse storage service asks for (its sign and
 * occurtime headers), handed out by the backend.
 */
public class YyHomeWhStorageRequestPojo {
    private String sign = "";// 签名
    private String ts = "";// 时间戳

    public String getSign() {
        return sign;
    }

    public String getTs() {
        return ts;
    }

}
