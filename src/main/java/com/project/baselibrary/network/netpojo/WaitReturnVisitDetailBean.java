/*
 * Pairs two task records, now and next, that share one shape: a code, a long schedule field, a
 * description, an identifier and a process string. Both classes are plain holders whose fields are
 * set and read directly with no checks, so either task is null until its setter runs.
 */
package com.project.baselibrary.network.netpojo;

/**
 * Description : 跟进记录详情
 */
public class WaitReturnVisitDetailBean {


    /**
     * next : {"DEALER_CODE":"string","SCHEDULE_DATE":1594773359812,"TRACKING_DESCRIPTON":"string","TRACKING_ID":"string","TRACKING_PROCESS":"string"}
     * now : {"DEALER_CODE":"string","SCHEDULE_DATE":1594773359812,"TRACKING_DESCRIPTON":"string","TRACKING_ID":"string","TRACKING_PROCESS":"string"}
     */

    private TaskPojo next;
    private TaskPojo now;

    /**
     * Returns null when no next task was set, so callers must check it before reading its fields.
     */
    public TaskPojo getNext() {
        return next;
    }

    public void setNext(TaskPojo next) {
        this.next = next;
    }

    public TaskPojo getNow() {
        return now;
    }

    public void setNow(TaskPojo now) {
        this.now = now;
    }

    /**
     * The same type backs both now and next, so the two tasks can be compared field by field.
     */
    public static class TaskPojo {
        /**
         * DEALER_CODE : string
         * SCHEDULE_DATE : 1594773359812
         * TRACKING_DESCRIPTON : string
         * TRACKING_ID : string
         * TRACKING_PROCESS : string
         */

        private String DEALER_CODE;
        /**
         * Primitive long, so an absent value reads as 0, and a caller cannot tell that from a
         * stored 0.
         */
        private long SCHEDULE_DATE;
        private String TRACKING_DESCRIPTON;
        private String TRACKING_ID;
        private String TRACKING_PROCESS;

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public long getSCHEDULE_DATE() {
            return SCHEDULE_DATE;
        }

        public void setSCHEDULE_DATE(long SCHEDULE_DATE) {
            this.SCHEDULE_DATE = SCHEDULE_DATE;
        }

        public String getTRACKING_DESCRIPTON() {
            return TRACKING_DESCRIPTON;
        }

        public void setTRACKING_DESCRIPTON(String TRACKING_DESCRIPTON) {
            this.TRACKING_DESCRIPTON = TRACKING_DESCRIPTON;
        }

        public String getTRACKING_ID() {
            return TRACKING_ID;
        }

        public void setTRACKING_ID(String TRACKING_ID) {
            this.TRACKING_ID = TRACKING_ID;
        }

        public String getTRACKING_PROCESS() {
            return TRACKING_PROCESS;
        }

        public void setTRACKING_PROCESS(String TRACKING_PROCESS) {
            this.TRACKING_PROCESS = TRACKING_PROCESS;
        }
    }
}
