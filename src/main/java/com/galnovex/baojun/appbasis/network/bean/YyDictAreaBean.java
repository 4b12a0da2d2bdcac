/*
 * Models a three-level nested list. The outer object holds an int CODE, a String SUCCESS and a
 * list of PROVINCEBean. Each PROVINCEBean holds three strings and a list of CITYBean, and each
 * CITYBean holds three strings and a list of DICTBean. The nested classes are static, so they can
 * be built without an outer instance. No method here sorts, filters or links the levels; callers
 * walk the tree through the getters, and every list is kept by reference.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

public class YyDictAreaBean {

    /**
     * CODE starts at 0 and SUCCESS at null, because neither has an initializer and the class
     * declares no constructor.
     */
    private int CODE;
    private String SUCCESS;
    /**
     * Stays null until setJSONArrayList is called, so code that iterates the result of
     * getJSONArrayList has to check for null first.
     */
    private List<PROVINCEBean> JSONArrayList;

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public List<PROVINCEBean> getJSONArrayList() {
        return JSONArrayList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getJSONArrayList.
     */
    public void setJSONArrayList(List<PROVINCEBean> JSONArrayList) {
        this.JSONArrayList = JSONArrayList;
    }

    public static class PROVINCEBean {

        private String PROVINCE_ID = "";
        private String PROVINCE_CODE = "";
        private String PROVINCE_NAME = "";
        private List<CITYBean> CITY;

        /**
         * Declaring this constructor removes the implicit no-argument one. The "" initializers run
         * first and are then replaced by the arguments, so a null argument leaves a null field.
         */
        public PROVINCEBean(String PROVINCE_ID, String PROVINCE_CODE, String PROVINCE_NAME, List<CITYBean> CITY) {
            this.PROVINCE_ID = PROVINCE_ID;
            this.PROVINCE_CODE = PROVINCE_CODE;
            this.PROVINCE_NAME = PROVINCE_NAME;
            this.CITY = CITY;
        }

        public String getPROVINCE_ID() {
            return PROVINCE_ID;
        }

        public void setPROVINCE_ID(String PROVINCE_ID) {
            this.PROVINCE_ID = PROVINCE_ID;
        }

        public String getPROVINCE_CODE() {
            return PROVINCE_CODE;
        }

        public void setPROVINCE_CODE(String PROVINCE_CODE) {
            this.PROVINCE_CODE = PROVINCE_CODE;
        }

        public String getPROVINCE_NAME() {
            return PROVINCE_NAME;
        }

        public void setPROVINCE_NAME(String PROVINCE_NAME) {
            this.PROVINCE_NAME = PROVINCE_NAME;
        }

        public List<CITYBean> getCITY() {
            return CITY;
        }

        public void setCITY(List<CITYBean> CITY) {
            this.CITY = CITY;
        }
    }

    public static class CITYBean {
        /**
         * The field initializers below run before this body even though they appear later in the
         * class. Each "" default is therefore overwritten with the argument, null included.
         */
        public CITYBean(String CITY_ID, String CITY_CODE, String CITY_NAME, List<DICTBean> DICT) {
            this.CITY_ID = CITY_ID;
            this.CITY_CODE = CITY_CODE;
            this.CITY_NAME = CITY_NAME;
            this.DICT = DICT;
        }

        private String CITY_ID = "";
        private String CITY_CODE = "";
        private String CITY_NAME = "";
        private List<DICTBean> DICT;

        public String getCITY_ID() {
            return CITY_ID;
        }

        public void setCITY_ID(String CITY_ID) {
            this.CITY_ID = CITY_ID;
        }

        public String getCITY_CODE() {
            return CITY_CODE;
        }

        public void setCITY_CODE(String CITY_CODE) {
            this.CITY_CODE = CITY_CODE;
        }

        public String getCITY_NAME() {
            return CITY_NAME;
        }

        public void setCITY_NAME(String CITY_NAME) {
            this.CITY_NAME = CITY_NAME;
        }

        public List<DICTBean> getDICT() {
            return DICT;
        }

        public void setDICT(List<DICTBean> DICT) {
            this.DICT = DICT;
        }
    }

    public static class DICTBean {

        /**
         * This is the leaf level of the tree and takes no child list. As in the other nested
         * classes, the declared constructor removes the implicit no-argument one.
         */
        public DICTBean(String DIST_ID, String DIST_CODE, String DIST_NAME) {
            this.DIST_ID = DIST_ID;
            this.DIST_CODE = DIST_CODE;
            this.DIST_NAME = DIST_NAME;
        }

        private String DIST_ID = "";
        private String DIST_CODE = "";
        private String DIST_NAME = "";

        public String getDIST_ID() {
            return DIST_ID;
        }

        public void setDIST_ID(String DIST_ID) {
            this.DIST_ID = DIST_ID;
        }

        public String getDIST_CODE() {
            return DIST_CODE;
        }

        public void setDIST_CODE(String DIST_CODE) {
            this.DIST_CODE = DIST_CODE;
        }

        public String getDIST_NAME() {
            return DIST_NAME;
        }

        public void setDIST_NAME(String DIST_NAME) {
            this.DIST_NAME = DIST_NAME;
        }
    }
}
