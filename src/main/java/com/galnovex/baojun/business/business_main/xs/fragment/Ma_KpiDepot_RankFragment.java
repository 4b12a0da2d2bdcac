/*
 * Shows one paged ranking list with three summary totals above it, loaded from one of six ranking
 * endpoints chosen by fragment_code. Becoming visible, first showing, or a refresh-all request
 * clears the rows and reloads page 1, while a refresh-more request fetches the next page and
 * appends to it. Each fetch builds the same query from filter_bundle and the page counter. It maps
 * a successful response into KpiDepotRankPojo rows and total strings, and then redraws the totals
 * and list and tells the host activity how load-more ended. rank_data, the three total strings and
 * currentpage are shared by all six fetch paths. Pending requests are kept in disposables so a
 * reload or destroy can drop them.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotDriverRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotDriverSuccRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotOrderFirstShopSuccRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotOrderRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotOrderSecondShopSuccRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotOrderSuccRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotRankPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.Ma_KpiDepot_NewOrderActivity;
import com.galnovex.baojun.business.business_main.xs.activity.Ma_KpiDepot_TestDriveActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiDepotRankAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Driven by its host through refreshLayout and the visibility callbacks. Only
 * Ma_KpiDepot_TestDriveActivity and Ma_KpiDepot_NewOrderActivity hosts receive load-more
 * completion callbacks.
 */
public class Ma_KpiDepot_RankFragment extends BL_BaseFragment {
    //排行榜数据
    private List<KpiDepotRankPojo> rank_data = new ArrayList<>();
    //排行榜数据适配器
    private KpiDepotRankAdapter adapter;
    /**
     * Assigned in initView, which has to run before onCreateView sets the layout manager and
     * adapter on it.
     */
    private RecyclerView recyclerView;
    /**
     * Shows the server Total value. Each of the three total TextViews is rewritten after every
     * load, successful or not, from the stored strings.
     */
    private TextView total_rate;
    /**
     * Shows the FenZi value from the response.
     */
    private TextView total_complete;
    /**
     * Shows the FenMu value from the response.
     */
    private TextView total_target;

    /**
     * The totals start at "0" and are kept between loads. The mapping step writes them and the
     * consumers read them, both on the main thread, so a failed load redraws whatever the last good
     * response stored.
     */
    private String total_rate_value = "0";
    private String total_complete_value = "0";
    private String total_target_value = "0";
    /**
     * 排行榜类型：1-6 分别对应 doActionGetData 中调用的各个排行榜接口，其他值不加载数据
     */
    private int fragment_code = 0;

    /**
     * One-based page sent as pageNumber. It goes back to 1 whenever the list is cleared and goes
     * up by one only on refresh code 10102, and back down by one when that page fails to load.
     */
    private int currentpage = 1;
    /**
     * Query filters, taken in onAttach and read again on each request. Keys missing from it fall
     * back to the defaults written in each fetch method, so an empty Bundle yields mark "1", the
     * current month and empty strings for the rest.
     */
    private Bundle filter_bundle;

    /**
     * Self reference used inside the anonymous RxJava callbacks, where this would name the
     * callback object rather than the fragment.
     */
    private Ma_KpiDepot_RankFragment fragment = this;

    /**
     * Holds every pending ranking subscription. clear() disposes them so their callbacks no longer
     * run, and the container stays usable for later adds.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Must be called before the fragment first becomes visible. With the default 0,
     * doActionGetData matches no case, so showing the fragment only clears the list and sends no
     * request.
     */
    public void setFragment_code(int fragment_code){
        this.fragment_code = fragment_code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments an empty Bundle is used, so the getString calls with defaults always
        // have a Bundle to read.
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view =  inflater.inflate(R.layout.fragment_ma_kpi_depot_rank,container,false);
        // initView must run first, since it looks up the recyclerView used two lines down.
        initView(view);
        // The adapter is handed rank_data. Later code never replaces that list; it only clears it
        // or appends to it, then calls notifyDataSetChanged.
        adapter = new KpiDepotRankAdapter(fragment.getContext(),rank_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Binds the four views from fragment_ma_kpi_depot_rank. Each id has to exist in that layout,
     * because every load redraws these views.
     */
    private void initView(View view){
        total_rate = view.findViewById(R.id.ma_fragment_kdr_total_rate);
        total_complete = view.findViewById(R.id.ma_fragment_kdr_total_complete);
        total_target = view.findViewById(R.id.ma_fragment_kdr_total_target);
        recyclerView = view.findViewById(R.id.ma_fragment_kdr_recyclerview);
    }

    /**
     * Code 10100 drops a pending request and restarts from page 1 with an empty list. Code 10102
     * asks for the next page and appends to the rows already shown. Any other code is ignored.
     */
    @Override
    public void refreshLayout(int refreshCode, Object refreshData) {
        if (refreshCode == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            // Disposing first stops an older response from appending its rows into the list that
            // is about to be rebuilt from page 1.
            disposables.clear();
            currentpage = 1;
            rank_data.clear();
            doActionGetData();
        } else if (refreshCode == BL_Configure.BL_FRAGMENT_REFRESH_MORE) {
            // Incremented before the request so the query carries the next page. For example,
            // after page 1 the next call sends pageNumber 2, and restorePage returns it to 1 if
            // that load does not succeed. No pending request is dropped on this path.
            currentpage++;
            doActionGetData();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // First appearance starts from page 1 with an empty list. Unlike the other reload paths,
        // this one does not clear disposables first.
        currentpage = 1;
        rank_data.clear();
        doActionGetData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only the change to visible reloads. Hiding the fragment leaves the rows, totals and any
        // pending request as they are.
        if (isVisible) {
            disposables.clear();
            currentpage = 1;
            rank_data.clear();
            doActionGetData();
        }
    }

    /**
     * Routes to one fetch method by fragment_code. Codes 1 and 2 call driver ranking endpoints and
     * codes 3 to 6 call order ranking endpoints, and all of them map into the same row type. Any
     * other code sends no request.
     */
    private void doActionGetData(){
        switch (fragment_code){
            case 1 :
                doActionGetDriverRateRank();
                break;
            case 2 :
                doActionGetDriverSuccRateRank();
                break;
            case 3 :
                doActionGetOrderFirstShopSuccRateRank();
                break;
            case 4 :
                doActionGetOrderSecondShopSuccRateRank();
                break;
            case 5 :
                doActionGetOrderRateRank();
                break;
            case 6 :
                doActionGetOrderSuccRateRank();
                break;
            default:
                break;
        }
    }

    /**
     * Fetch for code 1 via getKpiDepotDriverRateRank. It shows a loading dialog that both
     * subscriber outcomes close, builds the query, and appends the returned page to rank_data.
     */
    private void doActionGetDriverRateRank() {
        // Both the success and the error consumer call closeLoadingDialog, so the dialog is shown
        // once per request and closed once.
        showLoadingDialog();

        // The same query is built by all six fetch methods. pageSize is fixed at 10, and the page
        // number is sent as text: currentpage 3 becomes "3".
        Map<String, String> data_map = new HashMap<>();
        data_map.put("pageNumber", "" + currentpage);
        data_map.put("pageSize", "10");
        // mark defaults to "1". time defaults to the current month formatted as yyyy-MM, which is
        // a four-digit year, a dash and a two-digit month.
        data_map.put("mark", filter_bundle.getString("mark","1"));
        data_map.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(),"yyyy-MM")));
        // The remaining filters default to the empty string when they are absent from
        // filter_bundle.
        data_map.put("seriesId", filter_bundle.getString("seriesId",""));
        data_map.put("region", filter_bundle.getString("region",""));
        data_map.put("provice", filter_bundle.getString("provice",""));
        data_map.put("lable", filter_bundle.getString("lable",""));


        // The request runs on a new thread. The flatMap mapping and the consumers run on the
        // main thread.
        disposables.add(NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getKpiDepotDriverRateRank(sp.getString("cookie", ""), sp.getString("approle", "")
                        , data_map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalPojoResult<KpiDepotDriverRateRankPojo>, ObservableSource<Boolean>>() {
                    // Runs only for a response that arrived and parsed. It returns true when the
                    // status is set and data is present; otherwise it returns false and leaves
                    // rows and totals untouched.
                    @Override
                    public ObservableSource<Boolean> apply(NormalPojoResult<KpiDepotDriverRateRankPojo> middleResult) throws Exception {
                        // All three checks have to pass before getData() is used below. A null
                        // result, a false status or null data each give false.
                        if (middleResult != null && middleResult.isStatus() && middleResult.getData() != null) {
                            // Each total keeps the server string when BL_StringUtil.isValidString
                            // accepts it and otherwise becomes "0". A good response therefore
                            // replaces the earlier totals even when its own values are not usable.
                            total_rate_value = BL_StringUtil.isValidString(middleResult.getData().getTotal()) ? middleResult.getData().getTotal() : "0";
                            total_complete_value = BL_StringUtil.isValidString(middleResult.getData().getFenZi()) ? middleResult.getData().getFenZi() : "0";
                            total_target_value = BL_StringUtil.isValidString(middleResult.getData().getFenMu()) ? middleResult.getData().getFenMu() : "0";

                            // A null row list still counts as success: the totals update and no
                            // rows are appended.
                            if (middleResult.getData().getValue() != null) {
                                for (int i = 0; i < middleResult.getData().getValue().size(); i++) {
                                    // Each server row becomes one KpiDepotRankPojo appended after
                                    // the rows already shown, in server order. On a load-more page
                                    // of 10 rows, the list grows from 10 to 20.
                                    KpiDepotRankPojo item = new KpiDepotRankPojo();
                                    item.setRank(middleResult.getData().getValue().get(i).getRANK());
                                    // The label name goes through BL_StringUtil.toShowText before
                                    // it is displayed.
                                    item.setName(BL_StringUtil.toShowText(middleResult.getData().getValue().get(i).getLABLENAME()));
                                    // Concatenating with "" turns FENZI and FENMU into their
                                    // string form for the complete and target columns.
                                    item.setComplete(middleResult.getData().getValue().get(i).getFENZI() + "");
                                    item.setTarget(middleResult.getData().getValue().get(i).getFENMU() + "");
                                    // The raw rate is kept alongside rate_show, which is the
                                    // FormatUtil.getPointTwoString form of the same value with a
                                    // percent sign appended.
                                    item.setRate(middleResult.getData().getValue().get(i).getRATE());
                                    item.setRate_show(FormatUtil.getPointTwoString(middleResult.getData().getValue().get(i).getRATE()) + "%");
                                    rank_data.add(item);
                                }
                            }
                            // true tells the subscriber the page loaded, so restorePage leaves
                            // currentpage as it is.
                            return Observable.just(true);
                        }
                        // false makes restorePage step a load-more page back.
                        return Observable.just(false);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    // Any response that arrives ends load-more as successful and redraws the
                    // totals and list; a false Boolean also steps a load-more page back.
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(true);
                        // restorePage(true) changes nothing. restorePage(false) on page 2 or later
                        // steps back one page.
                        restorePage(aBoolean);

                        // The totals are redrawn from the stored strings, so a false response
                        // shows the totals from the last good load, or "0" if there was none.
                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        // A full redraw is used because rows may have been appended, or the list
                        // may have been cleared before this request.
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors land here. Load-more is finished as failed,
                        // the page is stepped back, and a bottom toast reports the failure.
                        closeLoadingDialog();
                        finishLoadMore(false);
                        restorePage(false);
                        new BL_ToastBottomTips(fragment.getActivity(), R.string.library_base_error_getdata).show();

                        // The totals and list are still redrawn. After a reload that already
                        // cleared rank_data, the view then shows an empty list with the previous
                        // totals.
                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Fetch for code 2 via getKpiDepotDriverSuccRateRank. Its query, mapping and redraw match the
     * code 1 fetch, so a change to one fetch path usually has to be made in all six.
     */
    private void doActionGetDriverSuccRateRank() {
        showLoadingDialog();

        Map<String, String> data_map = new HashMap<>();
        data_map.put("pageNumber", "" + currentpage);
        data_map.put("pageSize", "10");
        data_map.put("mark", filter_bundle.getString("mark","1"));
        data_map.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(),"yyyy-MM")));
        data_map.put("seriesId", filter_bundle.getString("seriesId",""));
        data_map.put("region", filter_bundle.getString("region",""));
        data_map.put("provice", filter_bundle.getString("provice",""));
        data_map.put("lable", filter_bundle.getString("lable",""));


        // The cookie and approle strings from sp are passed in front of the query map; absent
        // values are sent as empty strings.
        disposables.add(NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getKpiDepotDriverSuccRateRank(sp.getString("cookie", ""), sp.getString("approle", "")
                        , data_map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalPojoResult<KpiDepotDriverSuccRateRankPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalPojoResult<KpiDepotDriverSuccRateRankPojo> middleResult) throws Exception {
                        // Same gate as the other fetches: success needs a non-null result, a true
                        // status and non-null data.
                        if (middleResult != null && middleResult.isStatus() && middleResult.getData() != null) {
                            total_rate_value = BL_StringUtil.isValidString(middleResult.getData().getTotal()) ? middleResult.getData().getTotal() : "0";
                            total_complete_value = BL_StringUtil.isValidString(middleResult.getData().getFenZi()) ? middleResult.getData().getFenZi() : "0";
                            total_target_value = BL_StringUtil.isValidString(middleResult.getData().getFenMu()) ? middleResult.getData().getFenMu() : "0";
                            if (middleResult.getData().getValue() != null) {
                                for (int i = 0; i < middleResult.getData().getValue().size(); i++) {
                                    KpiDepotRankPojo item = new KpiDepotRankPojo();
                                    item.setRank(middleResult.getData().getValue().get(i).getRANK());
                                    item.setName(BL_StringUtil.toShowText(middleResult.getData().getValue().get(i).getLABLENAME()));
                                    item.setComplete(middleResult.getData().getValue().get(i).getFENZI() + "");
                                    item.setTarget(middleResult.getData().getValue().get(i).getFENMU() + "");
                                    item.setRate(middleResult.getData().getValue().get(i).getRATE());
                                    item.setRate_show(FormatUtil.getPointTwoString(middleResult.getData().getValue().get(i).getRATE()) + "%");
                                    rank_data.add(item);
                                }
                            }
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(true);
                        restorePage(aBoolean);

                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(false);
                        // Only pages above 1 step back; a failed page 1 stays at 1.
                        restorePage(false);
                        new BL_ToastBottomTips(fragment.getActivity(), R.string.library_base_error_getdata).show();

                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Fetch for code 3 via getKpiDepotOrderFirstShopSuccRateRank. It reads a
     * KpiDepotOrderFirstShopSuccRateRankPojo response into the same rank rows.
     */
    private void doActionGetOrderFirstShopSuccRateRank() {
        showLoadingDialog();

        Map<String, String> data_map = new HashMap<>();
        data_map.put("pageNumber", "" + currentpage);
        data_map.put("pageSize", "10");
        data_map.put("mark", filter_bundle.getString("mark","1"));
        data_map.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(),"yyyy-MM")));
        data_map.put("seriesId", filter_bundle.getString("seriesId",""));
        data_map.put("region", filter_bundle.getString("region",""));
        data_map.put("provice", filter_bundle.getString("provice",""));
        data_map.put("lable", filter_bundle.getString("lable",""));


        // The subscription is added to disposables before the response arrives, so a reload or
        // onDestroy can drop it.
        disposables.add(NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getKpiDepotOrderFirstShopSuccRateRank(sp.getString("cookie", ""), sp.getString("approle", "")
                        , data_map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalPojoResult<KpiDepotOrderFirstShopSuccRateRankPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalPojoResult<KpiDepotOrderFirstShopSuccRateRankPojo> middleResult) throws Exception {
                        if (middleResult != null && middleResult.isStatus() && middleResult.getData() != null) {
                            total_rate_value = BL_StringUtil.isValidString(middleResult.getData().getTotal()) ? middleResult.getData().getTotal() : "0";
                            total_complete_value = BL_StringUtil.isValidString(middleResult.getData().getFenZi()) ? middleResult.getData().getFenZi() : "0";
                            total_target_value = BL_StringUtil.isValidString(middleResult.getData().getFenMu()) ? middleResult.getData().getFenMu() : "0";
                            if (middleResult.getData().getValue() != null) {
                                for (int i = 0; i < middleResult.getData().getValue().size(); i++) {
                                    KpiDepotRankPojo item = new KpiDepotRankPojo();
                                    // Ranks are taken from the server as given; the client does
                                    // not sort or renumber the rows.
                                    item.setRank(middleResult.getData().getValue().get(i).getRANK());
                                    item.setName(BL_StringUtil.toShowText(middleResult.getData().getValue().get(i).getLABLENAME()));
                                    item.setComplete(middleResult.getData().getValue().get(i).getFENZI() + "");
                                    item.setTarget(middleResult.getData().getValue().get(i).getFENMU() + "");
                                    item.setRate(middleResult.getData().getValue().get(i).getRATE());
                                    item.setRate_show(FormatUtil.getPointTwoString(middleResult.getData().getValue().get(i).getRATE()) + "%");
                                    rank_data.add(item);
                                }
                            }
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(true);
                        restorePage(aBoolean);

                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(false);
                        restorePage(false);
                        // The toast text is the shared get-data error string from the base
                        // library.
                        new BL_ToastBottomTips(fragment.getActivity(), R.string.library_base_error_getdata).show();

                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Fetch for code 4 via getKpiDepotOrderSecondShopSuccRateRank. Only the endpoint and the
     * response type differ from the code 3 fetch.
     */
    private void doActionGetOrderSecondShopSuccRateRank() {
        showLoadingDialog();

        Map<String, String> data_map = new HashMap<>();
        data_map.put("pageNumber", "" + currentpage);
        data_map.put("pageSize", "10");
        data_map.put("mark", filter_bundle.getString("mark","1"));
        data_map.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(),"yyyy-MM")));
        data_map.put("seriesId", filter_bundle.getString("seriesId",""));
        data_map.put("region", filter_bundle.getString("region",""));
        data_map.put("provice", filter_bundle.getString("provice",""));
        data_map.put("lable", filter_bundle.getString("lable",""));


        disposables.add(NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getKpiDepotOrderSecondShopSuccRateRank(sp.getString("cookie", ""), sp.getString("approle", "")
                        , data_map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalPojoResult<KpiDepotOrderSecondShopSuccRateRankPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalPojoResult<KpiDepotOrderSecondShopSuccRateRankPojo> middleResult) throws Exception {
                        if (middleResult != null && middleResult.isStatus() && middleResult.getData() != null) {
                            // Each successful page overwrites the three totals rather than adding
                            // to them.
                            total_rate_value = BL_StringUtil.isValidString(middleResult.getData().getTotal()) ? middleResult.getData().getTotal() : "0";
                            total_complete_value = BL_StringUtil.isValidString(middleResult.getData().getFenZi()) ? middleResult.getData().getFenZi() : "0";
                            total_target_value = BL_StringUtil.isValidString(middleResult.getData().getFenMu()) ? middleResult.getData().getFenMu() : "0";
                            if (middleResult.getData().getValue() != null) {
                                for (int i = 0; i < middleResult.getData().getValue().size(); i++) {
                                    KpiDepotRankPojo item = new KpiDepotRankPojo();
                                    item.setRank(middleResult.getData().getValue().get(i).getRANK());
                                    item.setName(BL_StringUtil.toShowText(middleResult.getData().getValue().get(i).getLABLENAME()));
                                    item.setComplete(middleResult.getData().getValue().get(i).getFENZI() + "");
                                    item.setTarget(middleResult.getData().getValue().get(i).getFENMU() + "");
                                    item.setRate(middleResult.getData().getValue().get(i).getRATE());
                                    item.setRate_show(FormatUtil.getPointTwoString(middleResult.getData().getValue().get(i).getRATE()) + "%");
                                    rank_data.add(item);
                                }
                            }
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(true);
                        restorePage(aBoolean);

                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(false);
                        restorePage(false);
                        new BL_ToastBottomTips(fragment.getActivity(), R.string.library_base_error_getdata).show();

                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Fetch for code 5 via getKpiDepotOrderRateRank, with a KpiDepotOrderRateRankPojo response.
     */
    private void doActionGetOrderRateRank() {
        showLoadingDialog();

        Map<String, String> data_map = new HashMap<>();
        data_map.put("pageNumber", "" + currentpage);
        data_map.put("pageSize", "10");
        data_map.put("mark", filter_bundle.getString("mark","1"));
        // The default month is computed for each request, so a reload after a month boundary asks
        // for the new month unless filter_bundle holds a time.
        data_map.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(),"yyyy-MM")));
        data_map.put("seriesId", filter_bundle.getString("seriesId",""));
        data_map.put("region", filter_bundle.getString("region",""));
        data_map.put("provice", filter_bundle.getString("provice",""));
        data_map.put("lable", filter_bundle.getString("lable",""));


        disposables.add(NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getKpiDepotOrderRateRank(sp.getString("cookie", ""), sp.getString("approle", "")
                        , data_map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalPojoResult<KpiDepotOrderRateRankPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalPojoResult<KpiDepotOrderRateRankPojo> middleResult) throws Exception {
                        if (middleResult != null && middleResult.isStatus() && middleResult.getData() != null) {
                            total_rate_value = BL_StringUtil.isValidString(middleResult.getData().getTotal()) ? middleResult.getData().getTotal() : "0";
                            total_complete_value = BL_StringUtil.isValidString(middleResult.getData().getFenZi()) ? middleResult.getData().getFenZi() : "0";
                            total_target_value = BL_StringUtil.isValidString(middleResult.getData().getFenMu()) ? middleResult.getData().getFenMu() : "0";
                            if (middleResult.getData().getValue() != null) {
                                for (int i = 0; i < middleResult.getData().getValue().size(); i++) {
                                    KpiDepotRankPojo item = new KpiDepotRankPojo();
                                    item.setRank(middleResult.getData().getValue().get(i).getRANK());
                                    item.setName(BL_StringUtil.toShowText(middleResult.getData().getValue().get(i).getLABLENAME()));
                                    item.setComplete(middleResult.getData().getValue().get(i).getFENZI() + "");
                                    item.setTarget(middleResult.getData().getValue().get(i).getFENMU() + "");
                                    item.setRate(middleResult.getData().getValue().get(i).getRATE());
                                    item.setRate_show(FormatUtil.getPointTwoString(middleResult.getData().getValue().get(i).getRATE()) + "%");
                                    rank_data.add(item);
                                }
                            }
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(true);
                        restorePage(aBoolean);

                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(false);
                        restorePage(false);
                        new BL_ToastBottomTips(fragment.getActivity(), R.string.library_base_error_getdata).show();

                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Fetch for code 6 via getKpiDepotOrderSuccRateRank, with a KpiDepotOrderSuccRateRankPojo
     * response.
     */
    private void doActionGetOrderSuccRateRank() {
        showLoadingDialog();

        Map<String, String> data_map = new HashMap<>();
        data_map.put("pageNumber", "" + currentpage);
        data_map.put("pageSize", "10");
        data_map.put("mark", filter_bundle.getString("mark","1"));
        data_map.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(),"yyyy-MM")));
        data_map.put("seriesId", filter_bundle.getString("seriesId",""));
        data_map.put("region", filter_bundle.getString("region",""));
        data_map.put("provice", filter_bundle.getString("provice",""));
        data_map.put("lable", filter_bundle.getString("lable",""));


        disposables.add(NetRetrofit.getInstance(fragment.getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getKpiDepotOrderSuccRateRank(sp.getString("cookie", ""), sp.getString("approle", "")
                        , data_map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalPojoResult<KpiDepotOrderSuccRateRankPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalPojoResult<KpiDepotOrderSuccRateRankPojo> middleResult) throws Exception {
                        if (middleResult != null && middleResult.isStatus() && middleResult.getData() != null) {
                            total_rate_value = BL_StringUtil.isValidString(middleResult.getData().getTotal()) ? middleResult.getData().getTotal() : "0";
                            total_complete_value = BL_StringUtil.isValidString(middleResult.getData().getFenZi()) ? middleResult.getData().getFenZi() : "0";
                            total_target_value = BL_StringUtil.isValidString(middleResult.getData().getFenMu()) ? middleResult.getData().getFenMu() : "0";
                            if (middleResult.getData().getValue() != null) {
                                for (int i = 0; i < middleResult.getData().getValue().size(); i++) {
                                    KpiDepotRankPojo item = new KpiDepotRankPojo();
                                    item.setRank(middleResult.getData().getValue().get(i).getRANK());
                                    item.setName(BL_StringUtil.toShowText(middleResult.getData().getValue().get(i).getLABLENAME()));
                                    item.setComplete(middleResult.getData().getValue().get(i).getFENZI() + "");
                                    item.setTarget(middleResult.getData().getValue().get(i).getFENMU() + "");
                                    item.setRate(middleResult.getData().getValue().get(i).getRATE());
                                    item.setRate_show(FormatUtil.getPointTwoString(middleResult.getData().getValue().get(i).getRATE()) + "%");
                                    rank_data.add(item);
                                }
                            }
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(true);
                        restorePage(aBoolean);

                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        finishLoadMore(false);
                        restorePage(false);
                        new BL_ToastBottomTips(fragment.getActivity(), R.string.library_base_error_getdata).show();

                        total_rate.setText(total_rate_value);
                        total_target.setText(total_target_value);
                        total_complete.setText(total_complete_value);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Reports the end of a load-more to the host. Only the two KPI depot activities are
     * recognised. Under any other host, or when getActivity() is null, both instanceof checks fail
     * and nothing happens.
     */
    private void finishLoadMore(boolean success) {
        if (fragment.getActivity() instanceof Ma_KpiDepot_TestDriveActivity) {
            ((Ma_KpiDepot_TestDriveActivity) fragment.getActivity()).finishLoadMore(success);
        } else if (fragment.getActivity() instanceof Ma_KpiDepot_NewOrderActivity) {
            ((Ma_KpiDepot_NewOrderActivity) fragment.getActivity()).finishLoadMore(success);
        }
    }

    /**
     * Steps back to the previous page when a load-more page did not load, so it is asked for again.
     */
    private void restorePage(boolean loaded) {
        // Example: a load-more from page 2 to page 3 that fails leaves currentpage at 2, so the
        // next load-more requests page 3 again.
        if (!loaded && currentpage > 1) {
            currentpage--;
        }
    }

    /**
     * Drops any pending ranking request so its callbacks do not run after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        // Disposing first stops callbacks that would touch the views and the adapter. The dialog
        // is closed here because those callbacks would otherwise have closed it.
        disposables.clear();
        closeLoadingDialog();
        super.onDestroy();
    }
}
