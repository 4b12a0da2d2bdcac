/*
 * Shows a list of warehouses fetched from the server and returns the one the user taps to the
 * calling screen. onCreate reads an optional dealer code from the launching intent, builds the
 * list and adapter, and then calls doAction. doAction requests the warehouses for that dealer code
 * and refills the shared data list that the adapter renders. A tap on a row's click layout puts
 * that row's warehouse object in the result under "wh_store_choose" and closes the screen with
 * RESULT_OK.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.adapter.SingleTextAdapter;
import com.project.baselibrary.adapter.SingleTextPojo;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhWareHousePojo;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexWhStoreChooseActivity extends BL_BaseActivity implements View.OnClickListener {

    TextView tv_center_title;
    RelativeLayout left_back;
    RecyclerView recyclerView;

    private SingleTextAdapter adapter;
    /**
     * One list instance is shared with the adapter, so doAction clears and refills it in place and
     * then notifies the adapter, and does not replace the list.
     */
    private List<SingleTextPojo> data = new ArrayList<>();
    /**
     * Stays empty when the intent has no "wh_in_dealercode" extra; it is sent as the dealerCode
     * request parameter.
     */
    private String inDealerCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_store_choose);
        if (getIntent() != null && getIntent().hasExtra("wh_in_dealercode")) {
            inDealerCode = getIntent().getStringExtra("wh_in_dealercode");
        }
        initView();
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_wh_warehouse_choose);
        if (data == null) {
            data = new ArrayList<>();
        }
        // The list starts empty, so nothing can be tapped until doAction has loaded rows.
        data.clear();
        adapter = new SingleTextAdapter(this, data, AppConstant.SINGLETEXTADAPTER_ARROW_HIDE_CODE);
        adapter.setOnItemViewClickListener(new SingleTextAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Only the row's click layout counts as a choice; clicks that the adapter reports
                // for other views are ignored.
                if (v.getId() == R.id.library_base_item_single_click_layout) {
                    Intent intent = new Intent();
                    // The cast matches what doAction stores, because each SingleTextPojo is built
                    // with the YyWhWareHousePojo from the response as its payload.
                    intent.putExtra("wh_store_choose", (YyWhWareHousePojo) data.get(position).getPojo());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);
        // The request starts only after the adapter is attached, so a fast response always has an
        // adapter to notify.
        doAction();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_wh_awsc_recyclerview);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    private void doAction() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("dealerCode", BL_StringUtil.toValidString(inDealerCode));
        // The session cookie and app role are read from BL_SpUtil on each call and sent with the
        // dealerCode map; the call runs on a new thread and results come back on the main thread.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getWhWareHouse(BL_SpUtil.getString(this, "cookie"),
                BL_SpUtil.getString(this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NormalListResult<YyWhWareHousePojo>>() {
            @Override
            public void accept(NormalListResult<YyWhWareHousePojo> result) throws Exception {
                closeLoadingDialog();
                // Success needs a non-null result, a true status and non-null data; an empty data
                // list still clears the rows and shows an empty screen.
                if (result != null && result.isStatus() && result.getData() != null) {
                    data.clear();
                    for (int i = 0; i < result.getData().size(); i++) {
                        // Each row shows the warehouse name and keeps the whole warehouse object
                        // for the click handler.
                        data.add(new SingleTextPojo(result.getData().get(i).getWarehouseName(), result.getData().get(i)));
                    }
                    adapter.notifyDataSetChanged();
                } else if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                    showTipsDialog(result.getMsg());
                } else {
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                    showTipsDialog(throwable.getMessage());
                } else {
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // The loading dialog is closed on every terminal path: after data arrives, on
                // error and on completion.
                closeLoadingDialog();
            }
        });
    }
}
