/*
 * Application subclass that, on creation, stores the application context, builds a per-device
 * entity name, and creates the trace and trace-client objects from it. initRequest then stamps
 * each outgoing trace request with a fresh tag from a shared atomic counter and with the service
 * id. Code that reads mTrace or mTraceClient must run after onCreate, since both start as null.
 */
package com.project.baselibrary.common.extend;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.BaseRequest;
import com.project.baselibrary.util.BL_StringUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Explain 基类Application：保存应用上下文，并持有鹰眼轨迹服务（试驾轨迹记录）所需的客户端与参数
 */
public class BL_BaseApplication extends Application {

    /**
     * 轨迹服务 id（鹰眼控制台中创建的服务），部署时按实际服务修改
     */
    public static final long TRACE_SERVICE_ID = 0L;

    /**
     * 应用上下文
     */
    protected Context mContext;

    /**
     * 轨迹服务客户端
     */
    public LBSTraceClient mTraceClient = null;

    /**
     * 轨迹服务
     */
    public Trace mTrace = null;

    /**
     * 轨迹服务 id
     */
    public long serviceId = TRACE_SERVICE_ID;

    /**
     * 终端名称（本设备在轨迹服务中的标识）
     */
    public String entityName = "baojun_app";

    /**
     * 请求标识，每次请求递增
     */
    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        // 以设备 id 作为终端名称，取不到时使用默认名称
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (BL_StringUtil.isValidString(androidId)) {
            entityName = "baojun_" + androidId;
        }
        // Built only after entityName is settled, because the name and service id are passed in
        // here; reassigning either field later does not change this Trace.
        mTrace = new Trace(serviceId, entityName);
        mTraceClient = new LBSTraceClient(mContext);
    }

    /**
     * 初始化请求公共参数：请求标识与服务 id
     */
    public void initRequest(BaseRequest request) {
        request.setTag(getTag());
        request.setServiceId(serviceId);
    }

    /**
     * 获取一个新的请求标识
     */
    public int getTag() {
        // incrementAndGet keeps tags distinct across threads, and the first tag handed out is 1.
        return mSequenceGenerator.incrementAndGet();
    }
}
