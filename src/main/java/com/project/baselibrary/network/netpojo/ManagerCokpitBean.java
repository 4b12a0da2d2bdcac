/*
 * Groups eight metrics under one holder, with each metric a static nested bean held in its own
 * field that is null until set. Six of the nested types carry a double rate beside integer counts,
 * StockNumBean holds only a total, and DaysInStockBean holds a double average. Every value is
 * stored as given: no rate is computed from its counts and no type checks ranges, so keeping them
 * consistent is up to whoever fills the beans.
 */
package com.project.baselibrary.network.netpojo;

public class ManagerCokpitBean {

    /**
     * Each of the eight fields starts null, so reading a nested value such as
     * getComeInRate().getRate() throws NullPointerException if that metric was never set.
     */
    private InsuranceRateBean insuranceRate;
    private TestDriveRateBean testDriveRate;
    private DealRateBean dealRate;
    private ComeInRateBean comeInRate;
    private DaysInStockBean daysInStock;
    private StockNumBean stockNum;

    /**
     * followUpRate and mortgageRate work like the six fields above. Their getters return the
     * stored reference, so a change made through it is visible to every holder of the same object.
     */
    private FollowUpRateBean followUpRate;
    private MortgageRateBean mortgageRate;

    public InsuranceRateBean getInsuranceRate() {
        return insuranceRate;
    }

    public void setInsuranceRate(InsuranceRateBean insuranceRate) {
        this.insuranceRate = insuranceRate;
    }

    public TestDriveRateBean getTestDriveRate() {
        return testDriveRate;
    }

    public void setTestDriveRate(TestDriveRateBean testDriveRate) {
        this.testDriveRate = testDriveRate;
    }

    public DealRateBean getDealRate() {
        return dealRate;
    }

    public void setDealRate(DealRateBean dealRate) {
        this.dealRate = dealRate;
    }

    public ComeInRateBean getComeInRate() {
        return comeInRate;
    }

    public void setComeInRate(ComeInRateBean comeInRate) {
        this.comeInRate = comeInRate;
    }

    public DaysInStockBean getDaysInStock() {
        return daysInStock;
    }

    public void setDaysInStock(DaysInStockBean daysInStock) {
        this.daysInStock = daysInStock;
    }

    public StockNumBean getStockNum() {
        return stockNum;
    }

    public void setStockNum(StockNumBean stockNum) {
        this.stockNum = stockNum;
    }

    public FollowUpRateBean getFollowUpRate() {
        return followUpRate;
    }

    public void setFollowUpRate(FollowUpRateBean followUpRate) {
        this.followUpRate = followUpRate;
    }

    public MortgageRateBean getMortgageRate() {
        return mortgageRate;
    }

    public void setMortgageRate(MortgageRateBean mortgageRate) {
        this.mortgageRate = mortgageRate;
    }

    /**
     * The rate is stored, not derived. With mortgage 3 and total 12 the class does not produce
     * 0.25; rate keeps whatever setRate last stored, which is 0.0 by default.
     */
    public static class MortgageRateBean {

        private String DEALER_CODE;
        private int mortgage;
        private double rate;
        private int total;

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getMortgage() {
            return mortgage;
        }

        public void setMortgage(int mortgage) {
            this.mortgage = mortgage;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Has the same shape as MortgageRateBean with followUp as the count. The two are distinct
     * types, so a value of one cannot be assigned to a field of the other.
     */
    public static class FollowUpRateBean {

        private String DEALER_CODE;
        private int followUp;
        private double rate;
        private int total;

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getFollowUp() {
            return followUp;
        }

        public void setFollowUp(int followUp) {
            this.followUp = followUp;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Holds only a dealer code and a count, with no rate. total reads 0 when unset.
     */
    public static class StockNumBean {

        private String DEALER_CODE;
        private int total;

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class DaysInStockBean {

        /**
         * A double, so a fractional average such as 12.5 is kept. It reads 0.0 when unset.
         */
        private double daysAvg;
        private String DEALER_CODE;

        public double getDaysAvg() {
            return daysAvg;
        }

        public void setDaysAvg(double daysAvg) {
            this.daysAvg = daysAvg;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }
    }

    /**
     * rate, comeIn and total are independent fields. Nothing guards total against 0, because no
     * division happens here.
     */
    public static class ComeInRateBean {

        private int comeIn;
        private String DEALER_CODE;
        private double rate;
        private int total;

        public int getComeIn() {
            return comeIn;
        }

        public void setComeIn(int comeIn) {
            this.comeIn = comeIn;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Unlike most of its sibling types, this one has no DEALER_CODE and no total. Its two counts
     * are tppcNum and soNum, and rate is again stored rather than calculated.
     */
    public static class DealRateBean {

        private double rate;
        private int tppcNum;
        private int soNum;

        public int getSoNum() {
            return soNum;
        }

        public void setSoNum(int soNum) {
            this.soNum = soNum;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            // Accepts any double, including negative values, NaN or values above 1.
            this.rate = rate;
        }

        public int getTppcNum() {
            return tppcNum;
        }

        public void setTppcNum(int tppcNum) {
            this.tppcNum = tppcNum;
        }
    }

    /**
     * Also lacks DEALER_CODE. testNum and total sit beside a stored rate that the class never
     * recomputes.
     */
    public static class TestDriveRateBean {

        private double rate;
        private int testNum;
        private int total;

        public int getTestNum() {
            return testNum;
        }

        public void setTestNum(int testNum) {
            this.testNum = testNum;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }

    /**
     * Has the same four fields as MortgageRateBean, with insuranceNum as the count. All of its
     * numeric fields default to zero.
     */
    public static class InsuranceRateBean {

        private String DEALER_CODE;
        private int insuranceNum;
        private double rate;
        private int total;

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public int getInsuranceNum() {
            return insuranceNum;
        }

        public void setInsuranceNum(int insuranceNum) {
            this.insuranceNum = insuranceNum;
        }

        /**
         * Returns the stored double unchanged, with no rounding or percentage scaling.
         */
        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
