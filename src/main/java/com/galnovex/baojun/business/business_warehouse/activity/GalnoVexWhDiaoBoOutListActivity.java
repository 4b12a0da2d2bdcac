/*
 * Shows a paged, selectable list of transfer requests fetched with type "out" and a fixed status
 * code, with a side drawer of filters and a batch action on the chosen rows. onCreate binds the
 * views, copies the filter inputs into filter_bundle, wires the listeners and loads page one.
 * doAction is the single loader: refresh, load-more, search, reset, return from the edit screen
 * and batch completion all call it, and it builds each request from filter_bundle and currentPage
 * before merging the rows into mData. doActionOutBatch sends one request per chosen row, then
 * reloads from page one on completion. mData is shared by the adapter, the click handlers, the
 * loader and the batch stream.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_warehouse.adapter.GalnoVexWhDiaoBoListAdapter;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;

/**
 * 功能描述：调拨单-调出-列表页面
 */
public class GalnoVexWhDiaoBoOutListActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;
    private DrawerLayout mDrawerLayout;                              //抽屉布局
    private SmartRefreshLayout mRefreshLayout;                       //刷新控件
    private RecyclerView mRecyclerView;                              //列表控件
    private Button batch_submit;                                     //批量出库
    private EditText tunin_input;                                      //调入仓输入
    private ImageView tunin_input_clear;                               //调入仓清除
    private EditText no_input;                                       //调拨申请单号输入
    private ImageView no_input_clear;                                //调拨申请单号清除
    private TextView filter_applydate_start;                           //申请开始日期
    private TextView filter_applydate_end;                             //申请结束日期
    private Button reset_button;                                     //重置
    private Button search_button;                                    //查询

    /**
     * Renders mData with a choose toggle per row; notify calls after every mutation of mData keep
     * it in sync.
     */
    private GalnoVexWhDiaoBoListAdapter adapter;
    /**
     * Holds every loaded page in order. It is cleared only when page one arrives, so load-more
     * appends to it.
     */
    private List<YyWhDiaoBoListPojo> mData = new ArrayList<>();
    /**
     * True only between rows being merged into mData and the adapter being notified. Item clicks
     * are ignored while it is set, so a position cannot index rows the adapter has not yet shown.
     */
    private boolean isRefreshingData = false;

    /**
     * One-based page number used to compute the request offset. It is advanced before a request
     * and stepped back when the request fails or returns no rows.
     */
    private int currentPage = 1;
    /**
     * Filter values actually sent to the server. Text typed in the drawer has no effect on
     * requests until the search button copies it here.
     */
    private Bundle filter_bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_diaobo_out_list);
        // initView must run first because initFilter and initListener read the bound view fields.
        initView();
        initFilter();
        initListener();

        //头部
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_wh_diaobo_out_title);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_order_filter);
        right_title.setOnClickListener(this);

        //输入框
        tunin_input.setHint(R.string.yy_bmp_wh_db_tunein_input_hint);

        //列表
        adapter = new GalnoVexWhDiaoBoListAdapter(this, mData);
        // Shows the per-row choose control so rows can be picked for the batch action.
        adapter.setShowChoose(true);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Ignores clicks during a merge, and clicks with a stale or null position.
                if (isRefreshingData || position < 0 || position >= mData.size() || mData.get(position) == null) {
                    return;
                }

                // Which child view was tapped decides the action: the choose area toggles
                // selection, and the row body opens the detail screen.
                if (view.getId() == R.id.yy_bmp_wh_iwdbl_choose_layout) {
                    //选择
                    mData.get(position).setChoose(!mData.get(position).isChoose());
                    adapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.yy_bmp_wh_iwdbl_item_layout) {
                    //详情
                    Intent intent = new Intent(GalnoVexWhDiaoBoOutListActivity.this, GalnoVexWhDiaoBoOutEditActivity.class);
                    // The detail screen receives the row's apply id under "wh_no_id".
                    // onActivityResult reloads when it returns with RESULT_OK.
                    intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getApplyId()));
                    startActivityForResult(intent, AppConstant.GOTO_DIAOBO_OUT);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Initial load of page one with the filters captured by initFilter.
        doAction(true);
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.yy_bmp_wh_adbol_drawer_layout);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_wh_idboc_refreshlayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.yy_bmp_wh_idboc_recyclerview);
        batch_submit = (Button) findViewById(R.id.yy_bmp_wh_idboc_sure);

        tunin_input = (EditText) findViewById(R.id.yy_bmp_diaobo_idblf_tunein);
        tunin_input_clear = (ImageView) findViewById(R.id.yy_bmp_diaobo_idblf_tunein_clear);
        no_input = (EditText) findViewById(R.id.yy_bmp_diaobo_idblf_no);
        no_input_clear = (ImageView) findViewById(R.id.yy_bmp_diaobo_idblf_no_clear);
        filter_applydate_start = (TextView) findViewById(R.id.yy_bmp_diaobo_idblf_applydate_start);
        filter_applydate_end = (TextView) findViewById(R.id.yy_bmp_diaobo_idblf_applydate_end);
        // The end-date picker stays disabled until a start date has been chosen, because its range
        // begins at that start date.
        filter_applydate_end.setEnabled(false);
        reset_button = (Button) findViewById(R.id.yy_bmp_diaobo_idblf_reset);
        search_button = (Button) findViewById(R.id.yy_bmp_diaobo_idblf_sure);
    }

    /**
     * Rebuilds filter_bundle from whatever the inputs show at this point, so the first request
     * uses the same keys and values that search would send.
     */
    private void initFilter() {
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        }
        filter_bundle.clear();

        filter_bundle.putString("tuneInLike", tunin_input.getText().toString());
        filter_bundle.putString("applyNo", no_input.getText().toString());
        filter_applydate_end.setEnabled(false);
        filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
        filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());
    }

    /**
     * Wires the batch button, the refresh layout, the text-field clear icons, the two date pickers
     * and the drawer's reset and search buttons.
     */
    private void initListener() {
        batch_submit.setOnClickListener(this);

        // Pull-down reloads from page one. Pull-up asks for the next page, and doAction advances
        // currentPage for it.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                doAction(true);
            }
        });

        //调入仓输入框监听
        tunin_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field holds a valid string as judged by
                // BL_StringUtil.isValidString.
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
                // Clearing the text also fires afterTextChanged, which hides the icon too.
                // filter_bundle is untouched until search or reset.
                tunin_input.setText("");
                tunin_input_clear.setVisibility(View.GONE);
            }
        });

        //单号输入监听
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

        //申请开始日期
        filter_applydate_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date is the upper bound of the picker range, so no future start date can
                // be chosen.
                Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH);
                int day = today.get(Calendar.DAY_OF_MONTH);

                Calendar selectedDate_start = Calendar.getInstance();
                // Fixed earliest selectable start date. Calendar months are zero-based, so the
                // middle argument is a month index.
                selectedDate_start.set(2018, 9, 1);
                Calendar selectedDate_end = Calendar.getInstance();
                selectedDate_end.set(year, month, day);

                TimePickerBuilder builder = new TimePickerBuilder(GalnoVexWhDiaoBoOutListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Picking a start date enables the end-date field, whose picker then
                        // starts its range at this date.
                        filter_applydate_end.setEnabled(true);
                        filter_applydate_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                        // An end date earlier than the new start is cleared so it must be picked again.
                        String end_text = filter_applydate_end.getText().toString();
                        if (BL_StringUtil.isNotBlank(end_text) && end_text.compareTo(filter_applydate_start.getText().toString()) < 0) {
                            filter_applydate_end.setText("");
                        }
                    }
                });
                // The type flags show year, month and day and hide hour, minute and second. The
                // last setDate wins, so the picker opens on the current moment.
                builder.setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择开始时间")//标题
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                        .setCancelColor(Color.BLUE)//取消按钮文字颜色
                        .setDate(Calendar.getInstance())
                        .setRangDate(selectedDate_start, selectedDate_end)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                        .setDate(Calendar.getInstance());

                // A new picker is built on every tap, so its range always reflects today and, for
                // the end picker, the current start text.
                TimePickerView pickerView = builder.build();
                pickerView.show();
            }
        });

        //申请结束日期
        filter_applydate_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker's upper bound is today. Its lower bound is the chosen start date,
                // or the current moment when the start field is blank.
                Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH);
                int day = today.get(Calendar.DAY_OF_MONTH);

                Calendar selectedDate_start = Calendar.getInstance();
                Calendar selectedDate_end = Calendar.getInstance();
                selectedDate_end.set(year, month, day);
                // The start text is parsed back with the same yyyy-MM-dd pattern it was written
                // with.
                if (BL_StringUtil.isNotBlank(filter_applydate_start.getText().toString())) {
                    selectedDate_start.setTime(DateUtil.parseDate(filter_applydate_start.getText().toString(), "yyyy-MM-dd"));
                }

                TimePickerBuilder builder = new TimePickerBuilder(GalnoVexWhDiaoBoOutListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The end date is stored as zero-padded yyyy-MM-dd text, like the start
                        // date. Plain string comparison therefore matches date order, which the
                        // start picker relies on when it clears an earlier end.
                        filter_applydate_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                });
                builder.setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择结束时间")//标题
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                        .setCancelColor(Color.BLUE)//取消按钮文字颜色
                        .setDate(Calendar.getInstance())
                        .setRangDate(selectedDate_start, selectedDate_end)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                        .setDate(Calendar.getInstance());

                TimePickerView pickerView = builder.build();
                pickerView.show();
            }
        });

        //重置
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears each input and its filter_bundle entry together, disables the end
                // picker again, closes the drawer and reloads page one unfiltered.
                tunin_input.setText("");
                filter_bundle.putString("tuneInLike", "");

                no_input.setText("");
                filter_bundle.putString("applyNo", "");

                filter_applydate_start.setText("");
                filter_bundle.putString("applyDateStart", "");
                filter_applydate_end.setText("");
                filter_bundle.putString("applyDateEnd", "");
                filter_applydate_end.setEnabled(false);

                //关闭侧滑布局
                mDrawerLayout.closeDrawers();
                //刷新
                doAction(true);
            }
        });

        //查询
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search copies the inputs into filter_bundle at this moment; doAction reads only
                // the bundle.
                filter_bundle.putString("tuneInLike", tunin_input.getText().toString());
                filter_bundle.putString("applyNo", no_input.getText().toString());
                filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
                filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());

                //关闭侧滑布局
                mDrawerLayout.closeDrawers();
                //刷新
                doAction(true);
            }
        });
    }

    /**
     * Handles the header back button, the header filter title and the batch button; the other
     * views have their own listeners.
     */
    @Override
    public void onClick(View v) {
        // Drops a click when ButtonUtils.isFastDoubleClick reports it, so one tap does not start
        // two batches.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // Opens the filter drawer from the end edge only when it is not already open.
            if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        } else if (v.getId() == R.id.yy_bmp_wh_idboc_sure) {
            //批量出库
            if (getChooseCount() <= 0) {
                // The batch is refused when no loaded row is chosen.
                showTipsDialog(R.string.yy_bmp_wh_error_batchdata_none);
                return;
            }
            doActionOutBatch();
        }
    }

    /**
     * Only a RESULT_OK return from the detail screen, matched by the same request code it was
     * started with, triggers a reload from page one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstant.GOTO_DIAOBO_OUT) {
                doAction(true);
            }
        }
    }

    /**
     * 获取分页数据
     *
     * @param clearOld true:刷新   false:加载
     */
    @SuppressLint("CheckResult")
    private void doAction(boolean clearOld) {
        // Remembered so a failed refresh can restore the page count the kept rows belong to.
        final int lastPage = currentPage;
        if (clearOld) {
            currentPage = 1;
        } else {
            // Load-more advances the page before the request; the success and error paths step it
            // back when nothing is added.
            currentPage++;
        }

        showLoadingDialog();
        Map<String, String> currentParam = new HashMap<>();
        // Pages are 10 rows. The offset is (page - 1) * 10, so page 3 requests offset 20.
        currentParam.put("limit", "10");
        currentParam.put("offset", "" + ((currentPage - 1) * 10));
        currentParam.put("tuneInLike", filter_bundle.getString("tuneInLike", ""));
        currentParam.put("applyNo", filter_bundle.getString("applyNo", ""));
        currentParam.put("applyDateStart", filter_bundle.getString("applyDateStart", ""));
        currentParam.put("applyDateEnd", filter_bundle.getString("applyDateEnd", ""));
        currentParam.put("type", "out");
        // Type and status are fixed on every request; only the paging values and the four filter
        // values vary.
        currentParam.put("applyStatus", "14301009");

        // The request carries the stored values under "cookie" and "approle" as its first two
        // arguments, followed by the query map.
        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getWhDiaoBoMainPageListData(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), currentParam)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyWhDiaoBoListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyWhDiaoBoListPojo> bean) throws Exception {
                        // A response with no row list adds nothing. On load-more it rolls the page
                        // back, so the next pull asks for the same offset again.
                        if (bean != null && bean.getRows() != null) {
                            isRefreshingData = true;
                            // Page one replaces the list. Later pages append, so after pages 1 and
                            // 2 mData holds 20 rows if both were full.
                            if (currentPage <= 1) {
                                mData.clear();
                            }
                            mData.addAll(bean.getRows());
                        } else if (currentPage > 1) {
                            currentPage--;
                        }
                        // The emitted value is not used; it only triggers the success consumer,
                        // which refreshes the UI.
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    // Runs on the main thread after the merge. It closes the loading dialog,
                    // notifies the adapter and ends both refresh indicators.
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Notifies the adapter for the whole list, because a merge may have
                        // cleared it as well as appended to it.
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Page 1 is never stepped below 1. A failed refresh restores the page
                        // reached before it, since the old rows are kept.
                        if (currentPage > 1) {
                            // A failed load-more from page 2 to 3 drops back to 2. A failed
                            // refresh that started on page 3 was reset to 1, so it restores 3 from
                            // lastPage.
                            currentPage--;
                        } else {
                            currentPage = lastPage;
                        }
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);

                        // Shows the error's own message when there is one, otherwise a generic
                        // load-failure text.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    // Completion handler: repeats the UI cleanup done in the success consumer, so
                    // the indicators also end when no value was emitted.
                    @Override
                    public void run() throws Exception {
                        //正常执行完成,在success方法执行后执行
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                });
    }

    /**
     * 批量出库
     */
    private void doActionOutBatch() {
        // showLoadingDialog is not used here; the batch reuses the existing loading dialog only
        // when getLoadingDialog returns one.
        if (getLoadingDialog() != null) {
            // The dialog is set not to close by itself while the batch runs. doAction's callbacks
            // close it after the final reload, or the batch error handler closes it.
            getLoadingDialog().setCanAutoClose(false).show();
        }

        // Walks the loaded rows on a new thread, issues one request per chosen row and reports
        // each result on the main thread.
        Flowable
                .fromIterable(mData)
                .subscribeOn(Schedulers.newThread())
                .filter(new Predicate<YyWhDiaoBoListPojo>() {
                    @Override
                    public boolean test(YyWhDiaoBoListPojo item) throws Exception {
                        // Only non-null rows that are chosen and have a valid apply id are sent.
                        // Rows without an id are skipped rather than failing the batch.
                        return item != null && BL_StringUtil.isValidString(item.getApplyId()) && item.isChoose();
                    }
                })
                .flatMap(new Function<YyWhDiaoBoListPojo, Publisher<NormalPojoResult>>() {
                    @Override
                    public Publisher<NormalPojoResult> apply(YyWhDiaoBoListPojo item) throws Exception {
                        if (item != null && BL_StringUtil.isValidString(item.getApplyId())) {
                            Map<String, Object> currentParam = new HashMap<>();
                            currentParam.put("APPLY_ID", BL_StringUtil.toValidString(item.getApplyId()));
                            // Each row goes out as a JSON body holding its APPLY_ID. flatMap
                            // merges these requests, so responses may arrive in any order.
                            return NetRetrofit.getInstance(GalnoVexWhDiaoBoOutListActivity.this)
                                    .getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .whDiaoBoOperateBackPressure(
                                            BL_SpUtil.getString(GalnoVexWhDiaoBoOutListActivity.this, "cookie"),
                                            NetUtil.mapToJsonBody(currentParam)
                                    );
                        } else {
                            // Turns an invalid row into a stream error carrying the save-failure
                            // text, which ends the whole batch in the error consumer.
                            return Flowable.error(new Throwable(BL_StringUtil.getResString(GalnoVexWhDiaoBoOutListActivity.this, R.string.bl_error_savedata)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult bean) throws Exception {
                        // A response whose status is false is shown as a tip when it has a
                        // message. The batch keeps going with the remaining rows.
                        if (bean != null && !bean.isStatus() && BL_StringUtil.isValidString(bean.getMsg())) {
                            //提示错误信息
                            showTipsDialog(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any thrown error ends the stream: the dialog is closed, the message is
                        // shown, and no reload is made.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // After every request completes, the list is reloaded from page one, which
                        // also refreshes the choose state of each row.
                        doAction(true);
                    }
                });
    }

    /**
     * Counts chosen rows across every loaded page. Zero blocks the batch in onClick.
     */
    private int getChooseCount() {
        int result = 0;
        if (mData != null && mData.size() > 0) {
            for (YyWhDiaoBoListPojo item : mData) {
                if (item.isChoose()) {
                    result++;
                }
            }
        }
        return result;
    }

}
