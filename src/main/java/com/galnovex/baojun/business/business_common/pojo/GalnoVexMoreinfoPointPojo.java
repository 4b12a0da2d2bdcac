/*
 * Wraps a YyDictTCCodePojo with a selection flag, so an entry can be marked chosen without
 * changing the wrapped object.
 */
package com.galnovex.baojun.business.business_common.pojo;

import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;

public class GalnoVexMoreinfoPointPojo {
    private boolean choose = false;
    private YyDictTCCodePojo pojo;

    /**
     * The field initializer already leaves choose false, so this assignment only restates the
     * unselected start. Use the two-argument form to set it.
     */
    public GalnoVexMoreinfoPointPojo(YyDictTCCodePojo pojo) {
        this.pojo = pojo;
        choose = false;
    }

    public GalnoVexMoreinfoPointPojo(boolean choose, YyDictTCCodePojo pojo) {
        this.pojo = pojo;
        this.choose = choose;
    }

    public YyDictTCCodePojo getPojo() {
        return pojo;
    }

    public void setPojo(YyDictTCCodePojo pojo) {
        this.pojo = pojo;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
