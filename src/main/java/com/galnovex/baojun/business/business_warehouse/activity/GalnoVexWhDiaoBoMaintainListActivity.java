/*
 * Shows a paged, searchable list of transfer records fetched from the server, ten per page, with
 * pull-to-refresh, load-more, and a search box whose text is sent as the tuneInLike filter.
 * onCreate wires the views and the adapter, then loads page one. Every later load goes through
 * doAction, which moves currentPage, sends the request off the main thread, and on return replaces
 * or appends rows in mData, the list given to the adapter. The title's right action opens the add
 * screen and tapping an item opens the edit screen, both for a result; an OK result from either
 * reloads from page one. Pending requests are held in mDisposables and dropped in onDestroy.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_warehouse.adapter.GalnoVexWhDiaoBoListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexWhDiaoBoMaintainListActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title, tv_right_title;
    private RelativeLayout left_back;

    private EditText tunin_input;
    private ImageView tunein_clear;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Rows shown by the adapter; handed to it at construction, then cleared or appended in
     * doAction before each notifyDataSetChanged.
     */
    private List<YyWhDiaoBoListPojo> mData = new ArrayList<>();
    private GalnoVexWhDiaoBoListAdapter adapter;
    /**
     * Set while the success handler is replacing rows; the item click listener ignores taps while
     * it is true.
     */
    private boolean isRefreshingData = false;
    /**
     * 1-based page index; page n maps to offset (n-1)*10 in doAction.
     */
    private int currentPage = 1;
    /**
     * Holds each request's subscription so onDestroy can dispose all of them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_diaobo_maintain_list);

        // initView must run before initListener and the setup below, since both use the views it
        // looks up.
        initView();
        initListener();
        tv_center_title.setText(R.string.yy_bmp_wh_diaobo_maintain_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        tv_right_title.setText(R.string.yy_bmp_wh_diaobo_add_title);
        tv_right_title.setVisibility(View.VISIBLE);
        tv_right_title.setOnClickListener(this);

        adapter = new GalnoVexWhDiaoBoListAdapter(this, mData);
        adapter.setIsOutOrIn("wh_listshow_in");
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // A tap is acted on only when its position indexes an existing non-null row, so a
                // stale position after the list shrank is ignored.
                if (!isRefreshingData && position >= 0 && position < mData.size() && mData.get(position) != null) {
                    if (view.getId() == R.id.yy_bmp_wh_iwdbl_item_layout) {
                        //点击调拨记录，进入编辑页面
                        Intent intent = new Intent(GalnoVexWhDiaoBoMaintainListActivity.this, GalnoVexWhDiaoBoEditActivity.class);
                        // The record's applyId goes to the edit screen as wh_no_id, passed through
                        // toValidString first.
                        intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getApplyId()));
                        startActivityForResult(intent, AppConstant.GOTO_DIAOBO_EDIT);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // First load: page one, filtered by whatever the search box holds, which is empty at
        // start.
        doAction(true);
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        tv_right_title = (TextView) findViewById(R.id.bl_iha_right_title);

        tunin_input = (EditText) findViewById(R.id.yy_bmp_wh_awdbmtl_tunein);
        tunein_clear = (ImageView) findViewById(R.id.yy_bmp_wh_awdbmtl_tunein_clear);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_wh_awdbmtl_refreshlayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.yy_bmp_wh_awdbmtl_recyclerview);
    }

    private void initListener() {
        //上拉加载 下拉刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances currentPage by one and appends rows; refresh below restarts
                // at page one and replaces them.
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
            }
        });
        //搜索框输入了值才显示清除按钮
        tunin_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (BL_StringUtil.isValidString(s.toString())) {
                    tunein_clear.setVisibility(View.VISIBLE);
                } else {
                    tunein_clear.setVisibility(View.GONE);
                }
            }
        });

        //直接搜索
        tunin_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; other editor actions return
                // false so the system handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    BL_AppUtil.hideInputMethod(GalnoVexWhDiaoBoMaintainListActivity.this, tunin_input);
                    doAction(true);
                    return true;//返回true，表示已处理
                }
                return false;
            }
        });

        //清空输入框并重新查询
        tunein_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged, which hides the button as well;
                // the query then runs with an empty filter.
                tunin_input.setText("");
                tunein_clear.setVisibility(View.GONE);
                doAction(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        //快速点击判断
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            //跳转到新增调拨页面
            Intent intent = new Intent(this, GalnoVexWhDiaoBoAddActivity.class);
            startActivityForResult(intent, AppConstant.GOTO_DIAOBO_ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the add or edit screen reloads the list; cancelled returns and other
        // request codes leave it as it is.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_DIAOBO_ADD) {
            doAction(true);
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_DIAOBO_EDIT) {
            doAction(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending callbacks from touching views and the
        // adapter after the screen is gone.
        mDisposables.clear();
        super.onDestroy();
    }

    //-----------------------------------------------业务方法------------------------------------------------------
    private void doAction(boolean isRefresh) {
        // Saved so a failed refresh can restore the page reached before it.
        final int lastPage = currentPage;
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage++;
        }

        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("limit", 10 + "");
        // Example: at page 2, load-more sets currentPage to 3 and sends offset 20; a refresh sets
        // it to 1 and sends offset 0.
        map.put("offset", (currentPage - 1) * 10 + "");
        // type and applyStatus are fixed on every request; only tuneInLike varies, taken from the
        // search box.
        map.put("type", "out");
        map.put("tuneInLike", BL_StringUtil.toValidString(tunin_input.getText().toString()));
        map.put("applyStatus", "14301002");

        // The request runs on a new thread while all three callbacks run on the main thread, where
        // touching views and mData is allowed; the cookie and approle values are read from stored
        // settings under those keys.
        mDisposables.add(NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getWhDiaoBoMainPageListData(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalRowListResult<YyWhDiaoBoListPojo>>() {
                    @Override
                    public void accept(NormalRowListResult<YyWhDiaoBoListPojo> notificationListPojoNormalRowListResult) throws Exception {
                        closeLoadingDialog();
                        if (notificationListPojoNormalRowListResult != null && notificationListPojoNormalRowListResult.getRows() != null) {
                            isRefreshingData = true;
                            // Page one replaces the list, and later pages append to it.
                            if (currentPage <= 1) {
                                mData.clear();
                            }
                            mData.addAll(notificationListPojoNormalRowListResult.getRows());
                        } else if (currentPage > 1) {
                            currentPage--;
                        }
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Both finish calls are made because this one handler serves either
                        // gesture.
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Step the page back after a failed load-more, so the next pull asks for
                        // the same page again. A failed refresh restores the page reached before
                        // it, since the old rows are kept.
                        if (currentPage > 1) {
                            currentPage--;
                        } else {
                            currentPage = lastPage;
                        }
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // The throwable's own message is shown when it has text; otherwise the
                        // generic load-error string is shown.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion repeats the success handler's UI reset, so the loading dialog
                        // and the refresh indicators are also closed when the stream ends without
                        // delivering rows.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }));
    }
}
