package com.galnovex.baojun.appbasis.network.bean;

/**
 * Result of checking a new clue's phone number: "-1", "1" or "2" as text (see GalnoVexClueAddActivity).
 */
public class YyClueAddResultPojo {
    private String result = "";

    public String getResult() {
        return result;
    }
}
