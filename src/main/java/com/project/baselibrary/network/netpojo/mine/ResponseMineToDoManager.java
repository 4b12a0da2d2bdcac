/*
 * Holds four int values making two stems, each with a FenMu and a FenZi field, exposed through
 * plain getters and setters with no checks.
 */
package com.project.baselibrary.network.netpojo.mine;

public class ResponseMineToDoManager {

    /**
     * Starts at 0 like its three siblings; setting one half of a pair leaves the other half
     * unchanged, so a caller must set both halves to get a matching pair.
     */
    private int xianSuoDaiFenPeiFenMu;
    private int xianSuoZhanBeiShenHeFenZi;
    private int xianSuoZhanBeiShenHeFenMu;
    private int xianSuoDaiFenPeiFenZi;

    public int getXianSuoDaiFenPeiFenMu() {
        return xianSuoDaiFenPeiFenMu;
    }

    public void setXianSuoDaiFenPeiFenMu(int xianSuoDaiFenPeiFenMu) {
        this.xianSuoDaiFenPeiFenMu = xianSuoDaiFenPeiFenMu;
    }

    public int getXianSuoZhanBeiShenHeFenZi() {
        return xianSuoZhanBeiShenHeFenZi;
    }

    public void setXianSuoZhanBeiShenHeFenZi(int xianSuoZhanBeiShenHeFenZi) {
        this.xianSuoZhanBeiShenHeFenZi = xianSuoZhanBeiShenHeFenZi;
    }

    public int getXianSuoZhanBeiShenHeFenMu() {
        return xianSuoZhanBeiShenHeFenMu;
    }

    public void setXianSuoZhanBeiShenHeFenMu(int xianSuoZhanBeiShenHeFenMu) {
        this.xianSuoZhanBeiShenHeFenMu = xianSuoZhanBeiShenHeFenMu;
    }

    public int getXianSuoDaiFenPeiFenZi() {
        return xianSuoDaiFenPeiFenZi;
    }

    public void setXianSuoDaiFenPeiFenZi(int xianSuoDaiFenPeiFenZi) {
        this.xianSuoDaiFenPeiFenZi = xianSuoDaiFenPeiFenZi;
    }
}
