// Stand-in for AMap's AmapRouteActivity (com.amap.api.navi), the SDK's route/navigation page.
// Plain stand-in: no map, routing or positioning service can be had here. The page lists the trip's
// stops in the order given and offers "start" and "exit". It reports to the INaviInfoCallback that
// AmapNaviPage.showRouteActivity received:
// - onCalculateRouteFailure once the page is shown: no routing service can plan a route here;
// - onStartNavi when the user taps start;
// - onExitPage once, when the user taps exit or goes back, or when the page closes otherwise.
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Poi;

public class AmapRouteActivity extends Activity {

    /** Failure code reported when no route can be planned. */
    private static final int NO_ROUTE = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean exitReported;
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AmapNaviPage navi = AmapNaviPage.getInstance();
        navi.attach(this);
        final AmapNaviParams params = navi.getParams();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("路线");
        title.setTextSize(20);
        root.addView(title);

        if (params == null || (params.getStart() == null && params.getEnd() == null)) {
            addLine(root, "未设置路线点");
        } else {
            if (params.getStart() != null) {
                addLine(root, "起点：" + name(params.getStart()));
            } else {
                addLine(root, "起点：当前位置（无定位）");
            }
            for (Poi way : params.getWays()) {
                addLine(root, "途经：" + name(way));
            }
            addLine(root, "终点：" + name(params.getEnd()));
        }

        final Button start = new Button(this);
        start.setText("开始导航");
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (started) {
                    return;
                }
                started = true;
                start.setText("导航中");
                start.setEnabled(false);
                INaviInfoCallback callback = navi.getCallback();
                if (callback != null) {
                    callback.onStartNavi(params == null ? AmapNaviType.DRIVER.ordinal() : params.getNaviType().ordinal());
                }
            }
        });
        root.addView(start, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button exit = new Button(this);
        exit.setText("退出导航");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        root.addView(exit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);

        main.post(new Runnable() {
            @Override
            public void run() {
                INaviInfoCallback callback = navi.getCallback();
                if (callback == null || isFinishing()) {
                    return;
                }
                callback.onCalculateRouteFailure(NO_ROUTE);
            }
        });
    }

    private void addLine(LinearLayout root, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        root.addView(line);
    }

    private static String name(Poi poi) {
        return poi == null || poi.getName() == null ? "" : poi.getName();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        if (!exitReported) {
            exitReported = true;
            INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
            if (callback != null) {
                callback.onExitPage(0);
            }
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /** AmapNaviPage.exitRouteActivity closes the page: the exit needs no report. */
    void exitReported() {
        exitReported = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        main.removeCallbacksAndMessages(null);
        AmapNaviPage.getInstance().detach(this);
        if (isFinishing() && !exitReported) {
            exitReported = true;
            INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
            if (callback != null) {
                callback.onExitPage(0);
            }
        }
    }
}
