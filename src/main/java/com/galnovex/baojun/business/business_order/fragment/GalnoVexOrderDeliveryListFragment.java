/*
 * Shows a paged list of orders waiting for delivery, ten rows per request, filtered by the
 * fragment's arguments and by fragment_code. Taps on a row open its detail screen, change its
 * expected delivery time through a time picker, or open an operations popup for editing,
 * cancelling, ChuKu, loading or changing the car. The request code, the list rows in data, the
 * page counter currentpage and the isRefreshingData flag are shared by the list loader and the two
 * write actions. doActionUpdateDate and doActionChuKu each chain a reload of page one after a
 * successful write, and ask a GalnoVexOrderDeliveryListActivity host to recount.
 */
package com.galnovex.baojun.business.business_order.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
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
import com.galnovex.baojun.appbasis.network.bean.YyOrderDeliveryListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderJumpPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewCookieActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderCancleActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDeliveryListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDetailActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderEquippedcarListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderOnLineUpdateActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderUpdateActivity;
import com.galnovex.baojun.business.business_order.adapter.GalnoVexOrderDeliveryListAdapter;
import com.galnovex.baojun.business.business_order.popup.GalnoVexOrderListOperatePopup;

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
 * Loading is driven by the BL_BaseFragment hooks overridden below: first visibility, every later
 * visibility, and refreshLayout with the refresh-all code. Each of them calls doAction(true).
 */
public class GalnoVexOrderDeliveryListFragment extends BL_BaseFragment {
    /**
     * Lets the anonymous listeners below reach the fragment's context, activity and
     * startActivityForResult without writing the qualified this.
     */
    private GalnoVexOrderDeliveryListFragment fragment = this;
    /**
     * Sent as the "mark" parameter of every list request. It only affects requests built after
     * setFragmentCode is called.
     */
    private int fragment_code = 0;//页面加载方式标识

    //页面数据加载相关
    private List<YyOrderDeliveryListPojo> data = new ArrayList<>();
    private GalnoVexOrderDeliveryListAdapter adapter;
    /**
     * True from the moment a response starts rewriting data on the main thread until it
     * has notified the adapter. Item clicks are ignored meanwhile, so a position cannot
     * point into a list that is being rebuilt.
     */
    private boolean isRefreshingData = false;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number. The request offset is (currentpage - 1) * 10, so page 3 asks for
     * offset 20 with limit 10.
     */
    private int currentpage = 1;
    private RecyclerView recyclerView;
    /**
     * Holds the filter keys read in every list request. onAttach replaces it with the fragment
     * arguments when there are any.
     */
    private Bundle filter_bundle = new Bundle();
    /**
     * Token sent with each ChuKu request. doActionChuKu replaces it after a success and after any
     * failure except the repeated-submit code, so a retry after that code sends the same value.
     */
    private String page_uuid = BL_StringUtil.getNewUuid();


    /**
     * Has no effect on a request already in flight. The next list request reads the new value.
     */
    public void setFragmentCode(int fragment_code) {
        this.fragment_code = fragment_code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments every filter key is later sent as an empty string. With arguments the
        // bundle reference itself is kept, so filter changes written into it are picked up by the
        // next request.
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the list layout and wires the adapter, item clicks and the pull-to-refresh and
        // load-more callbacks.
        View view = inflater.inflate(R.layout.galnovex_fragment_order_delivery_list, container, false);
        refreshLayout = view.findViewById(R.id.yy_bmp_order_fodl_refreshlayout);
        recyclerView = view.findViewById(R.id.yy_bmp_order_fodl_recyclerview);
        // The adapter is built once per view over the shared data list.
        adapter = new GalnoVexOrderDeliveryListAdapter(fragment.getContext(), data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View currentview) {
                // Drops taps while a response is rewriting data, because the position could refer
                // to a row that is about to move.
                if (isRefreshingData) return;
                // The position is checked here, before any picker, dialog or popup opens. The
                // callbacks below read data.get(position) again when they fire.
                if (position < 0 || position >= data.size() || data.get(position) == null) return;
                // Three click targets are handled: the whole row, the delivery-date control and
                // the operations icon. Taps on any other view id are ignored.
                if (currentview.getId() == R.id.yy_bmp_order_iodl_item_layout){
                    Intent intent = new Intent(fragment.getContext(), GalnoVexOrderDetailActivity.class);
                    intent.putExtra("order_id",BL_StringUtil.toValidString(data.get(position).getId()));
                    startActivity(intent);
                }else if (currentview.getId() == R.id.yy_bmp_order_iodl_deliverydate_update){
                    // Formats the current time with a pattern that stops at the hour and parses it
                    // back, which drops minutes and seconds. If it is 10:47 now, the lower bound
                    // is 10:00 today.
                    Date nowdate = new Date(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
                    Calendar now_show = Calendar.getInstance();
                    now_show.setTime(nowdate);
                    Calendar max_show = Calendar.getInstance();
                    // Upper bound of the picker range: 31 December 2099, at the current time of
                    // day.
                    max_show.set(2099, Calendar.DECEMBER, 31);
                    //设定默认选中的日期、功能性
                    Calendar selectedDate = Calendar.getInstance();
                    // Runs when the user confirms a time in the picker.
                    TimePickerBuilder builder = new TimePickerBuilder(fragment.getActivity(), new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Builds the limit: the current hour with minutes dropped, plus 30
                            // days.
                            Calendar maxcalendar = Calendar.getInstance();
                            maxcalendar.setTimeInMillis(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
                            maxcalendar.add(Calendar.DATE, 30);
                            // The chosen time is truncated to the hour the same way before it is
                            // compared. Example: now is 10:47 on day D, so the limit is 10:00 on
                            // day D+30; 11:00 on D+30 needs confirmation, while 10:00 on D+30 goes
                            // straight to the update.
                            if (DateUtil.dateStringToLong(DateUtil.longToDateString(date.getTime(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时") > maxcalendar.getTimeInMillis()) {
                                // Shows a confirm dialog 70% of nowwidth wide. The update is sent
                                // only if the user confirms; the return below keeps the direct
                                // update from running as well.
                                BL_DialogCenterChoose tips_dialog = new BL_DialogCenterChoose(fragment.getActivity(), (int) (nowwidth * 0.7), WindowManager.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_order_tips_delivery_over_time, new BL_PopupItemClickListener() {
                                    @Override
                                    public void onItemClick(int itemId, Object extra) {
                                        if (itemId == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                            // Only the sure button sends the date. Any other item
                                            // closes the dialog with no request.
                                            doActionUpdateDate(position, DateUtil.longToDateString(date.getTime(), "yyyy-MM-dd HH:mm"));
                                        }
                                    }
                                });
                                tips_dialog.show();
                                return;
                            }
                            //更新
                            doActionUpdateDate(position, DateUtil.longToDateString(date.getTime(), "yyyy-MM-dd HH:mm"));
                        }
                    });
                    // Only year, month, day and hour wheels are shown; minutes and seconds are
                    // hidden. The time is still sent formatted as "yyyy-MM-dd HH:mm".
                    TimePickerView pvTime = builder.setType(new boolean[]{true, true, true, true, false, false})
                            .setCancelText("取消")
                            .setSubmitText("确定")
                            .setTitleText("选择预计交车时间")
                            .setOutSideCancelable(false)
                            .isCyclic(false)
                            .setSubmitColor(Color.BLUE)
                            .setCancelColor(Color.BLUE)
                            .setDate(selectedDate)
                            .setRangDate(now_show, max_show)
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .isCenterLabel(false)
                            .isDialog(false)
                            .build();
                    pvTime.show();
                }else if (currentview.getId() == R.id.yy_bmp_order_iodl_handle_icon){
                    // The popup gets the row's status, its online flag and its pay-off value as
                    // strings; the row's values are passed to it when it opens. itemOnClick
                    // reports the chosen operation by item id.
                    GalnoVexOrderListOperatePopup popup = new GalnoVexOrderListOperatePopup(fragment.getActivity(), sp, ViewGroup.LayoutParams.WRAP_CONTENT,data.get(position).getStatus(),BL_StringUtil.toValidString(data.get(position).getIS_ONLINE_ORDER()),BL_StringUtil.toValidString(data.get(position).getPAY_OFF()), new GalnoVexOrderListOperatePopup.ItemClickListener() {
                        @Override
                        public void itemOnClick(int itemId, String extra) {
                            // Online orders and other orders are edited in different activities
                            // with the same extras and request code.
                            if (itemId == GalnoVexOrderListOperatePopup.PUP_ORDER_LIST_OPERATE_EDIT){//编辑
                                if (BL_StringUtil.toValidString(data.get(position).getIS_ONLINE_ORDER()).equals(AppConstant.ORDER_IS_ONLINE)){
                                    Intent intent = new Intent(fragment.getActivity(), GalnoVexOrderOnLineUpdateActivity.class);
                                    intent.putExtra("order_id",BL_StringUtil.toValidString(data.get(position).getId()));
                                    intent.putExtra("order_no",BL_StringUtil.toValidString(data.get(position).getOrderNo()));
                                    intent.putExtra("order_status",data.get(position).getStatus());
                                    // Started through the host activity, so the result goes to the
                                    // activity's onActivityResult, not to this fragment.
                                    fragment.getActivity().startActivityForResult(intent,AppConstant.START_ACTIVITY_ORDER_UPDATE);
                                }else {
                                    Intent intent = new Intent(fragment.getActivity(), GalnoVexOrderUpdateActivity.class);
                                    intent.putExtra("order_id",BL_StringUtil.toValidString(data.get(position).getId()));
                                    intent.putExtra("order_no",BL_StringUtil.toValidString(data.get(position).getOrderNo()));
                                    intent.putExtra("order_status",data.get(position).getStatus());
                                    fragment.getActivity().startActivityForResult(intent,AppConstant.START_ACTIVITY_ORDER_UPDATE);
                                }

                            }else if (itemId == GalnoVexOrderListOperatePopup.PUP_ORDER_LIST_OPERATE_CANCLE){//取消订单
                                // Cancelling passes the order id and number; its result also
                                // returns to the host activity.
                                Intent intent = new Intent(fragment.getActivity(), GalnoVexOrderCancleActivity.class);
                                intent.putExtra("order_id",BL_StringUtil.toValidString(data.get(position).getId()));
                                intent.putExtra("order_no",BL_StringUtil.toValidString(data.get(position).getOrderNo()));
                                fragment.getActivity().startActivityForResult(intent,AppConstant.START_ACTIVITY_ORDER_CANCLE);
                            }else if (itemId == GalnoVexOrderListOperatePopup.PUP_ORDER_LIST_OPERATE_CHUKU){//出库
                                // The confirm text is the string resource formatted with the row's
                                // VIN.
                                String tips_content = BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_order_tips_chuku);
                                BL_DialogCenterChoose dialog = new BL_DialogCenterChoose(fragment.getActivity(), (int) (nowwidth * 0.7), WindowManager.LayoutParams.WRAP_CONTENT, String.format(tips_content, data.get(position).getVin()), new BL_PopupItemClickListener() {

                                    @Override
                                    public void onItemClick(int itemId, Object extra) {
                                        // Only the sure button starts ChuKu, with the order number
                                        // read from the row when the button is pressed.
                                        if (itemId == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                            //确定出库
                                            doActionChuKu(BL_StringUtil.toValidString(data.get(position).getOrderNo()));
                                        }
                                    }
                                });
                                dialog.show();
                            }else if (itemId == GalnoVexOrderListOperatePopup.PUP_ORDER_LIST_OPERATE_EQUIPPEDCAR){//装车
                                // Loading and changing the car open the same list activity with
                                // request code 54004. Only the equippedcar_from extra differs
                                // between them.
                                Intent intent = new Intent(fragment.getActivity(), GalnoVexOrderEquippedcarListActivity.class);
                                intent.putExtra("order_id",BL_StringUtil.toValidString(data.get(position).getId()));
                                intent.putExtra("order_no",BL_StringUtil.toValidString(data.get(position).getOrderNo()));
                                intent.putExtra("equippedcar_from","equipped_car");
                                fragment.getActivity().startActivityForResult(intent,54004);

                            }else if (itemId == GalnoVexOrderListOperatePopup.PUP_ORDER_LIST_OPERATE_CHANGECAR){//换车
                                // Same as the loading branch above except for the "change_car"
                                // marker.
                                Intent intent = new Intent(fragment.getActivity(), GalnoVexOrderEquippedcarListActivity.class);
                                intent.putExtra("order_id",BL_StringUtil.toValidString(data.get(position).getId()));
                                intent.putExtra("order_no",BL_StringUtil.toValidString(data.get(position).getOrderNo()));
                                intent.putExtra("equippedcar_from","change_car");
                                fragment.getActivity().startActivityForResult(intent,54004);
                            }
                        }
                    });
                    // The popup is anchored to the tapped icon.
                    popup.showAsDropDownToRightOfParent(currentview);
                }
            }
        });
        // A plain vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        recyclerView.setAdapter(adapter);
        // A pull down always reloads from page one. A pull up asks for the next page and appends
        // it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances currentpage by one inside doAction.
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
                // Refreshes the counts only when hosted by GalnoVexOrderDeliveryListActivity; any
                // other host just reloads the list.
                if (fragment.getActivity() instanceof GalnoVexOrderDeliveryListActivity){
                    ((GalnoVexOrderDeliveryListActivity)fragment.getActivity()).doActionGetCount();
                }
            }
        });
        return view;
    }

    @Override
    public void refreshLayout(int notifycode, Object object) {
        // Any other notify code is ignored.
        if (notifycode == BL_Configure.BL_FRAGMENT_REFRESH_ALL){
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first time the fragment becomes visible, the list loads from page one.
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Every time the fragment becomes visible again, page one is reloaded. Rows changed on the
        // edit, cancel or car screens are therefore shown on return.
        if (isVisible) {

            doAction(true);
        }
    }

    /**
     * Loads one page of ten rows. With refresh true it loads page one and replaces data; with
     * refresh false it loads the next page and appends. The page counter is moved before the
     * request, and rolled back when no rows arrive or the request fails.
     */
    private void doAction(final boolean refresh) {
        // Kept so that a failed refresh can return to the page reached before it. Example: after
        // three pages currentpage is 3, a refresh sets it to 1, and on failure it goes back to 3.
        final int lastPage = currentpage;
        if (refresh) {
            currentpage = 1;
        } else {
            currentpage++;
        }
        // Closed by whichever callback ends the chain.
        showLoadingDialog();
        //请求参数设置
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        // Example: on page 1 the offset is 0, on page 2 it is 10.
        map.put("offset", "" + (currentpage - 1) * 10);
        map.put("mark",""+fragment_code);
        if (filter_bundle != null) {
            // Absent keys are sent as empty strings rather than left out.
            map.put("name", filter_bundle.getString("name", ""));
            map.put("createBeginTime", filter_bundle.getString("createBeginTime", ""));
            map.put("createEndTime", filter_bundle.getString("createEndTime", ""));
            map.put("vehicleBeginTime", filter_bundle.getString("vehicleBeginTime", ""));
            map.put("vehicleEndTime", filter_bundle.getString("vehicleEndTime", ""));
            map.put("seriesId", filter_bundle.getString("seriesId","")); //车系
        }
        // The cookie and approle are read from BL_SpUtil on every call.
        NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getWaitDeliveryList(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyOrderDeliveryListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyOrderDeliveryListPojo> normalRowListResult) throws Exception {
                        // Rows are used only when the response and its row list are both present.
                        if (normalRowListResult != null && normalRowListResult.getRows() != null) {
                            // Set on the main thread just before data changes; cleared only on
                            // the main thread after the adapter is notified.
                            isRefreshingData = true;
                            // Page one replaces the list; later pages append to it.
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(normalRowListResult.getRows());
                            return Observable.just(true);
                        } else {
                            // With no rows, the load-more increment is undone so the same page is
                            // asked for again. Page one is left as it is, and the existing rows
                            // stay.
                            if (currentpage > 1) {
                                currentpage--;
                            }
                            // The Boolean is not read by the consumer below. Both outcomes end
                            // with the same success handling.
                            return Observable.just(false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean result) throws Exception {
                                   // Ends both the refresh and the load-more animations, whichever
                                   // one started the call.
                                   closeLoadingDialog();
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   refreshLayout.finishRefresh(true);
                                   refreshLayout.finishLoadMore(true);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   closeLoadingDialog();
                                   // The adapter is still notified, so any rows already added are
                                   // shown.
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   // Undoes the load-more increment so the same page is asked for
                                   // again next time. A failed refresh restores the page reached
                                   // before it, since the old rows are kept.
                                   if (currentpage > 1) {
                                       currentpage--;
                                   } else {
                                       currentpage = lastPage;
                                   }
                                   refreshLayout.finishRefresh(false);
                                   refreshLayout.finishLoadMore(false);
                                   // The server or network error text is preferred, with a generic
                                   // load error as the fallback.
                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                                       showTipsDialog(throwable.getMessage());
                                   }else{
                                       showTipsDialog(R.string.bl_error_getdata);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   // onComplete repeats the success handling. Calling
                                   // closeLoadingDialog and the finish methods a second time
                                   // happens on every successful run.
                                   closeLoadingDialog();
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   refreshLayout.finishRefresh(true);
                                   refreshLayout.finishLoadMore(true);
                               }
                           }
                );
    }

    //更新订单的交车日期
    private void doActionUpdateDate(final int position,String deliverytime){
        // Sends the chosen delivery time for the row at position, then reloads page one. Returns
        // without a request when DateUtil rejects the string against "yyyy-MM-dd".
        if (!DateUtil.isValidDateString(deliverytime,"yyyy-MM-dd")) return;
        if (getLoadingDialog() != null){
            // Auto-close is turned off so the dialog stays up across both chained requests. Every
            // end callback turns it back on before closing it.
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String,String> map = new HashMap<>();
        // appRole and deliveryTime go in a JSON body. The order id is taken from data at the
        // moment the request is built.
        map.put("appRole",BL_SpUtil.getString(fragment.getActivity(), "approle"));
        map.put("deliveryTime", BL_StringUtil.toValidString(deliverytime));
        NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .updateOrderDeliveryDate(BL_SpUtil.getString(fragment.getActivity(), "cookie"),BL_StringUtil.toValidString(data.get(position).getId()), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult, ObservableSource<NormalRowListResult<YyOrderDeliveryListPojo>>>() {
                    @Override
                    public ObservableSource<NormalRowListResult<YyOrderDeliveryListPojo>> apply(final NormalPojoResult result) throws Exception {
                        // On success it shows the server message or a default saved text, asks a
                        // GalnoVexOrderDeliveryListActivity host to recount, and switches the
                        // chain to a page-one list request.
                        if (result != null && result.isStatus()){
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (result != null && BL_StringUtil.isValidString(result.getMsg())){
                                        showTipsDialog(result.getMsg());
                                    }else{
                                        showTipsDialog(R.string.bl_succ_savedata);
                                    }
                                }
                            });
                            if (fragment.getActivity() instanceof GalnoVexOrderDeliveryListActivity){
                                ((GalnoVexOrderDeliveryListActivity)fragment.getActivity()).doActionGetCount();
                            }
                            //更新成功后，刷新数据
                            currentpage = 1;
                            // Same parameters as doAction with currentpage reset to 1, so the
                            // offset is 0.
                            Map<String,String> params_map = new HashMap<>();
                            params_map.put("limit", "10");
                            params_map.put("offset", "" + (currentpage - 1) * 10);
                            params_map.put("mark",""+fragment_code);
                            if (filter_bundle != null) {
                                params_map.put("name", filter_bundle.getString("name", ""));
                                params_map.put("createBeginTime", filter_bundle.getString("createBeginTime", ""));
                                params_map.put("createEndTime", filter_bundle.getString("createEndTime", ""));
                                params_map.put("vehicleBeginTime", filter_bundle.getString("vehicleBeginTime", ""));
                                params_map.put("vehicleEndTime", filter_bundle.getString("vehicleEndTime", ""));
                                params_map.put("seriesId", filter_bundle.getString("seriesId","")); //车系
                            }
                            return NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .getWaitDeliveryList(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), params_map);
                        }else {
                            // On failure no list is loaded. The error carries the server message,
                            // or the save-failed text, to the error consumer.
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())){
                                return Observable.error(new Throwable(result.getMsg()));
                            }else{
                                return Observable.error(new Throwable(BL_StringUtil.getResString(fragment.getActivity(),R.string.bl_error_savedata)));
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyOrderDeliveryListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyOrderDeliveryListPojo> normalRowListResult) throws Exception {
                        // Page one replaces data when rows arrive. Unlike doAction, nothing is
                        // changed when the rows are absent.
                        if (normalRowListResult != null && normalRowListResult.getRows() != null) {
                            isRefreshingData = true;
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(normalRowListResult.getRows());
                            return Observable.just(true);
                        } else {
                            return Observable.just(false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean pojoResult) throws Exception {
                                   // Re-enables auto-close so close actually dismisses the dialog
                                   // that was pinned open above.
                                   if (getLoadingDialog() != null){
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
                                   if (getLoadingDialog() != null){
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   // Reports a failed refresh and load-more. data keeps whatever
                                   // it held before.
                                   refreshLayout.finishRefresh(false);
                                   refreshLayout.finishLoadMore(false);
                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                                       showTipsDialog(throwable.getMessage());
                                   }else{
                                       // The fallback text here is the save error, because a
                                       // failure can come from either the update or the reload.
                                       showTipsDialog(R.string.bl_error_savedata);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   // onComplete repeats the success handling after the success
                                   // consumer.
                                   if (getLoadingDialog() != null){
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   refreshLayout.finishRefresh(true);
                                   refreshLayout.finishLoadMore(true);
                               }
                           }
                );
    }

    //出库请求
    private void doActionChuKu(String order_no){
        // Marks the order given by order_no through ChuKu, sending today's date and the dealer
        // code, then reloads page one. The loading dialog is pinned open until the chain ends.
        if (getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String,String> map = new HashMap<>();
        map.put("appRole", BL_SpUtil.getString(fragment.getActivity(), "approle"));
        map.put("dealerCode", BL_SpUtil.getString(fragment.getActivity(), "dealer_no"));
        // outDate is the date the request is sent, formatted as year, month and day.
        map.put("outDate", DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")); //出库日期
        map.put("orderNo",BL_StringUtil.toValidString(order_no)); //订单号
        // The current page_uuid goes with the request alongside the cookie.
        NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .orderChuKu(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_StringUtil.toValidString(page_uuid),map)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyOrderJumpPojo>, ObservableSource<NormalRowListResult<YyOrderDeliveryListPojo>>>() {
                    @Override
                    public ObservableSource<NormalRowListResult<YyOrderDeliveryListPojo>> apply(NormalPojoResult<YyOrderJumpPojo> result) throws Exception {
                        if (result != null && result.isStatus()){
                            // A success uses up the token; the next ChuKu sends a new one.
                            page_uuid = BL_StringUtil.getNewUuid();
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the response asks for a jump and carries a valid URL, the
                                    // URL opens in the cookie web view. Otherwise the server
                                    // message or the default saved text is shown.
                                    if (result.getData() != null && result.getData().isIsjump() && BL_StringUtil.isValidString(result.getData().getUrl())){
                                        //跳转页面
                                        Intent intent = new Intent(fragment.getActivity(), GalnoVexCommWebViewCookieActivity.class);
                                        intent.putExtra("webview_title",BL_StringUtil.getResString(fragment.getActivity(), R.string.module_app_activity_clientimg_title));
                                        intent.putExtra("webview_url",BL_StringUtil.toValidString(result.getData().getUrl()));
                                        startActivity(intent);
                                    } else if (BL_StringUtil.isValidString(result.getMsg())){
                                        showTipsDialog(result.getMsg());
                                    }else {
                                        showTipsDialog(R.string.bl_succ_savedata);
                                    }
                                }
                            });
                            // Recounts in a GalnoVexOrderDeliveryListActivity host, then switches
                            // the chain to a page-one list request built the same way as in
                            // doAction.
                            if (fragment.getActivity() instanceof GalnoVexOrderDeliveryListActivity){
                                ((GalnoVexOrderDeliveryListActivity)fragment.getActivity()).doActionGetCount();
                            }
                            //成功后刷新数据
                            currentpage = 1;
                            // currentpage was set to 1 just above, so the offset is 0 and the next
                            // flatMap replaces data.
                            Map<String,String> params_map = new HashMap<>();
                            params_map.put("limit", "10");
                            params_map.put("offset", "" + (currentpage - 1) * 10);
                            params_map.put("mark",""+fragment_code);
                            if (filter_bundle != null) {
                                params_map.put("name", filter_bundle.getString("name", ""));
                                params_map.put("createBeginTime", filter_bundle.getString("createBeginTime", ""));
                                params_map.put("createEndTime", filter_bundle.getString("createEndTime", ""));
                                params_map.put("vehicleBeginTime", filter_bundle.getString("vehicleBeginTime", ""));
                                params_map.put("vehicleEndTime", filter_bundle.getString("vehicleEndTime", ""));
                                params_map.put("seriesId", filter_bundle.getString("seriesId","")); //车系
                            }
                            return NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .getWaitDeliveryList(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), params_map);
                        }else {
                            // The token is kept only when the response data carries
                            // SUBMIT_REPEATED_CODE. A null result, null data or any other code
                            // gets a new token.
                            if (result == null || result.getData() == null || !BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE)){
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            // Either way the chain fails with the server message or the
                            // save-failed text, and no list is loaded.
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())){
                                return Observable.error(new Throwable(result.getMsg()));
                            }else{
                                return Observable.error(new Throwable(BL_StringUtil.getResString(fragment.getActivity(),R.string.bl_error_savedata)));
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyOrderDeliveryListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyOrderDeliveryListPojo> normalRowListResult) throws Exception {
                        if (normalRowListResult != null && normalRowListResult.getRows() != null) {
                            isRefreshingData = true;
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(normalRowListResult.getRows());
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean pojoResult) throws Exception {
                                   // Success and completion both unpin and close the loading
                                   // dialog, refresh the adapter and end both refresh animations.
                                   if (getLoadingDialog() != null){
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
                                   if (getLoadingDialog() != null){
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   // A failed ChuKu or a failed reload ends the animations as
                                   // failed and shows the message. Rows already in data stay on
                                   // screen.
                                   refreshLayout.finishRefresh(false);
                                   refreshLayout.finishLoadMore(false);
                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                                       showTipsDialog(throwable.getMessage());
                                   }else{
                                       showTipsDialog(R.string.bl_error_savedata);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   if (getLoadingDialog() != null){
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   refreshLayout.finishRefresh(true);
                                   refreshLayout.finishLoadMore(true);
                               }
                           }
                );
    }
}
