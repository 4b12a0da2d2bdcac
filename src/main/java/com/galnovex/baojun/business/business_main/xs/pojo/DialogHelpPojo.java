/*
 * Groups seven independent lists of HelpPojo entries, one per category field, and each entry
 * carries four String values. Every list stays null until its setter runs, and each getter hands
 * back the same list reference that was stored, so edits made through a getter change the held
 * data.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.util.List;

public class DialogHelpPojo {

    /**
     * None of the seven list fields is initialized, so a caller must check for null before
     * iterating any list it did not set.
     */
    private List<HelpPojo> retailList;
    private List<HelpPojo> dataAllList;
    private List<HelpPojo> orderList;
    private List<HelpPojo> testList;
    private List<HelpPojo> clueList;
    private List<HelpPojo> flowList;
    private List<HelpPojo> potentialCustomersList;

    public List<HelpPojo> getDataAllList() {
        return dataAllList;
    }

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
     * Static nested type, so entries can be created without an enclosing DialogHelpPojo; all four
     * fields start null.
     */
    public static class HelpPojo {
        private String help_name;
        /**
         * isFen is a String, not a boolean, so any check against it must compare text and handle
         * null.
         */
        private String isFen;
        /**
         * fenzi_name and fenmu_name are stored side by side, and nothing here enforces any link
         * between them.
         */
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
