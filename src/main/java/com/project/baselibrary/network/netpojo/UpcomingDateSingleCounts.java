/*
 * Holds a dealer code with finished and total counts and a rate, all set independently: setting
 * finished to 3 and total to 4 leaves finished_rate at 0.0, since no method divides them.
 */
package com.project.baselibrary.network.netpojo;

public class UpcomingDateSingleCounts {


    /**
     * DEALER_CODE :
     * finished : 0
     * finished_rate : 0
     * total : 0
     */

    private String DEALER_CODE;
    private int finished;
    /**
     * A double, so the rate keeps its fraction; the class does not fix whether it is a share or a
     * percentage.
     */
    private double finished_rate;
    private int total;

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public double getFinished_rate() {
        return finished_rate;
    }

    public void setFinished_rate(double finished_rate) {
        this.finished_rate = finished_rate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
