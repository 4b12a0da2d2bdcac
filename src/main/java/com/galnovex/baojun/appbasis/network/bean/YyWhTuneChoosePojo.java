package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * 可选的调入/调出经销商: 代码与名称. Handed between screens in Intents, so it is Serializable.
 */
public class YyWhTuneChoosePojo implements Serializable {
    private String DEALER_CODE = "";// 经销商代码
    private String dealerCode = "";// 经销商代码
    private String dealerName = "";// 经销商名称

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

}
