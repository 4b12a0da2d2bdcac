/*
 * Shows a list of dictionary code entries fetched from the server for the type given in the
 * launching Intent, and returns the entry the user taps. onCreate reads the "datadict_type" and
 * "datadict_name" extras, sets up the title, the back button and a SingleTextAdapter over the data
 * list, then calls doAction. doAction fetches on a new thread, turns each YyDictTCCodePojo into a
 * row labelled with its getCODE_CN_DESC() text, and appends the rows to data on the main thread
 * before refreshing the adapter. A tap on a row's click layout puts that pojo into the result
 * Intent under "DataDictPojo" with RESULT_OK and finishes; the back button finishes without
 * setting a result here.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.annotation.SuppressLint;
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
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.business.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 码表选择列表
 */
public class GalnoVexCommDataDictActivity extends BL_BaseActivity implements View.OnClickListener {

    TextView tv_center_title;
    RelativeLayout left_back;
    RecyclerView recyclerView;

    /**
     * Given to the adapter in onCreate; doAction clears and refills this same list instead of
     * assigning a new one, then notifies the adapter.
     */
    private List<SingleTextPojo> data = new ArrayList<>();
    private SingleTextAdapter adapter;

    /**
     * Both are overwritten from the Intent extras in onCreate; datadict_type is sent to
     * getDataDict and datadict_name becomes the screen title.
     */
    private String datadict_name = "";
    private String datadict_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_datadict);

        datadict_type = getIntent().getStringExtra("datadict_type");
        datadict_name = getIntent().getStringExtra("datadict_name");

        // initView must run first, because the next lines use the views it looks up.
        initView();
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(datadict_name);

        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        adapter = new SingleTextAdapter(this, data, AppConstant.SINGLETEXTADAPTER_ARROW_HIDE_CODE);
        adapter.setOnItemViewClickListener(new SingleTextAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Only taps on the item's click layout select a row; pos indexes data, so it
                // follows the order of the rows built in doAction.
                if (view.getId() == R.id.library_base_item_single_click_layout) {
                    Intent intent = new Intent();
                    // The cast holds because every row doAction adds wraps a YyDictTCCodePojo.
                    intent.putExtra("DataDictPojo", (YyDictTCCodePojo) data.get(pos).getPojo());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);

        // Loading starts after the adapter is attached, so the success handler's
        // notifyDataSetChanged reaches the visible list.
        doAction();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_comm_acdd_recyclerview);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    @SuppressLint("CheckResult")
    private void doAction() {
        // Clears any earlier rows before the loading dialog appears.
        data.clear();
        showLoadingDialog();

        // Sends the stored cookie and datadict_type; subscribeOn moves the request and the mapping
        // below onto a new thread.
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getDataDict(BL_SpUtil.getString(this, "cookie"), datadict_type)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalListResult<YyDictTCCodePojo>, ObservableSource<List<SingleTextPojo>>>() {
                    @Override
                    public ObservableSource<List<SingleTextPojo>> apply(NormalListResult<YyDictTCCodePojo> result) throws Exception {
                        // Success needs a non-null result, a true status and a non-null data list;
                        // an empty list still succeeds and shows no rows. Otherwise the server's
                        // message becomes the error, or the bl_error_getdata string when
                        // isValidString rejects that message. Example: status false with msg "x"
                        // gives error "x"; a null result gives the generic string.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            List<SingleTextPojo> rows = new ArrayList<>();
                            for (int i = 0; i < result.getData().size(); i++) {
                                rows.add(new SingleTextPojo(result.getData().get(i).getCODE_CN_DESC(), result.getData().get(i)));
                            }
                            // The whole row list is emitted as a single item.
                            return Observable.just(rows);
                        } else if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                            return Observable.error(new Throwable(result.getMsg()));
                        } else {
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexCommDataDictActivity.this, R.string.bl_error_getdata)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SingleTextPojo>>() {
                               @Override
                               public void accept(List<SingleTextPojo> res) throws Exception {
                                   // The dialog is closed on both the success and the error path.
                                   closeLoadingDialog();
                                   // Rows were built on the worker thread and are added to the
                                   // adapter's list here, on the main thread.
                                   data.addAll(res);
                                   adapter.notifyDataSetChanged();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                closeLoadingDialog();
                                // The message comes either from apply above or from the network
                                // layer; if it is missing or invalid, the generic load error is
                                // shown.
                                if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                                    showTipsDialog(e.getMessage());
                                } else {
                                    showTipsDialog(R.string.bl_error_getdata);
                                }
                            }
                        });
    }
}
