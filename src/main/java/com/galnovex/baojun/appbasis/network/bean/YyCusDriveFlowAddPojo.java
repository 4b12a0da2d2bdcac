package com.galnovex.baojun.appbasis.network.bean;

/**
 * Answer of adding a customer together with a test drive: the new test drive's id, the
 * customer's id, and code "-999" when the same form was submitted twice.
 */
public class YyCusDriveFlowAddPojo {
    private String driverId = "";// 试驾ID
    private String custId = "";// 客户ID
    private String code = "";

    public String getDriverId() {
        return driverId;
    }

    public String getCustId() {
        return custId;
    }

    public String getCode() {
        return code;
    }
}
