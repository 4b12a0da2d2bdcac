/*
 * Shows the detail rows for one monitor item that the previous screen sent in the intent, and lets
 * the user re-sort, refresh or open a row. onCreate builds the views, sets up the adapter from the
 * passed entity, wires the listeners, then runs the first request. Sort taps and pull-to-refresh
 * both clear mListData and call doMonitorAction again, which fills the same list. The adapter
 * renders mListData, and every change is followed by notifyDataSetChanged. orderBy and
 * changeOrderBy hold the sort state between requests.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.GalnoVexHomeMonitorDetailsEntity;
import com.galnovex.baojun.appbasis.network.bean.GalnoVexHomeMonitorEntity;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexBusinessMonitorListAdapter;
import com.galnovex.baojun.business.business_main.xs.util.ProcessingClicksUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：看板监控详情列表
 */
public class GalnoVexBusinessMonitoringListActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private ImageView right_change_img;
    private RelativeLayout left_back, right_change_layout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private GalnoVexBusinessMonitorListAdapter adapter;
    /**
     * Handed to the adapter at construction and only changed in place: cleared before a new
     * request and filled in onNext.
     */
    private List<GalnoVexHomeMonitorDetailsEntity> mListData = new ArrayList<>();
    private LinearLayout yy_bmp_home_ahm_layout;

    private String orderBy = "2";// 排序方式
    private boolean changeOrderBy = false;// 是否已切换排序

    /**
     * Read once in initData from the intent; doMonitorAction sends its mark, and the row click
     * listener forwards it to the next screen.
     */
    private GalnoVexHomeMonitorEntity monitorEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_home_monitor);

        initView();
        initData();
        initListener();

        // Runs the first load after initData and initListener, so the adapter and refresh layout
        // exist before a response can arrive.
        doMonitorAction();
    }

    private void initView() {
        tv_center_title = super.findViewById(R.id.bl_iha_center_title);
        left_back = super.findViewById(R.id.bl_iha_left_back_layout);
        right_change_layout = super.findViewById(R.id.bl_iha_right_change_layout);
        right_change_img = super.findViewById(R.id.bl_iha_right_change_img);

        refreshLayout = super.findViewById(R.id.yy_bmp_home_ahm_refreshlayout);
        recyclerView = super.findViewById(R.id.yy_bmp_home_ahm_recyclerview);
        yy_bmp_home_ahm_layout = super.findViewById(R.id.yy_bmp_home_ahm_layout);
    }

    private void initData() {
        // 添加切换排序的按钮
        right_change_layout.setVisibility(View.VISIBLE);
        right_change_img.setBackground(ContextCompat.getDrawable(GalnoVexBusinessMonitoringListActivity.this, R.drawable.icon_monitor_change));

        // 背景设为白色
        yy_bmp_home_ahm_layout.setBackgroundColor(ContextCompat.getColor(GalnoVexBusinessMonitoringListActivity.this, R.color.bl_bg_white));

        // Key and type must match the sender: GalnoVexHomeMonitorActivity puts the tapped
        // GalnoVexHomeMonitorEntity under this key as a Serializable.
        monitorEntity = (GalnoVexHomeMonitorEntity) getIntent().getExtras().get("extra_monitoring_entity_key");
        // With no entity, the title, back button and adapter setup below are all skipped.
        if (monitorEntity == null) {
            return;
        }
        // 设置标题
        tv_center_title.setText(monitorEntity.getTitle());
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // The adapter is built over mListData itself, so filling that list and notifying is enough
        // to update the rows.
        adapter = new GalnoVexBusinessMonitorListAdapter(GalnoVexBusinessMonitoringListActivity.this, R.layout.galnovex_item_business_monitor_list_item, mListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(GalnoVexBusinessMonitoringListActivity.this));

        // The mark and the day and total titles come from the tapped monitor item and are set
        // before the adapter is attached.
        adapter.setMonitorMark(monitorEntity.getMark());
        adapter.setDayTitle(monitorEntity.getDayTitle());
        adapter.setTotalTitle(monitorEntity.getTotalTitle());
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        // 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh drops the old rows first; doMonitorAction then appends the new response
                // into the emptied list.
                mListData.clear();
                doMonitorAction();
            }
        });
        // 改变排序
        right_change_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListData.clear();

                // 点击之后使用上次的请求参数，改变排序
                if (!changeOrderBy) {
                    changeOrderBy = true;
                    orderBy = "1";
                } else {
                    changeOrderBy = false;
                    orderBy = "2";
                }
                // Reloads with only the new orderBy; the rows from the previous order were cleared
                // above.
                doMonitorAction();
            }
        });
        // 点击监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The list may be empty after a sort or refresh. An empty list means
                // get(position) would fail.
                if (monitorEntity == null || mListData.size() == 0) {
                    return;
                }
                // 快速点击验证
                if (ProcessingClicksUtil.isInvalidClick(view)) {
                    return;
                }
                // 进入看板监控首页
                Intent intent = new Intent(GalnoVexBusinessMonitoringListActivity.this, GalnoVexBusinessMonitorMainActivity.class);
                intent.putExtra("extra_monitor_mark", monitorEntity.getMark());
                intent.putExtra("extra_employee_name", mListData.get(position).getEMPLOYEE_NAME());
                intent.putExtra("extra_employee_code", mListData.get(position).getEMPLOYEE_NO());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back layout registers this listener, so only the back layout is checked.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    /***********************************************************************************************
     *
     * 接口请求相关
     *
     ***********************************************************************************************/
    private void doMonitorAction() {
        // Sort and refresh clear the list before calling this, so the adapter is told at once:
        // no cleared row stays on screen offline or while the request runs.
        adapter.notifyDataSetChanged();
        // Offline, the refresh animation is ended as failed and a tip is shown; the list stays as
        // it was left before the call, which is empty after a sort or refresh.
        if (!NetUtil.isNetworkAvailable(GalnoVexBusinessMonitoringListActivity.this)) {
            refreshLayout.finishRefresh(false);
            super.showTipsDialog(R.string.net_error_tip);
            return;// 没有网络,返回
        }
        // Closed again in both onNext and onFail.
        super.showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("appRole", BL_SpUtil.getString(GalnoVexBusinessMonitoringListActivity.this, "approle"));// 当前用户角色
        // Falls back to mark "1" when no entity was passed.
        map.put("mark", monitorEntity != null ? monitorEntity.getMark() : "1");// 当前监控项的mark值
        map.put("orderBy", orderBy);
        // Reads the stored manage flag, defaulting to false, and sends the first code when it is
        // true and the second otherwise.
        if (BL_SpUtil.getBoolean(GalnoVexBusinessMonitoringListActivity.this, "approleIsManage", false)) {
            map.put("isManage", "10041001");
        } else {
            map.put("isManage", "10041002");
        }

        // The request runs on a new thread, and results come back on the main thread, so the
        // callbacks can touch the adapter and views directly.
        NetRetrofit.getInstance(GalnoVexBusinessMonitoringListActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeBusinessMonitorDetails(BL_SpUtil.getString(GalnoVexBusinessMonitoringListActivity.this, "cookie"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalListResult<GalnoVexHomeMonitorDetailsEntity>>() {
                    @Override
                    public void onNext(NormalListResult<GalnoVexHomeMonitorDetailsEntity> normalListResult) {
                        closeLoadingDialog();
                        // 成功
                        if (normalListResult != null && normalListResult.getData() != null && normalListResult.getData().size() > 0) {
                            mListData.addAll(normalListResult.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // Both the refresh and load-more states are closed, whichever one started
                        // the request.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable throwable) {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }
}
