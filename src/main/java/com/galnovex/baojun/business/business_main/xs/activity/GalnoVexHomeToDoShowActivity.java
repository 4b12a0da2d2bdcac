package com.galnovex.baojun.business.business_main.xs.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyHomeToDoNumPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexHomeToDoAdapter;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeToDoPojo;
import com.galnovex.baojun.business.business_main.xs.util.GalnoVexHomeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 功能描述：首页待办显示页面
 */
public class GalnoVexHomeToDoShowActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GalnoVexHomeToDoAdapter todo_adapter;
    /**
     * Filled once in onCreate by GalnoVexHomeUtil.initHomeToDoData; each successful response is
     * passed with it to changeHomeToDoData.
     */
    private ArrayList<GalnoVexHomeToDoPojo> toDoPojos = new ArrayList<>();
    private ArrayList<GalnoVexHomeToDoPojo> todo_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_home_todo_show);

        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_home_todo_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        GalnoVexHomeUtil.initHomeToDoData(GalnoVexHomeToDoShowActivity.this, toDoPojos, GalnoVexHomeUtil.getHomeToDoShow(GalnoVexHomeToDoShowActivity.this));
        GalnoVexHomeUtil.initToDoShowData(toDoPojos, todo_data);

        todo_adapter = new GalnoVexHomeToDoAdapter(GalnoVexHomeToDoShowActivity.this, todo_data);
        // Lays the entries out as a grid with two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(GalnoVexHomeToDoShowActivity.this, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(todo_adapter);
    }

    private void initView() {
        tv_center_title = super.findViewById(R.id.bl_iha_center_title);
        left_back = super.findViewById(R.id.bl_iha_left_back_layout);

        refreshLayout = super.findViewById(R.id.yy_bmp_home_ahtds_todo_refreshlayout);
        recyclerView = super.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview);
    }

    private void initListener() {
        // 不允许加载更多
        refreshLayout.setEnableLoadMore(false);
        // 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, which includes the first start after onCreate. No separate first
        // request is made in onCreate, and the data reloads each time the user returns to this
        // screen.
        doAction();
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
    private void doAction() {
        // Closed by whichever of the three callbacks runs.
        super.showLoadingDialog();

        // Sends the stored cookie and role, the first manage code when the stored flag is true
        // (the second otherwise), and the current time formatted as yyyy-MM-dd.
        NetRetrofit.getInstance(GalnoVexHomeToDoShowActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeTodoData(BL_SpUtil.getString(GalnoVexHomeToDoShowActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexHomeToDoShowActivity.this, "approle"),
                        BL_SpUtil.getBoolean(GalnoVexHomeToDoShowActivity.this, "approleIsManage") ? "10041001" :
                                "10041002",
                        DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeToDoNumPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeToDoNumPojo> normalPojoResult) throws Exception {
                        closeLoadingDialog();
                        // The refresh is ended as a success as soon as any response arrives,
                        // before its status is checked.
                        refreshLayout.finishRefresh(true);

                        // Nothing changes unless the response reports success and carries data;
                        // otherwise the grid keeps its previous values.
                        if (normalPojoResult != null && normalPojoResult.isStatus() && normalPojoResult.getData() != null) {
                            GalnoVexHomeUtil.changeHomeToDoData(toDoPojos, normalPojoResult.getData());

                            todo_adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        refreshLayout.finishRefresh(false);

                        // Shows the error's own message when it is a valid string, and the generic
                        // data-error string otherwise.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs when the stream completes after delivering its value, so it repeats
                        // the close and finish calls already made on success.
                        closeLoadingDialog();
                        refreshLayout.finishRefresh(true);
                    }
                });

    }
}
