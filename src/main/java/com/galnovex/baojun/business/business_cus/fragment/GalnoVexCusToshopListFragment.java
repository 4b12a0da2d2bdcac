/*
 * Shows one category of store-visit appointment rows, sent as "mark" with every request, in a list
 * that loads ten rows at a time on pull-down and pull-up, and lets the user open a row's details,
 * pick a new arrival time, assign it, or cancel it. Each load is a Retrofit call. RxJava delivers
 * its rows to the main thread, where a flatMap step writes them into the same list the adapter
 * reads. isRefreshingData blocks row clicks while that write is in progress. currentpage is shared
 * by all three network methods: a refresh sets it to 1 and replaces the rows, and a load-more
 * moves it up one page and appends. Rescheduling and cancelling post their change and, on success,
 * chain a page-one reload in the same stream, asking the host activity to reload its counts on the
 * way.
 */
package com.galnovex.baojun.business.business_cus.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusToshopListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopAssignActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopListActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusToshopListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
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
 * Relies on BL_BaseFragment for the visibility callbacks that start loading and for the loading
 * and tips dialogs used by every request.
 */
public class GalnoVexCusToshopListFragment extends BL_BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Sent as "mark" in every list request and read when each request is built, so a value set
     * through setFragmentCode affects only later loads. The default is 1.
     */
    private int fragment_code = 1;
    private GalnoVexCusToshopListAdapter adapter;
    /**
     * The adapter holds this exact list instance, so it is cleared and refilled in place rather
     * than replaced once onCreateView has run.
     */
    private List<YyCusToshopListPojo> data = new ArrayList<>();
    /**
     * True from the moment rows are written into data until the main-thread subscriber has
     * notified the adapter.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based page index. Each request derives its offset as (currentpage - 1) * 10; for
     * example, page 3 asks for offset 20.
     */
    private int currentpage = 1;
    /**
     * Lets the anonymous listeners and callbacks below reach this fragment and its activity.
     */
    private GalnoVexCusToshopListFragment fragment = this;

    @Override
    public void refreshLayout(int code, Object o) {
        // Only BL_FRAGMENT_REFRESH_ALL is handled, and it reloads page one. Other codes and the
        // object argument are ignored.
        switch (code) {
            case BL_Configure.BL_FRAGMENT_REFRESH_ALL:
                doAction(true);
                break;
        }
    }

    public void setFragmentCode(int code) {
        this.fragment_code = code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so the adapter built there receives this fresh list.
        data = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_cus_toshop_list, container, false);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_cus_fctl_refreshlayout);

        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_cus_fctl_recyclerview);

        // Passes the data reference itself, which is why every later update mutates data rather
        // than assigning a new list.
        adapter = new GalnoVexCusToshopListAdapter(getActivity(), data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(final int position, View cview) {
                // Clicks are ignored while isRefreshingData is true, because the list is being
                // cleared and refilled. Stale or out-of-range positions are
                // ignored too, so every data.get(position) below refers to an existing item.
                if (isRefreshingData || position < 0 || position >= data.size() || data.get(position) == null) {
                    return;
                }

                // Result codes go to the host activity, because startActivityForResult is called
                // on it, not on this fragment. The row's PUT_FILE value travels with its id.
                if (cview.getId() == R.id.yy_bmp_cus_ictl_item_layout) {// 详情
                    Intent intent = new Intent(fragment.getActivity(), GalnoVexCusDetailActivity.class);
                    intent.putExtra("page_from", "cus_toshop_list");
                    intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(data.get(position).getINVITATIONS_RESUME_ID()));
                    intent.putExtra("cus_toshop_putfile", BL_StringUtil.toValidString(data.get(position).getPUT_FILE()));
                    fragment.getActivity().startActivityForResult(intent, 51309);
                } else if (cview.getId() == R.id.yy_bmp_cus_ictl_state_update) {// 更新时间
                    // Truncates the current time to the hour by formatting it without minutes and
                    // parsing it back. For example, 14:37 becomes 14:00 the same day, which is the
                    // earliest time the picker allows.
                    Date mindate = new Date(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
                    Calendar mincalendar = Calendar.getInstance();
                    mincalendar.setTime(mindate);

                    Calendar maxcalendar = Calendar.getInstance();
                    // Calendar months are zero-based, so 11 is December and the latest pickable
                    // day is 31 December 2099.
                    maxcalendar.set(2099, 11, 31);

                    // The picker opens on the current date and time.
                    Calendar calendar = Calendar.getInstance();

                    OnTimeSelectListener listener = new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(final Date date, View v) {
                            // Both sides are truncated to the hour, so the current hour is
                            // accepted. With the clock at 14:37, picking 14:00 goes through, while
                            // 13:00 shows the error tip.
                            if (DateUtil.dateStringToLong(DateUtil.longToDateString(date.getTime(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时") <
                                    DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时")) {
                                showTipsDialog(R.string.module_cus_error_choosedate_lessthan_currentdate);
                            } else {
                                // The picked time is sent in the yyyy-MM-dd HH:mm form.
                                doActionUpdateDate(position, DateUtil.formatDate(date.getTime(), "yyyy-MM-dd HH:mm"));
                            }
                        }
                    };
                    TimePickerBuilder builder = new TimePickerBuilder(fragment.getActivity(), listener);
                    // The flags show year, month, day and hour and hide minute and second,
                    // matching the hour-level range check above.
                    builder.setType(new boolean[]{true, true, true, true, false, false})
                            .setCancelText("取消")
                            .setSubmitText("确定")
                            .setTitleText("选择预约进店时间")
                            .setOutSideCancelable(false)
                            .isCyclic(false)
                            .setSubmitColor(Color.BLUE)
                            .setCancelColor(Color.BLUE)
                            .setDate(calendar)
                            .setRangDate(mincalendar, maxcalendar)
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .isCenterLabel(false)
                            .isDialog(false)
                            .build()
                            .show();
                } else if (cview.getId() == R.id.yy_bmp_cus_ictl_assign) { // 分配
                    // The assign screen gets the row's TASK_ID, and its result goes to the host
                    // activity under GOTO_TOSHOP_ASSIGN.
                    Intent intent = new Intent(fragment.getActivity(), GalnoVexCusToshopAssignActivity.class);
                    intent.putExtra("task_id", BL_StringUtil.toValidString(data.get(position).getTASK_ID()));
                    fragment.getActivity().startActivityForResult(intent, AppConstant.GOTO_TOSHOP_ASSIGN);
                } else if (cview.getId() == R.id.yy_bmp_cus_ictl_cancle) {// 取消
                    // The confirm dialog is 70% of the screen width; for example, a 1080 px wide
                    // screen gives 756 px.
                    BL_DialogCenterChoose bcDialog = new BL_DialogCenterChoose(fragment.getActivity(),
                            (int) (BL_AppUtil.getScreenWidthPx(fragment.getActivity()) * 0.7),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            R.string.yy_bmp_cus_tips_cancle_inshop, new BL_PopupItemClickListener() {
                        @Override
                        public void onItemClick(int action, Object obj) {
                            // Only the confirm button starts the cancel. The task id is looked up
                            // in data when the user confirms, not when the dialog opens.
                            if (action == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                doActionCancle(BL_StringUtil.toValidString(data.get(position).getTASK_ID()));
                            }
                        }
                    });
                    bcDialog.show();
                }
            }
        });

        // A vertical linear layout; the adapter decides how each row is drawn and which views
        // report clicks.
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setAdapter(adapter);

        // One listener serves both gestures, which is why each request finishes both the refresh
        // and the load-more states when it ends.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {// 下拉
                // Pull-down also asks the host activity to reload its counts, but only when hosted
                // by GalnoVexCusToshopListActivity.
                if (fragment.getActivity() instanceof GalnoVexCusToshopListActivity) {
                    ((GalnoVexCusToshopListActivity) fragment.getActivity()).doActionGetCount();
                }

                // A pull-down always reloads page one and replaces the current rows.
                doAction(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {// 上拉
                // A pull-up asks for the page after currentpage and appends it.
                doAction(false);
            }
        });
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the fragment becomes visible, page one is reloaded, so the rows reflect
        // changes made on other screens.
        if (isVisible) {
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first time the fragment is shown, page one is loaded as well.
        doAction(true);
    }

    /**
     * Loads one page of rows. A refresh starts from page 1 and replaces the list; otherwise the
     * next page is appended. The request runs on a new thread, and everything after observeOn,
     * including the list write, runs on the main thread.
     */
    @SuppressLint("CheckResult")
    private void doAction(boolean isRfresh) {
        // Saved so that a failed refresh can go back to the page the user had already reached,
        // since the old rows stay on screen.
        final int lastPage = currentpage;
        if (isRfresh) {
            currentpage = 1;
        } else {
            currentpage++;
        }

        showLoadingDialog();

        Map<String, String> data_parmas = new HashMap<>();
        // queryDate is today's date in yyyy-MM-dd form, taken at the time of the request. limit is
        // fixed at 10 to match the offset step.
        data_parmas.put("mark", String.valueOf(fragment_code));
        data_parmas.put("queryDate", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"));
        data_parmas.put("limit", "10");
        data_parmas.put("offset", "" + (currentpage - 1) * 10);

        // The cookie and approle strings are read from shared preferences on every call and passed
        // with the query map.
        NetRetrofit.getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getInvitationResumeList(
                        BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        data_parmas)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusToshopListPojo>, ObservableSource<Boolean>>() {
                    // Runs on the main thread because observeOn comes before this flatMap, so the
                    // adapter never sees data half-changed from another thread.
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusToshopListPojo> result) throws Exception {
                        // A null result or null rows leaves the list untouched. On a load-more the
                        // increment is undone, so the next pull-up asks for the same page again.
                        // An empty rows list still counts as loaded: if page 4 comes back empty,
                        // currentpage stays 4 and the next pull-up asks for offset 40.
                        if (result != null && result.getRows() != null) {
                            isRefreshingData = true;

                            // Page one replaces what was shown; any later page is added after the
                            // existing rows.
                            if (currentpage <= 1) {
                                data.clear();
                            }

                            data.addAll(result.getRows());
                        } else if (currentpage > 1) {
                            currentpage--;
                        }

                        // Emits a single value so that the success consumer runs once, followed by
                        // completion.
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The adapter is notified before the flag is cleared, so row clicks stay
                        // blocked until the views reflect the new data.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        // Both states are finished because the same call serves a pull-down or a
                        // pull-up.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors get the same cleanup, but the refresh and load-more states are
                        // finished as failed.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        // A failed load-more undoes the page increment so the next pull retries the
                        // same page. For example, if page 3 fails, currentpage returns to 2 and the
                        // next load-more asks for offset 20 again. A failed refresh restores the
                        // page reached before it, since the old rows are kept.
                        if (currentpage > 1) {
                            currentpage--;
                        } else {
                            currentpage = lastPage;
                        }

                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        // The error's own message is shown when it has text. Otherwise a generic
                        // load-failure text is used.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // With Observable.just inside flatMap, a successful load runs both the
                        // success consumer and this completion action, so the same cleanup happens
                        // twice.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }


    /**
     * 更新进店时间
     */
    @SuppressLint("CheckResult")
    private void doActionUpdateDate(final int position, String date) {
        // Posts a new expected arrival time for the row's task and, on success, reloads page one
        // in the same stream. The date string is first checked against the yyyy-MM-dd pattern; if
        // that check fails, nothing is sent and no loading dialog opens.
        if (!DateUtil.isValidDateString(date, "yyyy-MM-dd")) {
            return;
        }

        showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        // The ID sent is the row's TASK_ID, read at the position captured when the picker was
        // opened.
        params.put("ID", BL_StringUtil.toValidString(data.get(position).getTASK_ID()));
        params.put("ESTIMATE_ARRIVE_DATE", BL_StringUtil.toValidString(date));

        // Unlike the list and cancel calls, this call sends only the cookie, with the fields
        // wrapped into a JSON request body.
        NetRetrofit.getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .updateInviteDate(BL_SpUtil.getString(fragment.getActivity(), "cookie"), NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult, ObservableSource<NormalRowListResult<YyCusToshopListPojo>>>() {
                    // Runs on the background thread, because observeOn is applied only after this
                    // step. That is why the tip goes through runOnUiThread and data is not touched
                    // here.
                    @Override
                    public ObservableSource<NormalRowListResult<YyCusToshopListPojo>> apply(final NormalPojoResult result) throws Exception {
                        if (result != null && result.isStatus()) {
                            // The success tip shows the server's message when it has one,
                            // otherwise a generic saved text. It can appear before the reload
                            // finishes.
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                        showTipsDialog(BL_StringUtil.toValidString(result.getMsg()));
                                    } else {
                                        showTipsDialog(R.string.bl_succ_savedata);
                                    }
                                }
                            });

                            // Counts are refreshed only when the host is
                            // GalnoVexCusToshopListActivity. The call happens before the list reload
                            // finishes.
                            if (fragment.getActivity() instanceof GalnoVexCusToshopListActivity) {
                                ((GalnoVexCusToshopListActivity) fragment.getActivity()).doActionGetCount();
                            }

                            // Resetting to page one makes the next step replace the list, and it
                            // makes the reload ask for offset 0.
                            currentpage = 1;

                            Map<String, String> data_parmas = new HashMap<>();
                            data_parmas.put("mark", String.valueOf(fragment_code));
                            data_parmas.put("queryDate", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"));
                            data_parmas.put("limit", "10");
                            data_parmas.put("offset", "" + (currentpage - 1) * 10);

                            return NetRetrofit.getInstance(fragment.getActivity())
                                    .getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .getInvitationResumeList(
                                            BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                                            BL_SpUtil.getString(fragment.getActivity(), "approle"),
                                            data_parmas);
                        }

                        // A failed save that carries a server message becomes an error with that
                        // message. Any other case, including a null result, becomes an error with
                        // the generic save-failed text. Both skip the reload and reach the error
                        // consumer.
                        if (result != null && !result.isStatus() && BL_StringUtil.isValidString(result.getMsg())) {
                            return Observable.error(new Throwable(result.getMsg()));
                        }
                        return Observable.error(new Throwable(BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_error_savedata)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusToshopListPojo>, ObservableSource<Boolean>>() {
                    // Back on the main thread. Unlike doAction, there is no page rollback here: a
                    // null result or null rows simply leave the current list in place.
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusToshopListPojo> result) throws Exception {
                        if (result != null && result.getRows() != null) {
                            isRefreshingData = true;

                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(result.getRows());
                        }

                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The same cleanup as a plain load: close the dialog, notify the adapter,
                        // clear the flag, and finish both gestures as successful.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached when the save fails or when the reload fails. currentpage is
                        // changed only on the success path, so a rejected save leaves it where it
                        // was.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            // The fallback text is the save-failed message rather than the
                            // load-failed one, since the whole chain counts as one save.
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }

    /**
     * 取消进店
     */
    @SuppressLint("CheckResult")
    private void doActionCancle(String task_id) {
        // Cancels the store visit for one task and, on success, reloads page one. Auto-close is
        // turned off so the loading dialog stays up across both chained requests. Each end
        // callback turns it back on before closing it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, String> params = new HashMap<>();
        // The server receives the task id under the key taskId. The id was taken from the row when
        // the user confirmed.
        params.put("taskId", BL_StringUtil.toValidString(task_id));

        // Sends the cookie, approle and the plain parameter map, not a JSON body.
        NetRetrofit.getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .cancleInshop(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), params)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult, ObservableSource<NormalRowListResult<YyCusToshopListPojo>>>() {
                    @Override
                    public ObservableSource<NormalRowListResult<YyCusToshopListPojo>> apply(final NormalPojoResult result) throws Exception {
                        // On success a tip is posted to the UI thread, the host's counts are
                        // reloaded, and page one is requested. Anything else ends in an error
                        // carrying the server message or the generic save-failed text.
                        if (result != null && result.isStatus()) {
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                        showTipsDialog(BL_StringUtil.toValidString(result.getMsg()));
                                    } else {
                                        showTipsDialog(R.string.bl_succ_savedata);
                                    }
                                }
                            });

                            // As in doActionUpdateDate, the count reload is asked for only when
                            // the host is GalnoVexCusToshopListActivity, and it runs before the
                            // list reload completes.
                            if (fragment.getActivity() instanceof GalnoVexCusToshopListActivity) {
                                ((GalnoVexCusToshopListActivity) fragment.getActivity()).doActionGetCount();
                            }

                            // Page one again, so the next step clears the list and the reload uses
                            // offset 0.
                            currentpage = 1;

                            Map<String, String> data_parmas = new HashMap<>();
                            data_parmas.put("mark", String.valueOf(fragment_code));
                            data_parmas.put("queryDate", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"));
                            data_parmas.put("limit", "10");
                            data_parmas.put("offset", "" + (currentpage - 1) * 10);

                            return NetRetrofit.getInstance(fragment.getActivity())
                                    .getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .getInvitationResumeList(
                                            BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                                            BL_SpUtil.getString(fragment.getActivity(), "approle"),
                                            data_parmas);
                        }

                        // A null result falls through to the generic save-failed text.
                        if (result != null && !result.isStatus() && BL_StringUtil.isValidString(result.getMsg())) {
                            return Observable.error(new Throwable(result.getMsg()));
                        }
                        return Observable.error(new Throwable(BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_error_savedata)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusToshopListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusToshopListPojo> result) throws Exception {
                        // Unlike the update path, the flag is set and the list is cleared before
                        // the result is checked. A null result or null rows therefore leave page
                        // one empty rather than unchanged.
                        isRefreshingData = true;

                        if (currentpage <= 1) {
                            data.clear();
                        }

                        if (result != null && result.getRows() != null) {
                            data.addAll(result.getRows());
                        }

                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Auto-close is turned back on before closing, so the dialog can be
                        // dismissed again by the other requests that use it.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is released the same way on failure, then both gestures are
                        // finished as failed and the error text is shown.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion follows the success consumer, so this repeats its release and
                        // cleanup.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }
}
