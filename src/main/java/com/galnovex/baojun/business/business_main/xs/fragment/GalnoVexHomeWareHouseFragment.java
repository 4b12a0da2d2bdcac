/*
 * Builds the home warehouse panel: a three-column grid of nine shortcut tiles and three ring views
 * showing total stock, overdue stock and the overdue ratio. onCreateView binds the views, fills
 * the grid, styles the rings and hooks pull-to-refresh, in that order, because the later steps use
 * the views initView found. The stock figures load through doAction, which runs on each resume,
 * each pull-down and each refresh-all request from the host. doAction chains two requests, one for
 * a signature and timestamp and one for the counts that uses them, and writes the results into the
 * rings on the main thread. The subscription is kept in disposable so that a new load or view
 * destruction cancels the previous one.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyHomeWhStorageNumPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeWhStorageRequestPojo;
import com.galnovex.baojun.appbasis.widget.YybjStockCircleView;
import com.galnovex.baojun.appbasis.widget.YybjStockTwoCircleView;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexImgItemAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexImgItemPojo;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderStockListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoInListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoManageListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhSignInActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuInListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuManageListActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页库存管理
 */
public class GalnoVexHomeWareHouseFragment extends BL_BaseFragment {

    /**
     * Tile list shared with the adapter; each tile carries its label, icon and click handler, and
     * list order is grid order.
     */
    private List<GalnoVexImgItemPojo> data = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Alias of this, used inside the anonymous listeners and RxJava callbacks to reach getActivity
     * and getContext.
     */
    private GalnoVexHomeWareHouseFragment fragment = this;
    private RecyclerView recyclerView;
    private GalnoVexImgItemAdapter adapter;
    private LinearLayout stock_total_num_layout;
    private YybjStockTwoCircleView stock_total_num_circleview;
    private LinearLayout stock_overdue_num_layout;
    private YybjStockTwoCircleView stock_overdue_num_circleview;
    private LinearLayout stock_overdue_scale_layout;
    private YybjStockCircleView stock_overdue_scale_circleview;
    /**
     * Subscription of the stock request in flight; it stays null until the first doAction.
     */
    private Disposable disposable;

    /**
     * Both visibility callbacks are left empty; loading is driven by onResume, pull-to-refresh and
     * refreshLayout instead.
     */
    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.galnovex_fragment_home_warehouse, viewGroup, false);
        // initView must run first, since initData, initCircleView and initListener all dereference
        // the views it looks up.
        initView(view);
        initData();
        initCircleView();
        initListener();
        return view;
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.yy_bmp_home_fhw_refreshlayout);
        stock_total_num_layout = view.findViewById(R.id.yy_bmp_home_ihstn_layout);
        stock_total_num_circleview = view.findViewById(R.id.yy_bmp_home_ihstn_circleview);
        stock_overdue_num_layout = view.findViewById(R.id.yy_bmp_home_ihson_layout);
        stock_overdue_num_circleview = view.findViewById(R.id.yy_bmp_home_ihson_circleview);
        stock_overdue_scale_layout = view.findViewById(R.id.yy_bmp_home_ihson_layout);
        stock_overdue_scale_circleview = view.findViewById(R.id.yy_bmp_home_ihsos_circleview);
        recyclerView = view.findViewById(R.id.yy_bmp_home_fhwh_recyclerview);
    }

    /**
     * Styles the rings only; their numbers are set later by doAction through setShow_num. The
     * first two rings show the yy_basis_tai unit in dark gray, while the ratio ring has an empty
     * unit and blue unit text. Each chain ends with invalidate so the new styling is redrawn.
     */
    private void initCircleView() {
        stock_total_num_circleview.setResCircleSizeId(R.dimen.yy_basis_home_achieve_ring_width_small)
                .setResCircleStartColorId(R.color.bl_bg_blue)
                .setResCircleEndColorId(R.color.bl_bg_blue)
                .setResNumTextSizeId(R.dimen.yy_basis_ts_home_normal_num)
                .setResNumTextColorId(R.color.bl_tc_blue)
                .setResUnitTextSizeId(R.dimen.yy_basis_ts_home_tips)
                .setResUnitTextColorId(R.color.bl_tc_dark_gray)
                .setShow_unit(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_basis_tai))
                .invalidate();
        stock_overdue_num_circleview.setResCircleSizeId(R.dimen.yy_basis_home_achieve_ring_width_small)
                .setResCircleStartColorId(R.color.bl_bg_blue)
                .setResCircleEndColorId(R.color.bl_bg_blue)
                .setResNumTextSizeId(R.dimen.yy_basis_ts_home_normal_num)
                .setResNumTextColorId(R.color.bl_tc_blue)
                .setResUnitTextSizeId(R.dimen.yy_basis_ts_home_tips)
                .setResUnitTextColorId(R.color.bl_tc_dark_gray)
                .setShow_unit(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_basis_tai))
                .invalidate();
        stock_overdue_scale_circleview.setResCircleSizeId(R.dimen.yy_basis_home_achieve_ring_width_small)
                .setResCircleStartColorId(R.color.bl_bg_blue)
                .setResCircleEndColorId(R.color.bl_bg_blue)
                .setResNumTextSizeId(R.dimen.yy_basis_ts_home_normal_num)
                .setResNumTextColorId(R.color.bl_tc_blue)
                .setResUnitTextSizeId(R.dimen.yy_basis_ts_home_tips)
                .setResUnitTextColorId(R.color.bl_tc_blue)
                .setShow_unit("")
                .invalidate();
    }

    /**
     * The null guard and clear mean a repeat call rebuilds exactly nine tiles instead of appending
     * duplicates. With three columns they fill three rows: the three manage screens, then
     * in-transit, outlet and warehouse, then the three acceptance screens.
     */
    private void initData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.add(new GalnoVexImgItemPojo(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_home_db_manage), R.mipmap.yy_icon_wh_db_manage, new OnItemViewClickListener() {
            @Override
            public void onClick(int i, View view) {
                //调拨管理
                startActivity(new Intent(fragment.getActivity(), GalnoVexWhDiaoBoManageListActivity.class));
            }
        }));
        data.add(new GalnoVexImgItemPojo(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_home_yk_manage), R.mipmap.yy_icon_wh_yk_manage, new OnItemViewClickListener() {
            @Override
            public void onClick(int i, View view) {
                //移库管理
                startActivity(new Intent(fragment.getActivity(), GalnoVexWhYiKuManageListActivity.class));
            }
        }));
        data.add(new GalnoVexImgItemPojo(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_home_stock_manage), R.mipmap.yy_icon_wh_stock, new OnItemViewClickListener() {
            @Override
            public void onClick(int i, View view) {
                //库存管理
                startActivity(new Intent(fragment.getActivity(), GalnoVexOrderStockListActivity.class));
            }
        }));
        // This tile and the next two open no screen; they only show the not-ready tips dialog.
        data.add(new GalnoVexImgItemPojo(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_home_inway), R.mipmap.yy_icon_wh_inway, new OnItemViewClickListener() {
            @Override
            public void onClick(int i, View view) {
                //在途查询
                showTipsDialog(R.string.module_app_error_kpi_not_ready);
            }
        }));
        data.add(new GalnoVexImgItemPojo(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_home_netdot), R.mipmap.yy_icon_wh_netdot, new OnItemViewClickListener() {
            @Override
            public void onClick(int i, View view) {
                //网点分布
                showTipsDialog(R.string.module_app_error_kpi_not_ready);
            }
        }));
        data.add(new GalnoVexImgItemPojo(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_home_warehouse), R.mipmap.yy_icon_wh_warehouse, new OnItemViewClickListener() {
            @Override
            public void onClick(int i, View view) {
                //仓库管理
                showTipsDialog(R.string.module_app_error_kpi_not_ready);
            }
        }));
        data.add(new GalnoVexImgItemPojo(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_home_factory_accept), R.mipmap.yy_icon_wh_factory_accept, new OnItemViewClickListener() {
            @Override
            public void onClick(int i, View view) {
                //厂家车验收
                startActivity(new Intent(fragment.getActivity(), GalnoVexWhSignInActivity.class));
            }
        }));
        data.add(new GalnoVexImgItemPojo(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_home_db_accept), R.mipmap.yy_icon_wh_db_accept, new OnItemViewClickListener() {
            @Override
            public void onClick(int i, View view) {
                //调拨车验收
                startActivity(new Intent(fragment.getActivity(), GalnoVexWhDiaoBoInListActivity.class));
            }
        }));
        data.add(new GalnoVexImgItemPojo(BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_home_yk_accept), R.mipmap.yy_icon_wh_yk_accept, new OnItemViewClickListener() {
            @Override
            public void onClick(int i, View view) {
                //移库车验收
                startActivity(new Intent(fragment.getActivity(), GalnoVexWhYiKuInListActivity.class));
            }
        }));
        // A new adapter is created over the rebuilt list on every call, and the GridLayoutManager
        // span of 3 sets the column count.
        adapter = new GalnoVexImgItemAdapter(fragment.getActivity(), data);
        recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        // Load-more is turned off because the panel has no paging; only pull-down reloads the
        // figures.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                doAction();
            }
        });
    }

    @Override
    public void refreshLayout(int resultCode, Object data) {
        // Only the refresh-all code triggers a reload; every other result code is ignored here.
        if (resultCode == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doAction();
        }
    }

    @Override
    public void onResume() {
        // Reloading on each resume means that returning from any tile's screen fetches the figures
        // again.
        super.onResume();
        doAction();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view goes away stops the callbacks from writing into rings and a
        // refresh layout that no longer exist.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Cancels any earlier load, then makes two chained calls. The first sends the stored cookie
     * and approle values and returns a signature and timestamp. The second requests the stock
     * counts with them. Network work runs on a new thread, and results are delivered on the main
     * thread.
     */
    private void doAction() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class).getHomeWhStorageRequestData(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyHomeWhStorageRequestPojo>, ObservableSource<YyHomeWhStorageNumPojo>>() {
                    @Override
                    public ObservableSource<YyHomeWhStorageNumPojo> apply(NormalPojoResult<YyHomeWhStorageRequestPojo> pojo) throws Exception {
                        // A null response or null data ends the chain through the error consumer,
                        // which stops the refresh with a failure flag.
                        if (pojo != null && pojo.getData() != null) {
                            //查询库存
                            String fullUrl;
                            // The storage URL comes from the base_url_wh_storage format string
                            // filled with the stored dealer_no. For example, a template with one
                            // %s and dealer_no "D01" yields that template with D01 in place of the
                            // %s.
                            fullUrl = String.format(BL_StringUtil.getResString(fragment.getContext(), R.string.base_url_wh_storage), BL_SpUtil.getString(fragment.getActivity(), "dealer_no"));
                            // The count request carries the app id resource, the literal "smps",
                            // and the sign and ts from the first response. toValidString wraps
                            // each value before it is sent.
                            return NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).getHomeWhStorageData(BL_StringUtil.toValidString(fullUrl), BL_StringUtil.getResString(fragment.getContext(), R.string.base_url_wh_appid), "smps", BL_StringUtil.toValidString(pojo.getData().getSign()), BL_StringUtil.toValidString(pojo.getData().getTs()));
                        } else {
                            return Observable.error(new Throwable(BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_error_getdata)));
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<YyHomeWhStorageNumPojo>() {
                    @Override
                    public void accept(YyHomeWhStorageNumPojo result) throws Exception {
                        // A null result leaves the rings unchanged, but the refresh is still
                        // finished as a success.
                        if (result != null) {
                            //全部库存
                            stock_total_num_circleview.setShow_num(BL_StringUtil.toValidString(result.getTotalData()))
                                    .invalidate();
                            //过期库存
                            stock_overdue_num_circleview.setShow_num(BL_StringUtil.toValidString(result.getOverdueData()))
                                    .invalidate();
                            //占比
                            stock_overdue_scale_circleview.setShow_num(BL_StringUtil.toValidString(result.getRatio()))
                                    .invalidate();
                        }
                        // The spinner is stopped here on success, by the error consumer on
                        // failure, and by the completion action when the stream ends.
                        refreshLayout.finishRefresh(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from either request, and the explicit error built in flatMap, all
                        // land here and end the refresh with false.
                        refreshLayout.finishRefresh(false);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        refreshLayout.finishRefresh(true);
                    }
                });
    }
}
