package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

/**
 * A KPI rate ranking: the summed numerator and denominator, the overall rate and the ranked
 * rows. The overall rate is stored as received and not computed from fenZi and fenMu.
 */
public class KpiRankingNormalBean {
    private int fenZi;// 总分子
    private int fenMu;// 总分母
    private float total;// 汇总比率
    private List<KpiRankingNormalPojo> value;// 排名明细

    public int getFenZi() {
        return fenZi;
    }

    public int getFenMu() {
        return fenMu;
    }

    public float getTotal() {
        return total;
    }

    public List<KpiRankingNormalPojo> getValue() {
        return value;
    }
}
