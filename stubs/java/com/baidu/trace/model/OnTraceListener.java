// Stand-in for the Baidu trace SDK's OnTraceListener (com.baidu.trace.model): the answers of the
// trace service to start/stop of the service and of gathering. Plain stand-in; see LBSTraceClient.
package com.baidu.trace.model;

public interface OnTraceListener {

    void onBindServiceCallback(int errorNo, String message);

    void onInitBOSCallback(int errorNo, String message);

    void onStartTraceCallback(int errorNo, String message);

    void onStopTraceCallback(int errorNo, String message);

    void onStartGatherCallback(int errorNo, String message);

    void onStopGatherCallback(int errorNo, String message);

    void onPushCallback(byte messageNo, PushMessage message);
}
