/*
 * Shows a list of cars passed in by the caller and lets the user toggle each car's choice, remove
 * cars, or set a car's in-warehouse, then hands the edited list back as the activity result. The
 * "wh_caroperate_type" extra picks which adapter controls appear: delete, warehouse choosing, or
 * neither. doAction appends the serialized "wh_carchoose_list" extra to the data list on a new
 * thread, then refreshes the adapter on the main thread. Each edit sets hasDataChanged. When the
 * title-bar back or the hardware back key is pressed, the list goes into a RESULT_OK Intent under
 * the same key only if that flag is set, otherwise no result is set.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.network.netpojo.Warehouse;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.pojo.DialogChoosePojo;
import com.galnovex.baojun.business.business_warehouse.adapter.GalnoVexWhCarOperateAdapter;
import com.galnovex.baojun.business.business_warehouse.popup.DialogWarehouseChoose;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * @Description: 可配库存，待选车辆列表界面
 */
public class GalnoVexWhCarOperateActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private RecyclerView recyclerView;

    private GalnoVexWhCarOperateAdapter adapter;
    /**
     * Every edit below changes this list and then notifies the adapter; this same list is returned
     * to the caller.
     */
    private ArrayList<YyWhCarChoosePojo> data=new ArrayList<>();

    /**
     * Set by any toggle, removal or warehouse change; it alone decides whether a result is
     * returned.
     */
    private boolean hasDataChanged= false;
    /**
     * Default used when the extra is missing; any value other than the two checked below shows
     * neither delete nor warehouse choosing.
     */
    private String operatetype="wh_caroperate_none";

    /**
     * Stays empty when no extra is given; it is only handed to the warehouse chooser dialog.
     */
    private String inDealerCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_car_operate);

        if (getIntent()!=null&&getIntent().hasExtra("wh_caroperate_type")){
            operatetype=getIntent().getStringExtra("wh_caroperate_type");
        }

        if (getIntent()!=null&&getIntent().hasExtra("wh_in_dealercode"))
        {
            inDealerCode=getIntent().getStringExtra("wh_in_dealercode");
        }

        // Must run before the next lines, which use tv_center_title and left_back, both null until
        // found.
        initView();
        tv_center_title.setText(R.string.yy_bmp_wh_car_details_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        adapter=new GalnoVexWhCarOperateAdapter(this,data);

        if (BL_StringUtil.toValidString(operatetype).equals("wh_caroperate_delete")) {
            adapter.setShowDelete(true);
            adapter.setShowWareHouseChoose(false);
        }
        else if (BL_StringUtil.toValidString(operatetype).equals("wh_caroperate_choosewh")) {
            adapter.setShowDelete(false);
            adapter.setShowWareHouseChoose(true);
        }
        else {
            adapter.setShowDelete(false);
            adapter.setShowWareHouseChoose(false);
        }
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(final int position, View view) {
                // Flips only this row's choice and redraws just that row.
                if (view.getId()== R.id.yy_bmp_wh_iwcol_choose_layout){
                    data.get(position).setChoose(!data.get(position).isChoose());
                    hasDataChanged=true;
                    adapter.notifyItemChanged(position);
                }
                else if (view.getId()==R.id.yy_bmp_wh_iwcol_delete){
                    // Removal asks for confirmation in a dialog 70% of the screen width, e.g. 0.7
                    // * 1080 px = 756 px.
                    new BL_DialogCenterChoose(GalnoVexWhCarOperateActivity.this,
                            (int) (0.7 * BL_AppUtil.getScreenWidthPx(GalnoVexWhCarOperateActivity.this)),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            R.string.yy_bmp_wh_tips_remove_car,
                            new BL_PopupItemClickListener() {
                                @Override
                                public void onItemClick(int which, Object obj) {
                                    // 10000：确认按钮
                                    if (which==BL_Configure.BL_POPUP_ITEM_CLICK_SURE){
                                        // Runs only on the sure code; a full refresh is used
                                        // because removing a row shifts the positions of all later
                                        // rows.
                                        data.remove(position);
                                        hasDataChanged=true;
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }).show();
                }
                else if (view.getId() == R.id.yy_bmp_wh_iwcol_warehouse_choose) {
                    // The chooser is handed inDealerCode; only a sure code with a non-null result
                    // changes the row.
                    new DialogWarehouseChoose(GalnoVexWhCarOperateActivity.this,
                            (int) (0.8 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, inDealerCode, new DialogWarehouseChoose.ItemClickListener() {
                        @Override
                        public void onItemClick(int which, Object obj) {
                            // 10000：确认按钮
                            if (which == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                DialogChoosePojo mDialogChoosePojo = (DialogChoosePojo) obj;
                                if (mDialogChoosePojo != null) {
                                    hasDataChanged=true;
                                    // The chosen item is a DialogChoosePojo whose value is a
                                    // Warehouse; its code and name pass through toValidString
                                    // before being stored on the car.
                                    Warehouse warehouse = (Warehouse) mDialogChoosePojo.getValue();
                                    data.get(position).setInWarehouse
                                            (BL_StringUtil.toValidString(warehouse.getWarehouseCode()),
                                                    BL_StringUtil.toValidString(warehouse.getWarehouseName()));
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    ).show();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Clearing before doAction means the list holds only what the intent extra supplies.
        data.clear();
        doAction();
    }


    private void initView() {
        tv_center_title=(TextView)findViewById(R.id.bl_iha_center_title);
        left_back=(RelativeLayout)findViewById(R.id.bl_iha_left_back_layout);
        recyclerView=(RecyclerView)findViewById(R.id.yy_bmp_wh_awco_recyclerview);
    }


    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.bl_iha_left_back_layout){
            if (hasDataChanged){
                // This local Intent shadows the field, which is why the list is taken as
                // this.data.
                Intent data=new Intent();
                // The list goes in as a Serializable, matching the getSerializableExtra read in
                // doAction.
                data.putExtra("wh_carchoose_list",this.data);
                setResult(RESULT_OK,data);
            }
            this.finish();
        }

    }

    /**
     * @param keyCode
     * @param event
     * @Description: 监听返回事件，处理按下后的业务逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // setResult runs before super.onKeyDown, which for back finishes the activity; a
            // result set after finishing would not reach the caller.
            if (hasDataChanged){
                Intent data=new Intent();
                data.putExtra("wh_carchoose_list",this.data);
                setResult(RESULT_OK,data);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Description: 执行加载数据请求的方法
     * @Param: []
     * @return: void
     */
    private void doAction() {
        // The loading dialog opened here is closed in each of the three callbacks below.
        showLoadingDialog();
        Observable
                .just(true)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {

                        // Runs on the new thread and appends to the same list the adapter is later
                        // told to redraw; a missing or null extra leaves it empty.
                        if (getIntent()!=null&&getIntent().hasExtra("wh_carchoose_list")){
                            ArrayList<YyWhCarChoosePojo>dataList =(ArrayList<YyWhCarChoosePojo>)
                                    getIntent().getSerializableExtra("wh_carchoose_list");
                            if (dataList!=null){
                                data.addAll(dataList);
                            }
                        }

                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean results) throws Exception {
                                   closeLoadingDialog();
                                   // Redraws the whole list once the appended entries are in
                                   // place.
                                   adapter.notifyDataSetChanged();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   closeLoadingDialog();
                                   // Still refreshes so any entries appended before the failure
                                   // appear, then shows the throwable's message, or the generic
                                   // load-error string when none is usable.
                                   adapter.notifyDataSetChanged();

                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                       showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                                   } else {
                                       showTipsDialog(R.string.bl_error_getdata);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   // Also closes the dialog here, so it is closed on completion as
                                   // well as after the single result.
                                   closeLoadingDialog();
                               }
                           }
                );
    }
}
