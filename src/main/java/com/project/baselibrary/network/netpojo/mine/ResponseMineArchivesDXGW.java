/*
 * Holds one flat record of counts and text values keyed like the sample in the class comment, with
 * no status or msg envelope around it. The Gson SerializedName annotation maps the JSON key that
 * begins with a digit onto a field whose name is a legal Java identifier, while the other fields
 * rely on matching names.
 */
package com.project.baselibrary.network.netpojo.mine;

import com.google.gson.annotations.SerializedName;

public class ResponseMineArchivesDXGW {


    /**
     * 24xiaoShiGenJinLv :
     * daoDianLiang : 0
     * DEALER_CODE :
     * xianSuoLiang : 0
     * yaoYueDaoDianLv :
     * youXiaoXianSuoLiang : 0
     */

    @SerializedName("24xiaoShiGenJinLv")
    private String _$24xiaoShiGenJinLv;
    private int daoDianLiang;
    private String DEALER_CODE;
    private int xianSuoLiang;
    /**
     * yaoYueDaoDianLv and the annotated field are Strings while the other counts are ints, so
     * these two pass through as text and are never calculated here.
     */
    private String yaoYueDaoDianLv;
    private int youXiaoXianSuoLiang;

    /**
     * Accessor names are built from the field name, so the JSON key appears only in the
     * annotation; renaming the field leaves the parsed key unchanged as long as the annotation
     * value stays.
     */
    public String get_$24xiaoShiGenJinLv() {
        return _$24xiaoShiGenJinLv;
    }

    public void set_$24xiaoShiGenJinLv(String _$24xiaoShiGenJinLv) {
        this._$24xiaoShiGenJinLv = _$24xiaoShiGenJinLv;
    }

    public int getDaoDianLiang() {
        return daoDianLiang;
    }

    public void setDaoDianLiang(int daoDianLiang) {
        this.daoDianLiang = daoDianLiang;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public int getYouXiaoXianSuoLiang() {
        return youXiaoXianSuoLiang;
    }

    public void setYouXiaoXianSuoLiang(int youXiaoXianSuoLiang) {
        this.youXiaoXianSuoLiang = youXiaoXianSuoLiang;
    }

    public int getXianSuoLiang() {
        return xianSuoLiang;
    }

    public void setXianSuoLiang(int xianSuoLiang) {
        this.xianSuoLiang = xianSuoLiang;
    }

    public String getYaoYueDaoDianLv() {
        return yaoYueDaoDianLv;
    }

    public void setYaoYueDaoDianLv(String yaoYueDaoDianLv) {
        this.yaoYueDaoDianLv = yaoYueDaoDianLv;
    }
}
