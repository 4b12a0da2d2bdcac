/*
 * Shows a picker of test-drive car models. On create it requests the model list, attaches each
 * first-level item's second-level entries to it as sub-items, and fills the adapter's list. A tap
 * on a child view of a first-level row closes the screen with RESULT_OK and no data. A tap on a
 * second-level row returns that item as the "choose_car" extra.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveCarOne;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveCarTwo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusChooseCarAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description：试乘试驾 - 选择车型 <p>
 */

public class GalnoVexCusDriveChooseCarActivity extends BL_BaseActivity {


    private RelativeLayout left_back;
    private TextView tv_center_title;
    private RecyclerView recyclerView;
    /**
     * Filled only in doAction. Each entry is either a YyCusDriveCarOne or a YyCusDriveCarTwo, and
     * the click handler picks its result by type.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private GalnoVexCusChooseCarAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_drive_choosecar);
        initView();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center_title.setText(getResources().getString(R.string.yy_bmp_cus_drive_choosecar));


        // The adapter is built around the still-empty list; doAction adds to it later and calls
        // notifyDataSetChanged.
        adapter = new GalnoVexCusChooseCarAdapter(data);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes data, so a missing entry ends the click with no
                // result.
                if (null == data || null == data.get(position)) {
                    return;
                }
                MultiItemEntity multiItemEntity = data.get(position);
                // First-level rows carry no payload, so the caller gets RESULT_OK with a null
                // Intent.
                if (multiItemEntity != null && multiItemEntity instanceof YyCusDriveCarOne) {
                    setResult(RESULT_OK);
                    finish();
                } else if (multiItemEntity != null && multiItemEntity instanceof YyCusDriveCarTwo) {
                    Intent intent = new Intent();
                    // putExtra with this object compiles only if YyCusDriveCarTwo is Parcelable or
                    // Serializable; the caller reads it back under "choose_car".
                    intent.putExtra("choose_car", (YyCusDriveCarTwo) data.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);


        doAction();
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);


        recyclerView = findViewById(R.id.yy_bmp_cus_acdc_recyclerview);


    }

    //=============================== action
    @SuppressLint("CheckResult")
    private void doAction() {
        // Both subscribe callbacks close this dialog, so it is dismissed on success and on
        // failure.
        showLoadingDialog();
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getDriveCar(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<YyCusDriveCarOne>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<YyCusDriveCarOne> yyCusDriveCarOnes) throws Exception {
                        // observeOn(mainThread) comes before flatMap, so data is changed on the
                        // main thread, the same thread the adapter reads it on. A null or empty
                        // response adds nothing, and the success path still runs.
                        if (yyCusDriveCarOnes != null && yyCusDriveCarOnes.size() > 0) {
                            for (YyCusDriveCarOne received_one : yyCusDriveCarOnes) {
                                // Second-level entries come from getTOW_LEVEL and are nested under
                                // their parent with addSubItem. A parent with none is still added,
                                // with no sub-items.
                                if (received_one.getTOW_LEVEL() != null && received_one.getTOW_LEVEL().size() > 0) {
                                    for (YyCusDriveCarTwo two : received_one.getTOW_LEVEL()) {
                                        received_one.addSubItem(two);
                                    }
                                }
                                data.add(received_one);
                            }
                        }
                        // The emitted value only signals that data is filled; the success callback
                        // ignores it.
                        return Observable.just(true);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        closeLoadingDialog();

                        // Redraws the list with everything appended in the flatMap step.
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        closeLoadingDialog();
                        // Refreshes the list even on error, so any items added before the failure
                        // still appear.
                        adapter.notifyDataSetChanged();

                        // Shows the exception's message when it is a valid string, and otherwise
                        // the generic load-error string.
                        if (null != e && BL_StringUtil.isValidString(e.getMessage())) {
                            showTipsDialog(e.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }
}
