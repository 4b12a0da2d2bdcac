/*
 * Shows a paged list of clue records fetched ten at a time. The "page_from" extra picks the filter
 * and "page_title" picks the title. onCreate wires the views, the pull-to-refresh listener and the
 * adapter, then loads page 1. The first load and both pull gestures go through doAction, which
 * tracks the page number in currentpage. The request's callbacks run on the main thread and fill
 * the shared data list the adapter reads, and isRefreshingData makes row taps be ignored while
 * that list is rewritten. Tapping a row opens the detail screen with that row's id.
 */
package com.galnovex.baojun.business.business_clue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyClueFollowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.adapter.GalnoVexClueWholeListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线索浏览列表
 */

public class GalnoVexClueViewListActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GalnoVexClueWholeListAdapter adapter;

    /**
     * Backing list handed to the adapter. Rows are appended for each loaded page and cleared when
     * page 1 is loaded again.
     */
    private List<YyClueFollowListPojo> data = new ArrayList<>();
    private boolean isRefreshingData = false;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * One-based number of the last page requested. doAction moves it before the request and rolls
     * it back when a page yields no rows or fails.
     */
    private int currentpage = 1;
    /**
     * Selects the cusType filter in doAction. It stays "" unless a non-null extra is supplied, so
     * the equals calls there never see null.
     */
    private String page_from = "";      //条件筛选
    private String page_title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_clue_view_list);
        // Extras are read before initView and the title setup below, which use them.
        if (getIntent() != null && getIntent().hasExtra("page_from") && getIntent().getStringExtra("page_from") != null) {
            page_from = getIntent().getStringExtra("page_from");
        }
        if (getIntent() != null && getIntent().hasExtra("page_title") && getIntent().getStringExtra("page_title") != null) {
            page_title = getIntent().getStringExtra("page_title");
        }
        initView();
        initListener();

        // Falls back to the default string resource when no usable title came in the intent.
        if (BL_StringUtil.isValidString(page_title)) {
            tv_center_title.setText(page_title);
        } else {
            tv_center_title.setText(R.string.yy_bmp_clue_view_list_title);
        }
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // Created after initView because initView replaces data with a new list; an adapter built
        // earlier would hold a list that doAction never fills.
        adapter = new GalnoVexClueWholeListAdapter(GalnoVexClueViewListActivity.this, data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View item) {
                //不要在 data 为空的状态下点击控件
                if (isRefreshingData || (position < 0 || position >= data.size()) || data.get(position) == null) {
                    // Skips taps while a response is being merged, or when the position no longer
                    // matches a row, e.g. position 5 after a refresh shrank the list to 3 rows.
                    return;
                }
                // Only taps on the row layout itself open the detail screen; clicks on any other
                // child view the adapter reports do nothing.
                if (item.getId() == R.id.yy_bmp_clue_iwl_item_layout) {
                    Intent intent = new Intent(GalnoVexClueViewListActivity.this, GalnoVexClueDetailActivity.class);
                    intent.putExtra("clue_record_id", data.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        doAction(true);
    }

    private void initView() {
        data = new ArrayList<>();

        tv_center_title = (TextView) this.findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) this.findViewById(R.id.bl_iha_left_back_layout);

        refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.yy_bmp_flow_aclvl_refreshlayout);
        recyclerView = (RecyclerView) this.findViewById(R.id.yy_bmp_flow_aclvl_recyclerview);
    }

    private void initListener() {
        // Pull-down reloads from page 1 and pull-up requests the next page; both go through
        // doAction.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    /**
     * 加载新数据
     *
     * @param isRefresh
     */
    private void doAction(final boolean isRefresh) {
        // Kept so a failed refresh can put the page counter back where it was before it was reset
        // to 1.
        final int lastPage = currentpage;
        if (isRefresh) {
            currentpage = 1;
        } else {
            currentpage++;
        }
        showLoadingDialog();

        Map<String, String> map = new HashMap<String, String>();
        map.put("mark", "6");
        // Maps page_from to cusType: "clue_num" sends an empty value, "clue_num_invalid" sends
        // "2", and "clue_num_valid" or any other value sends "1".
        if (page_from.equals("clue_num")) {
            //线索量(所有的线索)
            map.put("cusType", "");
        } else if (page_from.equals("clue_num_valid")) {
            //有效线索量
            map.put("cusType", "1");
        } else if (page_from.equals("clue_num_invalid")) {
            //无效线索量
            map.put("cusType", "2");
        } else {
            //默认有效线索量
            map.put("cusType", "1");
        }

        //每页 10 条
        map.put("limit", "10");
        // Offset is the number of rows to skip: page 1 gives 0, page 3 gives (3 - 1) * 10 = 20.
        map.put("offset", (currentpage - 1) * 10 + "");
        // Cookie and role are read from shared preferences for each request. The subscription goes
        // into disposables so onDestroy can cancel it.
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getClueFollowList(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyClueFollowListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyClueFollowListPojo> result) throws Exception {
                        // This runs on the main thread chosen by observeOn and mutates the
                        // list the adapter holds. While the flag is set, item clicks are ignored.
                        // It is cleared only on the main thread after notifyDataSetChanged.
                        isRefreshingData = true;
                        // currentpage is 1 only for a refresh, so old rows are dropped only once
                        // the new response has arrived. On load-more the new rows are appended.
                        if (currentpage <= 1) {
                            data.clear();
                        }
                        if (result != null && result.getRows() != null) {
                            data.addAll(result.getRows());
                        } else if (currentpage > 1) {
                            // A load-more response without rows undoes the increment, so the next
                            // pull-up asks for the same page again; e.g. page 4 returning no rows
                            // leaves currentpage at 3.
                            currentpage--;
                        }
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Both finish calls are made because this path serves refresh and
                        // load-more alike.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Even on failure the adapter is notified and the flag cleared, so taps
                        // work again on the rows that were kept.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Page 1 is never decremented. A failed refresh restores the page reached
                        // before it, since the old rows are kept.
                        if (currentpage > 1) {
                            // A failed load-more undoes its increment, e.g. page 4 goes back to 3.
                            currentpage--;
                        } else {
                            currentpage = lastPage;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        // Shows the error's own message when it has text, otherwise a generic
                        // load-failure string.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the success callback once the stream ends, repeating the same
                        // UI steps.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }));


    }

    @Override
    protected void onDestroy() {
        // Cancels an in-flight request so its callbacks don't touch the views and adapter after
        // the screen is gone.
        disposables.clear();
        super.onDestroy();
    }
}
