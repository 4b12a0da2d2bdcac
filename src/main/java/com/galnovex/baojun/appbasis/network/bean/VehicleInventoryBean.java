/*
 * Carries a vehicle inventory response made of two lists: a rank list of per-series totals, and a
 * detail list whose rows mix several levels. Each detail row is also an item for a multi-type list
 * adapter, through MultiItemEntity from the adapter library imported below. Both lists are stored
 * and returned by reference with no null checks. Callers therefore see null until a setter runs,
 * and they share the same list object with whoever set it.
 */
package com.galnovex.baojun.appbasis.network.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class VehicleInventoryBean implements Serializable {
    //车辆库存征战榜单对象
    private List<VehicleInventoryRankPojo> rank;
    /**
     * Detail rows of all levels share this one flat list; LVL on each row, not nesting, tells
     * series, model and color rows apart.
     */
    private List<VehicleInventoryDetailsPojo> list;

    public List<VehicleInventoryRankPojo> getRank() {
        return rank;
    }

    public void setRank(List<VehicleInventoryRankPojo> rank) {
        this.rank = rank;
    }

    public List<VehicleInventoryDetailsPojo> getList() {
        return list;
    }

    public void setList(List<VehicleInventoryDetailsPojo> list) {
        this.list = list;
    }

    /**
     * One row of the detail list. getItemType is what a multi-type adapter calls to pick the row's
     * layout, and here it reports itemType only, never LVL.
     */
    public static class VehicleInventoryDetailsPojo implements MultiItemEntity {
        private int SALES;//本月销量
        private int UNMCH;//户数
        private String COLOR_NAME;//颜色
        /**
         * Holds 1, 2 or 3 per the comment, but nothing here checks the range.
         */
        private int LVL;//层级 1车系  2车型 3车颜色
        private int TOTALSTOCK;//总库存
        private String MODELNAME;//车型/颜色名称
        private String DEALER_CODE;
        private int INSTOCK;//在店库存
        private int ONPASSAGE;//在途库存
        /**
         * Starts at 0, so a row whose setItemType is never called reports type 0 whatever its LVL.
         * Callers that want one layout per level must copy LVL, or another value, in with
         * setItemType before handing rows to the adapter.
         */
        private int itemType = 0;

        public int getSALES() {
            return SALES;
        }

        public void setSALES(int SALES) {
            this.SALES = SALES;
        }

        public int getUNMCH() {
            return UNMCH;
        }

        public void setUNMCH(int UNMCH) {
            this.UNMCH = UNMCH;
        }

        public String getCOLOR_NAME() {
            return COLOR_NAME;
        }

        public void setCOLOR_NAME(String COLOR_NAME) {
            this.COLOR_NAME = COLOR_NAME;
        }

        public int getLVL() {
            return LVL;
        }

        public void setLVL(int LVL) {
            this.LVL = LVL;
        }

        public int getTOTALSTOCK() {
            return TOTALSTOCK;
        }

        public void setTOTALSTOCK(int TOTALSTOCK) {
            this.TOTALSTOCK = TOTALSTOCK;
        }

        public String getMODELNAME() {
            return MODELNAME;
        }

        public void setMODELNAME(String MODELNAME) {
            this.MODELNAME = MODELNAME;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getINSTOCK() {
            return INSTOCK;
        }

        public void setINSTOCK(int INSTOCK) {
            this.INSTOCK = INSTOCK;
        }

        public int getONPASSAGE() {
            return ONPASSAGE;
        }

        public void setONPASSAGE(int ONPASSAGE) {
            this.ONPASSAGE = ONPASSAGE;
        }

        /**
         * Stores the value unchecked; getItemType returns it as is.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Per-series summary used by the rank list. Unlike detail rows, it is not an adapter item and
     * has no level or item type.
     */
    public static class VehicleInventoryRankPojo {
        private int SALES;//本月车系销量
        private int UNMCH;//车系户数
        private int TOTALSTOCK;//车系总库存
        private String SERIES_NAME;//车系名称
        private int INSTOCK;//在店库存数量
        private int ONPASSAGE;//在途库存
        private String DEALER_CODE;

        public int getSALES() {
            return SALES;
        }

        public void setSALES(int SALES) {
            this.SALES = SALES;
        }

        public int getUNMCH() {
            return UNMCH;
        }

        public void setUNMCH(int UNMCH) {
            this.UNMCH = UNMCH;
        }

        public int getTOTALSTOCK() {
            return TOTALSTOCK;
        }

        public void setTOTALSTOCK(int TOTALSTOCK) {
            this.TOTALSTOCK = TOTALSTOCK;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getINSTOCK() {
            return INSTOCK;
        }

        public void setINSTOCK(int INSTOCK) {
            this.INSTOCK = INSTOCK;
        }

        public int getONPASSAGE() {
            return ONPASSAGE;
        }

        public void setONPASSAGE(int ONPASSAGE) {
            this.ONPASSAGE = ONPASSAGE;
        }
    }
}
