/*
 * Carries two string values through plain getter and setter pairs; both start as empty strings, so
 * a getter returns "" rather than null until a setter stores something else.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class YyMessageCountPojo implements Serializable {
    private String weiDuXiaoXi = "";
    private String weiDuGongGao = "";

    public String getWeiDuXiaoXi() {
        return weiDuXiaoXi;
    }

    public void setWeiDuXiaoXi(String weiDuXiaoXi) {
        this.weiDuXiaoXi = weiDuXiaoXi;
    }

    public String getWeiDuGongGao() {
        return weiDuGongGao;
    }

    public void setWeiDuGongGao(String weiDuGongGao) {
        this.weiDuGongGao = weiDuGongGao;
    }
}
