/*
 * Lists the monitor items for the current user and opens the detail list for a tapped item.
 * onCreate sets up the title and adapter, wires refresh and item clicks, then runs the first
 * request. doMonitorAction sends the stored role and a manage code, then appends the returned
 * items to mListData, which the adapter renders. A tapped item is passed whole in the intent to
 * the detail screen, which uses it for its title, adapter labels and request.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.galnovex.baojun.appbasis.network.bean.GalnoVexHomeMonitorEntity;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexHomeMonitorListAdapter;
import com.galnovex.baojun.business.business_main.xs.util.ProcessingClicksUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：看板监控列表
 */
public class GalnoVexHomeMonitorActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private GalnoVexHomeMonitorListAdapter adapter;
    /**
     * The adapter's backing list: it is cleared on refresh and filled in onNext, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<GalnoVexHomeMonitorEntity> mListData = new ArrayList<>();

    private boolean isRefreshingData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_home_monitor);

        initView();
        initData();
        initListener();

        // The first load happens once the adapter and refresh listener exist.
        doMonitorAction();
    }

    private void initView() {
        tv_center_title = super.findViewById(R.id.bl_iha_center_title);
        left_back = super.findViewById(R.id.bl_iha_left_back_layout);
        refreshLayout = super.findViewById(R.id.yy_bmp_home_ahm_refreshlayout);
        recyclerView = super.findViewById(R.id.yy_bmp_home_ahm_recyclerview);
    }

    private void initData() {
        // 设置标题
        tv_center_title.setText(R.string.module_app_monitor);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // The adapter is built over mListData, so later changes to that list reach the rows after
        // a notify call.
        adapter = new GalnoVexHomeMonitorListAdapter(GalnoVexHomeMonitorActivity.this, R.layout.galnovex_item_home_monitor_list, mListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(GalnoVexHomeMonitorActivity.this));

        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        // 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears and notifies before requesting, so the old items leave the screen at
                // once, even when the request stops early offline.
                mListData.clear();
                adapter.notifyDataSetChanged();
                doMonitorAction();
            }
        });
        // 点击监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The list may be empty after a refresh; with no data there is
                // nothing to open.
                if (mListData == null || mListData.size() == 0) {
                    return;
                }
                // 快速点击验证
                if (ProcessingClicksUtil.isInvalidClick(view)) {
                    return;
                }

                // Only taps on the item's click layout open the details; taps on other child views
                // pass through with no action.
                if (view.getId() == R.id.monitor_item_layout_click) {
                    // 进入监控详情列表
                    Intent intent = new Intent(GalnoVexHomeMonitorActivity.this, GalnoVexBusinessMonitoringListActivity.class);
                    // The detail screen reads this key back and casts it to
                    // GalnoVexHomeMonitorEntity, so the entity must be Serializable or this cast
                    // throws.
                    intent.putExtra("extra_monitoring_entity_key", (Serializable) mListData.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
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
        // Offline, the refresh ends as failed and a tip is shown without sending the request;
        // after a pull-to-refresh the list stays empty.
        if (!NetUtil.isNetworkAvailable(GalnoVexHomeMonitorActivity.this)) {
            refreshLayout.finishRefresh(false);
            super.showTipsDialog(R.string.net_error_tip);
            return;// 没有网络,返回
        }
        // Closed in both onNext and onFail.
        super.showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("appRole", BL_SpUtil.getString(GalnoVexHomeMonitorActivity.this, "approle"));
        // The first code is sent when the stored manage flag is true, the second otherwise; the
        // two codes are labelled by the comments beside them.
        if (BL_SpUtil.getBoolean(GalnoVexHomeMonitorActivity.this, "approleIsManage")) {
            map.put("isManage", "10041001");// 管理层
        } else {
            map.put("isManage", "10041002");// 员工层
        }

        NetRetrofit.getInstance(GalnoVexHomeMonitorActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeBusinessMonitor(BL_SpUtil.getString(GalnoVexHomeMonitorActivity.this, "cookie"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalListResult<GalnoVexHomeMonitorEntity>>() {
                    @Override
                    public void onNext(NormalListResult<GalnoVexHomeMonitorEntity> normalListResult) {
                        // 成功
                        if (normalListResult != null && normalListResult.getData() != null && normalListResult.getData().size() > 0) {
                            mListData.addAll(normalListResult.getData());
                        }

                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable throwable) {
                        // Nothing is added on failure, so after a refresh the list stays empty and
                        // the refresh is marked as failed.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(false);
                    }
                });

    }
}
