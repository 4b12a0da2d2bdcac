/*
 * Holds the details of one transfer: a list of vehicles and a list of header records, both
 * read-only. Unlike most beans here, the two list fields have no initializer, so their getters
 * return null until values are filled in, and callers must check for null and for emptiness before
 * reading the first header entry. The nested vehicle and header classes expose getters only; their
 * text fields start as "", and the header's entryCarCount starts at 0.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

/**
 * 调拨单详情: 调拨的车辆列表与调拨单信息 (signList, the screens read its first entry).
 */
public class YyWhDiaoBoDetailsPojo {
    /**
     * No default list: null when absent, so iterating needs a null check.
     */
    private List<CarListBean> carList;// 调拨车辆
    /**
     * Check both for null and for size before taking the first entry, since get(0) on an empty
     * list throws IndexOutOfBoundsException.
     */
    private List<SignListBean> signList;// 调拨单信息, 取第一条

    public List<CarListBean> getCarList() {
        return carList;
    }

    public List<SignListBean> getSignList() {
        return signList;
    }

    /**
     * 调拨的一辆车.
     */
    public static class CarListBean {
        private String applyCarId = "";// 调拨车辆ID
        private String brand = "";// 品牌
        private String serires = "";// 车系
        private String model = "";// 车型
        private String color = "";// 颜色
        private String vin = "";// 车架号
        private String vsn = "";// VSN
        /**
         * Each vehicle carries both its current warehouse and its destination warehouse, each as a
         * code and name pair.
         */
        private String warehouseCode = "";// 所在仓库代码
        private String warehouseName = "";// 所在仓库名称
        private String inWarehouseCode = "";// 调入仓库代码
        private String inWarehouseName = "";// 调入仓库名称
        /**
         * Held as text, not a boolean; callers compare the string.
         */
        private String isEntry = "";// 是否已入库

        public String getApplyCarId() {
            return applyCarId;
        }

        public String getBrand() {
            return brand;
        }

        public String getSerires() {
            return serires;
        }

        public String getModel() {
            return model;
        }

        public String getColor() {
            return color;
        }

        public String getVin() {
            return vin;
        }

        public String getVsn() {
            return vsn;
        }

        public String getWarehouseCode() {
            return warehouseCode;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public String getInWarehouseCode() {
            return inWarehouseCode;
        }

        public String getInWarehouseName() {
            return inWarehouseName;
        }

        public String getIsEntry() {
            return isEntry;
        }
    }

    /**
     * 调拨单头信息.
     */
    public static class SignListBean {
        /**
         * Header fields are read-only text starting as ""; the dealer on each side comes as a code
         * and name pair.
         */
        private String applyNo = "";// 调拨单号
        private String outDealerCode = "";// 调出经销商代码
        private String outDealerName = "";// 调出经销商名称
        private String inDealerCode = "";// 调入经销商代码
        private String inDealerName = "";// 调入经销商名称
        private String contactPersonName = "";// 联系人
        private String contactTel = "";// 联系电话
        private String contactPhone = "";// 联系座机
        private String applyDate = "";// 调拨时间
        /**
         * allocateMode and applyStatus hold codes as text, not display names, so they are looked
         * up before being shown.
         */
        private String allocateMode = "";// 调拨方式 (字典代码)
        private String applyStatus = "";// 调拨状态 (字典代码)
        private int entryCarCount;// 已入库车辆数
        private String remark = "";// 备注

        public String getApplyNo() {
            return applyNo;
        }

        public String getOutDealerCode() {
            return outDealerCode;
        }

        public String getOutDealerName() {
            return outDealerName;
        }

        public String getInDealerCode() {
            return inDealerCode;
        }

        public String getInDealerName() {
            return inDealerName;
        }

        public String getContactPersonName() {
            return contactPersonName;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getAllocateMode() {
            return allocateMode;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public int getEntryCarCount() {
            return entryCarCount;
        }

        public String getRemark() {
            return remark;
        }
    }
}
