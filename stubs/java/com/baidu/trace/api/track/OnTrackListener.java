// Stand-in for the Baidu trace SDK's OnTrackListener (com.baidu.trace.api.track): answers of the
// track queries. Plain stand-in; see LBSTraceClient.
package com.baidu.trace.api.track;

public interface OnTrackListener {

    void onHistoryTrackCallback(HistoryTrackResponse response);
}
