/*
 * Shows a vehicle stock list as a three-level tree of model, configuration and colour, and offers
 * a right-side drawer to filter it by series, model, configuration and a VIN search text. Series
 * loads once on create; picking a series loads its models, and picking a model loads its
 * configurations, each step clearing the levels below it. The chosen ids live in three string
 * fields that the search button and the reset button update, and doAction reads them to build the
 * stock request. Every request is an RxJava chain that does its work on a new thread and hands its
 * results to the main thread, and is kept in one CompositeDisposable that is cleared in onDestroy.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.Carinfo_ConfigsdictBean;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.ModelsdictBean;
import com.project.baselibrary.network.netpojo.SeriessdictBean;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.AppConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderStockColorPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderStockConfigPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderStockModelPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;
import com.galnovex.baojun.business.business_order.adapter.GalnoVexOrderStockListAdapter;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderStockColorEntity;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderStockConfigEntity;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderStockModelEntity;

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
 * Acts as its own click listener for the back button, the filter title, and the drawer's reset and
 * search buttons, and routes them by view id in onClick.
 */
public class GalnoVexOrderStockListActivity extends BL_BaseActivity implements View.OnClickListener {

    /**
     * View references bound by initView before any other setup reads them; all are looked up from
     * the layout set in onCreate.
     */
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;
    private DrawerLayout mDrawerLayout;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private EditText search_center_input;
    private ImageView search_input_clear;
    private LinearLayout filter_series_layout;
    private RecyclerView filter_series_recyclerview;
    private LinearLayout filter_model_layout;
    private RecyclerView filter_model_recyclerview;
    private LinearLayout filter_configure_layout;
    private RecyclerView filter_configure_recyclerview;
    private Button reset_button;
    private Button search_button;
    /**
     * 系列
     */
    private List<GalnoVexListFilterPojo> filter_series_data;
    private GalnoVexListFilterAdapter filter_series_adapter;
    /**
     * Code of the selected series, or "" when none. It is set by a tap in the series grid, is sent
     * to the model, configuration and stock requests, and is cleared by reset.
     */
    private String series_id="";
    /**
     * 车型
     */
    private List<GalnoVexListFilterPojo> filter_model_data;
    private GalnoVexListFilterAdapter filter_model_adapter;
    /**
     * Code of the selected model. It is set by a tap in the model grid and is sent to the stock
     * request under the key "configureId". A new series choice clears it.
     */
    private String model_id="";
    /**
     * 配置
     */
    private List<GalnoVexListFilterPojo> filter_configure_data;
    private GalnoVexListFilterAdapter filter_configure_adapter;
    /**
     * Code of the selected configuration. Unlike the other two ids, a tap in the configuration
     * list only moves the check mark; this field is copied from the checked item when the search
     * button is pressed.
     */
    private String configure_id="";

    /**
     * Backing list of the stock adapter. doAction replaces its contents with the built model
     * entities, so the same list instance must stay bound to the adapter.
     */
    private List<MultiItemEntity> data=new ArrayList<>();
    private GalnoVexOrderStockListAdapter adapter;
    /**
     * Holds every request subscription so that onDestroy can cancel them, which stops late
     * callbacks from touching views or dialogs after the screen is gone.
     */
    private final CompositeDisposable disposables=new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: initView binds the views that initFilter and initListener use, and
        // initFilter creates the filter lists that are cleared further down.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_stock_list);

        initView();
        initFilter();
        initListener();

        tv_center_title.setText(getResources().getString(R.string.module_order_activity_vehicle_inventory_title));
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(GalnoVexOrderStockListActivity.this);

        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.yy_basis_filter);
        right_title.setOnClickListener(GalnoVexOrderStockListActivity.this);

        //单列垂直显示
        if (data==null){
            data=new ArrayList<>();
        }
        adapter=new GalnoVexOrderStockListAdapter(data);
        // Only a tap on a colour row's layout does anything. Model and configuration rows are
        // skipped by the instanceof check, because only a colour entity carries a colour code.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the flat data list that the adapter shows, so it maps to the
                // row that was tapped.
                if (data!=null&&data.get(position)!=null){
                    MultiItemEntity entity=data.get(position);
                    if (view.getId()==R.id.yy_bmp_order_ioslthree_item_layout&&entity instanceof GalnoVexOrderStockColorEntity){
                        GalnoVexOrderStockColorEntity colorEntity= (GalnoVexOrderStockColorEntity) entity;
                        // Opens the VIN list for one colour of one configuration, passing the
                        // configuration's promotion name and the colour code as extras.
                        Intent intent=new Intent(GalnoVexOrderStockListActivity.this,GalnoVexOrderStockVinListActivity.class);
                        intent.putExtra("config_name",colorEntity.getPromotionNaming());
                        intent.putExtra("color_id",colorEntity.getColorCode());
                        startActivity(intent);
                    }
                }
            }
        });
        // One vertical column of rows with a one-pixel gray divider drawn by CustomDecoration.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(GalnoVexOrderStockListActivity.this));
        mRecyclerview.addItemDecoration(new CustomDecoration(GalnoVexOrderStockListActivity.this,1,R.drawable.bl_decoration_gray_one,0));
        mRecyclerview.setAdapter(adapter);

        //清空系列,车型,配置
        search_center_input.setText("");
        // The filter lists are new and empty at this point, so these calls only fix the starting
        // state: no search text and no series, model or configuration chosen.
        filter_series_data.clear();
        series_id="";
        filter_model_data.clear();
        model_id="";
        filter_configure_data.clear();
        configure_id="";

        // Only the series level is fetched up front. Models and configurations are fetched later,
        // when a series and then a model is tapped.
        doActionGetSeries();//首次加载系列

        // The stock list is first loaded with every filter empty, which sends "" for each id.
        data.clear();
        doAction();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes each pending request before the activity is torn down.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Binds every view field from the layout. It must run before initFilter and initListener,
     * which call methods on these fields.
     */
    private void initView(){
        tv_center_title=(TextView) findViewById(R.id.bl_iha_center_title);
        left_back=(RelativeLayout)findViewById(R.id.bl_iha_left_back_layout);
        right_title=(TextView)findViewById(R.id.bl_iha_right_title);
        mDrawerLayout=(DrawerLayout)findViewById(R.id.yy_bmp_order_aosl_drawer_layout);
        mRefreshLayout=(SmartRefreshLayout)findViewById(R.id.yy_bmp_order_iosc_refreshlayout);
        mRecyclerview=(RecyclerView)findViewById(R.id.yy_bmp_order_iosc_recyclerview);
        search_center_input=(EditText)findViewById(R.id.yy_bmp_order_ioslf_search);
        search_input_clear=(ImageView)findViewById(R.id.yy_bmp_order_ioslf_search_clear);
        filter_series_layout=(LinearLayout)findViewById(R.id.yy_bmp_order_ioslf_series_layout);
        filter_series_recyclerview=(RecyclerView)findViewById(R.id.yy_bmp_order_ioslf_series_recyclerview);
        filter_model_layout=(LinearLayout)findViewById(R.id.yy_bmp_order_ioslf_model_layout);
        filter_model_recyclerview=(RecyclerView)findViewById(R.id.yy_bmp_order_ioslf_model_recyclerview);
        filter_configure_layout=(LinearLayout)findViewById(R.id.yy_bmp_order_ioslf_configure_layout);
        filter_configure_recyclerview=(RecyclerView)findViewById(R.id.yy_bmp_order_ioslf_configure_recyclerview);
        reset_button=(Button)findViewById(R.id.yy_bmp_order_ioslf_reset);
        search_button=(Button)findViewById(R.id.yy_bmp_order_ioslf_sure);
    }

    /**
     * Builds the three filter lists in the drawer. Series and model are three-column grids with
     * single choice that cascade downward; configuration is a plain vertical single-choice list.
     */
    private void initFilter(){
        filter_series_data =new ArrayList<>();
        filter_series_adapter=new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list,filter_series_data);
        filter_series_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Walks every item so that exactly one is checked afterwards: the tapped one gets
                // the check and the others lose it.
                for (int i=0;i< filter_series_data.size();i++){
                    if (i==position){
                        // Tapping the series that is already selected leaves the model and
                        // configuration lists as they are and skips the reload. For example, with
                        // series "A" checked and series_id "A", a second tap on "A" returns here.
                        if (filter_series_data.get(i).isCheckd()&&filter_series_data.get(i).getCode().equals(series_id)){//再次选中同一个车系,直接退出
                            filter_series_data.get(i).setCheckd(true);
                            filter_series_adapter.notifyDataSetChanged();
                            return;
                        }
                        // A new series becomes checked, and its code is stored at once, before the
                        // model request that reads series_id.
                        filter_series_data.get(i).setCheckd(true);
                        series_id= filter_series_data.get(i).getCode();
                    }else {
                        filter_series_data.get(i).setCheckd(false);
                    }
                }
                filter_series_adapter.notifyDataSetChanged();
                //清空配置
                configure_id="";
                // Configurations depend on the model, and models depend on the series, so both
                // lower levels are emptied before the new models arrive.
                filter_configure_data.clear();
                filter_configure_adapter.notifyDataSetChanged();
                //清空车型
                model_id="";
                filter_model_data.clear();
                filter_model_adapter.notifyDataSetChanged();

                // The request appends the models to filter_model_data on the main thread, which is
                // why the list must be cleared first.
                doActionGetModel();//选中后去查车型
            }
        });
        // Series chips are laid out three to a row.
        filter_series_recyclerview.setLayoutManager(new GridLayoutManager(GalnoVexOrderStockListActivity.this,3));
        filter_series_recyclerview.setAdapter(filter_series_adapter);


        // Model list, filled only by doActionGetModel once a series has been chosen.
        filter_model_data =new ArrayList<>();
        filter_model_adapter=new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list,filter_model_data);
        filter_model_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i=0;i< filter_model_data.size();i++){
                    if (i==position){
                        // A repeat tap on the checked model returns early, so the configurations
                        // already loaded for it are kept.
                        if (filter_model_data.get(i).isCheckd()&&filter_model_data.get(i).getCode().equals(model_id)){//再次选中同一个车型,退出
                            filter_model_data.get(i).setCheckd(true);
                            filter_model_adapter.notifyDataSetChanged();
                            return;
                        }
                        filter_model_data.get(i).setCheckd(true);
                        model_id= filter_model_data.get(i).getCode();
                    }else {
                        filter_model_data.get(i).setCheckd(false);
                    }
                }
                filter_model_adapter.notifyDataSetChanged();
                //清空配置
                configure_id="";
                // Only the configuration level is cleared here. The series choice stays, and
                // doActionGetConfigure sends both series_id and model_id.
                filter_configure_data.clear();
                filter_configure_adapter.notifyDataSetChanged();

                doActionGetConfigure();//车型选中后,查询配置
            }
        });
        filter_model_recyclerview.setLayoutManager(new GridLayoutManager(GalnoVexOrderStockListActivity.this,3));
        filter_model_recyclerview.setAdapter(filter_model_adapter);


        // Configuration list. A tap here changes only the check marks and starts no request.
        filter_configure_data=new ArrayList<>();
        filter_configure_adapter=new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list,filter_configure_data);
        filter_configure_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks all items and then checks the tapped one, so exactly one configuration
                // is checked at a time.
                for (GalnoVexListFilterPojo pojo:filter_configure_data){
                    pojo.setCheckd(false);
                }
                filter_configure_data.get(position).setCheckd(true);
                filter_configure_adapter.notifyDataSetChanged();
            }
        });
        // Configuration rows use a single vertical column rather than a grid.
        filter_configure_recyclerview.setLayoutManager(new LinearLayoutManager(GalnoVexOrderStockListActivity.this));
        filter_configure_recyclerview.setAdapter(filter_configure_adapter);
    }


    private void initListener(){
        // Only pull-to-refresh is enabled, because the stock request fetches the whole list in one
        // call.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties and redraws the list before the request, so old rows are not shown while
                // the new ones load.
                data.clear();
                adapter.notifyDataSetChanged();
                doAction();
            }
        });
        reset_button.setOnClickListener(GalnoVexOrderStockListActivity.this);
        search_button.setOnClickListener(GalnoVexOrderStockListActivity.this);

        /**
         * 输入框监听事件
         */
        search_center_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the search box holds text that
                // BL_StringUtil.isValidString accepts, and hides it otherwise.
                if (BL_StringUtil.isValidString(s.toString())){
                    search_input_clear.setVisibility(View.VISIBLE);
                }else {
                    search_input_clear.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 输入框清除事件
         */
        search_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires afterTextChanged as well, which hides the icon too. The
                // second hide keeps this listener correct on its own.
                search_center_input.setText("");
                search_input_clear.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity. The filter title opens the end drawer only if it is not
        // already open.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            //打开右侧筛选
            if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
                // The filter drawer is attached on the end side, so it opens with Gravity.END.
                mDrawerLayout.openDrawer(Gravity.END);
            }
        } else if (v.getId() == R.id.yy_bmp_order_ioslf_reset){//重置
            // Reset clears the search text and all three ids, then reloads the full stock list.
            search_center_input.setText("");

            series_id="";
            // The series list is kept, because it does not depend on any choice; only its check
            // marks are removed.
            for (GalnoVexListFilterPojo pojo:filter_series_data){
                pojo.setCheckd(false);
            }
            filter_series_adapter.notifyDataSetChanged();

            model_id="";
            // Models and configurations belong to the old series, so they are removed entirely
            // rather than unchecked.
            filter_model_data.clear();
            filter_model_adapter.notifyDataSetChanged();

            configure_id="";
            filter_configure_data.clear();
            filter_configure_adapter.notifyDataSetChanged();

            // The drawer closes before the reload, so the loading dialog shows over the list.
            mDrawerLayout.closeDrawers();
            data.clear();
            adapter.notifyDataSetChanged();
            doAction();
        }else if (v.getId() == R.id.yy_bmp_order_ioslf_sure){//筛选
            //1.获取当前筛选的项目
            if (filter_series_data.size()>0){
                // Each level copies the code of its checked item into the matching id. If nothing
                // is checked at a level, that id keeps its current value. For example, when a
                // model is checked but no configuration is, model_id is updated and configure_id
                // stays "".
                for (GalnoVexListFilterPojo pojo:filter_series_data){
                    if (pojo.isCheckd()){
                        series_id=pojo.getCode();
                    }
                }
            }
            if (filter_model_data.size()>0){
                for (GalnoVexListFilterPojo pojo:filter_model_data){
                    if (pojo.isCheckd()){
                        model_id=pojo.getCode();
                    }
                }
            }
            if (filter_configure_data.size()>0){
                for (GalnoVexListFilterPojo pojo:filter_configure_data){
                    if (pojo.isCheckd()){
                        configure_id=pojo.getCode();
                    }
                }
            }

            //2.开始搜索
            mDrawerLayout.closeDrawers();
            // Clearing and redrawing happen before doAction, which fills data again when the
            // request succeeds.
            data.clear();
            adapter.notifyDataSetChanged();
            doAction();

        }
    }

    /**
     * Loads the stock tree for the current filters and rebuilds data from it. The lint warning
     * about an unused result is suppressed because the disposable is kept in disposables.
     */
    @SuppressLint("CheckResult")
    private void doAction(){
        // Each exit path of this request closes this dialog: the success consumer and the error
        // consumer both call closeLoadingDialog.
        showLoadingDialog();
        // Built on the request thread and only copied into data on the main thread, so the
        // adapter's list is never changed off the main thread.
        final List<MultiItemEntity> items=new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // The role and the cookie are read from the same saved values that the series, model and
        // configuration requests use.
        params.put("appRole", BL_SpUtil.getString(GalnoVexOrderStockListActivity.this, "approle"));//app角色
        params.put("seriesId",BL_StringUtil.toValidString(series_id));
        // The selected model id is sent as "configureId", and the selected configuration id as
        // "packageId", because these are the request keys this endpoint receives.
        params.put("configureId",BL_StringUtil.toValidString(model_id));
        params.put("packageId",BL_StringUtil.toValidString(configure_id));
        params.put("vin",BL_StringUtil.toValidString(search_center_input.getText().toString()));
        // One network call runs on a new thread. flatMap turns the response into a nested list of
        // entities, and the subscribers update the UI on the main thread.
        disposables.add(NetRetrofit.getInstance(GalnoVexOrderStockListActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .getStockList(BL_SpUtil.getString(GalnoVexOrderStockListActivity.this, "cookie"),params)
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .flatMap(new Function<NormalListResult<YyOrderStockModelPojo>, ObservableSource<Boolean>>() {//对请求的结果进行转换
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<YyOrderStockModelPojo> result) throws Exception {
                        // A null result, a false status or missing data adds nothing, but the
                        // chain still emits true. The success consumer then shows an empty list,
                        // and no error dialog appears.
                        if (result!=null&&result.isStatus()&&result.getData()!=null){
                            //车型层级
                            for (YyOrderStockModelPojo mPojo:result.getData()){
                                GalnoVexOrderStockModelEntity mEntity=new GalnoVexOrderStockModelEntity();
                                mEntity.setModelName(BL_StringUtil.toValidString(mPojo.getMarketNaming()));
                                mEntity.setModelInTransitNum(BL_StringUtil.toValidString(mPojo.getInTransitNum()));
                                mEntity.setModelInventoryNum(BL_StringUtil.toValidString(mPojo.getInventoryNum()));
                                //配置层级
                                for (YyOrderStockConfigPojo cPojo:mPojo.getModelList()){
                                    GalnoVexOrderStockConfigEntity cEntity=new GalnoVexOrderStockConfigEntity();
                                    cEntity.setModelName(BL_StringUtil.toValidString(mPojo.getMarketNaming()));
                                    cEntity.setModelInTransitNum(BL_StringUtil.toValidString(mPojo.getInTransitNum()));
                                    cEntity.setModelInventoryNum(BL_StringUtil.toValidString(mPojo.getInventoryNum()));
                                    cEntity.setPromotionNaming(BL_StringUtil.toValidString(cPojo.getPromotionNaming()));
                                    cEntity.setConfigInTransitNum(BL_StringUtil.toValidString(cPojo.getInTransitNum()));
                                    cEntity.setConfigInventoryNum(BL_StringUtil.toValidString(cPojo.getInventoryNum()));
                                    mEntity.addSubItem(cEntity);

                                    //颜色层级
                                    for (YyOrderStockColorPojo colorPojo:cPojo.getColorList()){
                                        // A colour entity carries the model and configuration
                                        // fields as well as its own. The VIN list reads the
                                        // promotion name and colour code from it when the row is
                                        // tapped.
                                        GalnoVexOrderStockColorEntity colorEntity=new GalnoVexOrderStockColorEntity();
                                        //车型
                                        colorEntity.setModelName(BL_StringUtil.toValidString(mPojo.getMarketNaming()));
                                        colorEntity.setModelInTransitNum(BL_StringUtil.toValidString(mPojo.getInTransitNum()));
                                        colorEntity.setModelInventoryNum(BL_StringUtil.toValidString(mPojo.getInventoryNum()));
                                        //配置
                                        colorEntity.setPromotionNaming(BL_StringUtil.toValidString(cPojo.getPromotionNaming()));
                                        colorEntity.setConfigInTransitNum(BL_StringUtil.toValidString(cPojo.getInTransitNum()));
                                        colorEntity.setConfigInventoryNum(BL_StringUtil.toValidString(cPojo.getInventoryNum()));
                                        //颜色
                                        colorEntity.setColorName(BL_StringUtil.toValidString(colorPojo.getColorName()));
                                        colorEntity.setColorCode(BL_StringUtil.toValidString(colorPojo.getColorCode()));
                                        colorEntity.setColorInTransitNum(BL_StringUtil.toValidString(colorPojo.getInTransitNum()));
                                        colorEntity.setColorInventoryNum(BL_StringUtil.toValidString(colorPojo.getInventoryNum()));
                                        cEntity.addSubItem(colorEntity);

                                    }
                                }
                                // Only top-level model entities go into items. Configurations and
                                // colours are reached through their parents' sub-items.
                                items.add(mEntity);
                            }
                        }
                        // Always emits true. Any exception thrown while building the tree, such as
                        // a null nested list, reaches the error consumer instead.
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//请求完成,在主线程中更新ui
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean isSuccess) throws Exception {
                                   // Success and failure both close the dialog, end the refresh
                                   // and redraw the list, so the spinner never stays up. Only the
                                   // refresh result flag differs, and success also fills the list.
                                   closeLoadingDialog();
                                   // Clears data again because a refresh or filter call may have
                                   // run in between; without this, results could be appended to
                                   // stale rows.
                                   data.clear();
                                   data.addAll(items);
                                   // The finishLoadMore call matches finishRefresh, although
                                   // load-more is turned off in initListener.
                                   mRefreshLayout.finishRefresh(true);
                                   mRefreshLayout.finishLoadMore(true);
                                   adapter.notifyDataSetChanged();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On failure the list is not refilled, so it stays as the
                                   // caller left it, which is usually empty.
                                   closeLoadingDialog();
                                   mRefreshLayout.finishRefresh(false);
                                   mRefreshLayout.finishLoadMore(false);
                                   adapter.notifyDataSetChanged();
                                   // Shows the exception's message when it has one; otherwise a
                                   // generic "could not get data" string resource.
                                   if (throwable!=null&&BL_StringUtil.isValidString(throwable.getMessage())){
                                       showTipsDialog(throwable.getMessage());
                                   }else {
                                       showTipsDialog(R.string.bl_error_getdata);
                                   }
                               }
                           }
                ));
    }

    /**
     * 车系
     */
    private void doActionGetSeries(){
        // Fetches the series dictionary for the brand in AppConstant.BRAND_ID and the saved role.
        // It runs once from onCreate and shows no loading dialog.
        final List<GalnoVexListFilterPojo> items=new ArrayList<>();
        disposables.add(NetRetrofit.getInstance(GalnoVexOrderStockListActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .getSeriessdict(BL_SpUtil.getString(GalnoVexOrderStockListActivity.this, "cookie"),AppConstant.BRAND_ID,BL_SpUtil.getString(GalnoVexOrderStockListActivity.this, "approle"))//获取系列
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .flatMap(new Function<NormalListResult<SeriessdictBean>, ObservableSource<Boolean>>() {//对请求的结果进行转换
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<SeriessdictBean> result) throws Exception {
                        // Each series becomes an unchecked filter item, using the series id as its
                        // code and the series name as its label.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            for (SeriessdictBean pojo : result.getData()) {
                                GalnoVexListFilterPojo filterPojo = new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(pojo.getSERIES_ID()),
                                        BL_StringUtil.toValidString(pojo.getSERIES_NAME()),
                                        false);
                                items.add(filterPojo);
                            }
                            return Observable.just(true);
                        }
                        // A failed or empty response becomes an error that carries the server
                        // message, or a resource string when the server message fails
                        // isValidString. The error consumer below shows its own fixed string in
                        // either case.
                        return Observable.error(new Throwable(result != null && BL_StringUtil.isValidString(result.getMsg()) ? result.getMsg() : BL_StringUtil.getResString(GalnoVexOrderStockListActivity.this, R.string.yy_bmp_order_error_get_filter_brand)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//请求完成,在主线程中更新ui
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean isSuccess) throws Exception {
                                   // Appends to the series list, so on the single call from
                                   // onCreate the list holds exactly the returned series.
                                   if (isSuccess) {
                                       filter_series_data.addAll(items);
                                       filter_series_adapter.notifyDataSetChanged();
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_order_error_get_filter_brand);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Any failure of the series request, whether from the network
                                   // or from the error raised above, shows the series error
                                   // string.
                                   showTipsDialog(R.string.yy_bmp_order_error_get_filter_brand);
                               }
                           }
                ));
    }

    /**
     * 车型
     */
    private void doActionGetModel(){
        // Loads the models of the current series. It is called from the series tap after
        // filter_model_data has been cleared.
        showLoadingDialog();
        final List<GalnoVexListFilterPojo> items=new ArrayList<>();
        // series_id was set in the tap handler just before this call, so the request uses the
        // newly chosen series.
        disposables.add(NetRetrofit.getInstance(GalnoVexOrderStockListActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .getModelsdict(BL_SpUtil.getString(GalnoVexOrderStockListActivity.this, "cookie"),AppConstant.BRAND_ID,BL_StringUtil.toValidString(series_id),BL_SpUtil.getString(GalnoVexOrderStockListActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .flatMap(new Function<NormalListResult<ModelsdictBean>, ObservableSource<Boolean>>() {//对请求的结果进行转换
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<ModelsdictBean> result) throws Exception {
                        if (result!=null&&result.isStatus()&&result.getData()!=null){
                            for (ModelsdictBean pojo:result.getData()){
                                GalnoVexListFilterPojo filterPojo=new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(pojo.getMODEL_ID()),
                                        BL_StringUtil.toValidString(pojo.getMODEL_NAME()),
                                        false);
                                items.add(filterPojo);
                            }
                            return Observable.just(true);
                        }
                        // A failed status or null data turns into an error, so the error consumer
                        // closes the dialog and shows the model error string.
                        return Observable.error(new Throwable(result!=null&&BL_StringUtil.isValidString(result.getMsg())?result.getMsg():BL_StringUtil.getResString(GalnoVexOrderStockListActivity.this, R.string.yy_bmp_order_error_get_filter_series)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//请求完成,在主线程中更新ui
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean isSuccess) throws Exception {
                                   // The dialog opened at the start is closed first on both paths,
                                   // so it stays up no longer than the request.
                                   closeLoadingDialog();
                                   if (isSuccess){
                                       filter_model_data.addAll(items);
                                       filter_model_adapter.notifyDataSetChanged();
                                   }else {
                                       showTipsDialog(R.string.yy_bmp_order_error_get_filter_series);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   closeLoadingDialog();
                                   showTipsDialog(R.string.yy_bmp_order_error_get_filter_series);
                               }
                           }
                ));
    }

    /**
     * 配置
     */
    private void doActionGetConfigure(){
        // Loads the configurations for the chosen series and model. It is called from the model
        // tap after filter_configure_data has been cleared.
        showLoadingDialog();
        final List<GalnoVexListFilterPojo> items=new ArrayList<>();
        // Sends both series_id and model_id. Configuration items use the package id as their code,
        // and that code is later sent as "packageId".
        disposables.add(NetRetrofit.getInstance(GalnoVexOrderStockListActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .getConfigsdict(BL_SpUtil.getString(GalnoVexOrderStockListActivity.this, "cookie"),AppConstant.BRAND_ID,BL_StringUtil.toValidString(series_id),BL_StringUtil.toValidString(model_id),BL_SpUtil.getString(GalnoVexOrderStockListActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .flatMap(new Function<NormalListResult<Carinfo_ConfigsdictBean>, ObservableSource<Boolean>>() {//对请求的结果进行转换
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<Carinfo_ConfigsdictBean> result) throws Exception {
                        if (result!=null&&result.isStatus()&&result.getData()!=null){
                            for (Carinfo_ConfigsdictBean pojo:result.getData()){
                                GalnoVexListFilterPojo filterPojo=new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(pojo.getPACKAGE_ID()),
                                        BL_StringUtil.toValidString(pojo.getCONFIG_NAME()),
                                        false);
                                items.add(filterPojo);
                            }
                            return Observable.just(true);
                        }
                        // Same error handling as for series and models, but with the configuration
                        // error string resource.
                        return Observable.error(new Throwable(result!=null&&BL_StringUtil.isValidString(result.getMsg())?result.getMsg():BL_StringUtil.getResString(GalnoVexOrderStockListActivity.this, R.string.yy_bmp_order_error_get_filter_model)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//请求完成,在主线程中更新ui
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean isSuccess) throws Exception {
                                   // Appends the returned configurations, all unchecked. The
                                   // selected configuration is only read when the search button is
                                   // pressed.
                                   closeLoadingDialog();
                                   if (isSuccess){
                                       filter_configure_data.addAll(items);
                                       filter_configure_adapter.notifyDataSetChanged();
                                   }else {
                                       showTipsDialog(R.string.yy_bmp_order_error_get_filter_model);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   closeLoadingDialog();
                                   // Configuration failures leave the configuration list empty,
                                   // since it was cleared before the request started.
                                   showTipsDialog(R.string.yy_bmp_order_error_get_filter_model);
                               }
                           }
                ));
    }

}
