/*
 * Carries a series ranking in two lists: ALL, of SaleSeriesPojo summary rows, and DETAIL, of
 * SaleSeriesDetailPojo rows. Both lists start null and are stored and returned by reference. Both
 * row types carry SERIES_CODE and SERIES_NAME, the only fields a caller can use to match detail
 * rows to a summary row. This class does no matching, sorting or totalling itself. The row types
 * are static and Serializable, so the lists can go through Java serialization with the outer bean.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class KpiSaleSeriesRankBean implements Serializable {
    /**
     * The upper-case names stay as property names ALL and DETAIL under bean introspection.
     */
    private List<SaleSeriesPojo> ALL;
    private List<SaleSeriesDetailPojo> DETAIL;

    public List<SaleSeriesPojo> getALL() {
        return ALL;
    }

    public void setALL(List<SaleSeriesPojo> ALL) {
        this.ALL = ALL;
    }

    public List<SaleSeriesDetailPojo> getDETAIL() {
        return DETAIL;
    }

    public void setDETAIL(List<SaleSeriesDetailPojo> DETAIL) {
        this.DETAIL = DETAIL;
    }

    /**
     * One summary row. SALES, ALLSALES and RATE are set independently, and RATE is not computed
     * here. For SALES 30 and ALLSALES 120, RATE holds whatever was set, not 0.25.
     */
    public static class SaleSeriesPojo implements Serializable {
        private String COLOR;
        private String SERIES_NAME;
        private String SERIES_CODE;
        private int ALLSALES;
        private int SALES;
        private float RATE;

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }

        public String getSERIES_CODE() {
            return SERIES_CODE;
        }

        public void setSERIES_CODE(String SERIES_CODE) {
            this.SERIES_CODE = SERIES_CODE;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }

        public int getALLSALES() {
            return ALLSALES;
        }

        public void setALLSALES(int ALLSALES) {
            this.ALLSALES = ALLSALES;
        }

        public int getSALES() {
            return SALES;
        }

        public void setSALES(int SALES) {
            this.SALES = SALES;
        }

        public float getRATE() {
            return RATE;
        }

        public void setRATE(float RATE) {
            this.RATE = RATE;
        }
    }

    /**
     * One detail row. It adds CONFIG_NAME and MODEL_NAME to the series fields and has a single
     * SALES count, with no rate or total.
     */
    public static class SaleSeriesDetailPojo implements Serializable {
        private String COLOR;
        private String CONFIG_NAME;
        private String SERIES_CODE;
        private String SERIES_NAME;
        private String MODEL_NAME;
        private int SALES;

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }

        public String getSERIES_CODE() {
            return SERIES_CODE;
        }

        public void setSERIES_CODE(String SERIES_CODE) {
            this.SERIES_CODE = SERIES_CODE;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }

        public String getCONFIG_NAME() {
            return CONFIG_NAME;
        }

        public void setCONFIG_NAME(String CONFIG_NAME) {
            this.CONFIG_NAME = CONFIG_NAME;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public int getSALES() {
            return SALES;
        }

        public void setSALES(int SALES) {
            this.SALES = SALES;
        }
    }
}
