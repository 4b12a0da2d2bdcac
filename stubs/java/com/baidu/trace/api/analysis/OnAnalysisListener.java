// Stand-in for the Baidu trace SDK's OnAnalysisListener (com.baidu.trace.api.analysis): answers of
// the trace analysis queries. Plain stand-in; see LBSTraceClient.
package com.baidu.trace.api.analysis;

public interface OnAnalysisListener {

    void onStayPointCallback(StayPointResponse response);

    void onDrivingBehaviorCallback(DrivingBehaviorResponse response);
}
