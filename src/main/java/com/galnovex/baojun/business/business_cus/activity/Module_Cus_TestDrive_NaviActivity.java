/*
 * Launches AMap turn-by-turn driving navigation for a test drive from a list of Poi points passed
 * in the Intent. onCreate copies the points, sets up the title bar and calls toNavi, which chooses
 * the route shape from the number of points and opens AMap's route page with this activity
 * registered as its INaviInfoCallback. When navigation starts, BaiduTrackService is started. When
 * the route page is exited, that service is stopped and the activity finishes. One second after a
 * route is calculated, a screen-capture MessageEvent is posted on the default EventBus.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.navi.BaiduTrackService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class Module_Cus_TestDrive_NaviActivity extends BL_BaseActivity implements INaviInfoCallback, View.OnClickListener {

    private RelativeLayout left_layout;
    private TextView mTitle;

    /**
     * Order matters: toNavi treats the first point as the start, the last as the destination and
     * any in between as waypoints.
     */
    private ArrayList<Poi> poi_point_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_drive_navi);

        // Without the extra, or with an empty list, the list stays empty and toNavi opens the
        // route page with no points set.
        if (getIntent() != null && getIntent().hasExtra("poi_point_list")) {
            if (poi_point_list == null) {
                poi_point_list = new ArrayList<>();
            }
            ArrayList<Poi> temp_poi_list = getIntent().getParcelableArrayListExtra("poi_point_list");
            if (temp_poi_list != null && temp_poi_list.size() > 0)
                poi_point_list.addAll(temp_poi_list);
        }

        initView();
        left_layout.setVisibility(View.VISIBLE);
        left_layout.setOnClickListener(this);
        mTitle.setText(getResources().getString(R.string.yy_bmp_cus_drivenavi));

        // Navigation opens at once, so this activity mainly serves as the callback target and exit
        // point of the route page.
        toNavi();
    }

    private void initView() {
        left_layout = findViewById(R.id.bl_iha_left_back_layout);
        mTitle = findViewById(R.id.bl_iha_center_title);
    }

    /**
     * Point count chooses the constructor: zero passes null, one is a destination only, two is
     * start and end with no waypoints, and three or more use the middle points as waypoints.
     */
    private void toNavi() {
        AmapNaviParams mAmapNaviParams = new AmapNaviParams(null);

        if (poi_point_list == null || poi_point_list.size() == 0) {
            mAmapNaviParams = new AmapNaviParams(null);
        } else {
            if (poi_point_list.size() == 1) { //目的地
                mAmapNaviParams = new AmapNaviParams(poi_point_list.get(0));
            } else if (poi_point_list.size() == 2) { //起点和目的地
                mAmapNaviParams = new AmapNaviParams(poi_point_list.get(0), null, poi_point_list.get(1), AmapNaviType.DRIVER);
            } else {
                Poi startPoi = poi_point_list.get(0);
                Poi endPoi = poi_point_list.get(poi_point_list.size() - 1);

                List<Poi> way_points = new ArrayList<>();
                // For five points, indices 1 to 3 become waypoints, while 0 and 4 are the start
                // and the end.
                for (int i = 1; i < poi_point_list.size() - 1; i++) {
                    way_points.add(poi_point_list.get(i));
                }
                mAmapNaviParams = new AmapNaviParams(startPoi, way_points, endPoi, AmapNaviType.DRIVER);
            }
        }

        mAmapNaviParams.setUseInnerVoice(true); //使用内部音
        // Passing this activity as the callback routes the navigation events below back here.
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), mAmapNaviParams, Module_Cus_TestDrive_NaviActivity.this, GalnoVexCusDriveNaviActivity.class);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    @Override
    public void onStartNavi(int type) {
        // The tracking service runs from navigation start until onExitPage stops it.
        Intent trackIntent = new Intent(this, BaiduTrackService.class);
        startService(trackIntent);
    }

    @Override
    public void onArriveDestination(boolean isEmulatorNavi) {
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Waits 1000 ms on a new thread, then posts the event from that background thread, so
        // subscribers receive it off the main thread unless their own thread mode moves it.
        Observable.just(true).delay(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                EventBus.getDefault().post(new MessageEvent<String>(AppConstant.EB_SCREEN_CAPTURE));
            }
        });
    }

    @Override
    public void onExitPage(int i) {
        // Closes the route page, stops tracking and finishes, so the user does not return to this
        // otherwise empty screen.
        AmapNaviPage.getInstance().exitRouteActivity();
        Intent trackIntent = new Intent(this, BaiduTrackService.class);
        stopService(trackIntent);
        finish();
    }

    @Override
    public View getCustomMiddleView() {
        // Null here and in the two methods below supplies no custom view to the navigation page.
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    /**
     * This and the remaining callbacks are required by INaviInfoCallback and do nothing here.
     */
    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    @Override
    public void onMapTypeChanged(int i) {
    }

    @Override
    public void onReCalculateRoute(int i) {
    }

    @Override
    public void onStopSpeaking() {
    }

    @Override
    public void onStrategyChanged(int i) {
    }
}
