/*
 * Keeps six values as a mutable record, four Strings and two ints, with plain get/set pairs and no
 * checks. The ints read 0 and the Strings read null until a setter runs.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * @Description: 审核用车订单明细 json bean
 */

public class ReviewOrderDetailsListBean {

    /**
     * AUDITING_RESULT : 1 通过  2 打回  3 不通过
     * AUDITING_DATE :  审核日期
     * AUDITING_POSTIL :  审核批注
     */

    private String DEALER_CODE;
    private String AUDITED_BY;
    /**
     * An int that reads 0 when never set.
     */
    private int SO_AUDITING_ID;
    /**
     * Any int is stored as given. An unset instance reads 0, which is not among the codes listed
     * above.
     */
    private int AUDITING_RESULT;
    /**
     * The date stays raw text; nothing here parses it or checks its format.
     */
    private String AUDITING_DATE;
    private String AUDITING_POSTIL;

    public String getAUDITED_BY() {
        return AUDITED_BY;
    }

    public void setAUDITED_BY(String AUDITED_BY) {
        this.AUDITED_BY = AUDITED_BY;
    }

    public String getAUDITING_DATE() {
        return AUDITING_DATE;
    }

    public void setAUDITING_DATE(String AUDITING_DATE) {
        this.AUDITING_DATE = AUDITING_DATE;
    }

    public String getAUDITING_POSTIL() {
        return AUDITING_POSTIL;
    }

    public void setAUDITING_POSTIL(String AUDITING_POSTIL) {
        this.AUDITING_POSTIL = AUDITING_POSTIL;
    }

    public int getAUDITING_RESULT() {
        return AUDITING_RESULT;
    }

    public void setAUDITING_RESULT(int AUDITING_RESULT) {
        this.AUDITING_RESULT = AUDITING_RESULT;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public int getSO_AUDITING_ID() {
        return SO_AUDITING_ID;
    }

    public void setSO_AUDITING_ID(int SO_AUDITING_ID) {
        this.SO_AUDITING_ID = SO_AUDITING_ID;
    }
}
