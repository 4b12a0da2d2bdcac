package com.galnovex.baojun.appbasis.network.bean;

/**
 * The code field that any submit answer may carry; "-999" means the same form was submitted twice.
 */
public class YySubmitRepeatedPojo {
    private String code = "";

    public String getCode() {
        return code;
    }
}
