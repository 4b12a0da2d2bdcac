/*
 * Records one drive through the Baidu trace client held by the application object and turns it
 * into a test-drive result screen. onCreate saves a start time under "sp_drivetime_start" and
 * starts tracing and gathering, and that saved time is the state that ties the start of the drive
 * to its end. onDestroy queries the history track from that start to now. Its callback stores the
 * distance and only then queries driving behaviour over the same span, so the average speed always
 * uses the fetched distance. The behaviour response fills the event lists through
 * mAnalysisListener, after which exitTrack builds a TestDriveResultBean, opens
 * GalnoVexCusDriveResultActivity and stops tracing.
 */
package com.galnovex.baojun.business.business_cus.navi;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.baidu.trace.api.analysis.DrivingBehaviorRequest;
import com.baidu.trace.api.analysis.DrivingBehaviorResponse;
import com.baidu.trace.api.analysis.OnAnalysisListener;
import com.baidu.trace.api.analysis.SpeedingInfo;
import com.baidu.trace.api.analysis.StayPointResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.project.baselibrary.baidutrack.CommonUtil;
import com.project.baselibrary.common.extend.BL_BaseApplication;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.galnovex.baojun.appbasis.network.bean.TestDriveResultBean;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveResultActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Started service that records one drive. Trace collection begins in onCreate; when the service is
 * destroyed, the mileage is queried and the results are shown in GalnoVexCusDriveResultActivity.
 */
public class BaiduTrackService extends Service {
    /**
     * Preferences store that carries the drive start time from onTraceStart to getData and
     * exitTrack, across the asynchronous queries.
     */
    protected SharedPreferences sp;
    protected SharedPreferences.Editor userInfo_editor;
    /**
     * Cast from the application context, so the app's Application class must be a
     * BL_BaseApplication; it supplies the trace client, the trace, entityName and serviceId used
     * by every query.
     */
    private BL_BaseApplication trackApp = null;
    String TAG = "WWW";

    /**
     * 轨迹分析，驾驶行为分析
     */
    private DrivingBehaviorRequest drivingBehaviorRequest = new DrivingBehaviorRequest();
    /**
     * Not registered with the SDK directly; the wrapper listener in getData forwards both
     * callbacks to it, so its lists are filled only through that query.
     */
    private OnAnalysisListener mAnalysisListener = null;
    /**
     * Passed to start and stop of both tracing and gathering; its callbacks only log, so a failed
     * start shows up only in the log.
     */
    private OnTraceListener mTraceListener = null;

    // 开始时间
    private long startTime = CommonUtil.getCurrentTime();
    // 结束时间
    private long endTime = CommonUtil.getCurrentTime();
    private List<LatLng> trackPoints = new ArrayList<>();
    private List<com.baidu.trace.model.Point> speedingPoints = new ArrayList<>();
    private List<com.baidu.trace.model.Point> harshAccelPoints = new ArrayList<>();
    private List<com.baidu.trace.model.Point> harshBreakingPoints = new ArrayList<>();
    private List<com.baidu.trace.model.Point> harshSteeringPoints = new ArrayList<>();
    /**
     * Gets one entry per successful behaviour response that reported at least one event; it is
     * never cleared, so exitTrack takes the highest of all entries.
     */
    private List<Double> maxSpeedPoints = new ArrayList<>();
    /**
     * Filled only by onStayPointCallback when the response succeeds and holds at least one stay
     * point.
     */
    private List<com.baidu.trace.model.Point> stayPoints = new ArrayList<>();
    /**
     * Distance from the history-track response; exitTrack divides it by 1000 for the mileage and
     * by the drive time for the average speed.
     */
    private double mTrackDistance = 0;

    public BaiduTrackService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "Service   onCreate");
        // Preferences and trackApp must be set before onTraceStart, which writes through the
        // editor and calls the trace client.
        sp = BL_AppUtil.getSharedPreferences(this);
        userInfo_editor = sp.edit();
        trackApp = (BL_BaseApplication) this.getApplicationContext();
        // Listeners are built first because onTraceStart hands mTraceListener to startTrace and
        // startGather; if they were built later, those calls would receive null.
        initTraceListener();
        onTraceStart();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    /**
     * 初始化轨迹接口
     */
    private void initTraceListener() {
        // 开启采集/推送 消息监听器
        mTraceListener = new OnTraceListener() {
            @Override
            public void onBindServiceCallback(int i, String s) {
                Log.d("WWW--->:", "onBindServiceCallback-->" + s);
            }

            @Override
            public void onInitBOSCallback(int i, String s) {
                Log.d("WWW--->:", "onInitBOSCallback-->" + s);
            }

            /**
             * 开启服务回调
             *
             * @param errorNo 状态码
             * @param message 消息
             */
            @Override
            public void onStartTraceCallback(int errorNo, String message) {
                Log.d("WWW--->:", "onStartTraceCallback-->" + message);
            }

            /**
             * 停止服务回调
             *
             * @param errorNo 状态码
             * @param message 消息
             */
            @Override
            public void onStopTraceCallback(int errorNo, String message) {
                Log.d("WWW--->:", "onStopTraceCallback-->" + message);
            }

            /**
             * 开启采集回调
             */
            @Override
            public void onStartGatherCallback(int i, String s) {
                Log.d("WWW--->:", "onStartGatherCallback-->" + s);
            }

            /**
             * 停止采集回调
             */
            @Override
            public void onStopGatherCallback(int i, String s) {
                Log.d("WWW--->:", "onStopGatherCallback-->" + s);
            }

            /**
             * 推送回调
             *
             * @param messageNo 消息编码
             * @param message   消息
             */
            @Override
            public void onPushCallback(byte messageNo, PushMessage message) {
                Log.d("WWW--->:", "onPushCallback-->" + message);
            }
        };

        // 轨迹分析监听器
        mAnalysisListener = new OnAnalysisListener() {
            /**
             * 停留点查询回调接口
             **/
            @Override
            public void onStayPointCallback(StayPointResponse response) {

                // 状态为0为成功，其他失败
                if (0 != response.getStatus()) {
                    return;
                }

                // A successful response with no stay points leaves the list as it is.
                if (0 == response.getStayPointNum()) {
                    return;
                }

                stayPoints.addAll(response.getStayPoints());
            }

            /**
             * 超速，急加速，急减速，急转弯的查询回调
             */
            @Override
            public void onDrivingBehaviorCallback(DrivingBehaviorResponse response) {

                // On a non-zero status the lists keep their current contents, so exitTrack, which
                // still runs, reports those counts and no new maximum speed.
                if (0 != response.getStatus()) {
                    return;
                }

                int speedingNums = response.getSpeedingNum();
                int harshAccelNums = response.getHarshAccelerationNum();
                int harshBreakingNums = response.getHarshBreakingNum();
                int harshsteeringNums = response.getHarshSteeringNum();
                // With no events of any kind nothing is added, so maxSpeedPoints gets no entry and
                // exitTrack reports a highest speed of 0 unless an earlier response added one.
                if (0 == speedingNums && 0 == harshAccelNums && 0 == harshBreakingNums && 0 == harshsteeringNums) {
                    return;
                }

                // The four event lists are cleared before filling, so they hold only the latest
                // response's events; maxSpeedPoints is not among them.
                clearAnalysisList();

                List<SpeedingInfo> list = response.getSpeedings();
                // Each SpeedingInfo adds all of its points, so speedingPoints counts points, not
                // speeding stretches; e.g. two stretches of 3 and 5 points give 8.
                for (SpeedingInfo info : list) {
                    speedingPoints.addAll(info.getPoints());
                }

                harshAccelPoints.addAll(response.getHarshAccelerationPoints());
                harshBreakingPoints.addAll(response.getHarshBreakingPoints());
                harshSteeringPoints.addAll(response.getHarshSteeringPoints());
                maxSpeedPoints.add(new Double(response.getMaxSpeed()));
            }
        };
    }


    /**
     * Clears the four event lists; the null checks let it run after onTraceDestroy has set them to
     * null.
     */
    private void clearAnalysisList() {
        if (null != speedingPoints) {
            speedingPoints.clear();
        }
        if (null != harshAccelPoints) {
            harshAccelPoints.clear();
        }
        if (null != harshBreakingPoints) {
            harshBreakingPoints.clear();
        }
        if (null != harshSteeringPoints) {
            harshSteeringPoints.clear();
        }
    }

    /**
     * 开启轨迹服务,准备驾驶行为分析请求
     */
    private void onTraceStart() {
        // commit writes synchronously, so the start time is stored before anything reads it;
        // getData and exitTrack subtract from this value, and a missing key reads as 0.
        userInfo_editor.putLong("sp_drivetime_start", CommonUtil.getCurrentTime());
        userInfo_editor.commit();
        // 开启服务
        trackApp.mTraceClient.startTrace(trackApp.mTrace, mTraceListener);
        // 开启采集
        trackApp.mTraceClient.startGather(mTraceListener);
        /****** 驾驶行为分析 ***********/
        // 请求标识
        trackApp.initRequest(drivingBehaviorRequest);
        // 起止时间在结束时查询前设置
        drivingBehaviorRequest.setEntityName(trackApp.entityName);
    }


    /**
     * 调用轨迹接口查询轨迹里程
     */
    public void getData() {
        // 请求标识
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(trackApp.getTag(), trackApp.serviceId, trackApp.entityName);

        // 从开启轨迹服务时记录的时间开始
        historyTrackRequest.setStartTime(sp.getLong("sp_drivetime_start", 0));
        // 设置结束时间
        historyTrackRequest.setEndTime(CommonUtil.getCurrentTime());
        OnTrackListener listener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                String entityName = response.getEntityName();
                double distance = response.getDistance();
                double tollDistance = response.getTollDistance();
                Log.d("WWW--->getEntityName:", entityName);
                Log.d("WWW--->getDistance:", "" + distance);
                Log.d("WWW--->getTollDistance:", "" + tollDistance);
                Log.d("WWW--->getEndPoint:", "" + response.getEndPoint());
                Log.d("WWW--->getSize:", "" + response.getSize());

                // 轨迹里程
                mTrackDistance = distance;
                // 驾驶行为分析覆盖整段行驶时间，结果返回后再汇总
                drivingBehaviorRequest.setStartTime(sp.getLong("sp_drivetime_start", 0));
                // The end time is taken when the history callback arrives, so this window can
                // reach slightly past the history query's window.
                drivingBehaviorRequest.setEndTime(CommonUtil.getCurrentTime());
                // The wrapper forwards each callback to mAnalysisListener; only the
                // driving-behaviour callback goes on to exitTrack, so the result screen depends on
                // that callback arriving.
                trackApp.mTraceClient.queryDrivingBehavior(drivingBehaviorRequest, new OnAnalysisListener() {
                    @Override
                    public void onStayPointCallback(StayPointResponse stayResponse) {
                        mAnalysisListener.onStayPointCallback(stayResponse);
                    }

                    @Override
                    public void onDrivingBehaviorCallback(DrivingBehaviorResponse behaviorResponse) {
                        mAnalysisListener.onDrivingBehaviorCallback(behaviorResponse);
                        // Runs whatever the response status was, so a failed analysis still
                        // produces a result screen built from the current lists.
                        exitTrack();
                    }
                });
            }
        };
        trackApp.mTraceClient.queryHistoryTrack(historyTrackRequest, listener);
    }

    /**
     * Derives the displayed figures. For example, a distance of 5000 over a driveTime of 600 gives
     * avgSpeed 8.333..., which is shown as "30.000" after the 3.6 factor, with mileage "5.000" and
     * drive time "10". If the start key was never written, driveTime equals the current time
     * itself.
     */
    private void exitTrack() {
        // 驾驶时间
        long driveTime = CommonUtil.getCurrentTime() - sp.getLong("sp_drivetime_start", 0);
        // 最高速度
        double highestSpeed = 0;
        // Collections.max throws NoSuchElementException on an empty list, so the highest speed
        // stays 0 when no entry was added.
        if (maxSpeedPoints.size() > 0) {
            highestSpeed = Collections.max(maxSpeedPoints);
        }
        // 平均速度
        double avgSpeed = 0;
        // Guards against division by zero; a driveTime of 0 or less leaves the average at 0.
        if (driveTime > 0) {
            avgSpeed = mTrackDistance / driveTime;
        }
        // 结果
        TestDriveResultBean bean = new TestDriveResultBean();
        // Noise and average fuel use are always reported as "0"; the event counts are the sizes of
        // the lists the last behaviour response filled.
        bean.setNoise("0");
        bean.setBrakes("" + harshBreakingPoints.size());
        bean.setRapidSpeed("" + harshAccelPoints.size());
        bean.setSharpTurn("" + harshSteeringPoints.size());
        bean.setAvgOilWear("0");
        // 经过转换后的里程
        String distance;
        if (mTrackDistance > 0) {
            // String.format uses the default locale, so the decimal separator can differ by
            // device; e.g. a distance of 1234.5 gives "1.235".
            distance = String.format("%.3f", mTrackDistance / 1000);
        } else {
            distance = "0";
        }
        bean.setMileage(distance);
        // 最高速度
        String speed;
        if (highestSpeed > 0) {
            speed = String.format("%.3f", highestSpeed);
        } else {
            speed = "0";
        }
        bean.setHighestSpeed(speed);

        // 平均速度，转换为公里每小时
        String avg;
        if (avgSpeed > 0) {
            avg = String.format("%.3f", avgSpeed * 3.6);
        } else {
            avg = "0";
        }
        bean.setAvgSpeed(avg);
        // Integer division truncates: a driveTime of 119 gives "1".
        bean.setDriveTime("" + driveTime / 60);

        // 弹出驾驶情况分析页面
        Intent intent = new Intent(this, GalnoVexCusDriveResultActivity.class);
        intent.putExtra("params_result", bean);
        // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        onTraceDestroy();
    }

    private void onTraceDestroy() {
        // 清空缓存列表
        if (null != trackPoints) {
            trackPoints.clear();
        }
        if (null != stayPoints) {
            stayPoints.clear();
        }
        clearAnalysisList();
        // The lists are set to null after clearing; maxSpeedPoints keeps its entries.
        trackPoints = null;
        speedingPoints = null;
        harshBreakingPoints = null;
        harshAccelPoints = null;
        harshSteeringPoints = null;
        stayPoints = null;
        // Stops the trace and gathering with the same listener used to start them, then detaches
        // the listener and clears the client.
        trackApp.mTraceClient.stopTrace(trackApp.mTrace, mTraceListener);
        trackApp.mTraceClient.stopGather(mTraceListener);
        trackApp.mTraceClient.setOnTraceListener(null);
        trackApp.mTraceClient.clear();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first and getData only starts the queries, so the rest of the work
        // happens in callbacks after the service's lifecycle has ended, and those callbacks still
        // use the service's fields.
        super.onDestroy();
        getData();
    }
}
