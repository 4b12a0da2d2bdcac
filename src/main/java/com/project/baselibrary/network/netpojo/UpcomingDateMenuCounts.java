/*
 * Holds five int counters with plain accessors; total is stored on its own and is not computed
 * from toFollowUpClue, toFollowUp, willVisit and customers, so setting those to 1, 2, 3 and 4
 * leaves total at 0 until setTotal is called.
 */
package com.project.baselibrary.network.netpojo;

public class UpcomingDateMenuCounts {

    private int total;
    private int  toFollowUpClue;
    private int toFollowUp;
    private int willVisit;
    private int customers;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getToFollowUpClue() {
        return toFollowUpClue;
    }

    public void setToFollowUpClue(int toFollowUpClue) {
        this.toFollowUpClue = toFollowUpClue;
    }

    public int getCustomers() {
        return customers;
    }

    public void setCustomers(int customers) {
        this.customers = customers;
    }

    public int getWillVisit() {
        return willVisit;
    }

    public void setWillVisit(int willVisit) {
        this.willVisit = willVisit;
    }

    public int getToFollowUp() {
        return toFollowUp;
    }

    public void setToFollowUp(int toFollowUp) {
        this.toFollowUp = toFollowUp;
    }
}
