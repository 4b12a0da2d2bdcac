/*
 * Holds two int counts and two string identifiers with get and set pairs and no logic.
 */
package com.project.baselibrary.network.netpojo;

public class GetStepBean {

    /**
     * Both counts are primitive ints, so they read 0 when not set and cannot signal a missing
     * value. Nothing stops a negative count from being stored.
     */
    private int comeInCounts;
    private String DEALER_CODE;
    private int followCounts;
    private String POTENTIAL_CUSTOMERS_ID;

    public int getComeInCounts() {
        return comeInCounts;
    }

    public void setComeInCounts(int comeInCounts) {
        this.comeInCounts = comeInCounts;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public int getFollowCounts() {
        return followCounts;
    }

    public void setFollowCounts(int followCounts) {
        this.followCounts = followCounts;
    }

    public String getPOTENTIAL_CUSTOMERS_ID() {
        return POTENTIAL_CUSTOMERS_ID;
    }

    public void setPOTENTIAL_CUSTOMERS_ID(String POTENTIAL_CUSTOMERS_ID) {
        this.POTENTIAL_CUSTOMERS_ID = POTENTIAL_CUSTOMERS_ID;
    }
}
