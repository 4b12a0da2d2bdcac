package com.galnovex.baojun.appbasis.network.bean;

/**
 * The next follow-up time the backend proposes for a clue, as display text.
 */
public class YyClueWordBookTimePojo {
    private String time = "";// 下次跟进时间

    public String getTime() {
        return time;
    }
}
