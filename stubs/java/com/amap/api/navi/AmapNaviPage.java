// Stand-in for AMap's AmapNaviPage (com.amap.api.navi), which opens the route/navigation page.
// Plain stand-in: showRouteActivity starts the given page (an AmapRouteActivity subclass) and hands
// it the trip and the callback; exitRouteActivity closes it. See AmapRouteActivity.
package com.amap.api.navi;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviParams params;
    private INaviInfoCallback callback;
    private WeakReference<AmapRouteActivity> page;

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * Opens routeActivity (AmapRouteActivity or a subclass) for the trip; callback hears what
     * happens on it.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback,
                                  Class<?> routeActivity) {
        this.params = params;
        this.callback = callback;
        Intent intent = new Intent(context, routeActivity == null ? AmapRouteActivity.class : routeActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Closes the route page if it is open. */
    public void exitRouteActivity() {
        AmapRouteActivity activity = page == null ? null : page.get();
        page = null;
        if (activity != null && !activity.isFinishing()) {
            activity.exitReported();
            activity.finish();
        }
    }

    void attach(AmapRouteActivity activity) {
        page = new WeakReference<>(activity);
    }

    void detach(AmapRouteActivity activity) {
        if (page != null && page.get() == activity) {
            page = null;
        }
    }

    AmapNaviParams getParams() {
        return params;
    }

    INaviInfoCallback getCallback() {
        return callback;
    }
}
