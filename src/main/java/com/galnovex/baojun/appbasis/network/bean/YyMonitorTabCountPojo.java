/*
 * Holds eight independent int counters, each zero until its setter runs; no method derives one
 * counter from another or checks a value, so negative or inconsistent totals are stored exactly as
 * given.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class YyMonitorTabCountPojo implements Serializable {
    /**
     * Fixed stream id: without it Java computes one from the class members, and any member change
     * would make earlier serialized copies fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = -3425927786157790638L;
    private int allClue = 0;//线索所有
    private int allPassenger = 0;
    private int toFollw = 0;//待跟踪线索总数
    private int allPotenCus = 0;//意向客户
    private int allInvitation = 0;
    private int toInvitation = 0;
    private int allConfirmCar = 0;//成交客户
    private int allTracking = 0;//继续跟踪

    public int getAllPotenCus() {
        return allPotenCus;
    }

    public void setAllPotenCus(int allPotenCus) {
        this.allPotenCus = allPotenCus;
    }

    public int getAllTracking() {
        return allTracking;
    }

    public void setAllTracking(int allTracking) {
        this.allTracking = allTracking;
    }

    public int getAllConfirmCar() {
        return allConfirmCar;
    }

    public void setAllConfirmCar(int allConfirmCar) {
        this.allConfirmCar = allConfirmCar;
    }

    public int getAllInvitation() {
        return allInvitation;
    }

    public void setAllInvitation(int allInvitation) {
        this.allInvitation = allInvitation;
    }

    public int getToInvitation() {
        return toInvitation;
    }

    public void setToInvitation(int toInvitation) {
        this.toInvitation = toInvitation;
    }

    public int getAllPassenger() {
        return allPassenger;
    }

    public void setAllPassenger(int allPassenger) {
        this.allPassenger = allPassenger;
    }

    public int getAllClue() {
        return allClue;
    }

    public void setAllClue(int allClue) {
        this.allClue = allClue;
    }

    public int getToFollw() {
        return toFollw;
    }

    /**
     * The spelling toFollw is shared by the field, getter and setter; renaming only one of them
     * breaks the pairing that name-matching bean mappers rely on.
     */
    public void setToFollw(int toFollw) {
        this.toFollw = toFollw;
    }
}
