/*
 * Serializable holder for one sell-info object, which starts as a new empty instance; the setter
 * replaces it.
 */
package com.galnovex.baojun.business.business_order.pojo;

import com.galnovex.baojun.appbasis.network.bean.YyOrderSellInfoPojo;

import java.io.Serializable;

public class GalnoVexOrderSellDetailsBean implements Serializable {

    private YyOrderSellInfoPojo sellInfoPojo = new YyOrderSellInfoPojo();

    public YyOrderSellInfoPojo getSellInfoPojo() {
        return sellInfoPojo;
    }
    public void setSellInfoPojo(YyOrderSellInfoPojo sellInfoPojo) {
        this.sellInfoPojo = sellInfoPojo;
    }
}
