// Stand-in for the Baidu trace SDK's LBSTraceClient (com.baidu.trace.LBSTraceClient). Plain
// stand-in: there is no trace device and no trace service here. Every call answers on the main
// thread as a service that cannot be reached would:
// - start/stop of the trace and of gathering report the error NO_SERVICE to the OnTraceListener;
// - queryDrivingBehavior answers a DrivingBehaviorResponse with status NO_SERVICE and no events;
// - queryHistoryTrack answers a HistoryTrackResponse with status NO_SERVICE for the entity, with
//   no points and a distance of 0 m, so a drive summary can still be made from it.
// clear() drops answers not yet delivered.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.analysis.DrivingBehaviorRequest;
import com.baidu.trace.api.analysis.DrivingBehaviorResponse;
import com.baidu.trace.api.analysis.OnAnalysisListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {

    /** Error number of every answer: the trace service cannot be reached. */
    public static final int NO_SERVICE = 10000;
    private static final String NO_SERVICE_MESSAGE = "no trace service on this device";

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnTraceListener traceListener;

    public LBSTraceClient(Context context) {
    }

    public void setOnTraceListener(OnTraceListener listener) {
        this.traceListener = listener;
    }

    private OnTraceListener pick(OnTraceListener listener) {
        return listener != null ? listener : traceListener;
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        final OnTraceListener target = pick(listener);
        post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onStartTraceCallback(NO_SERVICE, NO_SERVICE_MESSAGE);
                }
            }
        });
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        final OnTraceListener target = pick(listener);
        post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onStopTraceCallback(NO_SERVICE, NO_SERVICE_MESSAGE);
                }
            }
        });
    }

    public void startGather(OnTraceListener listener) {
        final OnTraceListener target = pick(listener);
        post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onStartGatherCallback(NO_SERVICE, NO_SERVICE_MESSAGE);
                }
            }
        });
    }

    public void stopGather(OnTraceListener listener) {
        final OnTraceListener target = pick(listener);
        post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onStopGatherCallback(NO_SERVICE, NO_SERVICE_MESSAGE);
                }
            }
        });
    }

    public void queryDrivingBehavior(DrivingBehaviorRequest request, final OnAnalysisListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDrivingBehaviorCallback(new DrivingBehaviorResponse(NO_SERVICE, NO_SERVICE_MESSAGE));
                }
            }
        });
    }

    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onHistoryTrackCallback(new HistoryTrackResponse(NO_SERVICE, NO_SERVICE_MESSAGE,
                            request == null || request.getEntityName() == null ? "" : request.getEntityName()));
                }
            }
        });
    }

    /** Drops the answers not yet delivered. */
    public void clear() {
        main.removeCallbacksAndMessages(null);
    }

    private void post(Runnable answer) {
        main.post(answer);
    }
}
