/*
 * Groups help entries into one full list and six category lists, each a List of the nested
 * HelpPojo, which carries a name, an isFen marker and two more names. The lists are independent:
 * nothing here fills dataAllList from the category lists or keeps them in step.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

public class DialogHelpPojo {
    /**
     * 所有数据列表
     */
    private List<HelpPojo> dataAllList;
    /**
     * 零售数据列表
     */
    private List<HelpPojo> retailList;
    /**
     * 订单数据列表
     */
    private List<HelpPojo> orderList;
    /**
     * 试驾数据列表
     */
    private List<HelpPojo> testList;
    /**
     * 潜客数据列表
     */
    private List<HelpPojo> potentialCustomersList;
    /**
     * 流程效率数据列表
     */
    private List<HelpPojo> flowList;
    /**
     * 线索数据列表
     */
    private List<HelpPojo> clueList;

    /**
     * Every list starts null, so callers must handle null as well as empty before iterating.
     */
    public List<HelpPojo> getDataAllList() {
        return dataAllList;
    }

    /**
     * Each setter stores the caller's list reference itself, so later changes to that list show
     * through this object and its getter.
     */
    public void setDataAllList(List<HelpPojo> dataAllList) {
        this.dataAllList = dataAllList;
    }

    public List<HelpPojo> getRetailList() {
        return retailList;
    }

    public void setRetailList(List<HelpPojo> retailList) {
        this.retailList = retailList;
    }

    public List<HelpPojo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<HelpPojo> orderList) {
        this.orderList = orderList;
    }

    public List<HelpPojo> getTestList() {
        return testList;
    }

    public void setTestList(List<HelpPojo> testList) {
        this.testList = testList;
    }

    public List<HelpPojo> getPotentialCustomersList() {
        return potentialCustomersList;
    }

    public void setPotentialCustomersList(List<HelpPojo> potentialCustomersList) {
        this.potentialCustomersList = potentialCustomersList;
    }

    public List<HelpPojo> getFlowList() {
        return flowList;
    }

    public void setFlowList(List<HelpPojo> flowList) {
        this.flowList = flowList;
    }

    public List<HelpPojo> getClueList() {
        return clueList;
    }

    public void setClueList(List<HelpPojo> clueList) {
        this.clueList = clueList;
    }

    /**
     * Each of the four fields is a String set on its own. In the sample, help_name's text begins
     * with the fenmu_name value, but no code here builds or checks that.
     */
    public static class HelpPojo {
        /**
         * help_name : 客流量/试乘试驾：
         * isFen : 2
         * fenzi_name : 试乘试驾总量
         * fenmu_name : 客流量
         */

        private String help_name;
        /**
         * isFen holds "2" in the sample but is a String, so tests against it must compare text,
         * and an unset value is null rather than 0.
         */
        private String isFen;
        private String fenzi_name;
        private String fenmu_name;

        public String getHelp_name() {
            return help_name;
        }

        public void setHelp_name(String help_name) {
            this.help_name = help_name;
        }

        public String getIsFen() {
            return isFen;
        }

        public void setIsFen(String isFen) {
            this.isFen = isFen;
        }

        public String getFenzi_name() {
            return fenzi_name;
        }

        public void setFenzi_name(String fenzi_name) {
            this.fenzi_name = fenzi_name;
        }

        public String getFenmu_name() {
            return fenmu_name;
        }

        public void setFenmu_name(String fenmu_name) {
            this.fenmu_name = fenmu_name;
        }
    }
}
