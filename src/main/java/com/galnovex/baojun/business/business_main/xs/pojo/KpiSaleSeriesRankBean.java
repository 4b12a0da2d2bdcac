/*
 * Serializable pair of lists. ALL holds SaleSeriesPojo rows with series, colour, two int sales
 * figures and a float rate. DETAIL holds SaleSeriesDetailPojo rows with series, colour, config,
 * model and an int sales count. Both nested types are static and have only accessors. The outer
 * bean stores the two list references as passed and leaves each null until set.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.io.Serializable;
import java.util.List;

public class KpiSaleSeriesRankBean implements Serializable {

    /**
     * The accessors getALL and setALL keep the field name unchanged. Under the JavaBeans
     * convention the property is therefore ALL, because a name whose first two letters are upper
     * case is not decapitalized.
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
     * Row type for DETAIL. SERIES_NAME and SERIES_CODE share names with SaleSeriesPojo, but
     * nothing here ties a detail row to a row in ALL, so any grouping is up to callers.
     */
    public static class SaleSeriesDetailPojo implements Serializable {
        private String SERIES_NAME;
        private String SERIES_CODE;
        private String COLOR;
        private String CONFIG_NAME;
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


    /**
     * Row type for ALL. Its accessors come before the four fields they read, which Java allows.
     */
    public static class SaleSeriesPojo implements Serializable {
        private String SERIES_NAME;
        private String SERIES_CODE;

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

        /**
         * ALLSALES, SALES and RATE are independent. RATE is not recomputed when a count changes:
         * with SALES 30 and ALLSALES 120 it stays at whatever was last set, not 0.25.
         */
        private String COLOR;
        private int ALLSALES;
        private int SALES;
        private float RATE;
    }
}
