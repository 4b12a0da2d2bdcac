/*
 * Lets the user pick one transfer counterpart from a paged, searchable list and returns it to the
 * caller. The "wh_tunechoose_type" extra selects the source: "wh_tunechoose_out" loads through
 * doActionOut and "wh_tunecarchoose_in" loads through doActionIn, which also sends the
 * canChooseSelf flag. Both loaders share currentpage, data and the refresh layout; they request
 * ten rows per page and pre-check any row whose dealerCode matches the previously chosen item.
 * Tapping a row makes it the only checked row. The confirm button needs at least one checked row
 * and returns the first checked one under "wh_tunechoose_pojo", the same key that onCreate reads.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhTuneChoosePojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_warehouse.adapter.GalnoVexWhTuneChooseAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexWhTuneChooseActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private EditText search_input;
    private ImageView search_tips;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GalnoVexWhTuneChooseAdapter adapter;
    /**
     * Shared by both loaders and the adapter; each entry wraps one server row together with its
     * checked flag.
     */
    private List<YybjChoosePojo<YyWhTuneChoosePojo>> data = new ArrayList<>();
    /**
     * Set while a response is being copied into data; the row click handler ignores clicks while
     * it is true.
     */
    private boolean isRefreshingData = false;
    /**
     * A 1-based page number. It is changed before each request and rolled back when a request
     * fails, so it always names the last page the loader tried to reach.
     */
    private int currentpage = 1;
    private Button sure_submit;
    /**
     * Collects every list request so that onDestroy can dispose them all.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private String choosetype = "wh_tunechoose_out";// wh_tunechoose_out 调出车辆；wh_tunecarchoose_in 调入选择
    private boolean canChooseSelf = false;// 调入查询时以 "1"/"0" 传给接口
    private YyWhTuneChoosePojo choose_tune_pojo = new YyWhTuneChoosePojo();// 之前被选中的项---按dealerCode匹配

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_tune_choose);
        if (getIntent() != null && getIntent().hasExtra("wh_tunechoose_type")) {
            choosetype = getIntent().getStringExtra("wh_tunechoose_type");
        }
        // The instanceof check keeps the default empty object when the extra is missing or has
        // another type, so the dealerCode matching never sees a null from this source.
        if (getIntent() != null && getIntent().hasExtra("wh_tunechoose_pojo")
                && getIntent().getSerializableExtra("wh_tunechoose_pojo") instanceof YyWhTuneChoosePojo) {
            choose_tune_pojo = (YyWhTuneChoosePojo) getIntent().getSerializableExtra("wh_tunechoose_pojo");
        }
        if (getIntent() != null && getIntent().hasExtra("wh_tunechoose_self")) {
            canChooseSelf = getIntent().getBooleanExtra("wh_tunechoose_self", false);
        }
        initView();
        initListener();
        tv_center_title.setText(R.string.yy_bmp_wh_tune_choose);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        adapter = new GalnoVexWhTuneChooseAdapter(this, data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Out-of-range or null entries are skipped, so a stale position after a refresh
                // cannot throw or check the wrong row.
                if (isRefreshingData || position < 0 || position >= data.size() || data.get(position) == null) {
                    return;
                }
                if (view.getId() == R.id.yy_bmp_wh_iwtcl_item_layout) {
                    // 单选
                    for (YybjChoosePojo<YyWhTuneChoosePojo> pojo : data) {
                        pojo.setChoose(false);
                    }
                    data.get(position).setChoose(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load is a refresh, which resets currentpage to 1 and clears any rows.
        doActionGetdata(true);
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending requests stops their callbacks from touching views or dialogs
        // after the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        search_input = (EditText) findViewById(R.id.yy_bmp_wh_awtc_search_input);
        search_tips = (ImageView) findViewById(R.id.yy_bmp_wh_awtc_search_tips);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_wh_awtc_refreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_wh_awtc_recyclerview);
        sure_submit = (Button) findViewById(R.id.yy_bmp_wh_awtc_sure);
    }

    private void initListener() {
        search_tips.setOnClickListener(this);
        sure_submit.setOnClickListener(this);
        // Pull-to-refresh reloads from page 1, and pull-up asks for the next page of the same
        // query.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doActionGetdata(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doActionGetdata(true);
            }
        });
        search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before a new search restarts from page 1 with the
                    // typed name.
                    BL_AppUtil.hideInputMethod(GalnoVexWhTuneChooseActivity.this, search_input);
                    doActionGetdata(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks that ButtonUtils.isFastDoubleClick reports as too quick are dropped, so a double
        // tap on confirm cannot finish twice.
        if (ButtonUtils.isFastDoubleClick())
            return;
        int id = v.getId();
        if (id == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (id == R.id.yy_bmp_wh_awtc_sure) {
            // 点击了确定--必须选择一项
            if (getChooseCount() <= 0) {
                showTipsDialog(R.string.yy_bmp_wh_error_tunechoose_none);
                return;
            }
            // resetTuneChoosePojo runs only after the count check, so choose_tune_pojo is set to a
            // checked row rather than null when it is returned.
            resetTuneChoosePojo();
            Intent intent = new Intent();
            intent.putExtra("wh_tunechoose_pojo", choose_tune_pojo);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.yy_bmp_wh_awtc_search_tips) {
            doActionGetdata(true);
        }
    }

    private void doActionGetdata(boolean shoulrefresh) {
        if (BL_StringUtil.isValidString(choosetype) && BL_StringUtil.toValidString(choosetype).equals("wh_tunechoose_out")) {
            doActionOut(shoulrefresh);// 选择出库车辆
        } else if (BL_StringUtil.isValidString(choosetype) && BL_StringUtil.toValidString(choosetype).equals("wh_tunecarchoose_in")) {
            doActionIn(shoulrefresh);// 调拨单调入选择
        } else {
            // Any other type value sends no request and only redraws the current list.
            adapter.notifyDataSetChanged();
        }
    }

    // 调入选择
    private void doActionIn(final boolean shouldrefresh) {
        // The page before this call is kept so that a failed refresh can restore it.
        final int lastPage = currentpage;
        if (shouldrefresh) {
            currentpage = 1;
        } else {
            currentpage = currentpage + 1;
        }
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("limit", 10 + "");
        // The offset is derived from the page: with a limit of 10, page 3 gives offset (3 - 1) *
        // 10 = 20.
        map.put("offset", ((currentpage - 1) * 10) + "");
        map.put("name", BL_StringUtil.toValidString(search_input.getText().toString()));
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getWhTuneChooseIn(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"),
                        canChooseSelf ? "1" : "0", map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NormalRowListResult<YyWhTuneChoosePojo>>() {
            @Override
            public void accept(NormalRowListResult<YyWhTuneChoosePojo> result) throws Exception {
                if (result != null && result.getRows() != null) {
                    isRefreshingData = true;
                    // Page 1 replaces the rows; later pages append. For example, two load-mores
                    // after a refresh give 30 rows if each page is full.
                    if (currentpage <= 1) {
                        data.clear();
                    }
                    for (int i = 0; i < result.getRows().size(); i++) {
                        YybjChoosePojo<YyWhTuneChoosePojo> pojo = new YybjChoosePojo<>();
                        // 是否要被选择
                        if (choose_tune_pojo != null && BL_StringUtil.isValidString(choose_tune_pojo.getDealerCode())
                                && choose_tune_pojo.getDealerCode().equals(BL_StringUtil.toValidString(result.getRows().get(i).getDealerCode()))) {
                            pojo.setChoose(true);
                        } else {
                            pojo.setChoose(false);
                        }
                        pojo.setPojo(result.getRows().get(i));
                        data.add(pojo);
                    }
                    isRefreshingData = false;
                } else {
                    // A response without rows undoes a load-more increment (page 4 goes back to
                    // 3), so the next pull asks for the same page again; a refresh stays on page 1
                    // and keeps the old rows.
                    if (currentpage > 1) {
                        currentpage = currentpage - 1;
                    }
                    showTipsDialog(R.string.bl_error_getdata);
                }
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                // Both finish calls are made because this handler does not track whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                isRefreshingData = false;
                // Undoing the increment means the next load-more asks for the same page again. A
                // failed refresh restores the page reached before it, since the old rows are kept.
                if (currentpage > 1) {
                    currentpage = currentpage - 1;
                } else {
                    currentpage = lastPage;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                    showTipsDialog(throwable.getMessage());
                } else {
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                closeLoadingDialog();
                isRefreshingData = false;
                // The completion callback repeats the cleanup, so the dialog and both refresh
                // indicators are released even if the success handler returned early.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }));
    }


    // 调出车辆选择
    private void doActionOut(final boolean shouldrefresh) {
        // Same paging rules as doActionIn, but the outbound query sends only the cookie, the role
        // and the paging map.
        final int lastPage = currentpage;
        if (shouldrefresh) {
            currentpage = 1;
        } else {
            currentpage = currentpage + 1;
        }
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("limit", 10 + "");
        map.put("offset", ((currentpage - 1) * 10) + "");
        map.put("name", BL_StringUtil.toValidString(search_input.getText().toString()));
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getWhTuneChooseOut(BL_SpUtil.getString(this, "cookie"),
                BL_SpUtil.getString(this, "approle"), map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NormalRowListResult<YyWhTuneChoosePojo>>() {
            @Override
            public void accept(NormalRowListResult<YyWhTuneChoosePojo> result) throws Exception {
                // Row conversion and pre-checking match the inbound loader, so a previous choice
                // stays checked in either mode.
                if (result != null && result.getRows() != null) {
                    isRefreshingData = true;
                    if (currentpage <= 1) {
                        data.clear();
                    }
                    for (int i = 0; i < result.getRows().size(); i++) {
                        YybjChoosePojo<YyWhTuneChoosePojo> pojo = new YybjChoosePojo<>();
                        // 是否要被选择
                        if (choose_tune_pojo != null && BL_StringUtil.isValidString(choose_tune_pojo.getDealerCode())
                                && choose_tune_pojo.getDealerCode().equals(BL_StringUtil.toValidString(result.getRows().get(i).getDealerCode()))) {
                            pojo.setChoose(true);
                        } else {
                            pojo.setChoose(false);
                        }
                        pojo.setPojo(result.getRows().get(i));
                        data.add(pojo);
                    }
                    isRefreshingData = false;
                } else {
                    if (currentpage > 1) {
                        currentpage = currentpage - 1;
                    }
                    showTipsDialog(R.string.bl_error_getdata);
                }
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                isRefreshingData = false;
                // Example: a load-more from page 3 sets page 4 and a failure brings it back to 3;
                // a refresh from page 3 sets page 1, and a failure restores 3 from lastPage.
                if (currentpage > 1) {
                    currentpage = currentpage - 1;
                } else {
                    currentpage = lastPage;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                    showTipsDialog(throwable.getMessage());
                } else {
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                closeLoadingDialog();
                isRefreshingData = false;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }));
    }

    // 取出被选中的项作为返回结果
    private void resetTuneChoosePojo() {
        // Reset to null first so that only a currently checked row can become the result; when
        // nothing is checked, the result would be null.
        choose_tune_pojo = null;
        if (data != null && data.size() > 0) {
            for (YybjChoosePojo<YyWhTuneChoosePojo> pojo : data) {
                // The loop stops at the first checked row, so list order decides the result when
                // pre-checking left more than one row checked.
                if (pojo.isChoose()) {
                    choose_tune_pojo = pojo.getPojo();
                    break;
                }
            }
        }
    }

    // 获取被选中的数量
    private int getChooseCount() {
        // Counts every checked row; confirm only needs a count of at least one, not exactly one.
        int count = 0;
        if (data != null && data.size() > 0) {
            for (YybjChoosePojo<YyWhTuneChoosePojo> pojo : data) {
                if (pojo.isChoose()) {
                    count = count + 1;
                }
            }
        }
        return count;
    }
}
