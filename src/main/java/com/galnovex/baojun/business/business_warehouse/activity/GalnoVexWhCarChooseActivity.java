/*
 * Lets the user pick warehouse cars from a paged server list, in single or multiple selection
 * mode, and hands the picked cars back to the caller as the activity result. onCreate reads the
 * mode and any earlier selection from the intent, binds views, builds the filter lists and
 * listeners, then loads the series options and page 1 of cars. The filter drawer cascades series →
 * model → configuration → color: picking one level clears every later level and requests the next
 * level's options, and the search button copies checked codes into the id fields before reloading
 * page 1. choose_car_list holds the selection across pages, refreshes and filter changes, and rows
 * are marked chosen by VIN as each page arrives. Confirming returns that list under
 * "wh_carchoose_list" with RESULT_OK.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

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
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.Carinfo_ConfigsdictBean;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.ColorsallBean;
import com.project.baselibrary.network.netpojo.ModelsdictBean;
import com.project.baselibrary.network.netpojo.SeriessdictBean;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;
import com.galnovex.baojun.business.business_warehouse.adapter.GalnoVexWhCarChooseAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仓库 车辆选择页面
 *
 */

public class GalnoVexWhCarChooseActivity extends BL_BaseActivity implements View.OnClickListener {

    /**
     * The view fields below are filled by initView, which onCreate calls before setting any text
     * or listener; using them before that call would throw a NullPointerException.
     */
    private RelativeLayout left_back;
    private TextView tv_center_title;
    private DrawerLayout mDrawerLayout;
    private TextView right_title;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Button sure_submit;
    private EditText search_center_input;
    private ImageView search_input_clear;
    private LinearLayout filter_series_layout;
    private RecyclerView filter_series_recyclerview;
    private LinearLayout filter_model_layout;
    private RecyclerView filter_model_recyclerview;
    private LinearLayout filter_configure_layout;
    private RecyclerView filter_configure_recyclerview;
    private LinearLayout filter_color_layout;
    private RecyclerView filter_color_recyclerview;
    private Button reset_button;
    private Button search_button;

    /**
     * Filter ids sent with every list request as seriesId, modelId, packageId and productId. The
     * empty string is the reset value for each, and every one passes through toValidString before
     * it is sent.
     */
    private String series_id = "";
    private String model_id = "";
    private String configure_id = "";
    private String color_id = "";

    /**
     * The adapter is built over the same data list object, so rows are changed in place and must
     * be followed by notifyDataSetChanged for the screen to update.
     */
    private GalnoVexWhCarChooseAdapter adapter;
    /**
     * Each row wraps one car together with its chosen flag. The list is cleared when page 1
     * arrives and appended to for later pages.
     */
    private List<YybjChoosePojo<YyWhCarChoosePojo>> data = new ArrayList<>();
    /**
     * Set to true while the success handler rebuilds rows; the row click handler ignores clicks
     * while it is set.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based page number. The request offset is (currentpage - 1) * 10, so page 3 asks for
     * offset 20.
     */
    private int currentpage = 1;

    /**
     * Each filter level has an adapter over its own list. The lists are created in initFilter and
     * stay null until it runs, which is why onCreate calls initFilter before clearing them.
     */
    private GalnoVexListFilterAdapter filter_series_adapter;
    private List<GalnoVexListFilterPojo> filter_series_data;
    private GalnoVexListFilterAdapter filter_model_adapter;
    private List<GalnoVexListFilterPojo> filter_model_data;
    private GalnoVexListFilterAdapter filter_configure_adapter;
    private List<GalnoVexListFilterPojo> filter_configure_data;
    private GalnoVexListFilterAdapter filter_color_adapter;
    private List<GalnoVexListFilterPojo> filter_color_data;

    /**
     * Selection mode. Only the value "wh_carchoose_multiple" turns on toggle-style multiple
     * choice; any other value, including the default, behaves as single choice.
     */
    private String choosetype = "wh_carchoose_single";
    /**
     * Cars picked so far, kept across pages and filter changes and returned on confirm. Replaced
     * by the caller's list when the intent carries one.
     */
    private ArrayList<YyWhCarChoosePojo> choose_car_list = new ArrayList<>();

    /**
     * Setup order matters: the mode and earlier selection must be read before the first page
     * loads, so loaded rows can be marked chosen against that selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_car_choose);

        // Both extras are optional; when one is absent the field keeps its default.
        if (getIntent() != null && getIntent().hasExtra("wh_carchoose_type")) {
            this.choosetype = getIntent().getStringExtra("wh_carchoose_type");
        }

        // An earlier selection passed in by the caller, so cars already chosen show as checked
        // when their rows load.
        if (getIntent() != null && getIntent().hasExtra("wh_carchoose_list")) {
            this.choose_car_list = (ArrayList<YyWhCarChoosePojo>) getIntent().getSerializableExtra("wh_carchoose_list");
        }

        // initView binds views, initFilter creates the filter lists and adapters, and initListener
        // wires refresh and buttons; the code after these calls relies on all three.
        initView();
        initFilter();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_wh_car_choose);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.yy_basis_filter);
        right_title.setOnClickListener(this);

        // Item clicks report the row position and the clicked child view.
        adapter = new GalnoVexWhCarChooseAdapter(this, data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int pos, View v) {
                // Ignores clicks during a row rebuild and positions outside the current list, so
                // data.get(pos) below cannot go out of range.
                if (isRefreshingData || pos < 0 || pos >= data.size() || data.get(pos) == null) {
                    return;
                }

                // Only clicks on the row layout act; clicks on any other child view of the row do
                // nothing.
                if (v.getId() == R.id.yy_bmp_wh_iwccl_item_layout) {
                    //点击条目选择，从购物车进行添加或者删除
                    if (BL_StringUtil.toValidString(choosetype).equals("wh_carchoose_multiple")) {
                        //车辆选择类型是多选
                        if (data.get(pos).isChoose()) {
                            //当前条目已经被选择了，再次点击就需要移除
                            removeCarChoosed(data.get(pos).getPojo(), choose_car_list);
                            // Removal matches by VIN, so it works even when the stored car object
                            // differs from this row's object, as with a car restored from the
                            // intent.
                            data.get(pos).setChoose(false);
                        } else {
                            // A new pick is appended, so the order of choose_car_list follows the
                            // order of clicks.
                            choose_car_list.add(data.get(pos).getPojo());
                            data.get(pos).setChoose(true);
                        }
                    } else {
                        //车辆选择类型是单选
                        for (YybjChoosePojo<YyWhCarChoosePojo> pojo : data) {
                            // Single mode clears every visible flag and the whole selection,
                            // including cars picked on other filters or from the intent. For
                            // example, tapping row 2 after row 0 leaves the selection holding only
                            // the car of row 2.
                            pojo.setChoose(false);
                        }
                        choose_car_list.clear();
                        choose_car_list.add(data.get(pos).getPojo());
                        data.get(pos).setChoose(true);
                    }
                    // The whole list is redrawn because single mode can change many rows at once.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //需要初始化一些条件
        search_center_input.setText("");
        // Empties every filter list and id so the first requests run with no filter. The series
        // request and the page-1 request then run independently of each other.
        filter_series_data.clear();
        series_id = "";
        filter_model_data.clear();
        model_id = "";
        filter_configure_data.clear();
        configure_id = "";
        filter_color_data.clear();
        color_id = "";
        doActionGetSeries();
        doAction(true);
    }

    private void initView() {
        tv_center_title = (TextView) this.findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) this.findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) this.findViewById(R.id.bl_iha_right_title);
        mDrawerLayout = (DrawerLayout) this.findViewById(R.id.yy_bmp_wh_awykcc_drawer_layout);
        refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.yy_bmp_wh_iwccc_refreshlayout);
        recyclerView = (RecyclerView) this.findViewById(R.id.yy_bmp_wh_iwccc_recyclerview);
        sure_submit = (Button) this.findViewById(R.id.yy_bmp_wh_iwccc_sure);
        search_center_input = (EditText) this.findViewById(R.id.yy_bmp_wh_iwcclf_search);
        search_input_clear = (ImageView) this.findViewById(R.id.yy_bmp_wh_iwcclf_search_clear);
        filter_series_layout = (LinearLayout) this.findViewById(R.id.yy_bmp_wh_iwcclf_series_layout);
        filter_series_recyclerview = (RecyclerView) this.findViewById(R.id.yy_bmp_wh_iwcclf_series_recyclerview);
        filter_model_layout = (LinearLayout) this.findViewById(R.id.yy_bmp_wh_iwcclf_model_layout);
        filter_model_recyclerview = (RecyclerView) this.findViewById(R.id.yy_bmp_wh_iwcclf_model_recyclerview);
        filter_configure_layout = (LinearLayout) this.findViewById(R.id.yy_bmp_wh_iwcclf_configure_layout);
        filter_configure_recyclerview = (RecyclerView) this.findViewById(R.id.yy_bmp_wh_iwcclf_configure_recyclerview);
        filter_color_layout = (LinearLayout) this.findViewById(R.id.yy_bmp_wh_iwcclf_color_layout);
        filter_color_recyclerview = (RecyclerView) this.findViewById(R.id.yy_bmp_wh_iwcclf_color_recyclerview);
        reset_button = (Button) this.findViewById(R.id.yy_bmp_wh_iwcclf_reset);
        search_button = (Button) this.findViewById(R.id.yy_bmp_wh_iwcclf_sure);
    }

    /**
     * Builds the four filter levels. Each click handler keeps exactly one item checked in its
     * level and clears the levels that depend on it.
     */
    private void initFilter() {
        filter_series_data = new ArrayList<>();
        filter_series_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_series_data);
        filter_series_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Checks the clicked item and unchecks all others. Tapping the item that is
                // already checked and equal to series_id returns early, so a level cannot be
                // deselected by tapping and the later levels are not wiped.
                for (int i = 0; i < filter_series_data.size(); i++) {
                    if (i == pos) {
                        if (filter_series_data.get(i).isCheckd() && filter_series_data.get(i).getCode().equals(series_id)) {
                            //点击当前条目，但是当前条目已经被选择了，就不能在取消，所以跳出当前执行
                            filter_series_data.get(i).setCheckd(true);
                            filter_series_adapter.notifyDataSetChanged();
                            return;
                        } else {
                            filter_series_data.get(i).setCheckd(true);
                            // series_id changes at click time, so the model request below uses the
                            // new series.
                            series_id = filter_series_data.get(i).getCode();
                        }
                    } else {
                        filter_series_data.get(i).setCheckd(false);
                    }
                }
                filter_series_adapter.notifyDataSetChanged();

                //系列切换，后面的条件需要初始化
                configure_id = "";
                filter_configure_data.clear();
                filter_configure_adapter.notifyDataSetChanged();
                color_id = "";
                filter_color_data.clear();
                filter_color_adapter.notifyDataSetChanged();
                model_id = "";
                filter_model_data.clear();
                doActionGetModel();
            }
        });
        // Series and model options show in a three-column grid; configuration and color use a
        // single vertical list.
        filter_series_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        filter_series_recyclerview.setAdapter(filter_series_adapter);

        filter_model_data = new ArrayList<>();
        filter_model_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_model_data);
        filter_model_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Same one-checked rule as the series level: tapping the current model returns
                // early without clearing anything.
                for (int i = 0; i < filter_model_data.size(); i++) {
                    if (i == pos) {
                        if (filter_model_data.get(i).isCheckd() && filter_model_data.get(i).getCode().equals(model_id)) {
                            //点击当前条目，但是当前条目已经被选择了，就不能在取消，所以跳出当前执行
                            filter_model_data.get(i).setCheckd(true);
                            filter_model_adapter.notifyDataSetChanged();
                            return;
                        } else {
                            filter_model_data.get(i).setCheckd(true);
                            model_id = filter_model_data.get(i).getCode();
                        }
                    } else {
                        filter_model_data.get(i).setCheckd(false);
                    }
                }
                filter_model_adapter.notifyDataSetChanged();

                //车型切换，后面的条件需要初始化
                color_id = "";
                filter_color_data.clear();
                filter_color_adapter.notifyDataSetChanged();
                configure_id = "";
                filter_configure_data.clear();
                doActionGetConfigure();
            }
        });
        filter_model_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        filter_model_recyclerview.setAdapter(filter_model_adapter);

        filter_configure_data = new ArrayList<>();
        filter_configure_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_configure_data);
        filter_configure_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Same one-checked rule again; tapping the current configuration keeps it and
                // returns.
                for (int i = 0; i < filter_configure_data.size(); i++) {
                    if (i == pos) {
                        if (filter_configure_data.get(i).isCheckd() && filter_configure_data.get(i).getCode().equals(configure_id)) {
                            //点击当前条目，但是当前条目已经被选择了，就不能在取消，所以跳出当前执行
                            filter_configure_data.get(i).setCheckd(true);
                            filter_configure_adapter.notifyDataSetChanged();
                            return;
                        } else {
                            filter_configure_data.get(i).setCheckd(true);
                            configure_id = filter_configure_data.get(i).getCode();
                        }
                    } else {
                        filter_configure_data.get(i).setCheckd(false);
                    }
                }
                filter_configure_adapter.notifyDataSetChanged();

                //配置切换，后面的条件需要初始化
                color_id = "";
                filter_color_data.clear();
                doActionGetColor();
            }
        });
        filter_configure_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        filter_configure_recyclerview.setAdapter(filter_configure_adapter);

        filter_color_data = new ArrayList<>();
        filter_color_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_color_data);
        filter_color_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Color is the last level, so nothing depends on it and there is no early return;
                // tapping the checked color keeps it checked. color_id is not set here but only
                // when the search button is pressed.
                for (GalnoVexListFilterPojo p : filter_color_data) {
                    p.setCheckd(false);
                }
                filter_color_data.get(pos).setCheckd(true);
                filter_color_adapter.notifyDataSetChanged();
            }
        });
        filter_color_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        filter_color_recyclerview.setAdapter(filter_color_adapter);

    }

    /**
     * Pull-up loads the next page and pull-down reloads page 1, both through doAction.
     */
    private void initListener() {
        sure_submit.setOnClickListener(this);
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
        reset_button.setOnClickListener(this);
        search_button.setOnClickListener(this);
        search_center_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only when the search box holds valid text, as judged by
                // BL_StringUtil.isValidString.
                if (BL_StringUtil.isValidString(s.toString())) {
                    search_input_clear.setVisibility(View.VISIBLE);
                } else {
                    search_input_clear.setVisibility(View.GONE);
                }
            }
        });
        search_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text does not reload the list; the VIN filter takes effect only on
                // the next request.
                search_center_input.setText("");
                search_input_clear.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles the back, filter, confirm, reset and search buttons that were registered with this
     * activity as listener.
     */
    @Override
    public void onClick(View view) {
        // ButtonUtils.isFastDoubleClick drops a click that comes too soon after the previous one,
        // so one tap cannot confirm or reload twice.
        if (ButtonUtils.isFastDoubleClick()) {
            //防止快速点击
            return;
        }
        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (view.getId() == R.id.bl_iha_right_title) {
            //右侧文本按钮
            if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        } else if (view.getId() == R.id.yy_bmp_wh_iwccc_sure) {
            //确认，此时数据已经加入到另一个ArrayList中了，所以只需要通过intent传递数据即可
            if (choose_car_list == null || choose_car_list.size() <= 0) {
                showTipsDialog(R.string.yy_bmp_wh_error_carchoose_none);
                return;
            }
            Intent intent_data = new Intent();
            intent_data.putExtra("wh_carchoose_list", choose_car_list);
            setResult(RESULT_OK, intent_data);
            finish();
        } else if (view.getId() == R.id.yy_bmp_wh_iwcclf_reset) {
            //筛选重置
            search_center_input.setText("");
            series_id = "";
            for (GalnoVexListFilterPojo p : filter_series_data) {
                p.setCheckd(false);
            }
            filter_series_adapter.notifyDataSetChanged();
            model_id = "";
            filter_model_data.clear();
            filter_model_adapter.notifyDataSetChanged();
            configure_id = "";
            filter_configure_data.clear();
            filter_configure_adapter.notifyDataSetChanged();
            color_id = "";
            filter_color_data.clear();
            filter_color_adapter.notifyDataSetChanged();
            mDrawerLayout.closeDrawers();
            doAction(true);
        } else if (view.getId() == R.id.yy_bmp_wh_iwcclf_sure) {
            //筛选确认
            if (filter_series_data.size() > 0) {
                for (GalnoVexListFilterPojo p : filter_series_data) {
                    if (p.isCheckd()) {
                        series_id = p.getCode();
                    }
                }
            }
            if (filter_model_data.size() > 0) {
                for (GalnoVexListFilterPojo p : filter_model_data) {
                    if (p.isCheckd()) {
                        model_id = p.getCode();
                    }
                }
            }
            if (filter_configure_data.size() > 0) {
                for (GalnoVexListFilterPojo p : filter_configure_data) {
                    if (p.isCheckd()) {
                        configure_id = p.getCode();
                    }
                }
            }
            if (filter_color_data.size() > 0) {
                for (GalnoVexListFilterPojo p : filter_color_data) {
                    if (p.isCheckd()) {
                        color_id = p.getCode();
                    }
                }
            }
            // The drawer is closed before the reload so the list and its loading dialog are in
            // view.
            mDrawerLayout.closeDrawers();
            doAction(true);
        }
    }

    /**
     * 请求数据，判断是第一页（isRefresh标志）还是后续页，false请求下一页，true请求第一页
     *
     * @param isRefresh
     */
    private void doAction(boolean isRefresh) {
        // lastPage remembers the page held before this call, so the error handler can restore it
        // after a failed refresh. A refresh sets the page to 1; a load-more from page 2 moves to
        // page 3, which means offset 20.
        final int lastPage = currentpage;
        if (isRefresh) {
            this.currentpage = 1;
        } else {
            this.currentpage = this.currentpage + 1;
        }

        // The loading dialog is closed again in the success, error and completion callbacks.
        showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        // The page size of 10 must match the step used for offset, or pages would overlap or skip
        // rows.
        params.put("limit", "10");
        params.put("offset", "" + (currentpage - 1) * 10);
        // The VIN search text is read at request time, so edits in the box take effect on the next
        // refresh or load-more.
        params.put("vin", BL_StringUtil.toValidString(search_center_input.getText().toString()));
        params.put("seriesId", BL_StringUtil.toValidString(series_id));
        params.put("modelId", BL_StringUtil.toValidString(model_id));
        params.put("packageId", BL_StringUtil.toValidString(configure_id));
        params.put("productId", BL_StringUtil.toValidString(color_id));

        // The cookie and role are read from shared preferences on every request. The network call
        // runs on a new thread and the results are handled on the main thread, where the rows and
        // adapter are changed.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getWhCarChoose(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalListResult<YyWhCarChoosePojo>>() {
                    @Override
                    public void accept(NormalListResult<YyWhCarChoosePojo> result) throws Exception {
                        // A response counts as good only when it is non-null, its status is true
                        // and it carries a data list; anything else takes the failure branch.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            isRefreshingData = true;
                            // Page 1 replaces the rows and later pages append. Each row's chosen
                            // flag comes from a VIN match against choose_car_list, so picks
                            // survive paging, refreshes and filter changes.
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            for (int i = 0; i < result.getData().size(); i++) {
                                YybjChoosePojo<YyWhCarChoosePojo> choosePojo = new YybjChoosePojo<>();
                                choosePojo.setChoose(isCarHasChoose(result.getData().get(i), choose_car_list));
                                choosePojo.setPojo(result.getData().get(i));
                                data.add(choosePojo);
                            }
                            isRefreshingData = false;
                        } else {
                            // A rejected response undoes the load-more increment so the same page
                            // is asked for again; on page 1 the page stays 1 and the old rows are
                            // kept.
                            if (currentpage > 1) {
                                currentpage = currentpage - 1;
                            }
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                        // Runs on both branches: the loading dialog closes, the list redraws, and
                        // both refresh indicators stop with success.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures land here; rows already shown are kept and
                        // redrawn unchanged.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Undo the load-more increment so the next pull retries the same page
                        // instead of skipping it. A failed refresh restores the page reached before
                        // it, since the old rows are kept.
                        if (currentpage > 1) {
                            currentpage = currentpage - 1;
                        } else {
                            currentpage = lastPage;
                        }
                        // Both indicators stop with false so the refresh layout shows a failed
                        // state.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    // After a normal completion this repeats the cleanup already done in the
                    // success consumer and also clears isRefreshingData.
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }

    /**
     * 筛选#系列
     */
    private void doActionGetSeries() {

        // Loads the series options once, during onCreate. It passes the same fixed literal that
        // the model and configuration requests send. No loading dialog is shown for this request.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getSeriessdict(BL_SpUtil.getString(this, "cookie"), "1000000001", BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<SeriessdictBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<SeriessdictBean> result) throws Exception {
                        // Results are appended without clearing, so the list must already be
                        // empty, as onCreate ensures. A rejected response becomes an error whose
                        // message the error consumer below does not show; it always shows the
                        // fixed series error string.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            // This runs on the main thread, so the list is filled where the
                            // adapter reads it. The adapter is only notified afterwards, on the
                            // main thread.
                            for (SeriessdictBean pojo : result.getData()) {
                                filter_series_data.add(new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(pojo.getSERIES_ID()),
                                        BL_StringUtil.toValidString(pojo.getSERIES_NAME()),
                                        false));
                            }
                            return Observable.just(true);
                        }
                        return Observable.error(new Throwable((result != null && BL_StringUtil.isValidString(result.getMsg()))
                                ? result.getMsg() : BL_StringUtil.getResString(GalnoVexWhCarChooseActivity.this, R.string.yy_bmp_wh_error_get_filter_brand)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) throws Exception {
                        if (s) {
                            filter_series_adapter.notifyDataSetChanged();
                        } else {
                            showTipsDialog(R.string.yy_bmp_wh_error_get_filter_brand);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showTipsDialog(R.string.yy_bmp_wh_error_get_filter_brand);
                    }
                });
    }

    /**
     * 筛选#车型
     */
    private void doActionGetModel() {
        // The series id is captured when the request starts so a late response can be matched
        // against the series selected now.
        showLoadingDialog();
        final String request_series_id = BL_StringUtil.toValidString(series_id);
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getModelsdict(BL_SpUtil.getString(this, "cookie"), "1000000001", BL_StringUtil.toValidString(series_id), BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<ModelsdictBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<ModelsdictBean> result) throws Exception {
                        // If the user picked another series while this request was in flight, the
                        // response is dropped by returning an empty stream, which completes
                        // without emitting, so only the completion action runs and closes the
                        // dialog. For example, a request for series A answering after a tap on B
                        // is ignored.
                        if (!request_series_id.equals(BL_StringUtil.toValidString(series_id))) {
                            return Observable.<Boolean>empty();
                        }
                        if (result != null && result.isStatus() && result.getData() != null) {
                            // The list is cleared before refilling, so a response for the current
                            // series replaces any older options.
                            filter_model_data.clear();
                            for (ModelsdictBean pojo : result.getData()) {
                                filter_model_data.add(new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(pojo.getMODEL_ID()),
                                        BL_StringUtil.toValidString(pojo.getMODEL_NAME()),
                                        false));
                            }
                            return Observable.just(true);
                        }
                        return Observable.error(new Throwable((result != null && BL_StringUtil.isValidString(result.getMsg()))
                                ? result.getMsg() : BL_StringUtil.getResString(GalnoVexWhCarChooseActivity.this, R.string.yy_bmp_wh_error_get_filter_series)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) throws Exception {
                        // The loading dialog is closed on success, on error and on completion, so
                        // every outcome, including a dropped stale response, removes it.
                        closeLoadingDialog();
                        if (s) {
                            filter_model_adapter.notifyDataSetChanged();
                        } else {
                            showTipsDialog(R.string.yy_bmp_wh_error_get_filter_series);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        showTipsDialog(R.string.yy_bmp_wh_error_get_filter_series);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * 筛选#车配
     */
    private void doActionGetConfigure() {
        // The model id is captured when the request starts, so a response for a model that is no
        // longer selected is dropped in the same way as for the model request.
        showLoadingDialog();
        final String request_model_id = BL_StringUtil.toValidString(model_id);
        // Configurations are requested for both the current series and the current model.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getConfigsdict(BL_SpUtil.getString(this, "cookie"), "1000000001", BL_StringUtil.toValidString(series_id), BL_StringUtil.toValidString(model_id), BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<Carinfo_ConfigsdictBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<Carinfo_ConfigsdictBean> result) throws Exception {
                        if (!request_model_id.equals(BL_StringUtil.toValidString(model_id))) {
                            return Observable.<Boolean>empty();
                        }
                        if (result != null && result.isStatus() && result.getData() != null) {
                            // Each option stores the package id as its code, which becomes
                            // configure_id and is sent as packageId in the list request.
                            filter_configure_data.clear();
                            for (Carinfo_ConfigsdictBean pojo : result.getData()) {
                                filter_configure_data.add(new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(pojo.getPACKAGE_ID()),
                                        BL_StringUtil.toValidString(pojo.getCONFIG_NAME()),
                                        false));
                            }
                            return Observable.just(true);
                        }
                        return Observable.error(new Throwable((result != null && BL_StringUtil.isValidString(result.getMsg()))
                                ? result.getMsg() : BL_StringUtil.getResString(GalnoVexWhCarChooseActivity.this, R.string.yy_bmp_wh_error_get_filter_model)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) throws Exception {
                        closeLoadingDialog();
                        if (s) {
                            filter_configure_adapter.notifyDataSetChanged();
                        } else {
                            showTipsDialog(R.string.yy_bmp_wh_error_get_filter_model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        showTipsDialog(R.string.yy_bmp_wh_error_get_filter_model);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * 筛选#颜色
     */
    private void doActionGetColor() {
        // The configuration id is captured when the request starts so stale color responses are
        // dropped. Colors are requested by configuration only, without series or model.
        showLoadingDialog();
        final String request_configure_id = BL_StringUtil.toValidString(configure_id);
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getColorsall(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(configure_id), BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<ColorsallBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<ColorsallBean> result) throws Exception {
                        if (!request_configure_id.equals(BL_StringUtil.toValidString(configure_id))) {
                            return Observable.<Boolean>empty();
                        }
                        if (result != null && result.isStatus() && result.getData() != null) {
                            filter_color_data.clear();
                            for (ColorsallBean pojo : result.getData()) {
                                // Each color option's code becomes color_id when the search button
                                // is pressed and is sent as productId.
                                filter_color_data.add(new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(pojo.getCOLOR_ID()),
                                        BL_StringUtil.toValidString(pojo.getCOLOR_NAME()),
                                        false));
                            }
                            return Observable.just(true);
                        }
                        return Observable.error(new Throwable((result != null && BL_StringUtil.isValidString(result.getMsg()))
                                ? result.getMsg() : BL_StringUtil.getResString(GalnoVexWhCarChooseActivity.this, R.string.yy_bmp_wh_error_get_filter_color)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) throws Exception {
                        closeLoadingDialog();
                        if (s) {
                            filter_color_adapter.notifyDataSetChanged();
                        } else {
                            showTipsDialog(R.string.yy_bmp_wh_error_get_filter_color);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        showTipsDialog(R.string.yy_bmp_wh_error_get_filter_color);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Reports whether a car is in the selection by comparing VINs. It returns false for a null
     * car, a car with an invalid VIN, or a null or empty selection, so such rows never show as
     * chosen.
     */
    private boolean isCarHasChoose(YyWhCarChoosePojo pojo, ArrayList<YyWhCarChoosePojo> cars) {
        if (pojo == null || !BL_StringUtil.isValidString(pojo.getVin()) || cars == null || cars.size() <= 0) {
            return false;
        }
        // Returns true at the first match, so the result is the same even if the selection holds
        // the same VIN more than once.
        for (YyWhCarChoosePojo pojo_choose : cars) {
            if (BL_StringUtil.toValidString(pojo.getVin()).equals(BL_StringUtil.toValidString(pojo_choose.getVin()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes a car from the selection by VIN. It does nothing for a null car, an invalid VIN, or
     * a null or empty list.
     */
    private void removeCarChoosed(YyWhCarChoosePojo pojo, ArrayList<YyWhCarChoosePojo> cars) {
        if (pojo == null || !BL_StringUtil.isValidString(pojo.getVin()) || cars == null || cars.size() <= 0) {
            return;
        }
        for (YyWhCarChoosePojo pojo_choose : cars) {
            if (BL_StringUtil.toValidString(pojo.getVin()).equals(BL_StringUtil.toValidString(pojo_choose.getVin()))) {
                // Only the first car with a matching VIN is removed. Returning right after the
                // remove also stops the for-each loop before its iterator would throw a
                // ConcurrentModificationException.
                cars.remove(pojo_choose);
                return;
            }
        }
    }
}
