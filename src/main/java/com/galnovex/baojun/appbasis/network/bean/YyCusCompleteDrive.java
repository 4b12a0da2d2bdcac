package com.galnovex.baojun.appbasis.network.bean;

/**
 * Answer of completing a test drive: code names the image (e.g. the QR code for the customer's
 * test-drive review) that the detail screen then shows.
 */
public class YyCusCompleteDrive {
    private String code = "";

    public String getCode() {
        return code;
    }
}
