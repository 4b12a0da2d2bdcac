/*
 * Shows a paged, searchable list of flow records loaded from the server, with pull-to-refresh,
 * load-more, and two row actions: opening a record, or saving a leave time for it. onCreate sets
 * up the views, the adapter and the listeners, then requests page 1 through doAction. Searching,
 * refreshing and an OK result from the add or edit screen all call doAction again, and saving a
 * leave time ends with its own page-1 reload. doAction and postCluesDefeatAuditData share
 * currentpage, data and isRefreshingData. Both add their subscriptions to disposables, which
 * onDestroy clears. Requests run on a new thread and deliver their results on the main thread,
 * where the list and the page counter are changed.
 */
package com.galnovex.baojun.business.business_flow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyFlowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_flow.adapter.GalnoVexFlowListAdapter;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 流量跟进界面
 *
 */
public class GalnoVexFlowListActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;//中间标题

    private RelativeLayout left_back;//返回键

    private TextView right_title;//右边标题

    private EditText search_input;

    private ImageView search_tips;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private GalnoVexFlowListAdapter adapter;

    /**
     * Rows shown by the adapter. The adapter is built once with this list, and the field is not
     * reassigned after that. The list is only changed in place: it is cleared for a page-1 result
     * and appended to for later pages, and notifyDataSetChanged follows each change.
     */
    private List<YyFlowListPojo> data = new ArrayList<>();

    /**
     * Set true while a response is being copied into data and set false right after. The row click
     * handler returns early while it is true, so a click does not read rows during that change.
     */
    private boolean isRefreshingData = false;

    /**
     * 1-based number of the last requested page; the request offset is (currentpage - 1) * 10.
     * doAction moves it before sending, and its callbacks move it back when a page fails or brings
     * no rows object.
     */
    private int currentpage = 1;

    /**
     * Holds the list and leave-time subscriptions so onDestroy can dispose them and no callback
     * reaches the views after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_flow_list);
        // Registered here and unregistered in onDestroy, which keeps the subscriber method below
        // active only while this screen exists.
        EventBus.getDefault().register(this);
        initView();
        initListener();

        tv_center_title.setText(getResources()
                .getString(R.string.module_flow_activity_flow_list_title));

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(GalnoVexFlowListActivity.this);

        right_title.setVisibility(View.VISIBLE);
        right_title.setText(getResources().getString(R.string.module_flow_add));
        right_title.setOnClickListener(GalnoVexFlowListActivity.this);

        if (data == null) {
            data = new ArrayList<>();
        }

        adapter = new GalnoVexFlowListAdapter(GalnoVexFlowListActivity.this,
                R.layout.galnovex_item_flow_list, data);
        // Handles clicks on two child views of a row: the item layout opens a record screen, and
        // the add-leave-time view opens a time picker.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a second tap that arrives in quick succession, so the same screen or
                // picker is not opened twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if (isRefreshingData) {
                    return;
                }
                // Ignores stale positions, such as a click for position 5 after a refresh left
                // only 3 rows, and ignores null rows.
                if (position < 0 || position >= data.size() || data.get(position) == null) {
                    return;
                }
                if (view.getId() == R.id.yy_bmp_flow_ifl_item_layout) {
                    // A row with no leave time whose STATUS equals the code checked here opens
                    // GalnoVexFlowViewActivity without expecting a result. Every other row,
                    // including any row that already has a leave time, opens the edit screen.
                    if (!BL_StringUtil.isValidString(data.get(position)
                            .getLEAVE_TIME()) && BL_StringUtil.isValidString(data.get(position)
                            .getSTATUS()) && data.get(position).getSTATUS()
                            .equals("10011001")) {
                        Intent intent = new Intent(GalnoVexFlowListActivity.this,
                                GalnoVexFlowViewActivity.class);
                        intent.putExtra("flow_id", BL_StringUtil.toValidString(data.get(position)
                                .getID()));
                        startActivity(intent);

                    } else {
                        // The edit screen receives the row's ID as flow_id; the add path in
                        // onClick starts the same screen without that extra.
                        Intent intent = new Intent(GalnoVexFlowListActivity.this,
                                GalnoVexFlowEditArchiveActivity.class);
                        intent.putExtra("flow_id", BL_StringUtil.toValidString(data.get(position)
                                .getID()));
                        // Started for a result so that an OK from the edit screen reloads page 1
                        // in onActivityResult.
                        startActivityForResult(intent, AppConstant.GOTO_FLOW_UPDATE);
                    }
                } else if (view.getId() == R.id.yy_bmp_flow_ifl_add_leavetime) {
                    // The row is captured now, so the picker and the confirm dialog keep posting
                    // for this record even if the list is reloaded while they are open.
                    final YyFlowListPojo flowItem = data.get(position);
                    Calendar calendar = Calendar.getInstance();
                    // The picker starts at the current time and is capped there, so a leave time
                    // in the future cannot be chosen.
                    new TimePickerDialog.Builder()
                            .setCallBack(new OnDateSetListener() {
                                @Override
                                public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                    // Rows without an arrival date skip this check and go straight
                                    // to the confirmation.
                                    if (BL_StringUtil.isValidString(flowItem
                                            .getARRIVE_DATE())) {
                                        Date date = DateUtil.parseDate(flowItem
                                                .getARRIVE_DATE(), "yyyy-MM-dd HH:mm");
                                        // The chosen time is cut to the minute by formatting it
                                        // and parsing it again with the arrival date's pattern, so
                                        // both sides are compared at minute precision. For an
                                        // arrival of 14:30, a pick of 14:29:45 becomes 14:29 and
                                        // is rejected, while 14:30:59 becomes 14:30, counts as
                                        // equal and passes.
                                        long firstTime = DateUtil.parseDate(DateUtil.formatDate(
                                                millseconds, "yyyy-MM-dd HH:mm"),
                                                "yyyy-MM-dd HH:mm")
                                                .getTime();
                                        long secondTime = date.getTime();
                                        if (firstTime < secondTime) {
                                            showTipsDialog(R.string.module_flow_leave_time_greater_than_current_time);
                                            return;
                                        }
                                    }

                                    // Asks for confirmation in a dialog 70% of the screen width,
                                    // for example 756 px on a screen 1080 px wide; the int cast
                                    // drops any fraction.
                                    new BL_DialogCenterChoose(GalnoVexFlowListActivity.this,
                                            (int) (0.7
                                                    * BL_AppUtil.getScreenWidthPx
                                                    (GalnoVexFlowListActivity.this)),
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            R.string.yy_bmp_tips_flow_add_leavetime,
                                            new BL_PopupItemClickListener() {
                                                @Override
                                                public void onItemClick(int code, Object item) {
                                                    // Only the sure button submits; any other code sends
                                                    // no request here.
                                                    if (code == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {

                                                        // Sends the time as the same minute-precision text
                                                        // that the check above compared.
                                                        postCluesDefeatAuditData(
                                                                BL_StringUtil.toValidString(
                                                                        flowItem
                                                                                .getID()),
                                                                DateUtil.formatDate(
                                                                        millseconds,
                                                                        "yyyy-MM-dd HH:mm"));

                                                    }
                                                }
                                            }).show();

                                }
                            })
                            .setCancelStringId("取消")
                            .setSureStringId("确认")
                            .setTitleStringId("选择离店时间")
                            .setYearText("年").setMonthText("月").setDayText("日")
                            .setHourText("时").setMinuteText("分")
                            .setType(Type.ALL)
                            .setCyclic(false)
                            .setCurrentMillseconds(calendar.getTimeInMillis())
                            .setMaxMillseconds(calendar.getTimeInMillis())
                            .setThemeColor(getResources().getColor(R.color
                                    .bl_bg_light_gray))
                            .setWheelItemTextNormalColor(getResources()
                                    .getColor(R.color.bl_tc_light_gray))
                            .setWheelItemTextSelectorColor(getResources()
                                    .getColor(R.color.bl_tc_dark_gray))
                            .setWheelItemTextSize(14)
                            .build().show(getSupportFragmentManager(), "all");
                }
            }
        });
        // A vertical linear list; the adapter is attached once and is only notified after that.
        recyclerView.setLayoutManager(new LinearLayoutManager(GalnoVexFlowListActivity.this));
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is attached, so the first response has a list to fill.
        doAction(true);//加载初始界面

    }

    /**
     * findview
     */
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        search_input = (EditText) findViewById(R.id.yy_bmp_flow_afl_search_input);
        search_tips = (ImageView) findViewById(R.id.yy_bmp_flow_afl_search_tips);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_flow_afl_refreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_flow_afl_recyclerview);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        search_tips.setOnClickListener(GalnoVexFlowListActivity.this);
        // The keyboard's search action hides the keyboard and reloads from page 1 with the typed
        // filter. Returning true consumes that action, and any other action is left to default
        // handling.
        search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    BL_AppUtil.hideInputMethod(GalnoVexFlowListActivity.this,
                            search_input);
                    doAction(true);
                    return true;
                }
                return false;
            }
        });
        // Pulling down restarts at page 1 and pulling up asks for the next page. Both gestures are
        // ended by finishRefresh and finishLoadMore in doAction's callbacks.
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
        // The search icon behaves like the keyboard search action. The right title opens the edit
        // screen with no flow_id, for adding a record.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_flow_afl_search_tips) {
            BL_AppUtil.hideInputMethod(GalnoVexFlowListActivity.this,
                    search_input);
            doAction(true);
        } else if (v.getId() == R.id.bl_iha_right_title) {
            Intent intent = new Intent(GalnoVexFlowListActivity.this, GalnoVexFlowEditArchiveActivity
                    .class);
            startActivityForResult(intent, AppConstant.GOTO_FLOW_ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results from the add or edit screens reload page 1. Other results, such as a
        // cancel, leave the list and the page as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_FLOW_ADD) {
            doAction(true);
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_FLOW_UPDATE) {
            doAction(true);
        }
    }

    /**
     * EventBus即时事件
     *
     * @param messageEvent
     */
    @Subscribe
    public void onMessageCollisionReminderEvent(MessageEvent<String> messageEvent) {
        // Only archive events are handled, and only those not flagged as refresh; their data is
        // shown as a tips dialog.
        if (messageEvent.getMessageId()
                .equals(AppConstant.EB_FLOW_ARCHIVE)) {
            if (!messageEvent.isRefresh()) {
                showTipsDialog(BL_StringUtil.toValidString(messageEvent.getData()));
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes pending requests so their main-thread callbacks do not run on a finished
        // screen.
        disposables.clear();
    }


    /**
     * 加载流量列表
     */
    private void doAction(boolean isRefresh) {
        // The page before this call. For example, on page 3 a refresh sets currentpage to 1, and
        // if that refresh fails the error handler sets it back to 3, matching the rows still
        // shown.
        final int lastPage = currentpage;

        // The page is moved before the request: a refresh asks for page 1, and a load-more asks
        // for the next page, for example moving from 2 to 3.
        if (isRefresh) {
            currentpage = 1;
        } else {
            currentpage++;
        }

        showLoadingDialog();
        int defaultItemNumber = 10;//一页为10条数据
        Map<String, String> keyValueMap = new HashMap<>();
        keyValueMap.put("limit", defaultItemNumber + "");
        // Offset is the number of rows to skip: page 1 gives 0 and page 3 gives 20.
        keyValueMap.put("offset", "" + (currentpage - 1) * defaultItemNumber);
        // Newest arrivals come first, so page boundaries follow ARRIVE_DATE in descending order.
        keyValueMap.put("sort", "ARRIVE_DATE");
        keyValueMap.put("order", "desc");
        // The filter is read on every call, so a load-more page uses whatever is typed at that
        // moment, even if it changed after the last search.
        keyValueMap.put("cusFlowMatch", BL_StringUtil.toValidString(search_input.getText()
                .toString()));
        // The session cookie and role are read from shared preferences on every request. The call
        // runs on a new thread, and its callbacks run on the main thread.
        disposables.add(NetRetrofit.getInstance(GalnoVexFlowListActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getFlowList(BL_SpUtil.getString(GalnoVexFlowListActivity.this,
                        "cookie"), BL_SpUtil.getString(GalnoVexFlowListActivity.this, "approle"),
                        keyValueMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<NormalRowListResult<YyFlowListPojo>>() {
                            @Override
                            public void accept(NormalRowListResult<YyFlowListPojo> result) throws
                                    Exception {
                                //加载完毕
                                closeLoadingDialog();

                                // Only a page-1 result replaces the list; later pages are appended
                                // to it.
                                isRefreshingData = true;
                                if (currentpage <= 1) {
                                    data.clear();
                                }
                                if (result != null && result.getRows() != null) {
                                    data.addAll(result.getRows());
                                } else if (currentpage > 1) {
                                    // A later page whose rows object is null moves the counter
                                    // back, for example from 3 to 2, so the next load-more asks
                                    // for page 3 again. An empty but non-null rows list is
                                    // appended as it is, and the counter stays where it is.
                                    currentpage--;
                                }
                                adapter.notifyDataSetChanged();
                                isRefreshingData = false;
                                // Both end calls are made whichever gesture started the load,
                                // because doAction does not record which one it was.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                //加载完毕
                                closeLoadingDialog();
                                adapter.notifyDataSetChanged();
                                isRefreshingData = false;
                                // Undoes the increment made by a load-more, so the next attempt
                                // asks for the same page again. A failed refresh restores the page
                                // reached before it, since the old rows are kept.
                                if (currentpage > 1) {
                                    currentpage--;
                                } else {
                                    currentpage = lastPage;
                                }
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                                // Shows the error's own message when it has text, and a generic
                                // load-error string otherwise.
                                if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                                    showTipsDialog(e.getMessage());
                                } else {
                                    showTipsDialog(R.string.bl_error_getdata);
                                }
                            }
                        }, new Action() {
                            // Runs when the stream completes without error and repeats the closing
                            // steps, so the dialog and the refresh header also end when no result
                            // was emitted.
                            @Override
                            public void run() throws Exception {
                                //加载完毕
                                closeLoadingDialog();
                                adapter.notifyDataSetChanged();
                                isRefreshingData = false;
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                        }));
    }


    /**
     * 提交离店时间并刷新列表
     *
     * @param id
     */
    private void postCluesDefeatAuditData(final String id, final String time) {
        // This loading dialog is set not to close by itself. Each callback below closes it
        // explicitly and turns auto-close back on, so it stays up through both chained requests.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, String> keyValueMap = new HashMap<>();
        keyValueMap.put("id", BL_StringUtil.toValidString(id));
        keyValueMap.put("time", BL_StringUtil.toValidString(time));
        // The filter is read here on the main thread, before the request, and is reused for the
        // chained list reload.
        final String searchText = BL_StringUtil.toValidString(search_input.getText()
                .toString());

        // The leave time is sent as a JSON body, and only the cookie goes with it, not the role
        // value that the list request sends.
        disposables.add(NetRetrofit.getInstance(GalnoVexFlowListActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .flowAddLeaveTime(BL_SpUtil.getString(GalnoVexFlowListActivity.this,
                        "cookie"), NetUtil.mapToJsonBody(keyValueMap))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult, ObservableSource<NormalRowListResult<YyFlowListPojo>>>() {
                    @Override
                    public ObservableSource<NormalRowListResult<YyFlowListPojo>> apply(final NormalPojoResult
                                                                                               result) throws Exception {
                        // Runs on the request thread. A successful save shows its message and then
                        // replaces this stream with a page-1 list request. A failed or null result
                        // becomes an error carrying the server message or a save-error string, and
                        // the error consumer shows it.
                        if (result != null && result.isStatus()) {
                            // Dialogs are shown on the main thread, while this function runs on
                            // the thread chosen by subscribeOn.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (result != null && BL_StringUtil.isValidString(result
                                            .getMsg())) {
                                        showTipsDialog(result.getMsg());
                                    } else {
                                        showTipsDialog(R.string.bl_succ_savedata);
                                    }
                                }
                            });


                            // The chained request always loads the first page. The success
                            // consumer below resets the page to 1 on the UI thread and replaces
                            // the list instead of appending to it.
                            final int firstPage = 1;
                            int defaultItemNumber = 10;//一页为10条数据
                            Map<String, String> keyValueMap = new HashMap<>();
                            keyValueMap.put("limit", defaultItemNumber + "");
                            // Gives offset 0, so the reload shows the first ten rows under the
                            // current filter.
                            keyValueMap.put("offset", "" + (firstPage - 1) * defaultItemNumber);
                            keyValueMap.put("sort", "ARRIVE_DATE");
                            keyValueMap.put("order", "desc");
                            keyValueMap.put("cusFlowMatch", searchText);
                            return NetRetrofit.getInstance(GalnoVexFlowListActivity.this)
                                    .getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .getFlowList(BL_SpUtil.getString(GalnoVexFlowListActivity.this,
                                            "cookie"), BL_SpUtil.getString
                                            (GalnoVexFlowListActivity.this, "approle"), keyValueMap);

                        }

                        if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                            // A Throwable built from the server message reaches the error
                            // consumer, where e.getMessage() shows that text.
                            return Observable.error(new Throwable(result.getMsg()));
                        } else {
                            return Observable.error(new Throwable(BL_StringUtil.getResString
                                    (GalnoVexFlowListActivity.this, R.string.bl_error_savedata)));
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<NormalRowListResult<YyFlowListPojo>>() {
                            @Override
                            public void accept(NormalRowListResult<YyFlowListPojo> result) throws
                                    Exception {

                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }

                                // Any page reached by earlier load-more calls is dropped, so the
                                // next load-more asks for page 2.
                                currentpage = 1;
                                isRefreshingData = true;
                                // Because currentpage was set to 1 just above, this check always
                                // clears the list.
                                if (currentpage <= 1) {
                                    data.clear();
                                }
                                // A null result or null rows leaves the list empty after the
                                // clear.
                                if (result != null && result.getRows() != null) {
                                    data.addAll(result.getRows());
                                }
                                adapter.notifyDataSetChanged();
                                isRefreshingData = false;
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {

                                //加载完毕
                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }
                                // A failed save or reload keeps the rows already shown. The dialog
                                // shows the save-failure text or the reload error.
                                adapter.notifyDataSetChanged();
                                isRefreshingData = false;
                                // The list was not replaced, so the page stays as it is.
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                                // Shows the error's own message when it has text, and a generic
                                // load-error string otherwise.
                                if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                                    showTipsDialog(e.getMessage());
                                } else {
                                    showTipsDialog(R.string.bl_error_getdata);
                                }
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {

                                //加载完毕
                                if (getLoadingDialog() != null) {
                                    // Repeats the closing steps on completion, so the dialog
                                    // closes and the header ends even when no list result arrives.
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }
                                adapter.notifyDataSetChanged();
                                isRefreshingData = false;
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                        }));


    }
}
