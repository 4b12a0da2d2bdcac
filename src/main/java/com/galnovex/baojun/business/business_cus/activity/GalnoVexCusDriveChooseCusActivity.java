/*
 * Shows a paged, searchable list of customers loaded from the server, and hands the tapped
 * customer's name, phone and id back to the calling activity as its result. onCreate wires the
 * views, builds the adapter over the shared data list and starts the first load. Pull-to-refresh,
 * load-more and the keyboard search action all go through doActionGet, which keeps currentpage and
 * derives the request offset from it. The reactive chain replaces or appends rows on the main
 * thread before the adapter is notified. The isRefreshingData flag ties that chain to the item
 * click handler.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusWholeListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusChooseCusListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexCusDriveChooseCusActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private EditText filter_input;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private GalnoVexCusChooseCusListAdapter adapter;
    /**
     * The adapter is built over this same list object, so rows are changed in place and only
     * appear on screen after notifyDataSetChanged.
     */
    private List<YyCusWholeListPojo> data = new ArrayList<>();
    /**
     * True while the result step is changing the list. Item clicks are ignored until the main
     * thread has refreshed the adapter and cleared it.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based page number. The request offset is (currentpage - 1) * 10, so page 3 asks for rows
     * from offset 20.
     */
    private int currentpage = 1;
    /**
     * Holds only the subscription of the latest request, since each doActionGet call overwrites
     * it; onDestroy disposes it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_drive_choosecus);
        initView();
        initListener();

        tv_center_title.setText(R.string.module_cus_test_drive_choose_cus_title);

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        adapter = new GalnoVexCusChooseCusListAdapter(GalnoVexCusDriveChooseCusActivity.this,
                R.layout.galnovex_item_cus_choose_list, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap for which ButtonUtils.isFastDoubleClick returns true is dropped, so
                // setResult and finish are not reached a second time.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if (isRefreshingData) {
                    return;
                }
                // The list may have been cleared or refilled since the row was drawn, so the
                // position is checked against the current size before it is read.
                if (position < 0 || position >= data.size() || data.get(position) == null) {
                    return;
                }
                // The caller receives the row under the keys cus_name, cus_tel and
                // potential_customers_id, each passed through toValidString.
                Intent intent = new Intent();
                intent.putExtra("cus_name", BL_StringUtil.toValidString(data.get(position).getCustomerName()));
                intent.putExtra("cus_tel", BL_StringUtil.toValidString(data.get(position).getTel()));
                intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(data.get(position).getId()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load runs as a refresh, so it starts at page 1 with whatever the filter field
        // holds.
        doActionGet(true);
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);

        left_back = findViewById(R.id.bl_iha_left_back_layout);

        filter_input = findViewById(R.id.yy_bmp_cus_adcc_filter_input);

        refreshLayout = findViewById(R.id.yy_bmp_cus_adcc_refreshlayout);
        recyclerView = findViewById(R.id.yy_bmp_cus_adcc_recyclerview);
    }

    private void initListener() {
        // One listener serves both gestures: load-more asks for the next page, while refresh
        // starts again from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                doActionGet(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                doActionGet(true);
            }
        });

        filter_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a new search from page 1 with the current
                // text. Other actions return false, so the system's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtil.hideKeyboard(GalnoVexCusDriveChooseCusActivity.this, filter_input);
                    doActionGet(true);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending callbacks, which touch the adapter and dialogs, from running
        // after the activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * A refresh resets to page 1; a load-more advances the page before the request. The error
     * handler undoes either change.
     */
    private void doActionGet(boolean refresh) {
        // Kept so the error handler can restore the page reached before a failed refresh.
        final int lastPage = currentpage;
        if (refresh) {
            currentpage = 1;
        } else {
            currentpage++;
        }

        showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        params.put("mark", "0");
        // The page size is fixed at 10 here and must match the multiplier used for offset.
        params.put("limit", "10");
        params.put("offset", "" + (currentpage - 1) * 10);
        // The filter text is sent as it stands; an empty field still sends the name key with an
        // empty value.
        params.put("name", filter_input.getText().toString());

        // The request carries the cookie and approle read from shared preferences.
        disposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getDriveCus(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"),
                        params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusWholeListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusWholeListPojo> result) throws Exception {
                        if (result != null && result.getRows() != null) {
                            // This is set on the main thread before the list is changed, so a
                            // tap cannot read the list while it is being cleared or appended.
                            isRefreshingData = true;
                            // A value of 1 means a refresh, so the old rows are replaced rather
                            // than extended.
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(result.getRows());
                        } else if (currentpage > 1) {
                            currentpage--;
                        }
                        // Emits a single value so the success consumer runs once per response.
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean res) throws Exception {
                                   closeLoadingDialog();

                                   // The flag is cleared only after the adapter is notified, so
                                   // taps wait until the list and the view agree.
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;

                                   // Both finish calls are made because this callback cannot tell
                                   // whether a refresh or a load-more started it.
                                   refreshLayout.finishRefresh(true);
                                   refreshLayout.finishLoadMore(true);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   closeLoadingDialog();

                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;

                                   // The page goes back one step so the next load-more asks for
                                   // the same page again. A failed refresh restores the page
                                   // reached before it, since the old rows are kept.
                                   if (currentpage > 1) {
                                       currentpage--;
                                   } else {
                                       currentpage = lastPage;
                                   }

                                   refreshLayout.finishRefresh(false);
                                   refreshLayout.finishLoadMore(false);
                                   // The exception's message is shown when it is non-empty;
                                   // otherwise a generic load error string is shown.
                                   if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                                       showTipsDialog(e.getMessage());
                                   } else {
                                       showTipsDialog(R.string.bl_error_getdata);
                                   }
                               }
                           }
                        , new Action() {
                            // The completion action repeats the success steps, so the dialog is
                            // closed and the refresh state is reset even on a path where the
                            // success consumer did not finish.
                            @Override
                            public void run() throws Exception {
                                closeLoadingDialog();

                                adapter.notifyDataSetChanged();
                                isRefreshingData = false;

                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                        }
                );
    }
}
