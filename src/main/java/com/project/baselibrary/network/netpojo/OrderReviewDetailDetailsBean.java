/*
 * Carries a total count and a list of OrderReviewDetailDetailsPojo rows, each a flat set of fields
 * behind plain getters and setters. Nothing is computed or checked. Total and rows are set
 * independently, and the list is stored and returned by reference. Unset object fields read null
 * while unset numbers read 0.
 */
package com.project.baselibrary.network.netpojo;

import java.util.List;

public class OrderReviewDetailDetailsBean {

    /**
     * Not tied to rows.size(). For example, total reads 0 while rows holds three entries if only
     * setRows was called.
     */
    private int total;
    /**
     * Null until setRows runs, so getRows can return null rather than an empty list.
     */
    private List<OrderReviewDetailDetailsPojo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderReviewDetailDetailsPojo> getRows() {
        return rows;
    }

    public void setRows(List<OrderReviewDetailDetailsPojo> rows) {
        this.rows = rows;
    }

    /**
     * Fields come in pairs of a raw value and a *_NAME text, such as AUDITED_BY with
     * AUDITED_BY_NAME and AUDITING_RESULT with AUDITING_RESULT_NAME. Each is set on its own and
     * never derived from its partner.
     */
    public static class OrderReviewDetailDetailsPojo {

        private String AUDITED_BY;
        /**
         * An int code, while AUDITING_RESULT is a String code. Neither has any meaning attached
         * here, and the int reads 0 when unset.
         */
        private int AUDITED_BY_IDENTITY;
        private String AUDITED_BY_IDENTITY_NAME;
        private String AUDITED_BY_NAME;
        /**
         * AUDITING_DATE and COMMIT_TIME are raw longs with no conversion here, and they read 0
         * when unset.
         */
        private long AUDITING_DATE;
        private String AUDITING_POSTIL;
        private String AUDITING_RESULT;
        private String AUDITING_RESULT_NAME;
        private long COMMIT_TIME;
        private String DEALER_CODE;
        /**
         * SO_AUDITING_ID, SO_NO and SO_NO_ID are three separate Strings with no link kept between
         * them, so callers that need one must set it explicitly.
         */
        private String SO_AUDITING_ID;
        private String SO_NO;
        private String SO_NO_ID;
        /**
         * SUBMIT_AUDITED_BY and SUBMIT_AUDITED_BY_NAME are distinct from AUDITED_BY and
         * AUDITED_BY_NAME above and are set separately. Calling the wrong getter returns the other
         * pair's value.
         */
        private String SUBMIT_AUDITED_BY;
        private String SUBMIT_AUDITED_BY_NAME;

        public String getAUDITED_BY() {
            return AUDITED_BY;
        }

        public void setAUDITED_BY(String AUDITED_BY) {
            this.AUDITED_BY = AUDITED_BY;
        }

        public int getAUDITED_BY_IDENTITY() {
            return AUDITED_BY_IDENTITY;
        }

        public void setAUDITED_BY_IDENTITY(int AUDITED_BY_IDENTITY) {
            this.AUDITED_BY_IDENTITY = AUDITED_BY_IDENTITY;
        }

        public String getAUDITED_BY_IDENTITY_NAME() {
            return AUDITED_BY_IDENTITY_NAME;
        }

        public void setAUDITED_BY_IDENTITY_NAME(String AUDITED_BY_IDENTITY_NAME) {
            this.AUDITED_BY_IDENTITY_NAME = AUDITED_BY_IDENTITY_NAME;
        }

        public String getAUDITED_BY_NAME() {
            return AUDITED_BY_NAME;
        }

        public void setAUDITED_BY_NAME(String AUDITED_BY_NAME) {
            this.AUDITED_BY_NAME = AUDITED_BY_NAME;
        }

        public long getAUDITING_DATE() {
            return AUDITING_DATE;
        }

        public void setAUDITING_DATE(long AUDITING_DATE) {
            this.AUDITING_DATE = AUDITING_DATE;
        }

        public String getAUDITING_POSTIL() {
            return AUDITING_POSTIL;
        }

        public void setAUDITING_POSTIL(String AUDITING_POSTIL) {
            this.AUDITING_POSTIL = AUDITING_POSTIL;
        }

        public String getAUDITING_RESULT() {
            return AUDITING_RESULT;
        }

        public void setAUDITING_RESULT(String AUDITING_RESULT) {
            this.AUDITING_RESULT = AUDITING_RESULT;
        }

        public String getAUDITING_RESULT_NAME() {
            return AUDITING_RESULT_NAME;
        }

        public void setAUDITING_RESULT_NAME(String AUDITING_RESULT_NAME) {
            this.AUDITING_RESULT_NAME = AUDITING_RESULT_NAME;
        }

        public long getCOMMIT_TIME() {
            return COMMIT_TIME;
        }

        public void setCOMMIT_TIME(long COMMIT_TIME) {
            this.COMMIT_TIME = COMMIT_TIME;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getSO_AUDITING_ID() {
            return SO_AUDITING_ID;
        }

        public void setSO_AUDITING_ID(String SO_AUDITING_ID) {
            this.SO_AUDITING_ID = SO_AUDITING_ID;
        }

        public String getSO_NO() {
            return SO_NO;
        }

        public void setSO_NO(String SO_NO) {
            this.SO_NO = SO_NO;
        }

        public String getSO_NO_ID() {
            return SO_NO_ID;
        }

        public void setSO_NO_ID(String SO_NO_ID) {
            this.SO_NO_ID = SO_NO_ID;
        }

        public String getSUBMIT_AUDITED_BY() {
            return SUBMIT_AUDITED_BY;
        }

        public void setSUBMIT_AUDITED_BY(String SUBMIT_AUDITED_BY) {
            this.SUBMIT_AUDITED_BY = SUBMIT_AUDITED_BY;
        }

        public String getSUBMIT_AUDITED_BY_NAME() {
            return SUBMIT_AUDITED_BY_NAME;
        }

        public void setSUBMIT_AUDITED_BY_NAME(String SUBMIT_AUDITED_BY_NAME) {
            this.SUBMIT_AUDITED_BY_NAME = SUBMIT_AUDITED_BY_NAME;
        }
    }
}
