/*
 * Shows a paged list of outbound transfer applications loaded from the server, with a right-side
 * drawer of filters and two date pickers. Pull-to-refresh, load-more, search, reset and an OK
 * result from the edit screen all lead to doAction, which builds a query from filter_bundle and
 * currentPage and then replaces or extends mData. filter_bundle holds the last committed filter
 * values, so text typed in the drawer takes effect only when search is pressed. initView must run
 * before initFilter and initListener, because both read the views it looks up.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_warehouse.adapter.GalnoVexWhYiKuListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 移库出库列表
 */
public class GalnoVexWhYiKuOutListActivity extends BL_BaseActivity implements View.OnClickListener {
    // -----头部区域-----
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;

    /**
     * Holds the filter drawer, which the header's filter title opens from the END side.
     */
    private DrawerLayout mDrawerLayout;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GalnoVexWhYiKuListAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place only in doAction's callbacks, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<YyWhYiKuListPojo> mData = new ArrayList<>();
    /**
     * True from the moment rows are written into mData until the adapter is notified; item clicks
     * are ignored while it is set, so a position is never looked up in rows the list has not shown
     * yet.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based page index; page n is requested with offset 10 * (n - 1).
     */
    private int currentPage = 1;

    // -----侧滑筛选区域-----
    private EditText tunin_input;  // 调入库
    private ImageView tunin_input_clear;
    private EditText no_input;  // 申请单号
    private ImageView no_input_clear;
    private EditText vin_input; // VIN
    private ImageView vin_input_clear;
    private TextView filter_applydate_start; // 申请开始时间
    private TextView filter_applydate_end;  // 申请结束时间
    private Button reset_button;
    private Button search_button;

    /**
     * Committed filter values, keyed by the request parameter names; doAction reads them with an
     * empty-string default, so a key that was never put, such as applyStatusMul before the first
     * search or reset, is sent as "".
     */
    private Bundle filter_bundle = new Bundle();

    /**
     * Collects every request subscription so onDestroy can drop the ones still pending.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_yiku_out_list);

        // Views are looked up first, because initFilter and initListener dereference them.
        initView();

        initFilter();

        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.yy_bmp_wh_yiku_out_title));
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_order_filter);
        right_title.setOnClickListener(this);

        // The transfer-in field gets a hint specific to the outbound screen.
        tunin_input.setHint(R.string.yy_bmp_wh_yk_tunein_input_hint);

        adapter = new GalnoVexWhYiKuListAdapter(GalnoVexWhYiKuOutListActivity.this, mData);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int pPosition, View pV) {
                // Drops the click during a reload, or when the position no longer points at a
                // non-null row.
                if (isRefreshingData || pPosition < 0 || pPosition >= mData.size() || mData.get(pPosition) == null) {
                    return;
                }
                // Only the row's own item layout opens the editor; other clickable children
                // reported by the adapter do nothing here.
                if (pV.getId() == com.galnovex.baojun.business.R.id.yy_bmp_wh_iwykl_item_layout) {
                    Intent lToEditIntent = new Intent(GalnoVexWhYiKuOutListActivity.this, GalnoVexWhYiKuOutEditActivity.class);
                    // The application id is passed as a string under "wh_no_id", run through
                    // toValidString first.
                    lToEditIntent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(pPosition).getMoveApplyId()));
                    // This request code is matched in onActivityResult, so a successful edit
                    // reloads the list from page 1.
                    startActivityForResult(lToEditIntent, AppConstant.GOTO_YIKU_OUT);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // The first load is a refresh, which starts at page 1 with the empty filters set by
        // initFilter.
        doAction(true);
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        right_title = findViewById(R.id.bl_iha_right_title);

        mDrawerLayout = findViewById(R.id.yy_bmp_wh_aykol_drawer_layout);
        mRefreshLayout = findViewById(R.id.yy_bmp_wh_iykoc_refreshlayout);
        mRecyclerView = findViewById(R.id.yy_bmp_wh_iykoc_recyclerview);

        tunin_input = findViewById(R.id.yy_bmp_yiku_iyklf_tunein); //调入库
        tunin_input_clear = findViewById(R.id.yy_bmp_yiku_iyklf_tunein_clear);
        no_input = findViewById(R.id.yy_bmp_yiku_iyklf_no);  // 申请单号
        no_input_clear = findViewById(R.id.yy_bmp_yiku_iyklf_no_clear);
        vin_input = findViewById(R.id.yy_bmp_yiku_iyklf_vin); // VIN
        vin_input_clear = findViewById(R.id.yy_bmp_yiku_iyklf_vin_clear);
        filter_applydate_start = findViewById(R.id.yy_bmp_yiku_iyklf_applydate_start); // 申请开始时间
        filter_applydate_end = findViewById(R.id.yy_bmp_yiku_iyklf_applydate_end);     // 申请结束时间
        // The end date stays disabled until a start date has been picked.
        filter_applydate_end.setEnabled(false);
        reset_button = findViewById(R.id.yy_bmp_yiku_iyklf_reset);
        search_button = findViewById(R.id.yy_bmp_yiku_iyklf_sure);
    }

    private void initFilter() {
        // An existing bundle is cleared, so no key from an earlier filter survives.
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle.clear();
        }
        // Copies whatever the inputs hold into the bundle; at creation they are empty, so the
        // first query sends empty filters.
        filter_bundle.putString("tuneInLike", tunin_input.getText().toString());
        filter_bundle.putString("applyNo", no_input.getText().toString());
        filter_bundle.putString("vin", vin_input.getText().toString());
        // Disabled again so the end picker cannot open before a start date exists.
        filter_applydate_end.setEnabled(false);
        filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
        filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());
    }

    private void initListener() {
        // Refresh reloads from page 1, while load-more asks doAction for the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
            }
        });

        tunin_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text that isValidString
                // accepts; the other two fields repeat this pattern.
                if (BL_StringUtil.isValidString(s.toString())) {
                    tunin_input_clear.setVisibility(View.VISIBLE);
                } else {
                    tunin_input_clear.setVisibility(View.GONE);
                }
            }
        });
        tunin_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing a field changes only the view; the bundle keeps its old value until
                // search or reset is pressed.
                tunin_input.setText("");
                tunin_input_clear.setVisibility(View.GONE);
            }
        });
        no_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (BL_StringUtil.isValidString(s.toString())) {
                    no_input_clear.setVisibility(View.VISIBLE);
                } else {
                    no_input_clear.setVisibility(View.GONE);
                }
            }
        });
        no_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no_input.setText("");
                no_input_clear.setVisibility(View.GONE);
            }
        });
        vin_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (BL_StringUtil.isValidString(s.toString())) {
                    vin_input_clear.setVisibility(View.VISIBLE);
                } else {
                    vin_input_clear.setVisibility(View.GONE);
                }
            }
        });
        vin_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vin_input.setText("");
                vin_input_clear.setVisibility(View.GONE);
            }
        });
        filter_applydate_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's year, month and day become the picker's upper bound.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                Calendar minDate = Calendar.getInstance();
                // Fixed earliest selectable start date.
                minDate.set(2018, 9, 1);
                Calendar startDate = Calendar.getInstance();
                // Despite its name, this Calendar is the upper limit of the range, so a start date
                // can never be later than today.
                startDate.set(year, month, day);
                new TimePickerBuilder(GalnoVexWhYiKuOutListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Picking a start date unlocks the end date picker.
                        filter_applydate_end.setEnabled(true);
                        filter_applydate_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                        // An end date earlier than the new start is cleared so it must be picked again.
                        String end_text = filter_applydate_end.getText().toString();
                        // Plain string comparison works because yyyy-MM-dd is fixed width and zero
                        // padded. For example, day "09" sorts before "10" because '0' < '1' at the
                        // tens digit, so string order matches calendar order.
                        if (BL_StringUtil.isNotBlank(end_text) && end_text.compareTo(filter_applydate_start.getText().toString()) < 0) {
                            filter_applydate_end.setText("");
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}) //只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择开始时间")
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(minDate, startDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setDate(Calendar.getInstance())//系统时间作为选中时间
                        .build()
                        .show();
            }
        });

        filter_applydate_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                // Defaults to now and is replaced by the parsed start date when one is set.
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                endDate.set(year, month, day);
                // With a blank start, both range ends fall on today; normally this picker is
                // reachable only after a start date was picked.
                if (BL_StringUtil.isNotBlank(filter_applydate_start.getText().toString())) {
                    startDate.setTime(DateUtil.parseDate(filter_applydate_start.getText().toString(), "yyyy-MM-dd"));
                }
                new TimePickerBuilder(GalnoVexWhYiKuOutListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        filter_applydate_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}) //只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择结束时间")
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(startDate, endDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setDate(Calendar.getInstance())//系统时间作为选中时间
                        .build()
                        .show();
            }
        });

        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tunin_input.setText("");
                // Reset writes "" to each view and its bundle key together, so the next query is
                // unfiltered.
                filter_bundle.putString("tuneInLike", "");
                no_input.setText("");
                filter_bundle.putString("applyNo", "");
                vin_input.setText("");
                filter_bundle.putString("vin", "");
                filter_applydate_start.setText("");
                filter_bundle.putString("applyDateStart", "");
                filter_applydate_end.setText("");
                filter_bundle.putString("applyDateEnd", "");
                // The end picker is locked again because the start date is now empty.
                filter_applydate_end.setEnabled(false);
                // applyStatusMul is cleared here and in search alike, so no screen input ever sets
                // it.
                filter_bundle.putString("applyStatusMul", "");
                mDrawerLayout.closeDrawers();
                // Closes the drawer, then reloads from page 1.
                doAction(true);
            }
        });

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search commits the drawer's current inputs into the bundle; closing the drawer
                // without pressing search leaves the previous filter in force.
                filter_bundle.putString("tuneInLike", tunin_input.getText().toString());
                filter_bundle.putString("applyNo", no_input.getText().toString());
                filter_bundle.putString("vin", vin_input.getText().toString());
                filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
                filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());
                filter_bundle.putString("applyStatusMul", "");
                mDrawerLayout.closeDrawers();
                doAction(true);
            }
        });
    }

    @Override
    public void onClick(View pV) {
        // The back area finishes the activity.
        if (pV.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (pV.getId() == R.id.bl_iha_right_title) {
            // The filter title only opens the drawer; tapping it while the drawer is open does
            // nothing.
            if (!mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                mDrawerLayout.openDrawer(GravityCompat.END);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the editor reloads; any other result leaves the rows and
        // currentPage unchanged.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_YIKU_OUT) {
            doAction(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending requests keeps their callbacks from touching this activity's views
        // after it is destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

    private void doAction(final boolean pIsRefresh) {
        // Saved so a failed refresh can restore the page the list had reached, since the old rows
        // stay on screen.
        final int lastPage = currentPage;
        if (pIsRefresh) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        // Every terminal callback below closes this loading dialog.
        showLoadingDialog();

        // 查询出库列表数据
        Map<String, String> map = new HashMap<>();
        // Page size is 10: page 1 sends offset 0, and page 3 sends offset 20.
        map.put("limit", "10");
        map.put("offset", (10 * (currentPage - 1)) + "");
        // This screen always queries the outbound side.
        map.put("type", "out");  // 出库
        map.put("tuneInLike", filter_bundle.getString("tuneInLike", ""));        // 调入库
        map.put("applyNo", filter_bundle.getString("applyNo", ""));          // 申请单号
        map.put("vin", filter_bundle.getString("vin", ""));
        map.put("applyDateStart", filter_bundle.getString("applyDateStart", ""));      // 申请时间（开始）
        map.put("applyDateEnd", filter_bundle.getString("applyDateEnd", ""));
        map.put("applyStatusMul", filter_bundle.getString("applyStatusMul", ""));
        // A fixed applyStatus code goes with every request, alongside applyStatusMul from the
        // bundle.
        map.put("applyStatus", "14301009");
        // The session cookie and role are read from values stored under "cookie" and "approle" and
        // passed with the query map.
        mDisposables.add(NetRetrofit.getInstance(GalnoVexWhYiKuOutListActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .getWhYikuOutListData(BL_SpUtil.getString(GalnoVexWhYiKuOutListActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexWhYiKuOutListActivity.this, "approle"),
                        map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyWhYiKuListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyWhYiKuListPojo> pResult) throws Exception {
                        // A null result or null rows leaves mData as it was and steps a load-more's
                        // page back, but the success path below still runs and ends the refresh.
                        if (pResult != null && pResult.getRows() != null) {
                            // Set before the rows change, so item clicks are refused until the
                            // subscriber notifies the adapter.
                            isRefreshingData = true;
                            // Page 1 replaces the list, while later pages append. For example, a
                            // refresh that returns 10 rows leaves exactly 10, and a following
                            // load-more returning 4 leaves 14.
                            if (currentPage <= 1) {
                                mData.clear();
                            }
                            mData.addAll(pResult.getRows());
                        } else if (currentPage > 1) {
                            currentPage--;
                        }
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean pBoolean) throws Exception {
                        // On success the dialog is closed, the adapter is notified of the new
                        // rows, and clicks are allowed again.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        mRefreshLayout.finishRefresh(true);
                        // Both finish calls are made, so whichever of refresh or load-more started
                        // the request is ended.
                        mRefreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable pThrowable) throws Exception {
                        // On failure mData is left as it was, but the adapter is still notified
                        // and the click lock is released.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Undo the increment made for load-more so the same offset is requested
                        // next time. A failed refresh restores the page reached before it, since
                        // the old rows are kept.
                        if (currentPage > 1) {
                            currentPage--;
                        } else {
                            currentPage = lastPage;
                        }
                        // A false argument ends the refresh or load-more as failed.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // The throwable's own message is shown when it is valid; otherwise a
                        // generic load-error string is shown.
                        if (pThrowable != null && BL_StringUtil.isValidString(pThrowable.getMessage())) { // 提示错误信息
                            showTipsDialog(pThrowable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    // If the stream completes after emitting, this repeats the success consumer's
                    // cleanup, so the dialog, the click lock and both refresh indicators end up in
                    // the same state.
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }));
    }
}
